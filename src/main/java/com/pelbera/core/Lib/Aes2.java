/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with PKCS5 padding, taking both the key
 * and the initial vector as Base64 text. The public methods decode the key and vector and pass
 * them to private byte-array helpers, which build a fresh Cipher on each call; the payload is then
 * Base64-encoded or decoded. Every failure propagates as an exception instead of being swallowed.
 */
package com.pelbera.core.Lib;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes2 {
    private final String characterEncoding = "UTF-8";
    private final String cipherTransformation = "AES/CBC/PKCS5Padding";
    private final String aesEncryptionAlgorithm = "AES";

    public Aes2() {
    }

    private byte[] decrypt(byte[] cryptData, byte[] keyBytes, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        byte[] decrypted = null;

        // The vector must decode to exactly 16 bytes, or init throws
        // InvalidAlgorithmParameterException; decryption needs the same vector that was used to
        // encrypt.
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(initialVector);
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        SecretKeySpec keySpecification = new SecretKeySpec(keyBytes, aesEncryptionAlgorithm);

        cipher.init(Cipher.DECRYPT_MODE, keySpecification, ivSpec);
        decrypted = cipher.doFinal(cryptData);

        return decrypted;
    }

    private byte[] encrypt(byte[] secret, byte[] keyBytes, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        byte[] encrypted = null;

        AlgorithmParameterSpec ivSpec = new IvParameterSpec(initialVector);
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        // The decoded key must be 16, 24 or 32 bytes long (AES-128, 192 or 256); any other length
        // fails in init with InvalidKeyException.
        SecretKeySpec keySpecification = new SecretKeySpec(keyBytes, aesEncryptionAlgorithm);

        cipher.init(Cipher.ENCRYPT_MODE, keySpecification, ivSpec);
        encrypted = cipher.doFinal(secret);

        return encrypted;
    }

    public String encrypt(String str, String key, String iv) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        byte[] plainText = str.getBytes(characterEncoding);
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        byte[] initialVector = Base64.decode(iv, Base64.DEFAULT);
        byte[] process = encrypt(plainText, keyBytes, initialVector);

        // Base64.DEFAULT wraps output every 76 characters and adds a trailing newline; decrypt's
        // DEFAULT decoding accepts both.
        String encryptedString = Base64.encodeToString(process, Base64.DEFAULT);

        return encryptedString;
    }

    public String decrypt(String str, String key, String iv) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {

        byte[] cipherText = Base64.decode(str, Base64.DEFAULT);
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        byte[] initialVector = Base64.decode(iv, Base64.DEFAULT);
        // A wrong key or vector usually surfaces here as BadPaddingException, or as garbled text
        // if the padding happens to check out.
        byte[] process = decrypt(cipherText, keyBytes, initialVector);

        String decryptedString = new String(process,characterEncoding);
        return decryptedString;
    }

}

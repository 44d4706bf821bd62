/*
 * Provides AES string encryption in ECB mode with PKCS5 padding, where a text key is cut or
 * zero-filled to 16 bytes and ciphertext is carried as Base64, plus a hex MD5 helper. The string
 * methods build the key with getKeyBytes and then call the byte-array methods. The initial-vector
 * arguments are accepted but never handed to the cipher, and ECB does not use one. String encrypt
 * returns an empty string on any failure, while string decrypt lets exceptions propagate to the
 * caller.
 */
package com.pelbera.core.Lib;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Aes {
    private final String characterEncoding = "UTF-8";
    private final String cipherTransformation = "AES/ECB/PKCS5Padding";
    private final String aesEncryptionAlgorithm = "AES";

    public Aes() {
    }

    public static String md5(final String s) throws NoSuchAlgorithmException {
        String MD5 = "MD5";


        // Create MD5 Hash
        MessageDigest digest = MessageDigest.getInstance(MD5);
        // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
        // charset's bytes.
        digest.update(s.getBytes());
        byte messageDigest[] = digest.digest();

        // Create Hex String
        return new BigInteger(1, messageDigest).toString(16);
    }

    // Decrypt data
    public byte[] decrypt(byte[] cryptData, byte[] keyBytes, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        byte[] decrypted = null;

        Cipher cipher = Cipher.getInstance(cipherTransformation);
        SecretKeySpec keySpecification = new SecretKeySpec(keyBytes, aesEncryptionAlgorithm);

        cipher.init(Cipher.DECRYPT_MODE, keySpecification);
        // Ciphertext length must be a multiple of 16 bytes, otherwise doFinal throws
        // IllegalBlockSizeException; a padding mismatch throws BadPaddingException.
        decrypted = cipher.doFinal(cryptData);

        return decrypted;
    }

    // Encrypt data
    public byte[] encrypt(byte[] secret, byte[] keyBytes, byte[] initialVector) {

        byte[] encrypted = null;

        try {

            Cipher cipher = Cipher.getInstance(cipherTransformation);
            SecretKeySpec keySpecification = new SecretKeySpec(keyBytes, aesEncryptionAlgorithm);

            cipher.init(Cipher.ENCRYPT_MODE, keySpecification);
            encrypted = cipher.doFinal(secret);

        } catch (Exception e) {

        }

        // Returns null after any failure, so callers of this overload must check for it.
        return encrypted;
    }

    // Key bytes from a string, truncated or zero-padded to 16 bytes
    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        // The result is always 16 bytes, an AES-128 key: a key "abc" gives 3 UTF-8 bytes followed
        // by 13 zeros, and a 20-byte key keeps only its first 16.
        byte[] keyBytes= new byte[16];
        byte[] parameterKeyBytes= key.getBytes(characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));

        return keyBytes;
    }

    // 암호화
    public String encrypt(String str, String key) {
        String encryptedString = "";

        try {
            byte[] plainText = str.getBytes(characterEncoding);
            byte[] keyBytes = getKeyBytes(key);
            // An empty array stands in for the vector argument, which the byte-array encrypt
            // ignores.
            byte[] process = encrypt(plainText, keyBytes, new byte[0]);
            encryptedString = Base64.encodeToString(process, Base64.DEFAULT);

        } catch (Exception e) {
            encryptedString = "";
        }

        return encryptedString;
    }

    // 복호화
    public String decrypt(String str, String key) throws KeyException, GeneralSecurityException, GeneralSecurityException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {

        // Base64 decoding runs first, so malformed input throws IllegalArgumentException before
        // any cipher work.
        byte[] cipherText = Base64.decode(str, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        byte[] process = decrypt(cipherText, keyBytes, new byte[0]);
        String decryptedString = new String(process, characterEncoding);
        return decryptedString;

    }

}

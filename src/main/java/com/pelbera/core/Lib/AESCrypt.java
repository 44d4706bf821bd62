/*
 * Encrypts and decrypts strings with AES using a key taken from an app string resource, which is
 * MD5-hashed and rendered as hex. The bytes of that hex text become the key, and ciphertext
 * travels as Base64 text.
 */
package com.pelbera.core.Lib;

import android.content.Context;
import android.util.Base64;

import com.pelbera.core.R;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {
    private final static SecretKeySpec getKeySpec(Context c) throws IOException, NoSuchAlgorithmException {
        String md5Hash = c.getString(R.string.aes_md5);
        // The key is the hex characters, not the raw digest: 32 hex characters give a 32-byte,
        // AES-256 key, while a digest starting with a zero nibble yields fewer characters because
        // toString(16) drops leading zeros.
        byte[] keyBytes = getMD5Hash(md5Hash).getBytes();

        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
        return skeySpec;
    }

    public static String encrypt(Context context, String plainStr) throws Exception {

        SecretKeySpec skeySpec = getKeySpec(context);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        // The cipher is already initialised here, so a missing resource or bad key still throws
        // even when the text is empty.
        if(plainStr.length() == 0) return "";

        byte[] encrypted = cipher.doFinal(plainStr.getBytes());
        String Base64Str = Base64.encodeToString(encrypted,Base64.DEFAULT);
        return Base64Str;

    }

    public static String decrypt(Context context, String encStr) throws Exception {

        SecretKeySpec skeySpec = getKeySpec(context);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        if(encStr.length() == 0) return "";

        String base64Mod = encStr;
        // Base64.DEFAULT decoding accepts the line breaks that encrypt's DEFAULT encoding inserts,
        // so encrypt output round-trips here.
        byte[] original  = cipher.doFinal(Base64.decode(base64Mod,Base64.DEFAULT));

        return new String(original);
    }

    public static String getMD5Hash(String s) {
        MessageDigest m = null;
        String hash = null;
        try {
            m = MessageDigest.getInstance("MD5");
            m.update(s.getBytes(), 0, s.length());
            hash = new BigInteger(1, m.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }

}

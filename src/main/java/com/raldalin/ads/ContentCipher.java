/*
 * Turns text into Base64 ciphertext under a string key: the key is hashed with MD5, and that
 * 16-byte digest becomes the AES key, so a key of any length gives an AES-128 cipher.
 */
package com.raldalin.ads;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ContentCipher {
    /**
     * AES/ECB/PKCS5Padding over the UTF-8 content, keyed by the MD5 digest of the key, as Base64
     * text with no line breaks.
     */
    public static String encrypt(String key, String content) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // ECB uses no IV, so the same key and text always give the same output; PKCS5 pads to
        // whole 16-byte blocks, so "some content" (12 bytes) becomes 16 bytes, or 24 Base64
        // characters.
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}

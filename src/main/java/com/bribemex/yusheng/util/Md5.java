/*
 * Each digest byte becomes two hex digits, high nibble first.
 */
package com.bribemex.yusheng.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class Md5 {

    /** The MD5 of the UTF-8 bytes of text, 32 hex digits. */
    public static String getVal_UTF8(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // The & 0xf masks undo Java's sign extension: byte 0xAB is -85, (b >> 4) & 0xf is
                // 10 and b & 0xf is 11, which gives "ab".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide "MD5", so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}

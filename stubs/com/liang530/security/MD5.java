// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; the MD5 of a text as 32 lower-case hex digits, and a short code for a number: the first 8 hex digits, upper case, of the MD5 of its decimal text.
package com.liang530.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static String md5(String text) {
        return hex(digest(String.valueOf(text)), 16).toLowerCase();
    }

    public static String createCode(long number) {
        return hex(digest(String.valueOf(number)), 4);
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] hash, int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02X", hash[i] & 0xff));
        }
        return sb.toString();
    }
}

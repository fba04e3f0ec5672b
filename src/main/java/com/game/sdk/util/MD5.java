package com.game.sdk.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests, and the invitation code derived from a member id.
 */
public class MD5 {
    /**
     * 32 symbols without 0, 1, I and O, so a code read aloud or typed is not mistaken.
     */
    private static final String CODE_ALPHABET = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int CODE_LENGTH = 6;

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The member id written in base 32 over CODE_ALPHABET, left-padded to 6 symbols. Distinct ids
     * give distinct codes, e.g. 1 gives "222223" and 100000 gives "2253P2".
     */
    public static String createCode(long id) {
        StringBuilder sb = new StringBuilder();
        long n = Math.abs(id);
        do {
            sb.append(CODE_ALPHABET.charAt((int) (n % CODE_ALPHABET.length())));
            n /= CODE_ALPHABET.length();
        } while (n > 0);
        while (sb.length() < CODE_LENGTH) {
            sb.append(CODE_ALPHABET.charAt(0));
        }
        return sb.reverse().toString();
    }
}

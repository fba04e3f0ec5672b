/*
 * Encrypts and decrypts text with a shared key. authcode derives subkeys from md5 of the key,
 * builds the keystream key from keya and the 4-character prefix keyc, and runs crypt over the
 * bytes. Encoding adds the expiry and check header before crypt and Base64 after it. Decoding
 * reverses those steps, then checks expiry and check value. crypt, concat and md5 keep no state
 * between calls.
 */
package com.game.sdk.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The authcode cipher of the server protocol: an RC4-like keystream derived from the key and a
 * 4-character random prefix, over "expiry(10 digits) + check(16 hex) + text". The check is the
 * first 16 hex digits of md5(text + keyb); a wrong key or changed text fails it. Encoded output
 * is the prefix followed by Base64 without '=' padding.
 */
public class AuthCodeUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int CKEY_LENGTH = 4;

    public static String authcodeEncode(String source, String key) {
        return authcode(source, key, false);
    }

    /**
     * Returns "" when the text is not valid for this key or has expired.
     */
    public static String authcodeDecode(String source, String key) {
        return authcode(source, key, true);
    }

    private static String authcode(String source, String key, boolean decode) {
        if (source == null || key == null) {
            return "";
        }
        // md5Key is 32 hex characters: keya is md5 of its first half and drives the keystream,
        // while keyb is md5 of the second half and feeds only the check value.
        String md5Key = md5(key.getBytes(UTF8));
        String keya = md5(md5Key.substring(0, 16).getBytes(UTF8));
        String keyb = md5(md5Key.substring(16, 32).getBytes(UTF8));
        String keyc;
        if (decode) {
            if (source.length() < CKEY_LENGTH) {
                return "";
            }
            // The prefix is read back from the text itself, so decoding uses the same 4 characters
            // the encoder picked.
            keyc = source.substring(0, CKEY_LENGTH);
        } else {
            // The last 4 hex characters of md5 of the clock, so the same text and key give a
            // different output on each call.
            String random = md5(String.valueOf(System.nanoTime()).getBytes(UTF8));
            keyc = random.substring(random.length() - CKEY_LENGTH);
        }
        // 64 ASCII bytes: keya (32) followed by md5(keya + keyc) (32).
        byte[] cryptkey = (keya + md5((keya + keyc).getBytes(UTF8))).getBytes(UTF8);

        byte[] text;
        if (decode) {
            try {
                text = Base64.decode(source.substring(CKEY_LENGTH), Base64.NO_WRAP);
            } catch (IllegalArgumentException e) {
                // Malformed Base64 after the prefix decodes to "" instead of throwing.
                return "";
            }
        } else {
            byte[] plain = source.getBytes(UTF8);
            // An expiry of 0 means the text never expires.
            String head = String.format("%010d", 0) + md5(concat(plain, keyb.getBytes(UTF8))).substring(0, 16);
            text = concat(head.getBytes(UTF8), plain);
        }

        // XOR with the same keystream undoes itself, so this one call serves both directions.
        byte[] result = crypt(text, cryptkey);

        if (decode) {
            // Anything shorter cannot hold the 26-byte head.
            if (result.length < 26) {
                return "";
            }
            String expiryText = new String(result, 0, 10, UTF8);
            String check = new String(result, 10, 16, UTF8);
            byte[] plain = new byte[result.length - 26];
            System.arraycopy(result, 26, plain, 0, plain.length);
            long expiryAt;
            try {
                expiryAt = Long.parseLong(expiryText);
            } catch (NumberFormatException e) {
                return "";
            }
            // expiryAt is in seconds since the epoch; e.g. expiry 1000 at now 999 leaves 1 > 0 and
            // still passes.
            boolean inTime = expiryAt == 0 || expiryAt - System.currentTimeMillis() / 1000 > 0;
            if (inTime && check.equals(md5(concat(plain, keyb.getBytes(UTF8))).substring(0, 16))) {
                return new String(plain, UTF8);
            }
            return "";
        }
        // e.g. a 29-byte result gives 40 Base64 characters with one '=', sent as 39.
        return keyc + Base64.encodeToString(result, Base64.NO_WRAP).replace("=", "");
    }

    private static byte[] crypt(byte[] text, byte[] cryptkey) {
        int[] box = new int[256];
        int[] rndkey = new int[256];
        // Key schedule: box starts as 0..255 and rndkey repeats cryptkey's bytes cyclically.
        for (int i = 0; i < 256; i++) {
            box[i] = i;
            rndkey[i] = cryptkey[i % cryptkey.length] & 0xff;
        }
        for (int j = 0, i = 0; i < 256; i++) {
            j = (j + box[i] + rndkey[i]) % 256;
            int tmp = box[i];
            box[i] = box[j];
            box[j] = tmp;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length);
        // a, j and box carry over from byte to byte, so each output byte depends on all earlier
        // steps.
        for (int a = 0, j = 0, i = 0; i < text.length; i++) {
            a = (a + 1) % 256;
            j = (j + box[a]) % 256;
            int tmp = box[a];
            box[a] = box[j];
            box[j] = tmp;
            out.write((text[i] & 0xff) ^ box[(box[a] + box[j]) % 256]);
        }
        return out.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /**
     * Always 32 lower-case hex characters; a missing MD5 provider becomes an unchecked exception.
     */
    private static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

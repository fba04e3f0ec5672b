// Stand-in for the app's servers (not a library): the server half of the API protocol that
// HttpParamsBuild and HttpCallbackDecode speak: RSA (PKCS#8 private key), authcode and MD5.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Server side of the protocol. The private key is the other half of SdkConstant.RSA_PUBLIC_KEY:
 * it decrypts the request's auth key ("rsakey") and signs every reply (SHA256withRSA).
 * authcode is the same cipher as the app's AuthCodeUtil, written again here so that each side
 * checks the other.
 */
final class Protocol {
    private static final String PRIVATE_KEY =
            "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQCbz6vzvuv3fsVK" +
            "Mg4xQqsDNp2bj2Zk2OhEc+X7kbHYX6CUaINh/KTEdHx+VT9eaXoivR9ojEq1X3pO" +
            "iXmjJBf7h2EYCB2nLCOiZTgcyaq3LpBQ6/8Pfmj/nJG8aVk3IBzZHkYrtWXt4SA0" +
            "o315/inT+8k9jd+QKH5DqKgo39w6ttKv6kGtt6HJyBtUu/HtG3sc0DyfQ/K0Bj8n" +
            "padF3NB/qKMkBWo6ofvHir2z1Z8UbwaU5rWSBk6C98RhXqLBlifuNYHeaUBspiJb" +
            "3qaYFeUvaUT4LrRTDAs9mTS3LBCat3Eu6XB+Te5chwv7xv+CmO8GoQvvMuKmLOKe" +
            "2uP6NYVJAgMBAAECggEAS2Jis39/8zKmiYtGSpcS3m8iOg1bYReA6P2aG+kVvrYl" +
            "nyghyNrPbS1evlDIZAlsSjpuY8rcqnwTVMQ20bO41r1dQJ9MmYFFjGCkkWkQ66ff" +
            "swc7VGe4rVM3P41I2N70lieLk8IkGr99MXqYTtmlqyZ66wklTT4KOPn0wjHs/4qL" +
            "d/7j/+xeHZNbf+g6lsj96VmcBQJZIGwbc+jBCooZssbvtdrRYX+E5TYJn9EfQuzK" +
            "4a0fUJoERJh5bJYPonYWAg6qIBVr0nPVpcI+E7PngpakJPsNUaWauiWY+/tc5pnY" +
            "izmeEQl86CRDB7JjsrqBDr07aQYDb7HiHF5Dp3Q5MQKBgQDNUR65PONTmGq7UiHr" +
            "AsPalnqecQOQQh9SDrdaaROkhPNsJwBzMN/E56AMMABP9v5gebhIniWqNjoMhVP4" +
            "cOl7Bnd/ZhrB4OLSQIVbslE3kIK8t0bl6OWSnQP/Ti5PO6SW3sD3ClS/qkExvXYp" +
            "8U1T/TCiXLjmdP0kvoUT132ohwKBgQDCRhIQikZKCx2uZTMVbHYCvww7ua5MZcgV" +
            "8zWAmq9+32nqcYzuisTHUqsdVPvYE46zW/8ro4zD9bNuo4/52kzzPe5q/FS6W1Lc" +
            "rDlB76qv9UV9JbADysjgz9wR+Fg0pcbeyx5rnAW6toa9Pj1djS0Wv275XLoFk3sa" +
            "WaGLPLdnrwKBgE8uuNWhyN5FiuwhWdlj4Jrdq/6NAV3SUnf4GvhwS9YIPET6qa7D" +
            "K5mp5syseoJcdHBKoSrIayhA75RCm0bWbQU4Uj+85hbdnzyNC6F4nN/8CJ+1Y09p" +
            "yZgInDELOsrt6qUQ1YSw5Exi4e/H7NlyKWt52xbTAbBHcBWKsJIdamXjAoGAf9oR" +
            "ZWU6oNvz6qObHMxGVcRZTq0CMjEBnsByQ3KJcFujnrCf6RTWL78N8b3OCAPG8+7l" +
            "XVjC+Oun7HYj+HBcF/B4CVyKfiI/xA5rmCMcF7S4yIWW8sfvr1PcJs9jbTJ0UIco" +
            "O/VwJ9KblctyIzEXrVLKu7z0h1rptwuprrKEmO0CgYA8MjyY9nMfQ7psrHoNaMms" +
            "VYozyOp/PTktPJ0QJqcYYqa1BtnirVw0+sYdO/zA1ts1u70XjkzvuCVmq50hzHqU" +
            "2N99b5Hwwq/pH//VgK3YZa27v9OmERjsx3luejubzi8CSzc/XSSZw0T7VzGS3lXB" +
            "Ud2Gz9/OFcqhgBonXurO0w==";

    private static final int CKEY_LENGTH = 4;

    private static PrivateKey privateKey;

    private Protocol() {
    }

    private static synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        }
        return privateKey;
    }

    /**
     * The auth key from a Base64 "rsakey" (RSA/ECB/PKCS1Padding); throws when it does not decrypt.
     */
    static String decryptKey(String rsakey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(rsakey)), StandardCharsets.UTF_8);
    }

    /**
     * Base64 SHA256withRSA signature of the UTF-8 bytes of text.
     */
    static String sign(String text) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(privateKey());
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    static String md5(String text) {
        return hex(md5(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String authcodeEncode(String text, String key) {
        return authcode(text, key, false);
    }

    /**
     * "" when the text does not decode with this key.
     */
    static String authcodeDecode(String text, String key) {
        return authcode(text, key, true);
    }

    private static String authcode(String source, String key, boolean decode) {
        String md5Key = md5(key);
        String keya = md5(md5Key.substring(0, 16));
        String keyb = md5(md5Key.substring(16, 32));
        String keyc;
        if (decode) {
            if (source.length() < CKEY_LENGTH) {
                return "";
            }
            keyc = source.substring(0, CKEY_LENGTH);
        } else {
            String random = md5(Long.toString(System.nanoTime()));
            keyc = random.substring(random.length() - CKEY_LENGTH);
        }
        byte[] cryptkey = (keya + md5(keya + keyc)).getBytes(StandardCharsets.UTF_8);
        byte[] text;
        if (decode) {
            try {
                text = Base64.getDecoder().decode(source.substring(CKEY_LENGTH));
            } catch (IllegalArgumentException e) {
                return "";
            }
        } else {
            byte[] plain = source.getBytes(StandardCharsets.UTF_8);
            String head = "0000000000" + hex(md5(concat(plain, keyb.getBytes(StandardCharsets.UTF_8)))).substring(0, 16);
            text = concat(head.getBytes(StandardCharsets.UTF_8), plain);
        }
        byte[] result = rc4(text, cryptkey);
        if (decode) {
            if (result.length < 26) {
                return "";
            }
            String expiry = new String(result, 0, 10, StandardCharsets.UTF_8);
            String check = new String(result, 10, 16, StandardCharsets.UTF_8);
            byte[] plain = new byte[result.length - 26];
            System.arraycopy(result, 26, plain, 0, plain.length);
            long expiryAt;
            try {
                expiryAt = Long.parseLong(expiry);
            } catch (NumberFormatException e) {
                return "";
            }
            boolean inTime = expiryAt == 0 || expiryAt > System.currentTimeMillis() / 1000;
            String expected = hex(md5(concat(plain, keyb.getBytes(StandardCharsets.UTF_8)))).substring(0, 16);
            return inTime && expected.equals(check) ? new String(plain, StandardCharsets.UTF_8) : "";
        }
        return keyc + Base64.getEncoder().encodeToString(result).replace("=", "");
    }

    private static byte[] rc4(byte[] text, byte[] cryptkey) {
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) {
            box[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + box[i] + (cryptkey[i % cryptkey.length] & 0xff)) % 256;
            int t = box[i];
            box[i] = box[j];
            box[j] = t;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length);
        for (int i = 0, a = 0, j = 0; i < text.length; i++) {
            a = (a + 1) % 256;
            j = (j + box[a]) % 256;
            int t = box[a];
            box[a] = box[j];
            box[j] = t;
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

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}

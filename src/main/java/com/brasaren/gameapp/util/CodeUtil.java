/*
 * Turns a non-negative number into an invite code written in base 32 over a fixed 32-character
 * alphabet, padded to six characters with a separator and MD5 hex, and decodes such codes back to
 * the number. It also has a double-hashing helper built on a second MD5 routine.
 */
package com.brasaren.gameapp.util;

import java.security.MessageDigest;

public class CodeUtil {
    private static final char[] alphbet = {'q', 'w', 'e', '8', 'a', 's', '2', 'd', 'z', 'x', '9', 'c', '7', 'p', '5', 'i', 'k', '3', 'm', 'j', 'u', 'f', 'r', '4', 'v', 'y', 'l', 't', 'n', '6', 'b', 'g'};
    private static final char separator = 'h';
    private static final int minLength = 6;
    private static final int binLen = alphbet.length;

    /**
     * 由数字编号生成邀请码
     */
    public static String createCode(long number) {
        // Digits are filled from the end of buf backwards, least significant first, so the code
        // reads most significant first. A long needs at most 13 digits. Example: 33 gives
        // remainder 1 ('w'), then 1 gives 'w', so rs is "ww". A negative number gives a negative
        // index.
        long tempnum = number;
        int startpos = 32;
        char[] buf = new char[32];
        for (; tempnum / binLen > 0; tempnum = tempnum / binLen) {
            int index = (int) (tempnum % binLen);
            buf[--startpos] = alphbet[index];
        }
        buf[--startpos] = alphbet[(int) (tempnum % binLen)];
        String rs = new String(buf, startpos, (32 - startpos));
        //不足6位时追加MD5前面部分字符,并且在中间加入分隔符(h),避免重复
        if (rs.length() < 6) {
            rs += separator;
            String md5Str = MD5(rs);
            rs += md5Str.substring(0, (6 - rs.length())/*MD5长度32位*/);
        }
        return rs.toUpperCase();
    }

    /**
     * 解码邀请码,返回数字编号
     */
    public static int decode(String number) {
        // Reads base-32 digits left to right as result * 32 + index and stops at the separator, so
        // the padding is ignored: "WWH..." gives 1 * 32 + 1 = 33. The int result wraps past its
        // range.
        int result = 0;
        char[] ch = number.toLowerCase().toCharArray();
        for (int i = 0; i < ch.length; i++) {
            int index = 0;
            for (; index < binLen; index++) {
                if (ch[i] == alphbet[index]) {
                    break;
                }
            }
            // 字符不在字母表中时按0处理
            if (index >= binLen) {
                index = 0;
            }
            if (ch[i] == separator) {
                return result;
            } else if (i > 0) {
                result = result * binLen + index;
            } else {
                result = index;
            }
        }
        return result;
    }

    /**
     * MD5加密
     */
    private static String MD5(String s) {
        // Hashes the UTF-8 bytes into 32 lowercase hex characters and turns any exception into a
        // RuntimeException.
        try {
            byte[] btInput = s.getBytes("utf-8");
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获取密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            return toHex(md);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * For "abc" this returns md5("abc" + md5("ac")). An empty str throws from substring.
     */
    public static final String encoderByMd5(String str) {
        str = str + md5(str.substring(0, 1) + str.subSequence(str.length() - 1, str.length()));
        return md5(str);
    }

    /**
     * md5加密
     */
    private static String md5(String str) {
        // Uses the platform default charset and returns null on failure.
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = str.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char[] chars = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                chars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                chars[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            sb.append(Character.forDigit((buffer[i] & 240) >> 4, 16));
            sb.append(Character.forDigit(buffer[i] & 15, 16));
        }
        return sb.toString();
    }
}

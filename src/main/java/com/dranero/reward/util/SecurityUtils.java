package com.dranero.reward.util;

import android.util.Base64;

import java.nio.charset.Charset;

public final class SecurityUtils {

    private static final String SEPARATOR = "|";

    private SecurityUtils() {
    }

    /**
     * Packs the values for a URL parameter: the version and the values in order, joined by "|"
     * (null as ""), as URL-safe Base64 of the UTF-8 text without padding or line breaks. The
     * order of the values is part of the format.
     *
     * @param version format version, first in the packed text
     */
    public static String base64CtmCode(int version, String... values) {
        StringBuilder sb = new StringBuilder().append(version);
        if (values != null) {
            for (String value : values) {
                sb.append(SEPARATOR).append(value == null ? "" : value);
            }
        }
        byte[] bytes = sb.toString().getBytes(Charset.forName("UTF-8"));
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}

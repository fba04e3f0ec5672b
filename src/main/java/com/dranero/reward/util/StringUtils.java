package com.dranero.reward.util;

import android.net.Uri;
import android.text.TextUtils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * @return the text, or "" for null, so it can go into a URL as is.
     */
    public static String formatNoNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * @return scheme and host (with the port when given) of a URL, such as "https://a.b:8080",
     * or "" when the URL has none.
     */
    public static String getSchemeHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return "";
        }
        int port = uri.getPort();
        return scheme + "://" + host + (port > 0 ? ":" + port : "");
    }
}

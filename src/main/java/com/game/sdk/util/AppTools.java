package com.game.sdk.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small request helpers.
 */
public class AppTools {
    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * A new, empty, modifiable parameter map for a request that sends no parameters of its own.
     */
    public static Map<String, String> toMap() {
        return new HashMap<>();
    }
}

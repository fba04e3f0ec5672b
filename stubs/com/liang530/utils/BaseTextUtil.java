// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; checks that text is an 11-digit mainland mobile number (1, then 3-9, then nine digits).
package com.liang530.utils;

import java.util.regex.Pattern;

public class BaseTextUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }
}

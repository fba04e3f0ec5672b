/*
 * Debounces taps with one shared timestamp: a call under 1000 ms after the last accepted tap
 * returns true and leaves the window start unchanged.
 */
package com.brasaren.gameapp.util;

public class ClickHelper {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long curClickTime = System.currentTimeMillis();
        long timeDuration = curClickTime - lastClickTime;
        // 过滤1000ms内的连续点击。
        if (0 < timeDuration && timeDuration < 1000) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

}

package com.dranero.reward.util;

import com.dranero.reward.type.ADType;

public final class ADUtils {

    /**
     * Clicks closer together than this count as one.
     */
    private static final long CLICK_INTERVAL = 1000;

    private static long sLastClickTime;

    private ADUtils() {
    }

    /**
     * @return the log type the server files an ADType under, "" for none.
     */
    public static String getADType(int adType) {
        switch (adType) {
            case ADType.AD_SPLASH:
                return "splash";
            case ADType.AD_OUTPUT:
                return "output";
            case ADType.AD_FRAGMENT:
                return "fragment";
            default:
                return "";
        }
    }

    /**
     * @return false for a click that follows the last accepted one within a second.
     */
    public static synchronized boolean isClickEnable() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}

package com.dranero.reward.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the SDK keeps between runs (addresses handed out by its server, the outward address).
 * Reads give "" until init has run.
 */
public final class ShareUtils {

    private static final String SP_NAME = "emar_reward_sp";

    private static SharedPreferences sSharedPreferences;

    private ShareUtils() {
    }

    public static void init(Context context) {
        sSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        if (sSharedPreferences == null) {
            return "";
        }
        return sSharedPreferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        if (sSharedPreferences == null) {
            return;
        }
        sSharedPreferences.edit().putString(key, value).apply();
    }
}

// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; app-wide SharedPreferences reads and writes by key.
package com.liang530.log;

import android.content.Context;
import android.content.SharedPreferences;

public class SP {

    private static final String NAME = "liang530_sp";

    private static SharedPreferences sp;

    public static void init(Context context) {
        if (context != null) {
            sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences getSp() {
        return sp;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    /**
     * Returns the editor holding the change; the caller commits it.
     */
    public static SharedPreferences.Editor putBoolean(String key, boolean value) {
        return sp.edit().putBoolean(key, value);
    }

    public static SharedPreferences.Editor putInt(String key, int value) {
        return sp.edit().putInt(key, value);
    }
}

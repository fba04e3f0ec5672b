// Stand-in for MMKV (the served AAR needs its native library, which can't load on this JVM host):
// written from this project's calls; a key-value store kept in the app's SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static SharedPreferences prefs;
    private static MMKV defaultInstance;

    public static String initialize(Context context) {
        prefs = context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
        defaultInstance = new MMKV();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return defaultInstance;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}

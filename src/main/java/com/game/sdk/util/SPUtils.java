/*
 * Every public method takes the class lock and asks preferences() for the file. While there is no
 * context, they fall back to the early map. The first call with a context flushes early into the
 * file, so buffered writes land before any later read or write. write() and the type chain in
 * get() list the same types in the same order, so a value reads back as it was stored.
 */
package com.game.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasaren.gameapp.base.AileApplication;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key-value settings in the app's SharedPreferences file "share_data". The type of the value
 * (or of the default, when reading) picks the typed accessor: String, Integer, Long, Boolean,
 * Float; anything else is stored as its text.
 *
 * The context is AileApplication.getContext(), which is null until AileApplication.onCreate.
 * Writes made before that (attachBaseContext stores its attach time) are held in memory and
 * written to the file at the first call that has a context.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    /**
     * Insertion order keeps flushed writes in the order they were made; a second put of one key
     * before the context replaces the first.
     */
    private static final Map<String, Object> early = new LinkedHashMap<>();

    private static synchronized SharedPreferences preferences() {
        Context context = AileApplication.getContext();
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The flush runs once; clearing early afterwards lets later calls skip it.
        if (!early.isEmpty()) {
            SharedPreferences.Editor editor = sp.edit();
            for (Map.Entry<String, Object> entry : early.entrySet()) {
                write(editor, entry.getKey(), entry.getValue());
            }
            editor.apply();
            early.clear();
        }
        return sp;
    }

    public static void put(String key, Object value) {
        synchronized (SPUtils.class) {
            SharedPreferences sp = preferences();
            if (sp == null) {
                early.put(key, value);
                return;
            }
            SharedPreferences.Editor editor = sp.edit();
            write(editor, key, value);
            editor.apply();
        }
    }

    public static Object get(String key, Object defaultValue) {
        synchronized (SPUtils.class) {
            SharedPreferences sp = preferences();
            if (sp == null) {
                // Before a context exists, values come back exactly as put, not converted to the
                // default's type.
                return early.containsKey(key) ? early.get(key) : defaultValue;
            }
            // A missing key returns the default as given, so the typed getters below only run for
            // stored keys.
            if (!sp.contains(key)) {
                return defaultValue;
            }
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            }
            // Other default types read back as text, matching write's fallback; e.g. a Double 1.5
            // is stored and returned as the String "1.5".
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
    }

    public static void remove(String key) {
        synchronized (SPUtils.class) {
            SharedPreferences sp = preferences();
            if (sp == null) {
                early.remove(key);
                return;
            }
            sp.edit().remove(key).apply();
        }
    }

    public static boolean contains(String key) {
        synchronized (SPUtils.class) {
            SharedPreferences sp = preferences();
            if (sp == null) {
                return early.containsKey(key);
            }
            return sp.contains(key);
        }
    }

    /**
     * Checks run in the same order as get's chain, so the stored type matches the accessor get
     * will choose.
     */
    private static void write(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
    }
}

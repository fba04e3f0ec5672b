/*
 * Wraps one private SharedPreferences file in static helpers that store, read, remove, test, clear
 * and list values by key, plus a set of key name constants. A value's type comes from its boxed
 * Java type when written and from the default's type when read, so a key must be read with a
 * default of the type it was stored as. Every write goes through the nested helper, which applies
 * the editor through a reflectively found apply method and falls back to a blocking commit.
 */
package com.dalteren.yunbao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedUtil {
    /**
     * Every method opens this same file in private mode, so all keys share one namespace and clear
     * removes every one of them.
     */
    private static final String FILE_NAME = "share_pref";

    public static final String SHARED_KEY_SUSPENSION_ICON = "suspension_icon";
    public static final String SHARED_KEY_PLUGIN_ICON = "suspension_plugin_icon";
    public static final String SHARED_KEY_PLUGIN_LIST_BG = "suspension_plugin_list_bg";
    public static final String SHARED_KEY_SUSPENSION_X = "suspension_x";
    public static final String SHARED_KEY_SUSPENSION_Y = "suspension_y";
    public static final String SHARED_KEY_SUSPENSION_LIGHT = "suspension_light";

    /**
     * Only Integer, String, Float, Long and Boolean are stored; any other type, null included,
     * leaves the editor empty, and applying that empty edit changes nothing.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * The default's runtime type picks the getter, so a key stored as an Integer read with a Long
     * default makes SharedPreferences throw ClassCastException. A null default or an unsupported
     * type returns null without reading anything.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * The map lists every key in the file with its boxed value; SharedPreferences documents it as
     * not to be modified.
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 兼容操作SharePreference类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first loaded; null makes every later write use
         * commit.
         */
        private static final Method applyMethod = findApplyMethod();

        /**
         * 反射出SharePreferences.Editor.apply方法对象
         */
        private static Method findApplyMethod() {
            try {
                Class clazz = SharedPreferences.Editor.class;
                return clazz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * apply updates memory at once and writes to disk in the background, while commit writes
         * synchronously. commit is used when the method was not found or the reflective call
         * throws, so the edit is never lost.
         */
        private static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }
}

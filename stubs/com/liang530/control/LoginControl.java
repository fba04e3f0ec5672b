// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; keeps the signed-in user's token and saved user data in SharedPreferences.
package com.liang530.control;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginControl {

    private static final String NAME = "liang530_login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_KEY = "key";

    /** The login store, opened by the application at start-up; subclasses keep their own keys in it. */
    protected static SharedPreferences login_sp;

    public static void init(Context context) {
        login_sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return login_sp;
    }

    public static void saveToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public static void saveKey(String key) {
        prefs().edit().putString(KEY_KEY, key).apply();
    }

    public static String getKey() {
        return prefs().getString(KEY_KEY, null);
    }

    public static void clearLogin() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_KEY).apply();
    }
}

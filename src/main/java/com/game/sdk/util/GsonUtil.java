/*
 * Turns objects into JSON text and back with a single default Gson, built once at class load and
 * shared by all callers.
 */
package com.game.sdk.util;

import com.google.gson.Gson;

/**
 * One shared Gson with default settings.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T getBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}

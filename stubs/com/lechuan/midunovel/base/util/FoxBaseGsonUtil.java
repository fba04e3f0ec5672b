// Stand-in for the Tuia/Fox ad SDK (not served by any registry): parses JSON with the served Gson.
package com.lechuan.midunovel.base.util;

import com.google.gson.Gson;

public class FoxBaseGsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T GsonToBean(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}

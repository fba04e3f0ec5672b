package com.game.sdk.http.pad;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * Reads the BasePresenter replies: {"result":"01"|..., "message":..., "data":...}.
 */
public class ParseResult {
    private static final ParseResult INSTANCE = new ParseResult();

    public static ParseResult instance() {
        return INSTANCE;
    }

    /**
     * True only for a JSON object whose result is "01".
     */
    public boolean requestServerResult(String body) {
        JsonObject object = parse(body);
        return object != null && object.has("result") && !object.get("result").isJsonNull()
                && "01".equals(object.get("result").getAsString());
    }

    /**
     * The "data" member parsed into the given type, or null when the reply has no data or does
     * not parse.
     */
    public Object requestServer(String url, String body, TypeToken<?> type) {
        JsonObject object = parse(body);
        if (object == null || !object.has("data") || object.get("data").isJsonNull()) {
            return null;
        }
        try {
            return new Gson().fromJson(object.get("data"), type.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private JsonObject parse(String body) {
        if (body == null) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(body);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

package com.syritix.guess.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The app's one Gson, used by the network converter, the quotation converters and for cached
 * JSON.
 */
public final class AppGson {
    private static final Gson sGson = new Gson();

    private AppGson() {
    }

    public static Gson getGson() {
        return sGson;
    }

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }

    /**
     * Returns null when the text is not JSON of that type.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return sGson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}

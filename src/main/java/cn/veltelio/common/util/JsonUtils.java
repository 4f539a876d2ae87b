/*
 * Converts between objects and JSON with one shared Gson instance. fromJson goes through the
 * JSONObject's string form, so Gson parses that text.
 */
package cn.veltelio.common.util;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * JSON 与对象互转
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(JSONObject json, Class<T> clazz) {
        return GSON.fromJson(json.toString(), clazz);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}

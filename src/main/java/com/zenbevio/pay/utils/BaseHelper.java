/*
 * Converts between JSON text and objects, using org.json to parse and Gson to serialize.
 */
package com.zenbevio.pay.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果与订单的 JSON 转换
 */
public final class BaseHelper {

    private BaseHelper() {
    }

    /**
     * 解析失败或为 null 时返回空对象
     */
    public static JSONObject string2JSON(String text) {
        if (text == null) {
            return new JSONObject();
        }
        try {
            // Malformed text, including an empty string, yields an empty object, so callers cannot
            // tell bad input from "{}".
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * 为 null 的字段不输出
     */
    public static String toJSONString(Object value) {
        return new Gson().toJson(value);
    }
}

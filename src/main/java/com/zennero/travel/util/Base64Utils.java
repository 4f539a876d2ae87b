/*
 * Converts between UTF-8 strings and Base64 text using Android's Base64 with line breaks stripped.
 * encode4Url also swaps + and / for - and _ so the result can sit in a URL. Each method returns
 * null if UTF-8 encoding is unsupported.
 */
package com.zennero.travel.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(String content) {
        String encoded = null;
        try {
            encoded = new String(Base64.encode(content.getBytes("utf-8"), Base64.DEFAULT), "utf-8").replace("\n", "");
        } catch (UnsupportedEncodingException e) {
        }
        return encoded;
    }

    public static String decode(String content) {
        String decoded = null;
        try {
            decoded = new String(Base64.decode(content.getBytes("utf-8"), Base64.DEFAULT), "utf-8").replace("\n", "");
        } catch (UnsupportedEncodingException e) {
        }
        return decoded;
    }

    public static String encode4Url(String content) {
        String encoded = null;
        try {
            // Padding '=' characters are kept; only the alphabet is made URL-safe.
            encoded = new String(Base64.encode(content.getBytes("utf-8"), Base64.DEFAULT), "utf-8").replace("\n", "").replace("\r", "").replace("+", "-").replace("/", "_");
        } catch (UnsupportedEncodingException e) {
        }
        return encoded;
    }
}

/*
 * Static helpers that URL-encode text as UTF-8 and turn a Bitmap into a one-line Base64 string of
 * JPEG bytes.
 */
package com.zennero.base.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 编码与图片 Base64 编码
 */
public class EncodeUtils {

    /**
     * UTF-8 URL 编码；null 或编码失败时为空串
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // URLEncoder uses HTML form encoding, so a space becomes '+' rather than %20.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.logException(e);
            return "";
        }
    }

    /**
     * JPEG 压缩后的 Base64（不换行）；bitmap 为 null 时为 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting. The JPEG format keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}

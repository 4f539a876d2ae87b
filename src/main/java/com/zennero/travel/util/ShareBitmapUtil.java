/*
 * Builds shareable screenshots by stacking bitmaps vertically. A blank canvas bitmap and a
 * rendered logo are cached behind soft references, so the system can reclaim them under memory
 * pressure. mergeWithScreen draws a given bitmap and then the logo into the cached canvas and
 * compresses the result. The getters cast the current activity to MainActivity, so that activity
 * must be current.
 */
package com.zennero.travel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zennero.base.BaseApp;
import com.zennero.base.util.BitmapUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.ui.MainActivity;

import java.lang.ref.SoftReference;

public class ShareBitmapUtil extends BitmapUtil {
    private static SoftReference<Bitmap> screenBitmapRef;
    private static SoftReference<Bitmap> shareLogoRef;

    public static Bitmap getScreenBitmap() {
        MainActivity activity = (MainActivity) App.mCurrentActivity;
        // A new bitmap is made when none was cached, when the cache was cleared or when the bitmap
        // was recycled.
        if (screenBitmapRef == null || screenBitmapRef.get() == null || screenBitmapRef.get().isRecycled()) {
            if (getShareLogo() != null) {
                // Height is the screen height plus the logo height, leaving room for a
                // screen-sized image with the logo beneath it.
                screenBitmapRef = new SoftReference<>(
                        Bitmap.createBitmap(activity.getRootView().getWidth(),
                                ScreenUtil.getScreenHeight(BaseApp.mCurrentActivity) + getShareLogo().getHeight(),
                                Bitmap.Config.RGB_565));
            }
        }
        return screenBitmapRef != null ? screenBitmapRef.get() : null;
    }

    public static Bitmap getShareLogo() {
        MainActivity activity = (MainActivity) App.mCurrentActivity;
        if (shareLogoRef == null || shareLogoRef.get() == null || shareLogoRef.get().isRecycled()) {
            shareLogoRef =
                    new SoftReference<>(BitmapUtil.drawViewToBitmap(activity.getShareLogoView(), null));
        }
        return shareLogoRef.get();
    }

    public static Bitmap mergeWithScreen(Bitmap specialView) {
        return mergeBitmaps(getScreenBitmap(), specialView, getShareLogo());
    }

    /**
     * Non-null heights are summed and the widest bitmap sets the width, but this size is used only
     * when baseBitmap is null. A given base keeps its own size and is cleared and drawn over. Null
     * entries are skipped.
     */
    public static Bitmap mergeBitmaps(Bitmap baseBitmap, Bitmap... bitmaps) {
        if (bitmaps == null || bitmaps.length == 0) {
            return null;
        }
        Bitmap result = baseBitmap;
        try {
            int width = 0, height = 0;
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    height += bitmap.getHeight();
                    width = Math.max(width, bitmap.getWidth());
                }
            }
            Paint paint = new Paint();
            result = baseBitmap != null ? baseBitmap
                    : Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            if (baseBitmap != null) {
                // Erasing reuses the cached bitmap, so the contents of an earlier merge into it
                // are lost.
                baseBitmap.eraseColor(0);
            }
            Canvas canvas = new Canvas(result);
            height = 0;
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    // Each bitmap is drawn at x 0, below the previous one. A 1920-high image
                    // followed by a 200-high logo puts the logo at y 1920.
                    canvas.drawBitmap(bitmap, 0, height, paint);
                    height += bitmap.getHeight();
                }
            }
        } catch (OutOfMemoryError error) {
            return null;
        }
        // On an OutOfMemoryError null is returned; otherwise the result is compressed toward
        // 1000 KB.
        return compressToMaxKb(result, 1000.0);
    }
}

/*
 * Creates, captures, scales, compresses, crops and rotates bitmaps for views, screens and drawable
 * resources. The two getters share one softly held RGB_565 bitmap. It is built at the size of
 * whichever view is asked for first and is rebuilt only after the garbage collector clears it or
 * it is recycled. Callers can draw into it with drawViewToBitmap instead of allocating a new
 * bitmap each time. compressToMaxKb shrinks a bitmap repeatedly through scaleBitmap and measures
 * each result with toPngBytes. Most methods return null for null, recycled or zero-sized input.
 */
package com.zennero.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;

public class BitmapUtil {

    /**
     * Shared by both getters. The soft reference lets the bitmap be reclaimed under memory
     * pressure, after which the next call allocates a new one.
     */
    private static SoftReference<Bitmap> cache;

    public static Bitmap getReusableScreenBitmap() {

        // Width and height are read only when a new bitmap is built, so a cached bitmap comes back
        // at its original size even if the screen size has changed.
        BaseActivity activity = BaseApp.mCurrentActivity;

        if (cache == null || cache.get() == null || cache.get().isRecycled()) {

            cache = new SoftReference<>(Bitmap.createBitmap(activity.getRootView().getWidth(),
                    activity.getRootView().getHeight(), Bitmap.Config.RGB_565));

        }

        return cache.get();
    }

    public static Bitmap getReusableBitmap(View view) {

        // Uses the same cache as getReusableScreenBitmap, so whichever runs first fixes the size.
        // For example, if a 300x200 view comes first and a 600x400 view follows, the second view
        // still gets the 300x200 bitmap.
        if (cache == null || cache.get() == null || cache.get().isRecycled()) {

            cache = new SoftReference<>(Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.RGB_565));

        }

        return cache.get();
    }

    public static Bitmap drawViewToBitmap(View view,  Bitmap bitmap) {

        // Zero-sized views are rejected because createBitmap throws on a zero dimension.
        if (view == null || view.getHeight() == 0 || view.getWidth() == 0) return null;

        // A passed bitmap is reused as the target, so its old pixels stay wherever the view draws
        // nothing.
        if (bitmap == null)
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Drawing errors are swallowed and reported as null.
        try {
            view.draw(canvas);
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    public static Bitmap createViewBitmap(View view, int backgroundColor) {

        if (view == null || view.getHeight() == 0 || view.getWidth() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        // A new RGB_565 bitmap has no alpha channel and starts black, so filling it first makes
        // transparent parts of the view show backgroundColor.
        canvas.drawColor(backgroundColor);

        view.draw(canvas);

        return bitmap;
    }

    public static Bitmap compressToMaxKb(Bitmap bitmap, double maxKb) {

        if (bitmap == null) return null;
        if (bitmap.isRecycled()) return null;

        // whole kilobytes of the PNG encoding
        double pngBytesLength = toPngBytes(bitmap, false).length / 1024;

        // Each pass scales both sides by 1/sqrt(rate), which cuts the pixel count, and so roughly
        // the PNG size, by rate. For example, 400 KB with maxKb 100 gives rate 4, which halves
        // width and height. The loop repeats until the measured size is at most maxKb.
        while (pngBytesLength > maxKb) {

            double rate = pngBytesLength / maxKb;

            bitmap = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(rate), bitmap.getHeight() / Math.sqrt(rate));

            pngBytesLength = toPngBytes(bitmap, false).length / 1024;
        }

        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, double destWidth, double destHeight) {

        if (bitmap == null) return null;
        if (bitmap.isRecycled()) return null;
        if (destWidth <= 0 || destHeight <= 0) return null;

        float scaleWidth;
        float scaleHeight;
        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();

        // Each axis gets its own factor, so the aspect ratio is kept only if the caller keeps it.
        // For example, 400x200 to 200x100 gives 0.5 on both axes.
        scaleWidth = (float) destWidth / originalWidth;
        scaleHeight = (float) destHeight / originalHeight;
        matrix.postScale(scaleWidth, scaleHeight);

        // Filtering is on for smoother scaling, and the source bitmap is left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, (int)originalWidth, (int)originalHeight, matrix, true);
    }

    public static byte[] toPngBytes(Bitmap bitmap, boolean needRecycle) {

        if (bitmap == null) return null;
        if (bitmap.isRecycled()) return null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // Recycling after compress is fine because the encoded bytes are already in the stream.
        if (needRecycle)
            bitmap.recycle();
        byte[] byteArray = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) { }
        return byteArray;
    }

    public static Bitmap cropToHeight(Bitmap srcBitmap, int height) {
        Bitmap bitmap;
        try {
            // Keeps the top height rows at full width. A height of zero, or one larger than the
            // source, throws and yields null.
            bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), height);
            // createBitmap can return the source itself when the region covers all of it, so the
            // source is recycled only when a new bitmap was made.
            if (!srcBitmap.equals(bitmap)) {
                if (!srcBitmap.isRecycled()) {
                    srcBitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    public static Bitmap rotateBitmap(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.reset();
        // alpha is in degrees. For angles that are not multiples of 90, the result grows to the
        // rotated bounding box.
        matrix.setRotate(alpha);

        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    public static Bitmap drawableToBitmap(int drawableId) {

        Drawable drawable = ContextCompat.getDrawable(BaseApp.getContext(), drawableId);
        Canvas canvas = new Canvas();
        // ARGB_8888 keeps the drawable's transparency. A drawable with no intrinsic size reports
        // -1, which makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        drawable.draw(canvas);

        return bitmap;

    }
}

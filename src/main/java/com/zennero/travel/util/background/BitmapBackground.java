package com.zennero.travel.util.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Holds a source bitmap and a processed copy of it, and sets the copy as the target view's
 * background once both a view and a copy exist.
 */
public class BitmapBackground {
    // -1 means no overlay
    private int overlayColor = -1;
    private int blurRadius = 10;
    private Bitmap sourceBitmap;
    private Bitmap processedBitmap;
    private View targetView;
    // the view that was last given the processed copy as background
    private View backgroundView;

    private BitmapBackground() {
    }

    public static BitmapBackground create() {
        return new BitmapBackground();
    }

    /**
     * set the overlay color
     * <p/>
     * You have to set color before the background is applied.
     * The overlay is drawn once. -1 means no overlay and is the default value.
     *
     * @param color overlay color
     * @return self
     */
    public BitmapBackground setOverlayColor(int color) {
        overlayColor = color;
        return this;
    }

    /**
     * set source bitmap and apply its processed copy as background
     *
     * @param bitmap source bitmap
     * @return self
     */
    public BitmapBackground setBitmap(Bitmap bitmap, OnAppliedListener onAppliedListener) {
        // Each call replaces the processed copy, so the old one is taken off the view that shows it
        // and recycled first. A null bitmap leaves no copy, and no new background is then set.
        if (processedBitmap != null) {
            if (backgroundView != null && backgroundView.getBackground() instanceof BitmapDrawable
                    && ((BitmapDrawable) backgroundView.getBackground()).getBitmap() == processedBitmap) {
                backgroundView.setBackground(null);
            }
            backgroundView = null;
            processedBitmap.recycle();
            processedBitmap = null;
        }
        sourceBitmap = bitmap;
        if (sourceBitmap != null) {
            // The copy is made from the source with blurRadius 10. Only the copy is ever drawn as
            // background.
            processedBitmap = com.image.blur.BlurUtils.blur(sourceBitmap, blurRadius);
        }

        updateBackground();

        // The listener is called even when nothing was applied, for example when no target view
        // has been set yet.
        if (onAppliedListener != null) {
            onAppliedListener.onApplied();
        }
        return this;
    }

    private void applyOverlay() {
        if (processedBitmap == null || overlayColor == -1) {
            return;
        }

        Paint mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        // The canvas draws onto the processed bitmap itself, so the overlay is painted into it.
        // Resetting to -1 keeps it from being painted twice, but a bitmap set later gets no
        // overlay unless the color is set again. As an ARGB int, -1 is opaque white, so white
        // cannot be used as an overlay.
        Canvas canvas = new Canvas(processedBitmap);
        canvas.drawColor(overlayColor);
        overlayColor = -1;
    }

    /**
     * set source bitmap and apply its processed copy as background
     *
     * @param bitmap source bitmap
     * @return self
     */
    public BitmapBackground setBitmap(Bitmap bitmap) {
        return setBitmap(bitmap, null);
    }

    /**
     * set target view
     *
     * @param view target view
     */
    public void setTargetView(View view) {
        targetView = view;
        updateBackground();
    }

    /**
     * Notify target Viewbackground updated,if targetView and bitmap are both ready
     */
    private void updateBackground() {
        // This is called from both setters, so whichever of view and bitmap comes last triggers
        // it. The overlay must be painted before the bitmap is wrapped.
        if (targetView == null || processedBitmap == null) {
            return;
        }
        applyOverlay();

        targetView.setBackground(new BitmapDrawable(processedBitmap));
        backgroundView = targetView;
    }

    /**
     * Only the source is released. The processed copy stays in use as the background.
     */
    public void recycle() {
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }

    /**
     * listen for background applied event
     */
    public interface OnAppliedListener {
        void onApplied();
    }

}

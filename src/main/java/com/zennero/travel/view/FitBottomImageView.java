/*
 * Draws its drawable at a fixed square size (24dp by default) or at the view's measured size,
 * centered horizontally and resting on the bottom edge, instead of using the ImageView scale type.
 * onMeasure caches the measured size that onDraw reads. onDraw falls back to normal ImageView
 * drawing when there is no drawable or when the chosen bounds exceed the view.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class FitBottomImageView extends AppCompatImageView {

    private int measuredWidth, measuredHeight;
    private int defaultSize = dpToPx(24);

    private boolean useMeasuredBounds;

    public FitBottomImageView(Context context) {
        this(context, null);
    }

    public FitBottomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitBottomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the view so calls can be chained; nothing is invalidated, so the change shows only
     * at the next draw.
     */
    public ImageView setUseMeasuredBounds(boolean useMeasuredBounds) {
        this.useMeasuredBounds = useMeasuredBounds;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            if (!useMeasuredBounds) {
                bounds.set(0, 0, defaultSize, defaultSize);
            } else {
                bounds.set(0, 0, measuredWidth, measuredHeight);
            }
            int width = bounds.width();
            int height = bounds.height();
            if (width > measuredWidth || height > measuredHeight) {
                super.onDraw(canvas);
            } else {
                // center horizontally, align to the bottom
                canvas.save();
                // The offsets use integer division: a 100x60 view drawing the 24px default (24dp
                // at density 1) translates by (38, 36). With measured bounds, both offsets are 0.
                canvas.translate((measuredWidth - width) / 2, measuredHeight - height);
                drawable.draw(canvas);
                canvas.restore();
            }

        } else {
            super.onDraw(canvas);
        }
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}

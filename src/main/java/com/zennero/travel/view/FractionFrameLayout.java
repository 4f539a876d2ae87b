/*
 * Sizes itself as a fraction of configured maximum dimensions. When a fraction and a maximum are
 * both set, onMeasure replaces that axis's measure spec with an exact size of maximum times
 * fraction, ignoring what the parent offered. Any value still at -1 leaves the parent's spec
 * unchanged. Values come from styled attributes or from the setters.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennero.travel.R;

public class FractionFrameLayout extends FrameLayout {

    private float fraction;

    private int maxWidth;

    private int maxHeight;

    public FractionFrameLayout(@NonNull Context context) {
        super(context);
        fraction = -1f;
        maxWidth = -1;
        maxHeight = -1;
    }

    public FractionFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FractionFrameLayout);
        // Index 0 of the styleable array is the fraction, 1 is the max height and 2 is the max
        // width; each defaults to -1 when the attribute is absent.
        fraction = a.getFloat(0, -1f);
        maxWidth = a.getDimensionPixelSize(2, -1);
        maxHeight = a.getDimensionPixelSize(1, -1);
        a.recycle();
    }

    public FractionFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FractionFrameLayout);
        fraction = a.getFloat(0, -1f);
        maxWidth = a.getDimensionPixelSize(2, -1);
        maxHeight = a.getDimensionPixelSize(1, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fraction != -1f) {
            if (maxWidth != -1) {
                // For example, a maxWidth of 400px with a fraction of 0.5 gives an exact 200px
                // width, and the product is truncated toward zero.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (maxWidth * fraction), MeasureSpec.EXACTLY);
            }
            if (maxHeight != -1) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (maxHeight * fraction), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Neither max setter requests layout, so a new maximum applies only at the next measure pass.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHegiht(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Sets the fraction of the max size to use; negative values become 0.
     */
    public void setFraction(float fraction) {
        // Because negative values become 0, the -1 sentinel cannot be restored through this
        // setter, and sizing stays forced on any axis that has a maximum.
        this.fraction = fraction < 0 ? 0f : fraction;
        requestLayout();
        invalidate();
    }
}

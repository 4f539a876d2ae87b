/*
 * A FrameLayout that, when a rate is given in its attributes, fixes one side as the rate times the
 * other and measures the children against that exact size; otherwise it measures normally.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennero.travel.R;

public class RateFrameLayout extends FrameLayout {

    /**
     * -1 means no ratio; only the constructors that take attributes can change it.
     */
    private float rate = -1;
    private boolean matchHeight = false;

    public RateFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RateFrameLayout);
        this.rate = typedArray.getFloat(1, -1);
        matchHeight = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public RateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RateFrameLayout);
        this.rate = typedArray.getFloat(1, -1);
        matchHeight = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rate != -1) {
            if (matchHeight) {
                // With matchHeight, width = height * rate, exactly; otherwise height = width *
                // rate. For example, width 400 and rate 0.5 force height 200, and the cast
                // truncates any fraction.
                super.onMeasure(MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * rate), MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * rate), MeasureSpec.EXACTLY));
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

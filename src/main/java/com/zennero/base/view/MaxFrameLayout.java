/*
 * A FrameLayout that never measures larger than its maxWidth and maxHeight attributes. It measures
 * normally, and if either side is over its cap it measures again with both sides fixed at the
 * capped values.
 */
package com.zennero.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennero.base.R;

public class MaxFrameLayout extends FrameLayout {

    private float maxHeight;
    private float maxWidth;

    public MaxFrameLayout(@NonNull Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public MaxFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public MaxFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, maxHeight 300 px with content measuring 500 high by 200 wide gives height
        // 300 and width 200. The second pass then runs at exactly 200 by 300, so the width is
        // fixed at its first measured value even though only the height was over its cap.
        int height = (int) Math.min(maxHeight, getMeasuredHeight());
        int width = (int) Math.min(maxWidth, getMeasuredWidth());
        // Past a cap, this pass measures again at exactly the capped size; the layout params stay
        // as given, so the next pass follows the content again.
        if (height != getMeasuredHeight() || width != getMeasuredWidth()) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxFrameLayout, defStyleAttr, 0);
        // An unset attribute defaults to Integer.MAX_VALUE, which in effect means no cap; zero or
        // negative values are treated the same way just below.
        maxHeight = ta.getDimension(R.styleable.MaxFrameLayout_maxHeight, Integer.MAX_VALUE);
        maxWidth = ta.getDimension(R.styleable.MaxFrameLayout_maxWidth, Integer.MAX_VALUE);
        if (maxHeight <= 0) maxHeight = Integer.MAX_VALUE;
        if (maxWidth <= 0) maxWidth = Integer.MAX_VALUE;
        ta.recycle();
    }
}

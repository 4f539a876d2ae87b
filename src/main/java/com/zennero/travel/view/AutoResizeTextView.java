/*
 * Keeps its text on one line by shrinking the font at measure time. maxTextSize remembers the
 * requested size in pixels. onMeasure works out the width left after compound padding, and fitText
 * steps the size down by 1 px until the text fits or reaches the 8 sp minimum.
 */
package com.zennero.travel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行文字：放不下时缩小字号直到放下（最小 8sp），设置的字号是上限
 */
@SuppressLint("AppCompatCustomView")
public class AutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Takes the size from XML or the style as the upper limit.
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // TextView.setTextSize(float) also routes here, so any size a caller sets becomes the new
        // limit. fitText calls super.setTextSize, so it does not overwrite the limit.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        super.setTextSize(unit, size);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // An UNSPECIFIED width gives no limit to fit into, so the text keeps its current size.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0 && maxTextSize > 0) {
            fitText(available);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fitText(int available) {
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        // Measures with a copy so that trying sizes does not change the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        String text = getText() == null ? "" : getText().toString();
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > min && paint.measureText(text) > available) {
            size -= 1f;
            paint.setTextSize(size);
        }
        if (getTextSize() != size) {
            // The loop can step just below the minimum; for example, with a min of 16.5 px, a size
            // of 17 goes to 16, so the result is clamped to min.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, min));
        }
    }
}

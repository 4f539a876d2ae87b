/*
 * Shrinks a price that wraps onto more than one line so that it fits the view's width, and draws a
 * given currency symbol at two thirds of that size. onMeasure keeps the text size from the first
 * pass. The first time a given text lays out on several lines, it computes a size in sp. It
 * reports a width and height that, once positive, never grow. onLayout then applies that size and
 * rebuilds the text with a size span on the symbol. The symbol is read at each layout, so
 * setSymbol takes effect on the next one.
 */
package com.zennero.travel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zennero.travel.util.SpanUtils;

@SuppressLint("AppCompatCustomView")
public class AiPriceView extends TextView {

    /**
     * scaleComputed and scaledText record which text textScale was computed for; textScale stays
     * -1 while no scale applies.
     */
    private boolean scaleComputed = false;
    private String symbol = "";
    private String scaledText;
    /**
     * Text size in px from the first measure pass, restored before a new text is measured.
     */
    private float baseTextSize = -1;

    /**
     * Smallest positive measured size seen so far; the view keeps reporting these.
     */
    private int fixedHeight;
    private int fixedWidth;
    private float textScale = -1;

    public AiPriceView(Context context) {
        super(context);
    }

    public AiPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AiPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first pass records it, so later passes, which may run after onLayout has shrunk
        // the text, keep the unscaled size.
        if (baseTextSize == -1) {
            baseTextSize = getTextSize();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        String text = getText().toString();
        if (scaleComputed && !text.equals(scaledText)) {
            // A new text, e.g. when the view is reused in a list, is measured again at the size
            // the view had before any scale, and is scaled only if it wraps there.
            scaleComputed = false;
            textScale = -1;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // A single line needs no scale; when the same text still wraps, textScale is kept from the
        // earlier pass.
        if (getMeasuredWidth() > 0 && text.length() > 0 && getLayout() != null) {
            int lineCount = getLayout().getLineCount();
            if (lineCount > 1) {
                if (!scaleComputed) {
                    scaleComputed = true;
                    scaledText = text;
                    // Computed once per text. Example: 300px wide at scaledDensity 3 is 100sp;
                    // "¥1234" has 5 chars, so ratio is 3 and textScale is about 33.3sp.
                    float ratio = 0.5f + text.length() / 2f;
                    textScale = (getMeasuredWidth() / getContext().getResources().getDisplayMetrics().scaledDensity) / ratio;
                }
            }
        }

        // && binds tighter than ||: a zero field always takes the measured value, and otherwise
        // only a smaller positive value replaces it. Example: measures of 120, 90 and 150 leave
        // 90.
        if (getMeasuredHeight() > 0 && getMeasuredHeight() < fixedHeight || fixedHeight == 0) {
            fixedHeight = getMeasuredHeight();
        }
        if (getMeasuredWidth() > 0 && getMeasuredWidth() < fixedWidth || fixedWidth == 0) {
            fixedWidth = getMeasuredWidth();
        }

        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY);
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(heightMeasureSpec1, heightMeasureSpec2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs on every layout while a scale is set. The symbol span is in dip, so a 33.3sp scale
        // gives (int) 22.2, a 22dip symbol.
        if (textScale != -1) {
            // 设置scale
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textScale);
            SpanUtils.SpanStyleMap spanStyleMap = new SpanUtils.SpanStyleMap()
                    .addAbsoluteSize(SpanUtils.SpanType.ABSOLUTE_SIZE, symbol, new AbsoluteSizeSpan((int) (textScale * 2 / 3f), true));
            CharSequence charSequence = SpanUtils.applySpans(getContext(), getText().toString(), spanStyleMap);
            setText(charSequence);
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}

/*
 * Fits text into however many whole lines the given height allows and, when it runs over, cuts it
 * and ends it with dots and a "more" label that can be tapped. onMeasure derives the line limit
 * from the height spec, snaps the height to a whole number of lines and calls applyEllipsis.
 * applyEllipsis measures paragraphs with StaticLayout, trims the text until the label fits on the
 * last line, and colors the strong words and the label. onTouchEvent finds the label in the
 * current layout and reports a press on it to the listener from setTouchCallback.
 */
package com.zennero.travel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zennero.travel.R;
import com.zennero.travel.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class AiTextView extends TextView {

    private int widthSpec;
    private int maxLines;
    private List<String> strongList;
    private OnMoreClickListener touchCallback;

    public AiTextView(Context context) {
        super(context);
    }

    public AiTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 200px spec with 10px padding top and bottom and 36px lines gives 5 lines and
        // an exact height of 180px; the padding is not added back.
        maxLines = (MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) / getLineHeight();

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxLines * getLineHeight(), MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSpec = widthMeasureSpec;
        // Runs on every measure pass, after super, so getLayout and the measured width are
        // current.
        applyEllipsis();
    }

    public void applyEllipsis() {
        // The line total starts at the paragraph count, one line per paragraph for the separating
        // blank lines. Each paragraph then adds its own wrapped lines at the view's inner width.
        // validLength sums the paragraphs whose running total still fits.
        String[] paragraphs = getText().toString().split("\n\n");
        int lines = paragraphs.length;
        int validLength = 0;
        for (String s : paragraphs) {
            lines += new StaticLayout(s, getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingMultiplier(), false).getLineCount();
            if (lines <= maxLines) {
                validLength += s.length();
            }
        }
        // Reaching the limit exactly also takes this path; the text is cut only if characters
        // remain after the last allowed line.
        if (lines >= maxLines && getLayout() != null) {
            // End offset of line maxLines - 1, or of the last line when the layout has fewer;
            // falls back to validLength when that offset is not positive.
            int lastCharPosition = getLayout().getLineEnd(Math.min(maxLines - 1, getLayout().getLineCount() - 1));
            if (lastCharPosition <= 0) {
                lastCharPosition = validLength;
            }
            if (lastCharPosition <= getText().toString().length() - 1) {
                String more = getResources().getString(R.string.ai_recommend_more);
                String display = "......" + more;
                int visibleTextLength;
                String text = getText().toString();
                // The cut text plus the label is laid out again each time one character is
                // dropped. With 5 allowed lines, the loop stops when the result takes fewer than 5
                // lines, or exactly 5 with at least display.length() characters on the fifth.
                StaticLayout staticLayout = new StaticLayout(text.substring(0, lastCharPosition) + display, getPaint(), getMeasuredWidth()
                        - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingMultiplier(), false);
                // 逐字缩短, 直到省略文字能放在最后一行
                while (staticLayout.getLineCount() >= maxLines && lastCharPosition > 0 &&
                        !(staticLayout.getLineCount() == maxLines && (staticLayout.getLineEnd(staticLayout.getLineCount() - 1) - staticLayout.getLineStart(staticLayout.getLineCount() - 1) >= display.length()))
                        ) {
                    lastCharPosition -= 1;
                    visibleTextLength = lastCharPosition;
                    staticLayout = new StaticLayout(text.substring(0, visibleTextLength) + display, getPaint(), getMeasuredWidth()
                            - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingMultiplier(), false);
                }
                // setText replaces the text, so the next measure pass works on the cut text.
                String shortText = text.substring(0, lastCharPosition) + display;
                if (strongList == null) {
                    strongList = new ArrayList<>();
                }
                // The "more" label is colored like the strong words; it is added to the list once.
                if (!strongList.contains(more)) {
                    strongList.add(more);
                }
                SpanUtils.SpanStyleMap spanStyleMap = new SpanUtils.SpanStyleMap()
                        .addColorResList(SpanUtils.SpanType.FOREGROUND_COLOR, strongList, R.color.bg_color_00BEDC);
                CharSequence charSequence = SpanUtils.applySpans(getContext(), shortText, spanStyleMap);
                setText(charSequence);
            } else {
                // Nothing past that offset: colored as when not truncated.
                colorStrongWords();
            }
        } else {
            colorStrongWords();
        }
    }

    private void colorStrongWords() {
        SpanUtils.SpanStyleMap spanStyleMap = new SpanUtils.SpanStyleMap()
                .addColorResList(SpanUtils.SpanType.FOREGROUND_COLOR, strongList, R.color.bg_color_00BEDC);
        CharSequence charSequence = SpanUtils.applySpans(getContext(), getText().toString(), spanStyleMap);
        setText(charSequence);
    }

    public void setStrongList(List<String> strongList) {
        // A copy, so adding the label in applyEllipsis leaves the caller's list untouched.
        this.strongList = strongList == null ? null : new ArrayList<>(strongList);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            String more = getResources().getString(R.string.ai_recommend_more);
            String display = "......" + more;
            // The label is found by text search in the displayed layout; an index of 0 or -1 gives
            // no tap target.
            int lastCharPosition = getLayout().getText().toString().indexOf(display);
            if (lastCharPosition > 0 && lastCharPosition < getLayout().getText().toString().length()) {
                // left and right are the x positions of the label's first offset and of the offset
                // just past it. The vertical bounds are those of the line where the label starts.
                float left = getLayout().getPrimaryHorizontal(lastCharPosition);
                float right = getLayout().getPrimaryHorizontal(lastCharPosition + display.length());
                int line = getLayout().getLineForOffset(lastCharPosition);
                Rect lineRect = new Rect();
                getLayout().getLineBounds(line, lineRect);
                float top = lineRect.top;
                float bottom = lineRect.bottom;
                // Without a listener, a press on the label falls through to the normal TextView
                // handling.
                if (touchCallback != null) {
                    if (event.getX() >= left && event.getX() <= right && event.getY() >= top && event.getY() <= bottom) {
                        touchCallback.onMoreClick();
                        return true;
                    } else if (right < left && ((event.getX() >= left && event.getY() >= top && event.getY() <= bottom) || (event.getX() <= right && event.getY() >= top && event.getY() <= bottom))) {
                        // When right lies left of left, as when the label's end falls on a later
                        // line, a touch on the start line counts if it is right of left or left of
                        // right.
                        touchCallback.onMoreClick();
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setTouchCallback(OnMoreClickListener listener) {
        touchCallback = listener;
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }
}

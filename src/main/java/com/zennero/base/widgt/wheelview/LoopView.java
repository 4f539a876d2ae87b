/*
 * Draws a vertical wheel of strings with five visible rows and turns touch into a float offset
 * measured in pixels. Drags move the offset directly. Flings and lifting the finger call settleTo,
 * which animates to the nearest row boundary; onSettled then turns the offset into selectedIndex
 * and tells the listener. setScrolling reports scroll start and stop to the scroll listener once
 * per change. In loop mode indices wrap modulo the item count; otherwise the offset is clamped
 * between the first and last rows.
 */
package com.zennero.base.widgt.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向拖动或甩动，停下时对齐到最近的一项，中间一行即选中项。
 * loopEnabled 为 true 时首尾相接循环滚动，否则滚到首尾为止。
 */
public class LoopView extends View {

    /**
     * 可见的行数（奇数，中间一行为选中行）
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Read on every clamp, settle and draw, so a change takes effect at the next touch or redraw.
     */
    public boolean loopEnabled = true;

    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private OnWheelScrollListener scrollListener;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels, 2.4 times the 18 sp text size; offsets and positions are converted
     * through it.
     */
    private final float itemHeight;

    /**
     * 滚动距离，offset / itemHeight 为当前中间行的位置（可为小数）
     */
    private float offset;
    /**
     * Changes only on settle and in setCurrentPosition, not while dragging.
     */
    private int selectedIndex;
    private boolean scrolling;
    /**
     * The running settle animation, or null when idle; stopAnimation cancels it before a new
     * settle starts, before a touch takes over and before the position is set directly.
     */
    private ValueAnimator animator;
    private final GestureDetector gestureDetector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a scaled density of 3, 18 sp becomes 54 px, which gives rows 129.6 px high.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = textSize * 2.4f;
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setTextSize(textSize * 0.85f);
        otherPaint.setColor(Color.GRAY);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running settle so the finger takes over the wheel; returning
                // true lets the detector report the later scroll and fling events.
                stopAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                setScrolling(true);
                // distanceY is positive when the finger moves up, which raises the offset and
                // brings later items toward the centre; without looping the offset stays within
                // the first and last rows.
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            // Upward flings have a negative velocityY, so the target moves forward; e.g. velocityY
            // of -2000 px/s adds 600 px before settleTo rounds it to a row.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 按速度多滚一段（约 0.3 秒的距离），再对齐
                settleTo(offset - velocityY * 0.3f);
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        // Copies the given entries; null leaves the wheel empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Keeps the old selection while it is still in range and otherwise takes the last item;
        // e.g. index 7 with 5 new items becomes 4, and an empty list gives 0.
        setCurrentPosition(Math.min(selectedIndex, Math.max(0, this.items.size() - 1)));
    }

    /**
     * 初始选中位置；越界（如 -1）时选第一项
     */
    public void setInitPosition(int position) {
        setCurrentPosition(position < 0 || position >= items.size() ? 0 : position);
    }

    public void setCurrentPosition(int position) {
        stopAnimation();
        // Negative positions become 0; the offset jumps straight to the row without animation, and
        // the listener isn't called.
        selectedIndex = Math.max(0, position);
        offset = selectedIndex * itemHeight;
        invalidate();
    }

    public int getSelectedItem() {
        return selectedIndex;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnWheelScrollListener(OnWheelScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 滚动距离对应的选中项：四舍五入到最近的一行；循环时取模，否则夹在首尾之间
     */
    static int positionForOffset(float offset, float itemHeight, int count, boolean loop) {
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row: an offset of 310 with rows 100 high gives 3.1, so row 3.
        int position = Math.round(offset / itemHeight);
        if (loop) {
            // The double modulo keeps negative positions in range: -2 with 5 items gives ((-2 % 5)
            // + 5) % 5 = 3.
            return ((position % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    private float clampOffset(float value) {
        // In loop mode, or with an empty list, any offset is allowed; otherwise the range is 0 to
        // (count - 1) rows, e.g. 0 to 400 for 5 items 100 high.
        if (loopEnabled || items.isEmpty()) {
            return value;
        }
        return Math.max(0, Math.min((items.size() - 1) * itemHeight, value));
    }

    private void settleTo(float target) {
        stopAnimation();
        target = clampOffset(target);
        // The end lies on a row boundary; in loop mode it can be well outside one turn, and
        // onSettled folds it back.
        final float end = Math.round(target / itemHeight) * itemHeight;
        setScrolling(true);
        animator = ValueAnimator.ofFloat(offset, end);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() also fires onAnimationEnd, so this flag keeps a cancelled settle from
            // snapping to its end and reporting a selection.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    offset = end;
                    onSettled();
                }
            }
        });
        animator.start();
    }

    private void onSettled() {
        // E.g. looping over 5 items 100 high, an offset of -200 gives row -2, which wraps to 3;
        // the offset becomes 300 and shows the same rows.
        int position = positionForOffset(offset, itemHeight, items.size(), loopEnabled);
        // 循环时把滚动距离折回到一圈之内
        offset = position * itemHeight;
        selectedIndex = position;
        setScrolling(false);
        invalidate();
        // There is no callback for an empty wheel, where the position is just the fallback 0.
        if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(position);
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void setScrolling(boolean value) {
        // Listeners hear each change of state once, not once per frame.
        if (scrolling != value) {
            scrolling = value;
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(value);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so a fling on ACTION_UP has already started its animation. Only
        // when no animation is running does the lift settle from the current offset; this also
        // snaps the wheel after a plain tap or a slow drag.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (animator == null || !animator.isRunning())) {
            settleTo(offset);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, within the parent's limits.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Two lines frame the centre row, half a row above and half a row below the middle.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // Covers every row that can reach into the view, plus one extra on each side; e.g. an
        // offset of 250 with rows 100 high gives first -1 and last 6.
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        int count = items.size();
        for (int i = first; i <= last; i++) {
            if (!loopEnabled && (i < 0 || i >= count)) {
                continue;
            }
            // Loop mode wraps any row index into the list, so row -1 shows the last item.
            String text = items.get(((i % count) + count) % count);
            // Row i sits at the centre when the offset equals i rows.
            float y = centerY + i * itemHeight - offset;
            // A row within half a row of the middle uses the large black paint; every other row
            // uses the smaller gray one.
            boolean centre = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = centre ? selectedPaint : otherPaint;
            // 基线：让文字在行内竖直居中
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }
}

/*
 * Draws a vertical wheel of strings: the centre item has the selected color and the largest size,
 * and its neighbours shrink and fade with distance. A drag sets scrollY; each whole item height
 * crossed changes scrollIndexOffset, which onDraw subtracts from currentIndex to choose the
 * strings to draw. On release, either a Scroller fling is stepped in computeScroll or
 * settleToNearestItem snaps at once, folding the offset into currentIndex and zeroing the scroll
 * state. With loopEnabled indexes wrap around the list; otherwise they are clamped and
 * out-of-range rows are skipped. setData sizes the view from the widest string.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {
    // 画笔
    private TextPaint textPaint;
    // 内容区域的宽
    private int contentWidth;
    // 内容区域的高
    private int contentHeight;
    // 中心点X
    private int centerX;
    // 中心点Y
    private int centerY;
    // 数据源
    private ArrayList<String> items;

    private Paint.FontMetrics fontMetrics;

    // 显示的个数
    private int visibleItemCount;
    // 文本高度
    private int textHeight;
    // 这是最长文本的宽
    private float maxTextWidth;
    // 选中的字体大小
    private int selectedTextSize;
    // 选中字体颜色
    private int selectedColor;
    // 未选中字体颜色
    private int normalColor;
    // 项目间隙
    private int itemSpacing;

    // 数据是否循环显示
    private boolean loopEnabled;
    /**
     * Largest size factor, reached at the centre; onDraw overwrites it for each string according
     * to its length.
     */
    private float itemScale;
    /**
     * Alpha fraction for rows other than the centre row, multiplied by their size factor.
     */
    private float normalAlpha;
    /**
     * Pixel offset of the current drag or fling from the settled position; a positive value moves
     * the content down and shows earlier items.
     */
    private float scrollY;
    /**
     * scrollY at release, added to the Scroller position, which always starts at 0.
     */
    private float flingStartY;
    // 当前选中的索引
    private int currentIndex;

    /**
     * Number of whole rows that scrollY spans, truncated toward zero.
     */
    private int scrollIndexOffset;
    // 用来滚动
    private Scroller scroller;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    private OnScrollChangedListener scrollListener;
    private float touchDownY;
    private boolean isDragging = false;
    /**
     * Correction applied to scrollY when snapping; resetScrollState clears it right away.
     */
    private float settleDelta;
    private String logTag = "PickerView";

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        items = new ArrayList<>();
        // Attributes are read by index from EasyPickerView: 0 visible count, 1 loop, 2 selected
        // color, 3 scale, 4 alpha, 5 spacing, 6 selected size, 7 normal color. Defaults are 12dp
        // text, 16dp spacing and 5 visible items.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EasyPickerView, defStyle, 0);
        selectedTextSize = typedArray.getDimensionPixelSize(6,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        selectedColor = typedArray.getColor(2, Color.BLACK);
        normalColor = typedArray.getColor(7, Color.BLACK);
        itemSpacing = typedArray.getDimensionPixelSize(5,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        itemScale = typedArray.getFloat(3, 1.8f);
        normalAlpha = typedArray.getFloat(4, 0.35f);
        loopEnabled = typedArray.getBoolean(1, false);
        visibleItemCount = typedArray.getInteger(0, 5);
        typedArray.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(selectedColor);
        textPaint.setTextSize(selectedTextSize);
        textPaint.setAntiAlias(true);
        // Metrics are taken at the selected size; onMeasure derives textHeight, the height of
        // every row, from them.
        fontMetrics = textPaint.getFontMetrics();

        scroller = new Scroller(context);
        // 获取最小的手指滑动速度
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        // 获取最大的手指滑动速度
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量控件宽高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 最长文本放大后的宽 加上控件的左右padding
        contentWidth = (int) (maxTextWidth * 1.8f + getPaddingLeft() + getPaddingRight());
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = contentWidth;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 内容的高度
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        // Example: textHeight 20, itemSpacing 16, 5 visible items gives 36 * 5 = 180 px before
        // padding.
        contentHeight = textHeight * visibleItemCount + itemSpacing * visibleItemCount;
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        // The centre comes from the final size, so with an EXACTLY spec the content box sits in
        // the middle of the given area.
        centerX = widthSize / 2;
        centerY = heightSize / 2;
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setCurIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // 设置裁剪区域
        canvas.clipRect(centerX - contentWidth / 2, centerY - contentHeight / 2, centerX + contentWidth / 2, centerY + contentHeight / 2);
        int dataSize = items.size();
        int itemAndSpacing = textHeight + itemSpacing;
        // Example: 5 visible items gives repeatCount 3, so rows i = -3..3 are drawn, one extra on
        // each side to fill the edges during a partial scroll.
        int repeatCount = visibleItemCount / 2 + 1;

        for (int i = -repeatCount; i <= repeatCount; i++) {
            int currentDrawIndex = currentIndex - scrollIndexOffset + i; // 要绘制的数据索引值
            if (loopEnabled) {
                if (currentDrawIndex < 0) {
                    currentDrawIndex++;
                    // Java's % keeps the sign, hence the +1 and -1. Example with 10 items: -1
                    // becomes 0 then 10 + 0 - 1 = 9; -3 becomes -2 then 10 - 2 - 1 = 7.
                    currentDrawIndex = items.size() + currentDrawIndex % items.size() - 1;
                } else if (currentDrawIndex > items.size() - 1) {
                    currentDrawIndex %= items.size();
                }
            } else {
                if (currentDrawIndex < 0 || currentDrawIndex >= dataSize) {
                    continue;
                }
            }
            // Only the part of scrollY below one row shifts the rows here; whole rows are already
            // in scrollIndexOffset. Example: row height 36, scrollY 50 gives a shift of 14 px with
            // offset 1.
            float baseY = centerY + i * itemAndSpacing + scrollY % (itemAndSpacing); // y坐标
            int columnY = (int) baseY;
            String data = items.get(currentDrawIndex); // 将要绘制的text
            // 1 at the centre, 0 one row away, negative further out.
            float scale = 1 - Math.abs(columnY - centerY) * 1.0f / (itemAndSpacing);
            // Longer strings get a smaller centre scale: 8 or more characters 1.3, 5 to 7
            // characters 1.6, otherwise 1.8.
            if (data.length() >= 8) {
                itemScale = 1.3f;
            } else if (data.length() > 4) {
                itemScale = 1.6f;
            } else {
                itemScale = 1.8f;
            }

            // 按照距中心的比例修改item的颜色和字体大小
            scale = scale * (itemScale - 1) + 1;
            if (scale < 1) {
                scale = 1;
            }
            textPaint.setTextSize(selectedTextSize * scale);

            // Slot i == 0 is currentIndex - scrollIndexOffset, so the selected color follows the
            // row nearest the centre even mid-scroll.
            if (i == 0) {
                textPaint.setColor(selectedColor);
                textPaint.setAlpha(255);
            } else {
                textPaint.setColor(normalColor);
                // Example: normalAlpha 0.35 at scale 1 gives alpha 89.
                textPaint.setAlpha((int) (255 * normalAlpha * scale));
            }

            Paint.FontMetrics bottom = textPaint.getFontMetrics();

            float textWidth = textPaint.measureText(data);
            // 绘制每一个文字位置
            // 绘制的baseLine
            float columnBaseLine = columnY - (bottom.ascent + bottom.descent) / 2f;
            float columnBaseX = centerX - textWidth / 2f;
            canvas.drawText(data, columnBaseX, columnBaseLine, textPaint);
        }
    }

    /**
     * Reads currentIndex, which ignores a scroll still in progress; returns null for an empty
     * list.
     */
    public String getCurrentSelectText() {
        if (items == null || items.size() < 1) {
            return null;
        }
        return items.get(currentIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventConsumed;
        // Every event goes to the tracker, so the release velocity covers the whole gesture.
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching during a fling stops it and snaps first, so the new drag starts from a
                // settled index.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    settleToNearestItem();
                }
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // scrollY is the total movement since ACTION_DOWN, not a per-event delta.
                scrollY = event.getY() - touchDownY;
                // 超过触摸阈值才开始拖动，降低灵敏度
                if (isDragging || Math.abs(scrollY) > touchSlop) {
                    isDragging = true;
                    updateScrollState();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is damped to two thirds. The fling starts at 0 with unbounded Y limits,
                // and flingStartY keeps the offset already dragged.
                int initialVelocity = getScrollYVelocity() * 2 / 3;
                if (Math.abs(initialVelocity) > minFlingVelocity) {
                    flingStartY = scrollY;
                    scroller.fling(0, 0, 0, initialVelocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    settleToNearestItem();
                }
                // A tap without dragging in the upper third steps one item back, and in the lower
                // third one item forward. The thresholds use contentHeight.
                if (!isDragging) {
                    if (touchDownY < contentHeight / 3) {
                        scrollByItems(-1);
                    } else if (touchDownY > contentHeight * 2 / 3) {
                        scrollByItems(1);
                    }
                }
                isDragging = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleToNearestItem();
                isDragging = false;
                recycleVelocityTracker();
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        eventConsumed = true;
        return eventConsumed;
    }

    @Override
    public void computeScroll() {
        // Runs during drawing while the Scroller is active; postInvalidate in updateScrollState
        // triggers the next frame. When the fling ends, the whole-row offset is recomputed and the
        // view snaps.
        if (scroller.computeScrollOffset()) {
            scrollY = flingStartY + scroller.getCurrY();
            if (!scroller.isFinished()) {
                updateScrollState();
            } else {
                scrollIndexOffset = (int) (scrollY / (textHeight + itemSpacing));
                settleToNearestItem();
            }
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int getScrollYVelocity() {
        // Units are pixels per second, capped at maxFlingVelocity.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        return (int) velocityTracker.getYVelocity();
    }

    private void updateScrollState() {
        // Truncates toward zero. Example: scrollY -50 with row height 36 gives -1, so the index
        // moves forward by one.
        int fullOffsetCount = (int) (scrollY / (textHeight + itemSpacing));
        // 计算当前值
        int currentTempIndex = currentIndex - fullOffsetCount;
        // 不循环时滑出数据范围则回到最近的项
        if (!loopEnabled && (currentTempIndex < 0 || currentTempIndex >= items.size())) {
            scroller.forceFinished(true);
            touchDownY += scrollY;
            settleToNearestItem();
            return;
        }
        if (scrollIndexOffset != fullOffsetCount) {
            scrollIndexOffset = fullOffsetCount;

            // 说明变化值了
            if (scrollListener != null) {
                // The listener receives the index now at the centre, wrapped or clamped.
                scrollListener.onValueChanged(resolveIndex(-scrollIndexOffset));
            }
        }
        postInvalidate();
    }

    private void settleToNearestItem() {
        int itemAndSpacing = textHeight + itemSpacing;
        // 一个条目的高度偏移值
        float offsetScrollY = scrollY % (itemAndSpacing);
        if (offsetScrollY > itemAndSpacing * 0.5f) { // 超过一半往下滚动
            scrollIndexOffset++;
        } else if (offsetScrollY < itemAndSpacing * -0.5f) {
            scrollIndexOffset--;
        }
        // Commits the offset into currentIndex; from here on the scroll state is cleared.
        currentIndex = resolveIndex(-scrollIndexOffset);
        settleDelta = scrollIndexOffset * (itemAndSpacing) - scrollY;
        scrollY += settleDelta;

        // onValueSettled fires on every snap, including one caused by a touch interrupting a fling
        // and the snap inside scrollToIndex.
        if (scrollListener != null)
            scrollListener.onValueSettled(currentIndex);
        resetScrollState();
        postInvalidate();
    }

    /**
     * Uses the same wrap as onDraw when looping and clamps otherwise. On an empty list the clamp
     * gives items.size() - 1, that is -1.
     */
    private int resolveIndex(int delta) {
        int targetIndex = currentIndex + delta;
        if (loopEnabled && !items.isEmpty()) {
            if (targetIndex < 0) {
                targetIndex++;
                targetIndex = items.size() + targetIndex % items.size() - 1;
            } else if (targetIndex > items.size() - 1) {
                targetIndex %= items.size();
            }
        } else {
            if (targetIndex < 0) {
                targetIndex = 0;
            } else if (targetIndex > items.size() - 1) {
                targetIndex = items.size() - 1;
            }
        }
        return targetIndex;
    }

    private void resetScrollState() {
        scrollY = 0f;
        flingStartY = 0f;
        scrollIndexOffset = 0;
        settleDelta = 0f;
    }

    /**
     * 添加数据源
     *
     * @param stringList 数据源
     */
    public void setData(List<String> stringList) {
        items.clear();
        items.addAll(stringList);
        // 计算最长文字的宽
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0, count = stringList.size(); i < count; i++) {
                String text = stringList.get(i);
                float width = textPaint.measureText(text);
                if (width > maxTextWidth) {
                    maxTextWidth = width;
                }
            }
            // The selection returns to the first item only when the new list is non-empty.
            currentIndex = 0;
        }
        // Requests a new measure, because maxTextWidth may have changed the content width.
        requestLayout();
    }

    /**
     * Includes an in-progress offset, unlike getCurrentSelectText.
     */
    public int getCurIndex() {
        return resolveIndex(-scrollIndexOffset);
    }

    public void scrollToIndex(int targetIndex) {
        // Out-of-range targets and the already-selected index do nothing.
        if (targetIndex < 0 || targetIndex >= items.size() || currentIndex == targetIndex) {
            return;
        }
        // 先停止动画
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        // Snapping first commits currentIndex and zeroes scrollY, so the animation starts from 0
        // as computeScroll expects.
        settleToNearestItem();

        int itemAndSpacing = textHeight + itemSpacing;
        int endY;

        if (!loopEnabled) {
            // Positive endY moves toward earlier items. Example: current 5, target 2, row height
            // 36 gives 108.
            endY = (currentIndex - targetIndex) * itemAndSpacing;
        } else {
            // 上下哪个短走哪个
            int off = currentIndex - targetIndex;
            int offDistance = Math.abs(off) * itemAndSpacing;
            // Looping takes the shorter way. Example: 10 items, current 1, target 8: off -7 gives
            // distances 252 and 108, so endY = +108 moves back three rows through 0 and 9 to 8.
            int otherDistance = itemAndSpacing * (items.size() - Math.abs(off));
            if (off > 0) {
                if (offDistance < otherDistance) {
                    endY = offDistance;
                } else {
                    endY = -otherDistance;
                }
            } else {
                if (offDistance < otherDistance) {
                    endY = -offDistance;
                } else {
                    endY = otherDistance;
                }
            }
        }
        // Animates over 500 ms; computeScroll applies it with flingStartY still 0 after the snap.
        scroller.startScroll(0, 0, 0, endY, 500);
        invalidate();
    }

    public void scrollByItems(int itemCount) {
        // resolveIndex clamps without looping, so at either end the target equals currentIndex and
        // nothing happens.
        scrollToIndex(resolveIndex(itemCount));
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.scrollListener = onScrollChangedListener;
    }

    public interface OnScrollChangedListener {
        void onValueChanged(int curIndex);
        void onValueSettled(int curIndex);
    }
}

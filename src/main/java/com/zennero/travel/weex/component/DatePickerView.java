/*
 * A touch-driven vertical wheel of strings, drawn with the centred entry largest and the others
 * shrinking and fading with distance. Dragging adds to scrollOffset and shifts the selection one
 * row whenever the offset passes half a row. On release, a Timer ticks every 10 ms and the Handler
 * eases the offset back to zero, then reports the centred item to the OnSelectListener. In loop
 * mode the list itself rotates so the wheel has no ends; otherwise selectedIndex moves and stops
 * at both ends.
 */
package com.zennero.travel.weex.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennero.base.util.LogUtil;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DatePickerView extends View {
    /**
     * Kept as passed to setData, not copied. In loop mode rotateUp and rotateDown reorder it in
     * place, so it must support remove and add.
     */
    private List<String> items;
    private Paint textPaint;
    private Paint highlightPaint;
    private Context context;
    private int viewHeight;
    private int viewWidth;
    private Timer timer;
    private ScrollTask scrollTask;

    private boolean loop = true;
    /**
     * Index in items of the centred entry. In loop mode it stays fixed while the list rotates
     * under it.
     */
    private int selectedIndex;
    private int normalColor = 2634370;
    private int selectedColor = 7697781;
    /**
     * Both are overwritten in onMeasure from the view height.
     */
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;
    private float minAlpha = 120;

    /**
     * Pixel distance the centred entry is dragged from the middle, positive downward.
     */
    private float scrollOffset = 0;
    private float lastTouchY;
    private boolean measured = false;
    private boolean canScroll = true;
    private OnSelectListener onSelectListener;
    /**
     * Moves the scroll offset back toward zero on every timer tick
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Each tick moves the offset 10 px toward zero, for example 35 → 25 → 15 → 5. At 5 it
            // snaps to 0, stops the task and notifies. The no-arg Handler is bound to the
            // constructing thread's looper, so these steps run there, not on the timer thread.
            if (Math.abs(scrollOffset) < 10) {
                DatePickerView.this.scrollOffset = 0;
                // Ticks already queued after the task is cancelled find it null, so notifySelected
                // fires once per snap.
                if (DatePickerView.this.scrollTask != null) {
                    DatePickerView.this.scrollTask.cancel();
                    DatePickerView.this.scrollTask = null;
                    notifySelected();
                }
            } else {
                // offset / |offset| is the sign, so this subtracts 10 from a positive offset and
                // adds 10 to a negative one.
                DatePickerView.this.scrollOffset -= DatePickerView.this.scrollOffset / Math.abs(DatePickerView.this.scrollOffset) * 10;
            }
            invalidate();
        }
    };

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void notifySelected() {
        if (onSelectListener != null) {
            onSelectListener.onSelect(items.get(selectedIndex));
        }
    }

    /**
     * set data
     * 设置数据
     */
    public void setData(List<String> items) {
        this.items = items;
        // Starts a quarter of the way into the list; 12 items give index 3.
        selectedIndex = items.size() / 4;
        invalidate();
    }

    /**
     * select the specified position data
     * 选中指定位置的数据
     */
    public void setSelected(int selected) {
        // Without loop the index is stored as given with no range check, so callers must pass an
        // index within items.
        selectedIndex = selected;
        if (loop) {
            // Loop mode rotates the list until the chosen entry sits at size / 2. With 12 items
            // and selected 9, distance is -3: three rotateUp calls move the first three entries to
            // the end, and the index drops from 9 to 6, still on the same string.
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    rotateUp();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    rotateDown();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    public void selectItem(String item, boolean isMonth) {
        // Outside Chinese, for months the item is parsed as a number and compared through
        // DateUtils.monthIndexToName. A non-numeric item throws NumberFormatException.
        if (!LanguageUtils.isChinese() && isMonth) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals(DateUtils.monthIndexToName(Integer.parseInt(item)))) {
                    setSelected(i);
                    LogUtil.debug("Mira", "setSelectedMonth: " + item + "  i= " + i);
                    break;
                }
            }
        } else {
            // The first exact match wins; with no match the selection is unchanged.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals(item)) {
                    setSelected(i);
                    LogUtil.debug("Mira", "setSelected: " + item + "  i= " + i);
                    break;
                }
            }
        }
    }

    private void rotateUp() {
        // Moving the first entry to the end shifts every other entry one index lower.
        if (loop) {
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    private void rotateDown() {
        if (loop) {
            String last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // calc text size auto
        maxTextSize = viewHeight / 7.5F;
        minTextSize = maxTextSize / 2;
        measured = true;
        invalidate();
    }

    /**
     * text paint and highlight paint
     * 画笔
     */
    private void initPaints() {
        timer = new Timer();
        items = new ArrayList<String>();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(normalColor);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setColor(selectedColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured)
            return;
        drawCenterItem(canvas);
    }

    /**
     * draw selected item
     * 画选中数据
     */
    private void drawCenterItem(Canvas canvas) {
        // A quarter of the height is the fade range, 75 px for 300 px. At offset 0 the scale is 1,
        // so the text is maxTextSize - 10 = 30 px at full alpha.
        float scale = calculateScale((viewHeight / 4.0F), scrollOffset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize - 10;
        textPaint.setTextSize(size);
        textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Subtracting the midpoint of top and bottom centres the glyphs vertically on y instead of
        // resting them on it.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, textPaint);
        // draw the items above the selected one
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        // draw the items below the selected one
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, +1);
        }

    }

    /**
     * draw non selected data
     */
    private void drawItem(Canvas canvas, int rowNumber, int type) {
        // For the row above (type -1) with scrollOffset 10 in that 300 px view, offset = 56 - 10 =
        // 46 and y = 150 - 46 = 104. That keeps it 56 px above the centre entry at 160.
        float offset = minTextSize * 2.8f * rowNumber + scrollOffset * type;
        float scale = calculateScale((viewHeight / 4.0F), offset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize - 10;
        highlightPaint.setTextSize(size);
        // calc alpha
        highlightPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + type * offset);
        Paint.FontMetricsInt fmi = highlightPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + type * rowNumber), (float) (viewWidth / 2.0), baseline, highlightPaint);

    }

    /**
     * calculate how far from center
     * 计算距离中心位置的值
     */
    private float calculateScale(float maxValue, float value) {
        // Computes 1 - (value / maxValue)^2, clamped at 0: 37.5 of 75 gives 0.75, and anything
        // beyond 75 either way gives 0.
        float result = (float) (1.0 - Math.pow(value / maxValue, 2));
        return result < 0 ? 0 : result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastTouchY;
                // Past half a row downward, the entry above becomes the centre and a full row is
                // subtracted. With 56 px rows, 30 becomes -26, so the new centre is drawn 26 px
                // above the middle without a jump. Each MOVE shifts at most one row.
                if (scrollOffset > minTextSize * 2.8f / 2) {
                    // At the first entry without loop, the shift is refused and the offset keeps
                    // growing with the drag; the snap on release pulls it back.
                    if (!loop && selectedIndex == 0) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!loop) {
                        selectedIndex--;
                    }
                    // rotateDown does nothing unless loop is on, so exactly one of the index
                    // change and the rotation takes effect.
                    rotateDown();
                    scrollOffset -= minTextSize * 2.8f;

                } else if (scrollOffset < -minTextSize * 2.8f / 2) {
                    if (!loop && selectedIndex == items.size() - 1) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!loop) {
                        selectedIndex++;
                    }
                    rotateUp();
                    scrollOffset += minTextSize * 2.8f;

                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                startSnapAnimation();
                break;
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // A touch during a snap stops it, and the finger takes over from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void startSnapAnimation() {
        // A release with no offset needs no animation and triggers no select callback.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        // A cancelled TimerTask cannot be scheduled again, so each snap gets a new ScrollTask.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // onDetachedFromWindow cancels and drops the timer, and a cancelled Timer refuses new
        // tasks.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(scrollTask, 0, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A snap cut short by a detach goes on from where it stopped.
        startSnapAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the timer also discards its task, so scrollOffset stays wherever the snap
        // stopped.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        scrollTask = null;
    }

    // public method
    public void setCanScroll(boolean canTouch) {
        canScroll = canTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With canScroll false, onTouchEvent gets no events. Because ACTION_DOWN returns false,
        // the rest of the gesture is not offered either.
        return canScroll && super.dispatchTouchEvent(ev);
    }

    public void setIsLoop(boolean isLoop) {
        // Changing this does not reorder the list; it affects only later rotations and the end
        // stops in onTouchEvent.
        this.loop = isLoop;
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer's thread and only posts a message, so scrollOffset and invalidate
            // are handled on the handler's thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }


    public interface OnSelectListener {
        /**
         * Receives the string at selectedIndex once a snap ends.
         */
        void onSelect(String item);
    }


}

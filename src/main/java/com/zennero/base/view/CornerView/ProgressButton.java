/*
 * A text button with two looks, enabled and disabled, each with optional background colors, a
 * border color and a text color. setEnabled and setEnableCanClick switch between the looks. Each
 * style setter stores its value and then calls applyState, which pushes the look for the current
 * canClick value into the superclass's render proxy and the text color. setLoading draws a
 * rotating arc to the right of the text and makes performClick do nothing, so a loading button
 * can't be submitted twice.
 */
package com.zennero.base.view.CornerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fenvotor.view.sharpview.SharpTextView;

/**
 * 提交按钮：可用与不可用两套背景（纯色或渐变）、边框色和文字色；
 * 加载中时在文字右侧转圈，且不响应点击。
 */
public class ProgressButton extends SharpTextView {

    /**
     * One entry gives a solid background and two or more give a gradient; null or an empty array
     * leaves the background as it is.
     */
    private int[] enableBgs;
    private int[] disableBgs;
    private Integer enableBorderColor;
    private Integer disableBorderColor;
    private Integer disableTextColor;
    private int enableTextColor;
    /**
     * True when the layout set android:textColor; in that case the enabled state keeps that color
     * unless a disabled text color has been set.
     */
    private boolean layoutTextColor;

    private boolean loading;
    /**
     * Chooses which set of styles applyState uses; it starts true, so the enabled look applies
     * until something turns it off.
     */
    private boolean canClick = true;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF progressRect = new RectF();
    /**
     * Start angle of the arc in degrees; it advances 10 per frame and the modulo keeps it below
     * 360.
     */
    private float progressAngle;

    public ProgressButton(Context context) {
        super(context);
        init(null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Takes the text color already resolved from the layout or theme as the enabled color, so
        // applyState can restore it after a disabled color was shown.
        enableTextColor = getCurrentTextColor();
        layoutTextColor = attrs != null && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") != null;
        progressPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp wide: on a density of 3 the arc is 6 px thick.
        progressPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setEnableBg(int color) {
        setEnableBg(new int[]{color});
    }

    public void setEnableBg(int[] colors) {
        enableBgs = colors;
        applyState();
    }

    public void setDisableBg(int color) {
        setDisableBg(new int[]{color});
    }

    public void setDisableBg(int[] colors) {
        disableBgs = colors;
        applyState();
    }

    public void setEnableBorderColor(int color) {
        enableBorderColor = color;
        applyState();
    }

    public void setDisableBorderColor(int color) {
        disableBorderColor = color;
        applyState();
    }

    public void setDisableTextColor(int color) {
        disableTextColor = color;
        applyState();
    }

    /**
     * 为 true 时按可用样式显示并响应点击，否则按不可用样式显示且不响应点击
     */
    public void setEnableCanClick(boolean canClick) {
        this.canClick = canClick;
        setClickable(canClick);
        applyState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps canClick in step with the enabled state, so setEnabled(false) also switches to the
        // disabled look.
        canClick = enabled;
        applyState();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Redrawing starts or stops the spinner, because onDraw schedules the next frame only
        // while loading is true.
        invalidate();
    }

    /**
     * The short-circuit skips super.performClick while loading, so no click listener runs and
     * false is returned.
     */
    @Override
    public boolean performClick() {
        // 加载中不重复提交
        return !loading && super.performClick();
    }

    private void applyState() {
        // With no render proxy nothing can be styled, so the call is skipped; the stored values
        // are applied on the next call that gets this far.
        if (getRenderProxy() == null) {
            return;
        }
        int[] bgs = canClick ? enableBgs : disableBgs;
        if (bgs != null && bgs.length > 1) {
            getRenderProxy().setGradientColors(bgs);
        } else if (bgs != null && bgs.length == 1) {
            getRenderProxy().setGradientColors(null);
            getRenderProxy().setBackgroundColor(bgs[0]);
        }
        Integer border = canClick ? enableBorderColor : disableBorderColor;
        if (border != null) {
            getRenderProxy().setBorderColor(border);
        }
        // 布局给了文字色（可为按状态变色的 ColorStateList）而代码未设不可用文字色时保留它
        if (canClick && (disableTextColor != null || !layoutTextColor)) {
            setTextColor(enableTextColor);
        } else if (disableTextColor != null) {
            setTextColor(disableTextColor);
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Any color other than the disabled one is saved as the enabled color, so applyState's own
        // call with the disabled color doesn't overwrite it; e.g. with gray as the disabled color,
        // setTextColor(gray) keeps the old enabled color.
        if (disableTextColor == null || color != disableTextColor) {
            enableTextColor = color;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        // The spinner is square, with sides 40% of the height; it starts half its size past where
        // centred text would end, but never past the right padding. E.g. width 300, height 50,
        // text 100 wide, padding 10: size 20, left = min(270, 210) = 210.
        float size = getHeight() * 0.4f;
        float textWidth = getPaint().measureText(getText().toString());
        float left = Math.min(getWidth() - size - getPaddingRight(), (getWidth() + textWidth) / 2 + size / 2);
        float top = (getHeight() - size) / 2;
        progressRect.set(left, top, left + size, top + size);
        // The arc uses the current text color, so it follows the enabled and disabled text colors.
        progressPaint.setColor(getCurrentTextColor());
        canvas.drawArc(progressRect, progressAngle, 270, false, progressPaint);
        // The next frame is scheduled about 16 ms later, roughly 60 per second; the chain ends as
        // soon as a draw finds loading false.
        progressAngle = (progressAngle + 10) % 360;
        postInvalidateDelayed(16);
    }
}

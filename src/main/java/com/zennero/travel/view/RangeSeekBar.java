/*
 * A horizontal slider with two thumbs that picks a sub-range between an absolute minimum and
 * maximum of a boxed number type. The selection is kept as two fractions, normalizedMin and
 * normalizedMax, in [0, 1]. They are converted to values of T through the cached double bounds and
 * numberType, and to screen x through thumbInset. onTouchEvent finds the thumb under the finger,
 * moves it while dragging, and notifies the listener on release, or on every move when
 * notifyWhileDragging is set. onDraw paints the track, the selected segment and the thumbs, and
 * shows value labels while dragging. thumbInset is assigned in onDraw, so both screen conversions
 * use the value from the last draw.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zennero.base.util.BitmapUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.view.pointer.PointerDrawable;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @param <T> class of the numbers to display (Integer, Double ...)
 */
public class RangeSeekBar<T extends Number> extends AppCompatImageView {
    /**
     * Used as the range when the view is built without attributes, and as the fallback when a
     * thumb attribute is absent.
     */
    public static final Integer DEFAULT_MIN = 0;
    public static final Integer DEFAULT_MAX = 100;
    /**
     * Added to thumbHalfWidth in onDraw to give thumbInset, the gap between each view edge and the
     * end of the track.
     */
    private static final float THUMB_PADDING = ScreenUtil.dpToPx(15F);
    private final int strokeWidth = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T absoluteMin;
    private T absoluteMax;
    private Bitmap thumbNormal;
    private Bitmap thumbPressed;
    private Bitmap thumbDisabled;
    private float thumbWidth;
    private float thumbHalfWidth;
    private float thumbHalfHeight;
    private float labelPadding;
    /**
     * Distance from each side of the view to the ends of the track; [0, 1] maps onto [thumbInset,
     * width - thumbInset].
     */
    private float thumbInset;

    /**
     * When true, the min thumb is neither drawn nor moved by touch, and in image-thumb mode its
     * label is not shown.
     */
    private boolean hideMin;

    private OnRangeSeekBarChangeListener<T> listener;


    /**
     * Cached by refreshValues; every conversion between values and fractions uses these instead of
     * the boxed bounds.
     */
    private double absoluteMinDouble, absoluteMaxDouble;

    /**
     * Chooses the thumb bitmaps, track colours and label style. It is read from attributes with a
     * default of true, but stays false when the view is built without attributes.
     */
    private boolean useImageThumbs;

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Prefixed to labels; if it was never set, Java string concatenation puts "null" in front of
     * the number.
     */
    private String symbol;

    private int textSize;
    private int textMargin;
    private int totalHeight;

    /**
     * Derived from absoluteMin and decides the boxed class that normalizedToValue returns.
     */
    private RangeSeekBar.NumberType numberType;
    /**
     * Selected positions as fractions of the range; the setters keep 0 <= normalizedMin <=
     * normalizedMax <= 1.
     */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;

    /**
     * Set on ACTION_DOWN from getThumbAt, null when no thumb was hit, and cleared on ACTION_UP.
     */
    private RangeSeekBar.Thumb pressedThumb = null;
    private boolean notifyWhileDragging = false;

    private float touchDownX;
    /**
     * Minimum horizontal travel, in pixels, before a pressed but not yet dragging thumb starts to
     * drag on ACTION_MOVE.
     */
    private int touchSlop;

    /**
     * Gates thumb movement on ACTION_MOVE and the drawing of labels in onDraw.
     */
    private boolean dragging;
    /**
     * Reused for both the background track and the selected segment; onDraw rewrites all four
     * edges before each drawRect.
     */
    private RectF trackRect;

    /**
     * With no attributes, the range is DEFAULT_MIN..DEFAULT_MAX, and hideMin and useImageThumbs
     * stay false.
     */
    public RangeSeekBar(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    /**
     * Returns a Float when the attribute holds a float and an Integer otherwise, whatever T is.
     * For example, "2.5" gives Float 2.5 and "10" gives Integer 10. The class of the min value
     * later fixes numberType.
     */
    private T readThumbValue(TypedArray a, int index, int def) {
        TypedValue peekValue = a.peekValue(index);
        if (peekValue == null) {
            return (T) Integer.valueOf(def);
        } else {
            return peekValue.type == TypedValue.TYPE_FLOAT ?
                    (T) Float.valueOf(a.getFloat(index, def)) :
                    (T) Integer.valueOf(a.getInteger(index, def));
        }
    }

    /**
     * Fills in the range, the flags, the thumb bitmaps and the size metrics. Bitmaps must be
     * loaded here because onMeasure and onDraw read thumbNormal's height.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Gets the custom attributes
        if (attrs == null) {
            setDefaultRange();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, 0, 0);
            T minValue = readThumbValue(a, 1, DEFAULT_MIN);
            T maxValue = readThumbValue(a, 0, DEFAULT_MAX);
            setRange(minValue, maxValue);
            hideMin = a.getBoolean(7, false);

            useImageThumbs = a.getBoolean(6, true);

            // The TypedArray is given back here and must not be read after this line.
            a.recycle();
        }

        // Thumb bitmaps for the normal, pressed and default-range states
        thumbNormal = useImageThumbs ? BitmapFactory.decodeResource(getResources(), R.drawable.img_circle) : BitmapUtil.drawableToBitmap(R.drawable.blue_dot_01bedc);
        thumbPressed = useImageThumbs ? BitmapFactory.decodeResource(getResources(), R.drawable.img_circle) : BitmapUtil.drawableToBitmap(R.drawable.blue_dot_01bedc);
        thumbDisabled = useImageThumbs ? BitmapFactory.decodeResource(getResources(), R.drawable.img_circle) : BitmapUtil.drawableToBitmap(R.drawable.blue_dot_01bedc);

        // Thumb metrics come from the normal bitmap; thumbHalfWidth is both the drawing offset and
        // the hit radius used in isThumbNear.
        thumbWidth = thumbNormal.getWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbNormal.getHeight();

        // Cache the range as doubles and its number type
        refreshValues();

        // Calculate the padding for numbers
        labelPadding = ScreenUtil.dpToPx(context, 8F);

        textSize = ScreenUtil.dpToPx(context, 13);
        textMargin = ScreenUtil.dpToPx(context, 8);
        totalHeight = textSize + ScreenUtil.dpToPx(context, 8) + textMargin;

        float trackHeight = ScreenUtil.dpToPx(context, 3);
        float halfThumb = trackHeight / 2;

        // Width, height and thumbInset are still zero at construction, and onDraw overwrites every
        // edge before drawing, so these starting values are never drawn.
        trackRect = new RectF(
                thumbInset,
                getHeight() - thumbNormal.getHeight() + halfThumb,
                getWidth() - thumbInset,
                getHeight() - thumbNormal.getHeight() - halfThumb
        );

        setFocusable(true);
        setFocusableInTouchMode(true);

        // The system touch slop, scaled for the display density.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Replaces the bounds and recomputes the cached doubles and numberType, but keeps the
     * fractions. For example, normalizedMin 0.2 reads as 20 on 0..100 and as 100 after setRange(0,
     * 500). There is no invalidate here.
     */
    public void setRange(T absoluteMin, T absoluteMax) {
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;

        refreshValues();
    }

    private void setDefaultRange() {
        this.absoluteMin = (T) DEFAULT_MIN;
        this.absoluteMax = (T) DEFAULT_MAX;

        refreshValues();
    }

    /**
     * Throws IllegalArgumentException through fromNumber for an unsupported class, and
     * NullPointerException if a bound is null.
     */
    private void refreshValues() {
        absoluteMinDouble = this.absoluteMin.doubleValue();
        absoluteMaxDouble = this.absoluteMax.doubleValue();

        numberType = RangeSeekBar.NumberType.fromNumber(absoluteMin);
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    public T getAbsoluteMinValue() {
        return absoluteMin;
    }

    public T getAbsoluteMaxValue() {
        return absoluteMax;
    }

    /**
     * Recomputed on every call from normalizedMin, so the result carries the rounding and
     * truncation done by normalizedToValue.
     */
    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMin);
    }

    /**
     * An empty range (min equal to max) pins the min thumb to 0. Otherwise the value is normalized
     * and clamped to [0, normalizedMax]. For example, on 0..200 the value 50 gives 0.25, but it is
     * stored as 0.2 if normalizedMax is 0.2.
     */
    public void setSelectedMinValue(T value) {
        if (0 == (absoluteMaxDouble - absoluteMinDouble)) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMax);
    }

    /**
     * An empty range pins the max thumb to 1. Otherwise the value is normalized and clamped to
     * [normalizedMin, 1], so values outside the range end up at an end of the track.
     */
    public void setSelectedMaxValue(T value) {
        if (0 == (absoluteMaxDouble - absoluteMinDouble)) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    public void setOnRangeSeekBarChangeListener(RangeSeekBar.OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    // 获取最小值
    public String getMinTextWithSymbol() {
        // Integer values use the "#,###" format, so 12345 becomes "12,345" with the default
        // locale's separator. Other classes use toString, so 12.5 stays "12.5".
        if((getSelectedMinValue() instanceof Integer)) {
            return symbol + numberFormat.format(getSelectedMinValue());
        }
        return symbol + getSelectedMinValue();
    }

    // 获取最大值
    public String getMaxTextWithSymbol() {
        // Both selected values come from the same numberType, so the min value's class is also the
        // max value's class.
        if((getSelectedMinValue() instanceof Integer)) {
            return symbol + numberFormat.format(getSelectedMaxValue());
        }
        return symbol + getSelectedMaxValue();
    }

    /**
     * Width is the spec size, or 200 px when the spec is unspecified. Height is the thumb height
     * plus 40 dp, capped by the spec size under both AT_MOST and EXACTLY. For example, a 60 px
     * thumb plus 120 px gives 180, and an exact spec of 100 yields 100.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Try for a width based on our minimum
        int minW = 200;
        int w;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = minW;
        } else {
            w = MeasureSpec.getSize(widthMeasureSpec);
        }

        int minH = this.thumbNormal.getHeight() + ScreenUtil.dpToPx(getContext(), 40);
        int h;

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = minH;
        } else {
            h = Math.min(minH, MeasureSpec.getSize(heightMeasureSpec));
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(useImageThumbs ? ResourceUtil.getColor(R.color.bg_color_C8C8C8) : ResourceUtil.getColor(R.color.bg_color_283282_40));
        paint.setAntiAlias(true);

        int minWidth = Math.max(
                (int) paint.measureText("min"),
                (int) paint.measureText("max")
        );

        int top = totalHeight;
        float normalizedHeight = thumbHalfHeight;
        int bottom = top + (textSize / 3);

        float left;
        float right;

        // This is where thumbInset gets its value, and touch handling relies on it through
        // normalizedToScreen and screenToNormalized.
        left = thumbInset = thumbHalfWidth + THUMB_PADDING;
        right = getWidth() - thumbInset;

        float trackHeight = ScreenUtil.dpToPx(getContext(), 3);
        trackRect.left = left;
        trackRect.right = right;
        // drawThumb aligns thumbs to the bottom, so the thumb centre is at height - thumbHeight/2
        // (integer division). For example, height 180 and thumb 61 give a centre of 150 and a 3 px
        // track from 148.5 to 151.5.
        trackRect.top = (getHeight() - thumbNormal.getHeight() / 2) - (trackHeight / 2);
        trackRect.bottom = (getHeight() - thumbNormal.getHeight() / 2) + (trackHeight / 2);
        canvas.drawRect(trackRect, paint);


        // True only when both rounded selected values equal the bounds under equals; it then greys
        // the segment and switches both thumbs to thumbDisabled.
        boolean fullSelected = getSelectedMinValue().equals(getAbsoluteMinValue())
                && getSelectedMaxValue().equals(getAbsoluteMaxValue());
        // draw the selected range
        paint.setColor(fullSelected ? ResourceUtil.getColor(R.color.bg_color_C8C8C8) : ResourceUtil.getColor(R.color.bg_color_FF6478));
        // The selected segment spans the screen x of the two thumbs, over the same vertical band
        // as the track.
        trackRect.left = normalizedToScreen(normalizedMin);
        trackRect.right = normalizedToScreen(normalizedMax);
        // Grey when everything is selected; otherwise the colour depends on the thumb mode.
        paint.setColor(fullSelected ? ResourceUtil.getColor(R.color.bg_color_C8C8C8) : useImageThumbs ? ResourceUtil.getColor(R.color.bg_color_FF6478) : ResourceUtil.getColor(R.color.bg_color_283282));
        trackRect.top = (getHeight() - thumbNormal.getHeight() / 2) - (trackHeight / 2);
        trackRect.bottom = (getHeight() - thumbNormal.getHeight() / 2) + (trackHeight / 2);
        canvas.drawRect(trackRect, paint);


        // draw minimum thumb
        if (!hideMin) {
            drawThumb(normalizedToScreen(normalizedMin), Thumb.MIN.equals(pressedThumb), canvas, fullSelected);
        }
        // draw maximum thumb
        drawThumb(normalizedToScreen(normalizedMax), Thumb.MAX.equals(pressedThumb), canvas, fullSelected);

        float minPrice;
        float maxPrice;

        // draw labels while dragging
        int actualTextSize = ScreenUtil.dpToPx(getContext(), 3);

        if (dragging) {
            paint.setTextSize(textSize);
            paint.setColor(Color.WHITE);
            String minText;
            String maxText;
            if (useImageThumbs) {
                if ((getSelectedMinValue() instanceof Integer)) {
                    minText = symbol + numberFormat.format(getSelectedMinValue());
                    maxText = symbol + numberFormat.format(getSelectedMaxValue());
                } else {
                    minText = symbol + getSelectedMinValue();
                    maxText = symbol + getSelectedMaxValue();
                }
            } else {
                // In dot mode, Long values are shown through DateUtils.formatTimeOfDay, and other
                // classes use plain String.valueOf.
                if ((getSelectedMinValue() instanceof Long)) {
                    minText = DateUtils.formatTimeOfDay((Long) getSelectedMinValue());
                    maxText = DateUtils.formatTimeOfDay((Long) getSelectedMaxValue());
                } else {
                    minText = String.valueOf(getSelectedMinValue());
                    maxText = String.valueOf(getSelectedMaxValue());
                }
            }
            // The label starts half of this width to the left of the thumb. For example, a thumb
            // at x 300 with 60 px of text plus 6 px starts at x 267.
            minPrice = paint.measureText(minText) + actualTextSize;
            maxPrice = paint.measureText(maxText) + actualTextSize;

            if (useImageThumbs) {
                indicator.setColor(ResourceUtil.getColor(R.color.bg_color_FF6478));
                indicator.setOffset(ScreenUtil.dpToPx(8));
                indicator.setOffset(.5f);
                indicator.setCornerRadius(ScreenUtil.dpToPx(13));
                indicator.setDirection(PointerDrawable.Direction.BOTTOM);
            }
            // && binds tighter than ||, so this reads (!hideMin && min pressed) ||
            // !useImageThumbs. Image mode shows only the pressed thumb's label; dot mode shows
            // both labels while dragging.
            if ((!hideMin) && (Thumb.MIN.equals(pressedThumb)) || !useImageThumbs) {
                if (useImageThumbs) {
                    // The bubble is 70 dp wide, centred on the thumb and running from the top to
                    // 36 dp, with the text baseline at 13 dp inside it. Dot mode instead draws
                    // dark text 30 dp above the bottom.
                    indicator.setBounds(
                            (int) (normalizedToScreen(normalizedMin) - ScreenUtil.dpToPx(35)),
                            0,
                            (int) (normalizedToScreen(normalizedMin) + ScreenUtil.dpToPx(35)),
                            ScreenUtil.dpToPx(36));
                    indicator.draw(canvas);
                } else paint.setColor(ResourceUtil.getColor(R.color.bg_color_333333));
                canvas.drawText(minText, normalizedToScreen(normalizedMin) - minPrice * 0.5f, useImageThumbs ? ScreenUtil.dpToPx(13) : getHeight() - ScreenUtil.dpToPx(30), paint);
            }

            // The max label has no hideMin check, matching the max thumb, which is always drawn.
            if (Thumb.MAX.equals(pressedThumb) || !useImageThumbs) {
                if (useImageThumbs) {
                    indicator.setBounds(
                            (int) (normalizedToScreen(normalizedMax) - ScreenUtil.dpToPx(35)),
                            0,
                            (int) (normalizedToScreen(normalizedMax) + ScreenUtil.dpToPx(35)),
                            ScreenUtil.dpToPx(36));
                    indicator.draw(canvas);
                } else paint.setColor(ResourceUtil.getColor(R.color.bg_color_333333));
                canvas.drawText(maxText, normalizedToScreen(normalizedMax) - maxPrice * 0.5F, useImageThumbs ? ScreenUtil.dpToPx(13) : getHeight() - ScreenUtil.dpToPx(30), paint);
            }
        }
    }

    /**
     * Saves only the two fractions beside the superclass state; the absolute range is not stored,
     * so restoring applies the fractions to whatever range is set then.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMin);
        bundle.putDouble("MAX", normalizedMax);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // Expects the Bundle built by onSaveInstanceState; the "SUPER", "MIN" and "MAX" keys must
        // match the ones written there.
        final Bundle bundle = (Bundle) parcelable;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMin = bundle.getDouble("MIN");
        normalizedMax = bundle.getDouble("MAX");
    }

    /**
     * The thumb is centred horizontally on screenCoord and its bottom edge sits on the view's
     * bottom. The default state wins over the pressed state.
     */
    private void drawThumb(float screenCoord, boolean pressed, Canvas canvas, boolean areSelectedValuesDefault) {
        Bitmap buttonToDraw;
        if (areSelectedValuesDefault) {
            buttonToDraw = thumbDisabled;
        } else {
            buttonToDraw = pressed ? thumbPressed : thumbNormal;
        }
        canvas.drawBitmap(buttonToDraw, screenCoord - thumbHalfWidth, getHeight() - buttonToDraw.getHeight(), paint);
    }

    /**
     * Decide which (if any) thumb is touched by the given x-coordinate.
     *
     * @param touchX The x-coordinate of a touch event in screen space.
     * @return The pressed thumb or null if none has been touched.
     */
    private RangeSeekBar.Thumb getThumbAt(float touchX) {
        boolean touchMin = isThumbNear(touchX, normalizedMin);
        boolean touchMax = isThumbNear(touchX, normalizedMax);

        if (touchMin && touchMax) {
            // both thumbs are under the touch: the right half of the view takes MIN, the left half MAX
            return (touchX / getWidth() > 0.5f) ? Thumb.MIN : Thumb.MAX;
        } else if (touchMin) {
            return Thumb.MIN;
        } else if (touchMax) {
            return Thumb.MAX;
        }
        return null;
    }


    /**
     * The hit area reaches thumbHalfWidth on each side of the thumb centre. For example, a half
     * width of 30 with the thumb at 200 accepts x from 170 to 230.
     */
    private boolean isThumbNear(float touchX, double normalizedThumbValue) {
        return Math.abs(touchX - normalizedToScreen(normalizedThumbValue)) <= thumbHalfWidth;
    }

    /**
     * Clamping to normalizedMax stops the min thumb from passing the max. For example, 0.8 with
     * max 0.6 stores 0.6, and -0.1 stores 0. invalidate schedules a redraw.
     */
    private void setNormalizedMinValue(double value) {
        normalizedMin = Math.max(0d, Math.min(1d, Math.min(value, normalizedMax)));
        invalidate();
    }

    /**
     * Clamping to normalizedMin stops the max thumb from passing the min. For example, 0.3 with
     * min 0.5 stores 0.5, and 1.2 stores 1.
     */
    private void setNormalizedMaxValue(double value) {
        normalizedMax = Math.max(0d, Math.min(1d, Math.max(value, normalizedMin)));
        invalidate();
    }

    /**
     * Converts a normalized value to a Number object in the value space between absolute minimum and maximum,
     * rounded to two decimals.
     */
    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        // Linear interpolation, rounded to two decimals before convert. For example, on Integer
        // 0..100, 0.3456 gives 34.56, then 3456, then 34.56, and the int cast makes it 34.
        double v = absoluteMinDouble + normalized * (absoluteMaxDouble - absoluteMinDouble);
        double rounded = Math.round(v * 100d);
        return (T) numberType.convert(rounded / 100d);
    }

    /**
     * Converts the given Number value to a normalized double.
     *
     * @param value The Number value to normalize.
     * @return The normalized double.
     */
    private double valueToNormalized(T value) {
        if (0 == absoluteMaxDouble - absoluteMinDouble) {
            return 0d; // prevent division by zero, simply return 0.
        }
        // The inverse of normalizedToValue; values outside the range give fractions below 0 or
        // above 1, which the setters clamp. For example, 50 on 0..200 gives 0.25.
        return (value.doubleValue() - absoluteMinDouble) / (absoluteMaxDouble - absoluteMinDouble);
    }

    /**
     * For example, width 1000 and thumbInset 60 leave 880 px of track, so 0.5 maps to 60 + 440 =
     * 500.
     */
    private float normalizedToScreen(double normalizedCoord) {
        return (float) (thumbInset + normalizedCoord * (getWidth() - 2 * thumbInset));
    }

    /**
     * The inverse of normalizedToScreen, clamped to [0, 1]. With width 1000 and inset 60, x 280
     * gives 0.25, and x 20 gives a negative value that clamps to 0.
     */
    private double screenToNormalized(float screenCoord) {
        int width = getWidth();
        if (width <= 2 * thumbInset) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            double result = (screenCoord - thumbInset) / (width - 2 * thumbInset);
            return Math.min(1d, Math.max(0d, result));
        }
    }

    /**
     * A disabled bar returns false and consumes nothing. Otherwise every action returns true,
     * except an ACTION_DOWN that misses both thumbs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled())
            return false;

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.debug("RangeSeekBar", "onTouchEvent: ACTION_DOWN");
                // Only one pointer exists on ACTION_DOWN, so the last index is that pointer.
                activePointerId = ev.getPointerId(ev.getPointerCount() - 1);
                touchDownX = ev.getX(ev.findPointerIndex(activePointerId));

                pressedThumb = getThumbAt(touchDownX);

                if (pressedThumb == null) {
                    // With no thumb hit, pressedThumb stays null, so later ACTION_MOVE events
                    // change nothing.
                    return super.onTouchEvent(ev);
                }
                setPressed(true);
                invalidate();
                // Dragging starts at once and the thumb jumps to the touch x, so the slop branch
                // in ACTION_MOVE runs only when a thumb is pressed while dragging is false.
                startDrag();
                moveThumbTo(ev);

                // Stops a scrolling parent from taking over the rest of this gesture.
                requestParentNoIntercept();
                break;
            case MotionEvent.ACTION_UP:
                // The final position is applied before dragging stops. The listener then receives
                // the selection on every ACTION_UP handled here, whether or not a thumb moved.
                if (dragging) {
                    LogUtil.debug("RangeSeekBar", "onTouchEvent: ACTION_UP1");
                    moveThumbTo(ev);
                    stopDrag();
                    setPressed(false);
                } else {
                    LogUtil.debug("RangeSeekBar", "onTouchEvent: ACTION_UP2");
                    startDrag();
                    moveThumbTo(ev);
                    stopDrag();
                }
                // Clearing the thumb makes the next draw use the normal bitmap and hide the
                // bubble.
                pressedThumb = null;
                invalidate();
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.debug("RangeSeekBar", "onTouchEvent: ACTION_MOVE");
                if (pressedThumb != null) {
                    if (dragging) {
                        moveThumbTo(ev);
                    } else {
                        final float x = ev.getX(ev.findPointerIndex(activePointerId));

                        if (Math.abs(x - touchDownX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            startDrag();
                            moveThumbTo(ev);
                            requestParentNoIntercept();
                        }
                    }

                    if (notifyWhileDragging && listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
            // Cancelling stops the drag without moving a thumb or notifying, so the selection
            // stays where the last move left it.
            case MotionEvent.ACTION_CANCEL:
                LogUtil.debug("RangeSeekBar", "onTouchEvent: ACTION_CANCEL");
                if (dragging) {
                    stopDrag();
                    setPressed(false);
                }
                invalidate();
                break;
            // The newest finger becomes the active pointer, and its x becomes the new reference
            // for the slop check.
            case MotionEvent.ACTION_POINTER_DOWN: {
                LogUtil.debug("RangeSeekBar", "onTouchEvent: ACTION_POINTER_DOWN");
                final int index = ev.getPointerCount() - 1;
                touchDownX = ev.getX(index);
                activePointerId = ev.getPointerId(index);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                LogUtil.debug("RangeSeekBar", "onTouchEvent: ACTION_POINTER_UP");
                handlePointerUp(ev);
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Decodes the lifted pointer's index from the action bits. If the active pointer went up,
     * control passes to whichever of indexes 0 and 1 remains; for example, lifting index 0 hands
     * over to index 1.
     */
    private final void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = ((ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // the active pointer went up: continue with the other one
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            touchDownX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }


    /**
     * Maps the active pointer's x to a fraction and gives it to the pressed thumb; the setters'
     * clamping keeps the thumbs from crossing.
     */
    private final void moveThumbTo(MotionEvent ev) {
        final int pointerIndex;

        final int pointerId = activePointerId;
        pointerIndex = ev.findPointerIndex(pointerId);
        final float x = ev.getX(pointerIndex);

        if (Thumb.MIN.equals(pressedThumb) && !hideMin) {
            setNormalizedMinValue(screenToNormalized(x));
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(screenToNormalized(x));
        }

    }

    private void requestParentNoIntercept() {
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
    }

    void startDrag() {
        dragging = true;
    }

    void stopDrag() {
        dragging = false;
    }

    private enum Thumb {
        MIN, MAX
    }

    /**
     * Grouping with no decimals; applied only to Integer values.
     */
    DecimalFormat numberFormat = new DecimalFormat("#,###");


    /**
     * Listener for min and max values events.
     */
    public interface OnRangeSeekBarChangeListener<T> {

        /**
         * Receives the bar and its current selected values, already rounded and converted to T.
         */
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * Utility enumeration used to convert between Numbers and doubles.
     */
    private enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        /**
         * Matches only these exact boxed classes; any other Number subclass throws. A null value
         * fails every instanceof and then throws NullPointerException at getClass.
         */
        public static <E extends Number> RangeSeekBar.NumberType fromNumber(E value) throws IllegalArgumentException {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }
            throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
        }

        /**
         * Narrowing casts truncate toward zero, and SHORT and BYTE wrap when out of range. For
         * example, INTEGER turns 34.56 into 34, and BYTE turns 300.0 into 44.
         */
        public Number convert(double value) {
            switch (this) {
                case LONG:
                    return (long) value;
                case DOUBLE:
                    return value;
                case INTEGER:
                    return (int) value;
                case FLOAT:
                    return (float) value;
                case SHORT:
                    return (short) value;
                case BYTE:
                    return (byte) value;
                case BIG_DECIMAL:
                    return BigDecimal.valueOf(value);
            }
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }

    /**
     * Bubble behind the labels, restyled on every drag frame and drawn only in image-thumb mode.
     */
    PointerDrawable indicator = new PointerDrawable();

    /**
     * Id of the pointer that drives the pressed thumb. It is replaced on every ACTION_DOWN before
     * use and is switched by ACTION_POINTER_DOWN and handlePointerUp.
     */
    private int activePointerId = 255;
}

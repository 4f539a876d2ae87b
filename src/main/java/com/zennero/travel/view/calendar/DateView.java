/*
 * Draws one calendar day cell on a canvas from the MonthView.DayCell given to setDay, which stores
 * the cell and requests a redraw. onDraw fills the base background, stops there for days outside
 * the displayed month, then shades trip days and stacks up to three centred texts: the bold day
 * number in the middle, an optional price below it and an optional label above it, plus a small
 * dot under the price for the last trip dates. One Paint and one Rect are reused for every draw,
 * so each text step sets color, size and typeface again before measuring.
 */
package com.zennero.travel.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;

public class DateView extends View {

    /**
     * Cell to render; onDraw reads it without a null check, so setDay must run before the first
     * draw.
     */
    MonthView.DayCell day;
    Paint paint = new Paint();
    /**
     * Vertical gap in pixels between the day number and the price below it or the label above it.
     */
    final int padding = ScreenUtil.dpToPx(5);
    Rect textBounds = new Rect();

    public DateView(Context context) {
        super(context);
    }

    public DateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps a reference to the cell rather than a copy, so later changes to the cell show up at
     * the next redraw, which invalidate schedules.
     */
    public void setDay(MonthView.DayCell day) {
        this.day = day;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
        // Days from the neighbouring months, which fill the leading and trailing grid slots, show
        // only the base background.
        if (!day.isCurrentMonth()) {
            return;
        }
        // A trip that departs and returns on the same day paints its left and right halves in two
        // different colors.
        if (day.isSameDayTrip()) {
            paint.setColor(0xff1E32AA);
            canvas.drawRect(0, 0, getWidth() / 2, getHeight(), paint);
            paint.setColor(ResourceUtil.getColor(R.color.bg_color_283282));
            canvas.drawRect(getWidth() / 2, 0, getWidth(), getHeight(), paint);
        } else if (day.isTripEdge()) {
            canvas.drawColor(ResourceUtil.getColor(R.color.bg_color_283282));
        } else if (day.isInTrip() && !day.isDepartureWithReturn() && !day.isReturnDay()) {
            canvas.drawColor(ResourceUtil.getColor(R.color.bg_color_FAFAFF));
        }

        String dayText;
        float baseY;

        dayText = day.getDay() + "";
        int textColor;
        // Text color priority is trip edge, then rest day, then a day before today, then an
        // ordinary day; the rest-day and ordinary colors fade when the day is outside the
        // selectable range.
        if (day.isTripEdge() || day.isSameDayTrip()) {
            textColor = (R.color.text_color_FFFFFF);
        } else if (day.isRestDay()) {
            textColor = day.isSelectable() ? (R.color.text_color_1E32AA) : (R.color.text_color_283282_30);
        } else if (day.isAfterLimit()) {
            textColor = (R.color.text_color_D2D2D2);
        } else {
            textColor = day.isSelectable() ? (R.color.text_color_464646) : (R.color.text_color_464646_30);
        }
        paint.setColor(ResourceUtil.getColor(textColor));
        paint.setTextSize(ScreenUtil.spToPx(20));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Height of the bold number's font box, kept so the price and label can be moved clear of
        // the number after the paint switches to the smaller size.
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        // Baseline that centres the text vertically: top is negative and bottom positive, so a
        // height of 100 with top -20 and bottom 5 gives (100 + 20 - 5) / 2 = 57.5, putting the
        // glyph box from 37.5 to 62.5 around the centre 50.
        baseY = (getHeight() - fontMetrics.top - fontMetrics.bottom) / 2.0F;
        canvas.drawText(dayText, getWidth() / 2, baseY, paint);
        String priceText = day.getPriceText();
        int textHeight = 0;
        // priceText is used only inside this check, since getPriceText returns null when the cell
        // has no price entry.
        if (day.hasPrice() && day.isCurrentMonth()) {
            int priceColor;
            if (day.isTripEdge() || day.isSameDayTrip()) {
                priceColor = (R.color.text_color_FFFFFF);
            } else {
                if (day.isLowestPrice()) {
                    priceColor = day.isSelectable() ? (R.color.text_color_FF7846) : (R.color.text_color_FF7846_30);
                } else {
                    priceColor = day.isSelectable() ? (R.color.text_color_6973A0) : (R.color.text_color_6973A0_30);
                }
            }
            paint.setColor(ResourceUtil.getColor(priceColor));
            paint.setTextSize(ScreenUtil.spToPx(10));
            paint.setTypeface(Typeface.DEFAULT);
            // Measured height of the price text, kept to place the dot under it.
            paint.getTextBounds(priceText, 0, priceText.length(), textBounds);
            textHeight = textBounds.height();
            fontMetrics = paint.getFontMetrics();
            baseY = (getHeight() - fontMetrics.top - fontMetrics.bottom) / 2.0F;
            // Centred baseline for the small font pushed down by half the number height plus
            // padding, so the price sits below the number.
            canvas.drawText(priceText, getWidth() / 2, baseY + fontHeight / 2 + padding, paint);
        }

        if (day.isLastTripDate() && day.isCurrentMonth()) {
            paint.setColor(ResourceUtil.getColor(R.color.text_color_283282));
            // The dot sits below the price using the same offsets; with no price textHeight stays
            // 0 and the dot moves up under the number.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2 + fontHeight / 2 + textHeight + padding, ScreenUtil.dpToPx(2), paint);
        }

        String label = day.getLabel();
        if (label != null) {
            int labelColor;
            if (day.isTripEdge() || day.isSameDayTrip()) {
                labelColor = R.color.text_color_FFFFFF;
            } else {
                // Non-rest days and rest days use two different label colors, each fading when the
                // day is not selectable.
                labelColor = !day.isRestDay() ? day.isSelectable() ? R.color.text_color_323232 : R.color.text_color_323232_30 :
                        day.isRestDay() ? (day.isSelectable() ? R.color.text_color_1E32AA : R.color.text_color_283282_30) : R.color.text_color_000000_0;
            }
            paint.setColor(ResourceUtil.getColor(labelColor));
            paint.setTextSize(ScreenUtil.spToPx(10));
            paint.setTypeface(Typeface.DEFAULT);
            fontMetrics = paint.getFontMetrics();
            baseY = (getHeight() - fontMetrics.top - fontMetrics.bottom) / 2.0F;
            // Pushed up by half the number height plus padding so the label sits above the day
            // number.
            canvas.drawText(label, getWidth() / 2, baseY - fontHeight / 2 - padding, paint);
        }
    }
}

/*
 * Draws a ring centred at half the width on both axes, inset by half its 4 dp stroke so the stroke
 * stays inside the width, then a vertical line through the centre in a second color that splits
 * the ring into two halves. Because both centre coordinates use the width, the ring fits a square
 * view.
 */
package com.zennero.travel.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;

public class SameDayView extends View {

    Paint paint = new Paint();

    public SameDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SameDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(ResourceUtil.getColor(R.color.bg_color_0096FF));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtil.dpToPx(4));
        canvas.drawCircle(getWidth()/2, getWidth()/2, getWidth()/2 - ScreenUtil.dpToPx(2), paint);
        paint.setColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), paint);
    }
}

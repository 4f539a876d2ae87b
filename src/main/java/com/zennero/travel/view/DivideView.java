/*
 * Draws a divider line across the top of the view, as thick as the view is tall, in a colour and
 * style read from XML. Style 2 draws dashes of 3dp with 2dp gaps, and any other value draws a
 * solid line. Every constructor passes its style arguments to one attribute reader.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;

public class DivideView extends View {

    /**
     * Attribute index 1, default 1; only the value 2 changes the drawing.
     */
    int lineStyle;
    /**
     * Attribute index 0, default 0 when the attribute is absent.
     */
    int lineColor;

    public DivideView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public DivideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public DivideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public DivideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Uses the same value as both the default style attribute and the default style resource.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        initAttributes(context, attrs, defStyle, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DivideView, defStyleAttr, defStyleRes);

        lineStyle = a.getInt(1, 1);
        lineColor = a.getColor(0, 0);
        a.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);//不填充
        // The stroke width equals the view height, so the line thickness follows the layout
        // height.
        paint.setStrokeWidth(getHeight());  //线的宽度
        paint.setColor(lineColor);
        if(lineStyle == 2){
            PathEffect effect = new DashPathEffect(new float[]{ScreenUtil.dpToPx(3), ScreenUtil.dpToPx(2)}, 0);
            paint.setPathEffect(effect);
        }
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        canvas.drawPath(path, paint);
    }
}

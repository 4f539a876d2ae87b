/*
 * Draws outlined text by letting TextView paint it twice per frame: first thick in strokeColor,
 * then normally in fillColor on top. Before each pass, the colour is written both to the paint
 * and, through reflection, to TextView's mCurTextColor field. The paint comes from getPaint and is
 * changed in place, so the settings of the first pass are reset before the second. The attribute
 * constructor reads both colours from the StrokeTextView styleable, and the other constructors
 * take them as arguments.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zennero.travel.R;

import java.lang.reflect.Field;

public class StrokeTextView extends AppCompatTextView {
    /**
     * The view's own paint, so each change here affects how TextView draws.
     */
    TextPaint textPaint = this.getPaint();
    int fillColor;
    int strokeColor;
    private boolean strokeEnabled = true;

    public StrokeTextView(Context context, int strokeColor, int fillColor) {
        super(context);
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // 0xffffff has zero alpha, so a colour missing from the attributes draws as transparent.
        fillColor = ta.getColor(0, 0xffffff);
        strokeColor = ta.getColor(1, 0xffffff);
        ta.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr, int strokeColor, int fillColor) {
        super(context, attrs, defStyleAttr);
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            // The field is written as well as the paint because TextView draws with the colour
            // held in that field.
            setTextColorUseReflection(strokeColor);
            // The stroke is centred on the glyph edges, so a width of 2 with FILL_AND_STROKE
            // widens each glyph by 1 px on every side.
            textPaint.setStrokeWidth(2);

            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setFakeBoldText(true);
            textPaint.setShadowLayer(1, 0, 0, 0);
            super.onDraw(canvas);
            // Restores the paint for the fill pass, drawn over the wide pass so only its rim
            // shows.
            setTextColorUseReflection(fillColor);
            textPaint.setStrokeWidth(0);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setFakeBoldText(false);
            textPaint.setShadowLayer(0, 0, 0, 0);
        }
        super.onDraw(canvas);
    }

    private void setTextColorUseReflection(int color) {
        Field colorField;
        try {
            // If the field cannot be found or set, the error is printed and only the paint colour
            // changes.
            colorField = TextView.class.getDeclaredField("mCurTextColor");
            colorField.setAccessible(true);
            colorField.set(this, color);
            colorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        textPaint.setColor(color);
    }
}

/*
 * Gives a material-library Button a rounded, optionally bordered GradientDrawable background. Each
 * constructor reads the radius, stroke width and colors from the EclipseView styleable into
 * fields, and applyBackground builds a new drawable from them. Keeping them in fields lets
 * setBackgroundColor change the fill while the shape and border stay.
 */
package com.zennero.travel.view.CornerlView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.zennero.travel.R;
import com.rey.material.widget.Button;

public class CornerButton extends Button {
    /**
     * These values persist between rebuilds, so the shape survives a color change.
     */
    float cornerRadius = 0.0f;
    float strokeWidth = 0.0f;
    int strokeColor = 0;
    int backgroundColor = 0;

    public CornerButton(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public CornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public CornerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public CornerButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void applyBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        // Width is truncated to whole pixels, so a 1.5px dimension draws a 1px border.
        gradientDrawable.setStroke((int) strokeWidth, strokeColor);

        // A radius of zero skips the call, which leaves the drawable's default square corners.
        if (cornerRadius != 0.0f) {
            gradientDrawable.setCornerRadius(cornerRadius);
        }

        setBackground(gradientDrawable);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.EclipseView, defStyle, defStyle);

        cornerRadius = attributes.getDimension(0, 0.0f);
        strokeWidth = attributes.getDimension(7, 0.0f);
        backgroundColor = attributes.getColor(5, Color.TRANSPARENT);
        // With no stroke color given, the border takes the fill color and blends into the
        // background.
        strokeColor = attributes.getColor(6, backgroundColor);
        applyBackground();
        attributes.recycle();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        applyBackground();
    }
}

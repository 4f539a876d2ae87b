/*
 * Draws a button whose background is a GradientDrawable built from fields: a fill color, a stroke
 * with a width and color, and either one radius for all corners or four per-corner radii. The
 * constructors read the starting values from the CornerView styleable. Every setter changes one
 * field and then rebuilds the whole drawable, so the setters can be called in any order.
 */
package com.zennero.travel.view.CornerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zennero.travel.R;
import com.rey.material.widget.Button;

public class CornerButton extends Button {
    /**
     * Uniform corner radius in pixels; any non-zero value overrides the four per-corner radii
     * below.
     */
    float radius = 0;
    float top_left_radius = 0;
    float top_right_radius = 0;
    float bottom_right_radius = 0;
    float bottom_left_radius = 0;
    /**
     * Stroke width in pixels; it is truncated to int when drawn, so 1.5 gives a 1-pixel stroke.
     */
    float border = 0;

    int border_color = 0;
    int bg = 0;

    public CornerButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CornerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public CornerButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * A new drawable is built on each call instead of changing the old one, so the current field
     * values are the only input.
     */
    private void updateBackground() {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bg);
        gradientDrawable.setStroke((int) border, border_color);
        if (radius != 0) {
            gradientDrawable.setCornerRadius(radius);

        } else {
            // GradientDrawable takes an x,y radius pair per corner, in the order top-left,
            // top-right, bottom-right, bottom-left. For example, top_left_radius 4 with the rest 0
            // rounds only the top-left corner.
            gradientDrawable.setCornerRadii(new float[]{top_left_radius, top_left_radius, top_right_radius,
                    top_right_radius,bottom_right_radius,bottom_right_radius,bottom_left_radius,
                    bottom_left_radius});
        }
        this.setBackgroundDrawable(gradientDrawable);
        invalidate();
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CornerView, defStyle, defStyle);

        // Values are read by position in the CornerView styleable array: 0-4 are radii, 5 is the
        // fill, 6 the stroke color and 7 the stroke width. Missing dimensions yield 0.
        radius = a.getDimension(0, 0);
        top_left_radius = a.getDimension(1, 0);
        top_right_radius = a.getDimension(2, 0);
        bottom_right_radius = a.getDimension(3, 0);
        bottom_left_radius = a.getDimension(4, 0);
        border = a.getDimension(7, 0);

        bg = a.getColor(5, 0);
        // The stroke color falls back to the fill color, so a border given without a color blends
        // into the fill.
        border_color = a.getColor(6, bg);

        // Clears any padding from the base Button style so the centred text uses the full bounds.
        setPadding(0, 0, 0, 0);
        setAllCaps(false);
        setGravity(Gravity.CENTER);
        updateBackground();
        // The TypedArray is returned only after every value has been read, and it must not be used
        // afterwards.
        a.recycle();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.bg = color;
        updateBackground();
    }

    public void setBg(int bg) {
        this.bg = bg;
        updateBackground();
    }

    public void setBorder(float border) {
        this.border = border;
        updateBackground();
    }

    public void setBorderColor(int border_color) {
        this.border_color = border_color;
        updateBackground();
    }

    public void setBottom_left_radius(float bottom_left_radius) {
        this.bottom_left_radius = bottom_left_radius;
        updateBackground();
    }

    public void setBottom_right_radius(float bottom_right_radius) {
        this.bottom_right_radius = bottom_right_radius;
        updateBackground();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        updateBackground();
    }

    public void setTop_left_radius(float top_left_radius) {
        this.top_left_radius = top_left_radius;
        updateBackground();
    }

    public void setTop_right_radius(float top_right_radius) {
        this.top_right_radius = top_right_radius;
        updateBackground();
    }


}

/*
 * A material Button whose background is a GradientDrawable built from the CornerView XML
 * attributes: a fill colour, a stroke with its own width and colour, and either one radius for all
 * corners or four per-corner radii. Every constructor reads these through initAttributes. Every
 * setter stores one value and calls applyBackground, which builds a fresh drawable from all the
 * current fields and replaces the background. Text is set to mixed case and centred, and padding
 * is cleared unless ignore_padding is false.
 */
package com.zennero.base.view.CornerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zennero.base.R;
import com.rey.material.widget.Button;

public class CornerButton extends Button {
    /**
     * Radii and border are in pixels; getDimension converts XML dp or sp values when they are
     * read.
     */
    float radius = 0.0f, topLeftRadius = 0.0f, topRightRadius = 0.0f,
            bottomRightRadius = 0.0f, bottomLeftRadius = 0.0f, border = 0.0f;

    int borderColor = 0, backgroundColor = 0;
    private boolean ignorePadding = true;


    public CornerButton(final Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public CornerButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public CornerButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public CornerButton(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * defStyle is passed as defStyleAttr only; defStyleRes is 0.
     */
    private void initAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerView, defStyle, 0);
        radius = a.getDimension(R.styleable.CornerView_radius, 0.0f);
        topLeftRadius = a.getDimension(R.styleable.CornerView_top_left_radius, 0.0f);
        topRightRadius = a.getDimension(R.styleable.CornerView_top_right_radius, 0.0f);
        bottomRightRadius = a.getDimension(R.styleable.CornerView_bottom_right_radius, 0.0f);
        bottomLeftRadius = a.getDimension(R.styleable.CornerView_bottom_left_radius, 0.0f);
        border = a.getDimension(R.styleable.CornerView_border, 0.0f);

        backgroundColor = a.getColor(R.styleable.CornerView_backgroundColor, 0);
        // With no borderColor attribute the stroke takes the fill colour read just above, so it
        // blends into the fill until a different colour is set.
        borderColor = a.getColor(R.styleable.CornerView_borderColor, backgroundColor);

        ignorePadding = a.getBoolean(R.styleable.CornerView_ignore_padding, true);
        if (ignorePadding) {
            // This runs after the super constructor has applied any XML padding, so it overrides
            // that padding; set ignore_padding to false to keep it.
            setPadding(0, 0, 0, 0);
        }
        setAllCaps(false);
        setGravity(Gravity.CENTER);

        applyBackground();
        a.recycle();
    }


    /**
     * Overriding this sends the platform setBackgroundColor through the rounded drawable, so only
     * the fill changes and the corners and border stay; setBg does the same.
     */
    @Override
    public void setBackgroundColor(final int bg) {
        this.backgroundColor = bg;
        applyBackground();
    }

    public void setRadius(final float radius) {
        this.radius = radius;
        applyBackground();
    }

    public void setBorder(final float border) {
        this.border = border;
        applyBackground();
    }

    public void setTop_left_radius(final float top_left_radius) {
        this.topLeftRadius = top_left_radius;
        applyBackground();
    }

    public void setTop_right_radius(final float top_right_radius) {
        this.topRightRadius = top_right_radius;
        applyBackground();
    }

    public void setBottom_right_radius(final float bottom_right_radius) {
        this.bottomRightRadius = bottom_right_radius;
        applyBackground();
    }

    public void setBottom_left_radius(final float bottom_left_radius) {
        this.bottomLeftRadius = bottom_left_radius;
        applyBackground();
    }

    public void setBg(final int bg) {
        this.backgroundColor = bg;
        applyBackground();
    }

    public void setBorderColor(final int borderColor) {
        this.borderColor = borderColor;
        applyBackground();
    }

    @SuppressWarnings("deprecation")
    private void applyBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        // The float width is truncated, so a 1.7 px border draws 1 px wide.
        gradientDrawable.setStroke((int) border, borderColor);
        // A non-zero radius wins over the corner fields: radius 4 with top-left 8 rounds all four
        // corners by 4. With radius 0, the array gives x,y pairs clockwise from top-left, so
        // top-left 8 alone rounds only that corner.
        if (radius != 0) {
            gradientDrawable.setCornerRadius(radius);
        } else {
            gradientDrawable.setCornerRadii(new float[]{
                    topLeftRadius,
                    topLeftRadius,
                    topRightRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius,
                    bottomLeftRadius
            });
        }
        // setBackgroundDrawable is the deprecated form of setBackground, which is why the warning
        // is suppressed.
        setBackgroundDrawable(gradientDrawable);
        invalidate();
    }

}

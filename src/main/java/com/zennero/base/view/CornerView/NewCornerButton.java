/*
 * Builds a Material Button whose background is a freshly built GradientDrawable: a left-to-right
 * blend of two color resources, outlined by a stroke and shaped by either one uniform corner
 * radius or four separate ones. Each constructor reads the CornerView attributes into the fields
 * through initAttributes. Every public setter stores one field and then calls updateBackground, so
 * the drawable always reflects the latest values. There is no partial update; each change replaces
 * the whole drawable.
 */
package com.zennero.base.view.CornerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zennero.base.R;
import com.zennero.base.util.ResourceUtil;
import com.rey.material.widget.Button;

public class NewCornerButton extends Button {
    /**
     * A nonzero value here overrides all four per-corner radii in updateBackground; 0 means the
     * corner fields are used instead.
     */
    float radius = 0;
    float topLeftRadius = 0;
    float topRightRadius = 0;
    float bottomRightRadius = 0;
    float bottomLeftRadius = 0;
    /**
     * Stroke width in pixels; it is cut to an int when drawn, so 2.7 becomes a 2-pixel stroke.
     */
    float border = 0;
    int borderColor = 0;
    int backgroundColor = 0;

    public NewCornerButton(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public NewCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);

    }

    public NewCornerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public NewCornerButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is used as the default style attribute only; no default style resource is given.
        // With the one-argument constructor, attrs is null, so every value falls back to its
        // default of 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerView, defStyle, 0);
        radius = typedArray.getDimension(R.styleable.CornerView_radius, 0.0f);
        topLeftRadius = typedArray.getDimension(R.styleable.CornerView_top_left_radius, 0.0f);
        topRightRadius = typedArray.getDimension(R.styleable.CornerView_top_right_radius, 0.0f);
        bottomRightRadius = typedArray.getDimension(R.styleable.CornerView_bottom_right_radius, 0.0f);
        bottomLeftRadius = typedArray.getDimension(R.styleable.CornerView_bottom_left_radius, 0.0f);
        border = typedArray.getDimension(R.styleable.CornerView_border, 0.0f);
        backgroundColor = typedArray.getColor(R.styleable.CornerView_backgroundColor, 0x0);
        // Without an explicit border color the stroke takes the background color just read, so the
        // background color must be read first.
        borderColor = typedArray.getColor(R.styleable.CornerView_borderColor, backgroundColor);
        //这是默认padding
        setPadding(0, 0, 0, 0);
        //这是是否大写
        setAllCaps(false);
        setGravity(Gravity.CENTER);
        // The background is built before the TypedArray is recycled, but it reads only the copied
        // fields, not the array.
        updateBackground();
        typedArray.recycle();
    }


    /**
     * Does not call the superclass, so a plain color call stores the value and rebuilds the
     * gradient drawable instead of replacing the background with a solid color.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        updateBackground();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        updateBackground();
    }

    public void setBorder(float border) {
        this.border = border;
        updateBackground();
    }

    public void setTop_left_radius(float top_left_radius) {
        this.topLeftRadius = top_left_radius;
        updateBackground();
    }

    public void setTop_right_radius(float top_right_radius) {
        this.topRightRadius = top_right_radius;
        updateBackground();
    }

    public void setBottom_right_radius(float bottom_right_radius) {
        this.bottomRightRadius = bottom_right_radius;
        updateBackground();
    }

    public void setBottom_left_radius(float bottom_left_radius) {
        this.bottomLeftRadius = bottom_left_radius;
        updateBackground();
    }

    /**
     * Same effect as setBackgroundColor.
     */
    public void setBg(int bg) {
        this.backgroundColor = bg;
        updateBackground();
    }


    public void setBorderColor(int bordur_color) {
        this.borderColor = bordur_color;
        updateBackground();
    }


    /**
     * Creates a new drawable on each call; the gradient colors come from two fixed color resources
     * through ResourceUtil.
     */
    private void updateBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {ResourceUtil.getColor(R.color.bg_color_28C8DC),
                        ResourceUtil.getColor(R.color.bg_color_3296D2) });
        gradientDrawable.setStroke((int) border, borderColor);

        // This is an exact comparison with zero, so any nonzero radius, even a negative one, takes
        // the uniform path. The else branch passes eight values, an x and y radius per corner in
        // the order top-left, top-right, bottom-right, bottom-left. Example: radius 0 with
        // topLeftRadius 8 and the rest 0 rounds only the top-left corner, while radius 4 rounds
        // all four corners by 4 whatever the corner fields hold.
        if (radius != 0.0f) {
            gradientDrawable.setCornerRadius(radius);
        } else
            gradientDrawable.setCornerRadii(new float[] {
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius });

        // setBackgroundDrawable is the older name for setBackground; invalidate then requests a
        // redraw with the new drawable.
        setBackgroundDrawable(gradientDrawable);
        invalidate();
    }
}

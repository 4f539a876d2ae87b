/*
 * Gives a TextView a rounded fill and border drawn beneath its text, with the same steps as
 * CornerRelativeLayout. The constructors read the CornerView attributes once, and each setter
 * stores one value and rebuilds the whole GradientDrawable from every field.
 */
package com.zennero.base.view.CornerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.zennero.base.R;
import android.widget.TextView;

/**
 * TextView with a rounded, bordered GradientDrawable background, like CornerLinearLayout.
 */
public class CornerTextView extends TextView {
    /**
     * A non-zero radius wins over the four corner radii. Set radius back to 0 to make the
     * per-corner values take effect. All values are in pixels.
     */
    float radius = 0.0f, topLeftRadius = 0.0f, topRightRadius = 0.0f, bottomRightRadius = 0.0f,
            bottomLeftRadius = 0.0f, border = 0.0f;

    /**
     * Colours are ARG B ints, where 0 means transparent, so nothing visible is filled unless
     * backgroundColor is set.
     */
    int borderColor = 0, backgroundColor = 0;

    public CornerTextView(final Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public CornerTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public CornerTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        // defStyle is passed as the default style attribute, with no default style resource.
        // Values missing from attrs take the defaults given here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerView, defStyle, 0);
        radius = a.getDimension(R.styleable.CornerView_radius, 0.0f);
        topLeftRadius = a.getDimension(R.styleable.CornerView_top_left_radius, 0.0f);
        topRightRadius = a.getDimension(R.styleable.CornerView_top_right_radius, 0.0f);
        bottomRightRadius = a.getDimension(R.styleable.CornerView_bottom_right_radius, 0.0f);
        bottomLeftRadius = a.getDimension(R.styleable.CornerView_bottom_left_radius, 0.0f);
        border = a.getDimension(R.styleable.CornerView_border, 0.0f);

        backgroundColor = a.getColor(R.styleable.CornerView_backgroundColor, 0);
        // With no borderColor attribute, the border uses the resolved background colour. After
        // construction the two colours change independently through their setters.
        borderColor = a.getColor(R.styleable.CornerView_borderColor, backgroundColor);

        // Built before recycle but only from the copied fields, so the order is harmless; nothing
        // may touch the TypedArray after recycle.
        applyBackground();
        a.recycle();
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

    /**
     * Without this override a colour would become a plain square background and drop the corners
     * and border.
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

    public void setBorderColor(final int borderColor) {
        this.borderColor = borderColor;
        applyBackground();
    }

    @SuppressWarnings("deprecation")
    private void applyBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        // The cast truncates, so a 2.8 px border draws 2 px wide.
        gradientDrawable.setStroke((int) border, borderColor);
        if (radius != 0) {
            gradientDrawable.setCornerRadius(radius);
        } else {
            // The corners come as x and y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. For example, topRight 6 with the rest 0 gives {0,0,6,6,0,0,0,0}.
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
        // The deprecated setter, hence the suppression, swaps in the new drawable, and invalidate
        // redraws the view.
        setBackgroundDrawable(gradientDrawable);
        invalidate();
    }

}

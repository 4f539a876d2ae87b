/*
 * Gives a TextView a GradientDrawable background whose fill, border width and corners come from
 * the EclipseView styleable. A nonzero uniform radius wins, and otherwise four per-corner radii
 * are read. Nothing is kept in fields, so setBackgroundColor edits the drawable that is already
 * installed.
 */
package com.zennero.travel.view.CornerlView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zennero.travel.R;

public class CornerTextView extends TextView {
    public CornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public CornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.EclipseView, defStyle, defStyle);

        float cornerRadius = attributes.getDimension(0, 0.0f);
        float strokeWidth = attributes.getDimension(7, 0.0f);
        int backgroundColor = attributes.getColor(5, Color.TRANSPARENT);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        // The stroke color is always the gray resource, whatever the attributes say, and the width
        // is truncated to whole pixels.
        gradientDrawable.setStroke((int) strokeWidth, getResources().getColor(R.color.gray));
        if (cornerRadius != 0.0f) {
            gradientDrawable.setCornerRadius(cornerRadius);
        } else {
            float topLeftRadius = attributes.getDimension(3, 0.0f);
            float topRightRadius = attributes.getDimension(1, 0.0f);
            float bottomRightRadius = attributes.getDimension(2, 0.0f);
            // For example, a top-left of 8 with the rest at 0 yields {8, 8, 0, 0, 0, 0, 0, 0},
            // which rounds only that corner.
            float bottomLeftRadius = attributes.getDimension(4, 0.0f);
            // GradientDrawable expects an x/y radius pair per corner
            float[] corners = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            gradientDrawable.setCornerRadii(corners);
        }
        attributes.recycle();
        setBackground(gradientDrawable);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Needs the background to still be the GradientDrawable set in initAttributes, or this
        // cast fails. Changing it in place keeps the corners and the gray border.
        GradientDrawable drawable = (GradientDrawable) getBackground();
        drawable.setColor(color);
        setBackground(drawable);
    }

}

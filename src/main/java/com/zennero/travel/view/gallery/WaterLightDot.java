/*
 * Supplies WaterLightView with round dots 6 dp wide and one dot width apart, colours each dot by
 * whether it is the current position, and returns no arrows, so the position shows by colour
 * alone.
 */
package com.zennero.travel.view.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * GalleryView 默认的指示条：圆点，当前页用 selectDotColor，其余用 defaultDotColor
 */
public class WaterLightDot extends WaterLightView {

    private int selectDotColor = Color.WHITE;
    private int defaultDotColor = 0x7FFFFFFF;
    private int dotSize;

    public WaterLightDot(Context context) {
        super(context);
        // 6 dp is rounded to whole pixels, so density 2.0 gives 12 px; the same value becomes the
        // gap between dots once setCount builds the row.
        dotSize = Math.round(6 * context.getResources().getDisplayMetrics().density);
        setMargin(dotSize);
    }

    public void setSelectDotColor(int selectDotColor) {
        this.selectDotColor = selectDotColor;
        resetIndicator();
    }

    public void setDefaultDotColor(int defaultDotColor) {
        this.defaultDotColor = defaultDotColor;
        resetIndicator();
    }

    @Override
    protected View createChildView(int position) {
        View dot = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        dot.setBackground(drawable);
        dot.setLayoutParams(new ViewGroup.LayoutParams(dotSize, dotSize));
        return dot;
    }

    /**
     * Depends on the GradientDrawable background set in createChildView; it runs for every dot on
     * each resetIndicator, so a colour setter repaints the whole row.
     */
    @Override
    protected void updateChildView(int position, View view) {
        ((GradientDrawable) view.getBackground()).setColor(position == getCurrentPosition() ? selectDotColor : defaultDotColor);
    }

    @Override
    protected View getAheadArrowView() {
        return null;
    }

    @Override
    protected View getBackArrowView() {
        return null;
    }
}

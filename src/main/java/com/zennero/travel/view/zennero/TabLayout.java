/*
 * A tab strip on top of WaterLightView. Each tab is a title filling its cell plus a rounded bar
 * pinned to its bottom centre, and the current tab shows its bar and draws its title fake-bold.
 * setTitles supplies the titles and passes their count to setCount. The superclass calls
 * createChildView to build a tab and updateChildView to restyle it against getCurrentPosition. The
 * line colours and width are read only inside createChildView, so changes to them reach only tabs
 * built afterwards.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.view.gallery.WaterLightView;
import com.fenvotor.view.sharpview.SharpTextView;

public class TabLayout extends WaterLightView {

    private int textSize = 13;

    /**
     * One colour draws a solid bar, and two or more become a gradient; createChildView makes this
     * choice.
     */
    private int[] lineColors = {ResourceUtil.getColor(R.color.bg_color_283282)};

    /**
     * The bar width goes through ScreenUtil.dpToPx, as do the fixed bar height of 4 and corner
     * radius of 2.
     */
    private float lineWidth = 85;

    private String[] titles;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setLineColor(int[] lineColors) {
        this.lineColors = lineColors;
    }

    /**
     * The titles array must not be null. Its length sets the tab count, and createChildView indexes
     * into it by position.
     */
    public void setTitles(String[] titles, int textSize) {
        this.titles = titles;
        // Titles and size are stored before setCount, so they are in place if the superclass
        // builds tabs from the new count.
        this.textSize = textSize;
        setCount(titles.length);
    }


    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    protected View getAheadArrowView() {
        // No arrow views are supplied for this strip.
        return null;
    }

    @Override
    protected View getBackArrowView() {
        return null;
    }

    @Override
    protected void updateChildView(int index, View previousTab) {
        // These tags must match the ones set in createChildView, or the lookups return null.
        View lineView = previousTab.findViewWithTag("LINE_TAG");
        // Only the tab whose index equals the current position keeps its bar; every other tab's
        // bar is set to GONE.
        lineView.setVisibility(index == getCurrentPosition() ? VISIBLE : GONE);
        TextView tv = (TextView) previousTab.findViewWithTag("TEXT_TAG");
        // Fake bold thickens the title through its paint. invalidate is needed because changing
        // the paint directly does not redraw the view.
        tv.getPaint().setFakeBoldText(index == getCurrentPosition());
        tv.invalidate();
    }

    @Override
    protected View createChildView(int position) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        TextView tv = new TextView(getContext());
        tv.setTag("TEXT_TAG");
        // Needs setTitles to have run, and position must be below titles.length.
        tv.setText(titles[position]);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
        // TextView.setTextSize(float) takes scaled pixels, so the default 13 means 13 sp.
        tv.setTextSize(textSize);
        relativeLayout.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        SharpTextView sharpTextView = new SharpTextView(getContext());
        if (lineColors.length == 1) {
            sharpTextView.getRenderProxy().setGradientColors(null);
            sharpTextView.getRenderProxy().setBackgroundColor(lineColors[0]);
        } else {
            sharpTextView.getRenderProxy().setGradientColors(lineColors);
        }

        sharpTextView.setTag("LINE_TAG");
        sharpTextView.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(2));

        // With the default lineWidth of 85, the bar is dpToPx(85) wide and dpToPx(4) tall, centred
        // horizontally at the tab's bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(lineWidth), ScreenUtil.dpToPx(4));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        relativeLayout.addView(sharpTextView, layoutParams);
        return relativeLayout;
    }
}

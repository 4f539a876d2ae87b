/*
 * Builds a tab strip on WaterLightView in which each tab is a RelativeLayout holding a centered
 * label and an underline bar. setLabels stores the titles and sets the tab count, and
 * createChildView reads a title for each position, so labels must be set before tabs are built.
 * updateChildView shows the bar and fake-bolds the label only on the current position and hides
 * the bar on every other tab. Line colors and width are read when a tab is created, so later
 * changes reach only tabs created after them.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.view.gallery.WaterLightView;
import com.fenvotor.view.sharpview.SharpTextView;

public class DstTabLayout extends WaterLightView {

    /**
     * A single entry paints the underline in one solid color, and two or more entries are passed
     * on as a gradient.
     */
    private int[] lineColors = new int[]{ResourceUtil.getColor(R.color.bg_color_28C8DC), ResourceUtil.getColor(R.color.bg_color_3296D2)};

    private float lineWidth = 85f;

    private String[] labels;

    /**
     * The array is read only in createChildView, so existing underlines keep their colors; a null
     * array throws NullPointerException at the length check when the next tab is created.
     */
    public void setLineColor(int[] lineColor) {
        this.lineColors = lineColor;
    }

    public DstTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DstTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * In dp. It is converted inside createChildView, so the new width applies only to tabs created
     * after the call.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * The labels array must not be null. Its length sets the tab count, and createChildView
     * indexes into it by position.
     */
    public void setLabels(String[] labels) {
        this.labels = labels;
        setCount(labels.length);
    }

    @Override
    protected void updateChildView(int i, View tabMain) {
        // Both tags are set in createChildView. A tab view built without them makes these lookups
        // return null.
        tabMain.findViewWithTag("LINE_TAG").setVisibility(i == getCurrentPosition() ? VISIBLE : GONE);

        TextView textView = (TextView) tabMain.findViewWithTag("TEXT_TAG");
        // Fake bold thickens the stroke without swapping the typeface, and a paint change alone
        // does not redraw the view, which is why invalidate follows.
        textView.getPaint().setFakeBoldText(i == getCurrentPosition());
        textView.invalidate();
    }

    @Override
    protected View createChildView(int position) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());

        TextView textView = new TextView(getContext());
        textView.setTag("TEXT_TAG");
        textView.setText(labels[position]);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
        textView.setTextSize(13);

        // The label's width wraps its text and its height fills the tab; the 40dp right margin
        // keeps space after the label.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        params.rightMargin = ScreenUtil.dpToPx(40f);
        relativeLayout.addView(textView, params);

        SharpTextView sharpTextView = new SharpTextView(getContext());
        if (lineColors.length == 1) {
            sharpTextView.getRenderProxy().setGradientColors(null);
            sharpTextView.getRenderProxy().setBackgroundColor(lineColors[0]);
        } else {
            sharpTextView.getRenderProxy().setGradientColors(lineColors);
        }
        sharpTextView.setTag("LINE_TAG");
        sharpTextView.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(2f));

        // The bar is lineWidth dp wide and 4dp high and is pinned to the bottom-left corner, so it
        // starts at the label's left edge rather than centering beneath it.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(lineWidth), ScreenUtil.dpToPx(4f));
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        relativeLayout.addView(sharpTextView, params1);

        return relativeLayout;
    }

    @Override
    protected View getBackArrowView() {
        return null;
    }

    @Override
    protected View getAheadArrowView() {
        return null;
    }
}

/*
 * Supplies GalleryView with an indicator strip of small rounded bars, one per index, built by an
 * anonymous WaterLightView. Each bar is a SharpTextView whose background is painted with the
 * gallery's selected or normal colour depending on whether its index matches the current position.
 */
package com.zennero.travel.view.gallery;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zennero.base.util.ScreenUtil;
import com.fenvotor.view.sharpview.SharpTextView;

public class GalleryView1 extends GalleryView {

    public GalleryView1(Context context) {
        super(context);
    }

    public GalleryView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GalleryView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = 21)
    public GalleryView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public WaterLightView getWaterLightView() {
        // The anonymous subclass reads selectedColor and normalColor from the enclosing gallery
        // each time a child is updated, so a bar takes whatever colours the gallery holds at that
        // moment.
        WaterLightView waterLightView = new WaterLightView(getContext()) {
            @Override
            protected void updateChildView(int index, View view) {
                ((SharpTextView) view).getRenderProxy().setBackgroundColor(index == getCurrentPosition() ? GalleryView1.this.selectedColor : GalleryView1.this.normalColor);
            }

            @Override
            protected View createChildView(int index) {
                SharpTextView textView = new SharpTextView(getContext());
                // Each bar is 10dp wide and 2dp tall; a 1dp radius on a 2dp height rounds both
                // ends fully.
                textView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(2.0F)));
                textView.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(1.0F));
                return textView;
            }

            @Override
            protected View getAheadArrowView() {
                // The ahead view gets the same size and radius as the bars, so it looks like one
                // more bar.
                SharpTextView textView = new SharpTextView(getContext());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(2.0F)));
                textView.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(1.0F));
                return textView;
            }

            @Override
            protected View getBackArrowView() {
                // No back view is supplied.
                return null;
            }
        };
        // The 5dp margin is converted to pixels, like the bar sizes.
        waterLightView.setMargin(ScreenUtil.dpToPx(5.0F));
        return waterLightView;
    }

}

/*
 * Base for the explore section views. Callers set section and optionally the click listener, then
 * call populateView. Each subclass implements populateView to build its content from that state.
 * Every constructor casts the context to MainActivity, so creating these views with any other
 * context throws. fromCity starts from City.getDefaultFromCity().
 */
package com.zennero.travel.view.explore;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennero.travel.model.City;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.ExploreFragment;

public abstract class ExploreModelView extends FrameLayout {
    public ExploreData.SectionsBean section;
    public City fromCity = City.getDefaultFromCity();
    ExploreFragment.HotSaleClickListener bannerClickListener;
    MainActivity mainActivity;
    public void setBannerClickListener(ExploreFragment.HotSaleClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public ExploreModelView(@NonNull Context context) {
        super(context);
        mainActivity = (MainActivity)context;
    }

    public ExploreModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mainActivity = (MainActivity)context;
    }

    public ExploreModelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainActivity = (MainActivity)context;
    }

    public abstract void populateView();
}

/*
 * Abstract FrameLayout base for explore section views. It holds the section data, click listener
 * and origin city, and leaves render to subclasses. Each constructor casts the context to
 * MainActivity, so these views need that activity as their context. setData stores a find-flight
 * section, keeps the default origin unless a non-null city is passed, turns on useCustomData and
 * renders immediately.
 */
package com.zennero.travel.mvp.explore;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennero.travel.model.City;
import com.zennero.travel.model.FindFlightExploreResponse;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.ui.MainActivity;

public abstract class ExploreModelView extends FrameLayout {
    ExploreData.SectionsBean sectionData;
    FindFlightExploreResponse.SectionsBean findFlightSection;

    /**
     * Must be set before setData, because subclasses read it while render runs.
     */
    FindFlightsFragment.ExploreItemListener bannerClickListener;
    /**
     * Starts as the default origin and is replaced only by a non-null city passed to setData.
     */
    City fromCity = City.getDefaultFromCity();
    /**
     * Only setData sets this to true. After that, ExploreCusView reads findFlightSection instead
     * of sectionData.
     */
    boolean useCustomData = false;
    MainActivity mainActivity;

    public ExploreModelView(@NonNull Context context) {
        super(context);
        mainActivity = (MainActivity) context;
    }

    public ExploreModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mainActivity = (MainActivity) context;
    }

    public ExploreModelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainActivity = (MainActivity) context;
    }

    public void setBannerClickListener(FindFlightsFragment.ExploreItemListener listener){
        bannerClickListener = listener;
    }

    public void setData(FindFlightExploreResponse.SectionsBean sectionBean, City fromCity){
        if(fromCity != null){
            this.fromCity = fromCity;
        }
        findFlightSection = sectionBean;
        useCustomData = true;
        render();
    }

    abstract void render();

    /**
     * Does nothing here. Subclasses can override it to reset their own state.
     */
    public void clearState() {
        // do nothing
    }
}

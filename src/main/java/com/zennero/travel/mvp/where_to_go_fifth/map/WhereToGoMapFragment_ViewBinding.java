/*
 * Binds WhereToGoMapFragment's views and click handlers, then undoes the binding. Three clickable
 * views send their clicks to onViewClicked through debouncing listeners, which drop repeated
 * clicks that arrive in quick succession. The clickable views are kept in fields only so that
 * unbind() can detach their listeners. unbind() nulls the fragment's view fields and can succeed
 * only once.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.zennero.travel.R;
import com.zennero.travel.mvp.where_to_go_fifth.search_dialog.SearchDialogView;

public class WhereToGoMapFragment_ViewBinding implements Unbinder {
    private WhereToGoMapFragment target;

    /**
     * Held so unbind() can remove its click listener.
     */
    private View addNewTripView;
    private View conditionView;
    private View changeSearchView;

    @UiThread
    public WhereToGoMapFragment_ViewBinding(final WhereToGoMapFragment target, View source) {
        this.target = target;

        View view;
        target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
        // The description names both the field and the click method, so a missing id reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.add_new_trip_ll, "field 'mAddNewTripLl' and method 'onViewClicked'");
        target.mAddNewTripLl = Utils.castView(view, R.id.add_new_trip_ll, "field 'mAddNewTripLl'", LinearLayout.class);
        addNewTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Condition bar: it is bound without a cast because the fragment's field is a plain View.
        view = Utils.findRequiredView(source, R.id.condition_rl, "field 'mConditionRl' and method 'onViewClicked'");
        target.mConditionRl = view;
        conditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
        target.mPreferenceDescTv = Utils.findRequiredViewAsType(source, R.id.preference_desc_tv, "field 'mPreferenceDescTv'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
        target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFl'", FrameLayout.class);
        target.mNoResultFl = Utils.findRequiredViewAsType(source, R.id.no_result_fl, "field 'mNoResultFl'", FrameLayout.class);
        target.mSearchDialogV = Utils.findRequiredViewAsType(source, R.id.search_dialog_v, "field 'mSearchDialogV'", SearchDialogView.class);
        // The change-search button has no field in the fragment. It is bound only so that its
        // clicks reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.change_search_btn, "method 'onViewClicked'");
        changeSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WhereToGoMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind() throws before touching the views.
        this.target = null;

        target.mTopV = null;
        target.mAddNewTripLl = null;
        target.mConditionRl = null;
        target.mAddressTv = null;
        target.mPreferenceDescTv = null;
        target.mMapView = null;
        target.mLoadingFl = null;
        target.mNoResultFl = null;
        target.mSearchDialogV = null;

        // The listeners are removed explicitly because the views may outlive this binding while
        // their listeners still hold the fragment.
        addNewTripView.setOnClickListener(null);
        addNewTripView = null;
        conditionView.setOnClickListener(null);
        conditionView = null;
        changeSearchView.setOnClickListener(null);
        changeSearchView = null;

    }
}

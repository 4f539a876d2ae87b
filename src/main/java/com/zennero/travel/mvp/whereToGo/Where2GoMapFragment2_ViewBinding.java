/*
 * Connects the fragment to its layout: the constructor finds each required view by id, casts it
 * and stores it in the fragment's package-private fields. It also sends clicks on the four
 * clickable views to the fragment's onClick through debouncing listeners, and loads two string
 * resources. unbind reverses this by nulling those fields and removing the listeners, and a second
 * call throws.
 */
package com.zennero.travel.mvp.whereToGo;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.zennero.travel.R;

public class Where2GoMapFragment2_ViewBinding implements Unbinder {
    private Where2GoMapFragment2 target;

    /**
     * The clickable views are also kept here so that unbind can remove their listeners after the
     * fragment's own fields have been cleared.
     */
    private View backIv2View;
    private View backIvView;
    private View departInfoView;
    private View preferenceView;

    @UiThread
    public Where2GoMapFragment2_ViewBinding(final Where2GoMapFragment2 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the view is missing or has the wrong type, and the
        // quoted text names the field in that error.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
        view = Utils.findRequiredView(source, R.id.back_iv2, "field 'mBackIv2' and method 'onClick'");
        target.mBackIv2 = Utils.castView(view, R.id.back_iv2, "field 'mBackIv2'", ImageView.class);
        backIv2View = view;
        // DebouncingOnClickListener passes only the first of several rapid clicks on to the
        // fragment's onClick, which also applies its own double-request check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onClick'");
        target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.depart_info_tv, "field 'mDepartInfoTv' and method 'onClick'");
        target.mDepartInfoTv = Utils.castView(view, R.id.depart_info_tv, "field 'mDepartInfoTv'", TextView.class);
        departInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.labels = Utils.findRequiredViewAsType(source, R.id.labels_container, "field 'labels'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.preference_ll, "field 'mPreference' and method 'onClick'");
        target.mPreference = Utils.castView(view, R.id.preference_ll, "field 'mPreference'", LinearLayout.class);
        preferenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
        target.mWhere2goMapLayout = Utils.findRequiredViewAsType(source, R.id.where2go_map_layout, "field 'mWhere2goMapLayout'", RelativeLayout.class);
        target.mBottomFl = Utils.findRequiredView(source, R.id.bottom_fl, "field 'mBottomFl'");
        target.departLayout = Utils.findRequiredView(source, R.id.depart_layout, "field 'departLayout'");
        target.zoneLabelTv = Utils.findRequiredViewAsType(source, R.id.preference_zone_tv, "field 'zoneLabelTv'", TextView.class);
        target.topicLabelTv = Utils.findRequiredViewAsType(source, R.id.preference_topic_tv, "field 'topicLabelTv'", TextView.class);
        target.budgetLabelTv = Utils.findRequiredViewAsType(source, R.id.preference_budget_tv, "field 'budgetLabelTv'", TextView.class);

        // These strings are loaded once, from the layout's resources, at bind time.
        Resources res = source.getContext().getResources();
        target.departStr = res.getString(R.string.where2go_depart);
        target.dateFormat = res.getString(R.string.month_day2);
    }

    @Override
    @CallSuper
    public void unbind() {
        Where2GoMapFragment2 target = this.target;
        // Clearing target before the field resets makes any later unbind call fail quickly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mBackIv2 = null;
        target.mBackIv = null;
        target.mDepartInfoTv = null;
        target.labels = null;
        target.mPreference = null;
        target.mHeaderLayout = null;
        target.mWhere2goMapLayout = null;
        target.mBottomFl = null;
        target.departLayout = null;
        target.zoneLabelTv = null;
        target.topicLabelTv = null;
        target.budgetLabelTv = null;

        // Removing the listeners drops the anonymous classes' references to the fragment that was
        // captured when binding.
        backIv2View.setOnClickListener(null);
        backIv2View = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        departInfoView.setOnClickListener(null);
        departInfoView = null;
        preferenceView.setOnClickListener(null);
        preferenceView = null;
    }
}

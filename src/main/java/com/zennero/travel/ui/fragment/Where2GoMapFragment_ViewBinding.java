/*
 * Binds the map fragment's views into its fields and sends clicks on the filter icon, the zone
 * layout and a clickable overlay to the fragment's single onClick method. The constructor does all
 * the lookups and wiring, and unbind reverses it. The three clickable views are kept here so their
 * listeners can be removed later.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.zennero.travel.R;

public class Where2GoMapFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks the bindings as cleared.
     */
    private Where2GoMapFragment target;

    /**
     * Kept only so unbind can detach the click listeners it set.
     */
    private View filterView;
    private View zoneView;
    private View clickableView;

    @UiThread
    public Where2GoMapFragment_ViewBinding(final Where2GoMapFragment target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
        target.mWhere2goZoneLayout = Utils.findRequiredViewAsType(source, R.id.where2go_zone_layout, "field 'mWhere2goZoneLayout'", RelativeLayout.class);
        target.mZoneTitleTv = Utils.findRequiredViewAsType(source, R.id.zone_title_tv, "field 'mZoneTitleTv'", TextView.class);
        // A required lookup fails when the id is missing from the layout, and the quoted text
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.filter_iv, "field 'filterIv' and method 'onClick'");
        target.filterIv = Utils.castView(view, R.id.filter_iv, "field 'filterIv'", ImageView.class);
        filterView = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The zone layout is wired for clicks only and is not stored in any fragment field.
        view = Utils.findRequiredView(source, R.id.zone_layout, "method 'onClick'");
        zoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.clickable_view, "method 'onClick'");
        clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Where2GoMapFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mWhere2goZoneLayout = null;
        target.mZoneTitleTv = null;
        target.filterIv = null;

        // Removing the listeners stops the views from keeping the fragment reachable after unbind.
        filterView.setOnClickListener(null);
        filterView = null;
        zoneView.setOnClickListener(null);
        zoneView = null;
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}

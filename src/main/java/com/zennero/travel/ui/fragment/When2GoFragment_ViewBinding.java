/*
 * Connects When2GoFragment's view fields to views in its inflated layout and routes six tappable
 * views to its onClick method. The constructor finds each view by id and fails if a required view
 * is missing or has the wrong type. It wraps every click target in a DebouncingOnClickListener
 * that forwards to onClick. unbind reverses this: it nulls the fragment's fields and detaches the
 * listeners, and it may run only once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.zennero.SearchHistoryView;

public class When2GoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value here marks the bindings as already released.
     */
    private When2GoFragment target;

    /**
     * These are held so unbind can detach their listeners. For when2go_btn, direct_flight_btn and
     * seat_class_btn, they are the only reference, since the fragment has no field for those
     * views.
     */
    private View from_city_view;
    private View to_city_view;
    private View swap_btn;
    private View when2go_btn;
    private View direct_flight_btn;
    private View seat_class_btn;

    @UiThread
    public When2GoFragment_ViewBinding(final When2GoFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not of the given class; the quoted text names
        // the field in that error.
        target.upperViewpager = Utils.findRequiredViewAsType(source, R.id.upper_viewpager, "field 'upperViewpager'", GalleryView.class);
        target.directFlightIv = Utils.findRequiredViewAsType(source, R.id.direct_flight_iv, "field 'directFlightIv'", ImageView.class);
        target.seatClassTV = Utils.findRequiredViewAsType(source, R.id.seat_class_tv, "field 'seatClassTV'", TextView.class);
        // This view serves both as a field and as a click target, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.from_city_view, "field 'fromCityView' and method 'onClick'");
        target.fromCityView = Utils.castView(view, R.id.from_city_view, "field 'fromCityView'", CityView.class);
        this.from_city_view = view;
        // Each click goes to the fragment's single onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_city_view, "field 'toCityView' and method 'onClick'");
        target.toCityView = Utils.castView(view, R.id.to_city_view, "field 'toCityView'", CityView.class);
        this.to_city_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.swap_btn, "field 'swapBtn' and method 'onClick'");
        target.swapBtn = view;
        this.swap_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHistoryLl = Utils.findRequiredView(source, R.id.history_ll, "field 'mHistoryLl'");
        target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'mHistoryView'", SearchHistoryView.class);
        // These buttons only trigger onClick and are never stored on the fragment.
        view = Utils.findRequiredView(source, R.id.when2go_btn, "method 'onClick'");
        this.when2go_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.direct_flight_btn, "method 'onClick'");
        this.direct_flight_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.seat_class_btn, "method 'onClick'");
        this.seat_class_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        When2GoFragment target = this.target;
        // A second call to unbind throws here instead of dereferencing the listener fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what lets null checks such as the one in updateCityViews skip
        // work after unbinding.
        target.upperViewpager = null;
        target.directFlightIv = null;
        target.seatClassTV = null;
        target.fromCityView = null;
        target.toCityView = null;
        target.swapBtn = null;
        target.mHistoryLl = null;
        target.mHistoryView = null;

        // Removing each listener drops the views' reference to the fragment through its onClick.
        from_city_view.setOnClickListener(null);
        from_city_view = null;


        to_city_view.setOnClickListener(null);
        to_city_view = null;


        swap_btn.setOnClickListener(null);
        swap_btn = null;


        when2go_btn.setOnClickListener(null);
        when2go_btn = null;


        direct_flight_btn.setOnClickListener(null);
        direct_flight_btn = null;


        seat_class_btn.setOnClickListener(null);
        seat_class_btn = null;


    }
}

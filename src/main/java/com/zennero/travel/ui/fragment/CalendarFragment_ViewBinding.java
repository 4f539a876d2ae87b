/*
 * Connects CalendarFragment's annotated fields and its buttonClick handler to views in an inflated
 * layout, then undoes those links. The constructor looks up each view by id, stores it in the
 * matching fragment field, and attaches debouncing click listeners that forward to buttonClick for
 * the four header text views. unbind nulls the same fields and detaches those listeners, after
 * which refreshCalendar in the fragment sees a null mTitleTv and does nothing.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.calendar.PerpetualCalendar;

public class CalendarFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so a second unbind is detected and rejected.
     */
    private CalendarFragment target;

    /**
     * The four clickable views are held separately so unbind can remove their listeners after the
     * fragment fields are nulled.
     */
    private View returnTvView;
    private View departureTvView;
    private View returnTv1View;
    private View departureTv1View;

    /**
     * Each lookup is required: Butter Knife's Utils throws if the id is missing or the view has
     * the wrong type, using the quoted description in the message. It must run on the UI thread,
     * before any code reads the fragment's view fields.
     */
    @UiThread
    public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
        this.target = target;

        target.returnLine = Utils.findRequiredView(source, R.id.return_line, "field 'returnLine'");
        target.departureLine = Utils.findRequiredView(source, R.id.departure_line, "field 'departureLine'");
        View view = Utils.findRequiredView(source, R.id.return_tv, "field 'returnTv' and method 'buttonClick'");
        target.returnTv = Utils.castView(view, R.id.return_tv, "field 'returnTv'", TextView.class);
        this.returnTvView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled; buttonClick adds its own repeat check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.departure_tv, "field 'departureTv' and method 'buttonClick'");
        target.departureTv = Utils.castView(view1, R.id.departure_tv, "field 'departureTv'", TextView.class);
        this.departureTvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.return_tv1, "field 'returnTv1' and method 'buttonClick'");
        target.returnTv1 = Utils.castView(view2, R.id.return_tv1, "field 'returnTv1'", TextView.class);
        this.returnTv1View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.departure_tv1, "field 'departureTv1' and method 'buttonClick'");
        target.departureTv1 = Utils.castView(view3, R.id.departure_tv1, "field 'departureTv1'", TextView.class);
        this.departureTv1View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
        target.flightHeaderLayout = Utils.findRequiredView(source, R.id.flight_header_layout, "field 'flightHeaderLayout'");
        target.hotelHeaderLayout = Utils.findRequiredView(source, R.id.hotel_header_layout, "field 'hotelHeaderLayout'");
        target.mPerpetualCalendar = Utils.findRequiredViewAsType(source, R.id.perpetual_calendar, "field 'mPerpetualCalendar'", PerpetualCalendar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
        target.mOutOfRangeView = Utils.findRequiredView(source, R.id.out_of_range_view, "field 'mOutOfRangeView'");
        target.mNoticeTv1 = Utils.findRequiredViewAsType(source, R.id.notice_tv1, "field 'mNoticeTv1'", TextView.class);
        target.layoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
        target.monthLl = Utils.findRequiredView(source, R.id.month_ll, "field 'monthLl'");
        target.maginView = Utils.findRequiredView(source, R.id.magin_view, "field 'maginView'");
        target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    /**
     * Subclasses that override this must call it. It throws if bindings are already cleared, and
     * it releases both the view references and the click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        CalendarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnLine = null;
        target.departureLine = null;
        target.returnTv = null;
        target.departureTv = null;
        target.returnTv1 = null;
        target.departureTv1 = null;
        target.headerLayout = null;
        target.flightHeaderLayout = null;
        target.hotelHeaderLayout = null;
        target.mPerpetualCalendar = null;
        target.mTitleTv = null;
        target.mNoticeTv = null;
        target.mOutOfRangeView = null;
        target.mNoticeTv1 = null;
        target.layoutHeader = null;
        target.monthLl = null;
        target.maginView = null;
        target.monthTv = null;
        target.line = null;

        // Removing the listeners stops the detached views from calling back into the fragment
        // through buttonClick.
        returnTvView.setOnClickListener(null);
        returnTvView = null;
        departureTvView.setOnClickListener(null);
        departureTvView = null;
        returnTv1View.setOnClickListener(null);
        returnTv1View = null;
        departureTv1View.setOnClickListener(null);
        departureTv1View = null;
    }
}

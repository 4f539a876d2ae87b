/*
 * Connects When2GoDayFragment to its inflated layout. bind looks up each required view by id,
 * casts it into the matching field of the target, wires three clickable views to the target's
 * single onClick handler, and reads two colours from resources. unbind clears the view fields
 * again. bind must run before the fragment touches any of these fields, and after unbind every
 * view field is null, which the fragment's asynchronous callbacks must respect.
 */
package com.zennero.travel.ui.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class When2GoDayFragment$$ViewBinder<T extends When2GoDayFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error built from its description string if the id
     * is absent from source, so a layout missing any of these views cannot be bound at all.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found View to the declared field type; the id and description are
        // passed again so a type mismatch is reported against the same field.
        view = finder.findRequiredView(source, R.id.departure_calendar_FrameLayout, "field 'departureCalendarLayout'");
        target.departureCalendarLayout = finder.castView(view, R.id.departure_calendar_FrameLayout, "field 'departureCalendarLayout'");
        view = finder.findRequiredView(source, R.id.return_calendar_FrameLayout, "field 'returnCalendarLayout'");
        target.returnCalendarLayout = finder.castView(view, R.id.return_calendar_FrameLayout, "field 'returnCalendarLayout'");
        view = finder.findRequiredView(source, R.id.select_departure_tv, "field 'selectDepartureTv'");
        target.selectDepartureTv = finder.castView(view, R.id.select_departure_tv, "field 'selectDepartureTv'");
        view = finder.findRequiredView(source, R.id.departure_price_tv, "field 'departurePriceTv'");
        target.departurePriceTv = finder.castView(view, R.id.departure_price_tv, "field 'departurePriceTv'");
        view = finder.findRequiredView(source, R.id.departure_date_tv, "field 'departureDateTv'");
        target.departureDateTv = finder.castView(view, R.id.departure_date_tv, "field 'departureDateTv'");
        view = finder.findRequiredView(source, R.id.departure_layout, "field 'departureLayout'");
        target.departureLayout = finder.castView(view, R.id.departure_layout, "field 'departureLayout'");
        view = finder.findRequiredView(source, R.id.select_return_tv, "field 'selectReturnTv'");
        target.selectReturnTv = finder.castView(view, R.id.select_return_tv, "field 'selectReturnTv'");
        view = finder.findRequiredView(source, R.id.return_price_tv, "field 'returnPriceTv'");
        target.returnPriceTv = finder.castView(view, R.id.return_price_tv, "field 'returnPriceTv'");
        view = finder.findRequiredView(source, R.id.return_date_tv, "field 'returnDateTv'");
        target.returnDateTv = finder.castView(view, R.id.return_date_tv, "field 'returnDateTv'");
        view = finder.findRequiredView(source, R.id.return_layout, "field 'returnLayout'");
        target.returnLayout = finder.castView(view, R.id.return_layout, "field 'returnLayout'");
        view = finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
        target.headerLayout = finder.castView(view, R.id.header_layout, "field 'headerLayout'");
        view = finder.findRequiredView(source, R.id.departure_return_tv, "field 'departureReturnTv'");
        target.departureReturnTv = finder.castView(view, R.id.departure_return_tv, "field 'departureReturnTv'");
        view = finder.findRequiredView(source, R.id.flight_time_tv, "field 'flightTimeTv'");
        target.flightTimeTv = finder.castView(view, R.id.flight_time_tv, "field 'flightTimeTv'");
        view = finder.findRequiredView(source, R.id.find_flights_layout, "field 'findFlightsLayout'");
        target.findFlightsLayout = finder.castView(view, R.id.find_flights_layout, "field 'findFlightsLayout'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
        // The search button is both stored in mSearchBtn and given a click listener, so its
        // description names both the field and the method.
        view = finder.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = finder.castView(view, R.id.search_btn, "field 'mSearchBtn'");
        // DebouncingOnClickListener suppresses a second click that arrives before the first has
        // been handled, then forwards to doClick, which passes the clicked view to the fragment's
        // onClick where the view id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The return and departure buttons are looked up only to attach listeners; no field keeps
        // them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.return_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.departure_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Colours are resolved through the context of source; both are plain ints read once at
        // bind time.
        Resources resources = finder.getContext(source).getResources();
        target.whiteColor = resources.getColor(R.color.white);
        target.blackColor = resources.getColor(R.color.text_black);
    }

    /**
     * Nulls every view field set in bind so the fragment holds no references to its destroyed
     * views. whiteColor and blackColor are primitives and are left as they are, and the click
     * listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.departureCalendarLayout = null;
        target.returnCalendarLayout = null;
        target.selectDepartureTv = null;
        target.departurePriceTv = null;
        target.departureDateTv = null;
        target.departureLayout = null;
        target.selectReturnTv = null;
        target.returnPriceTv = null;
        target.returnDateTv = null;
        target.returnLayout = null;
        target.headerLayout = null;
        target.departureReturnTv = null;
        target.flightTimeTv = null;
        target.findFlightsLayout = null;
        target.loadingLayout = null;
        target.mSearchBtn = null;
    }
}

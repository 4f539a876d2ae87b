/*
 * Connects FlightsSortFragment's annotated fields and its onClick method to the views of an
 * inflated layout, and later undoes that link. The constructor finds each view by id under the
 * given root and stores it in the fragment's field. It also keeps each of the eight option buttons
 * in a private field and gives it a debouncing click listener that calls target.onClick, and it
 * resolves the blue highlight color. unbind nulls every view field on the fragment and removes
 * those listeners, so each binding object is bound once and unbound once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.rey.material.widget.Button;

/**
 * Implements Unbinder so the fragment can release the views through the returned handle; the
 * binding keeps a reference to the fragment in target until unbind.
 */
public class FlightsSortFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the binding as already released.
     */
    private FlightsSortFragment target;

    /**
     * Button views are kept here as well as in the fragment so unbind can remove their listeners;
     * flightAgeBtnView is the only one with no matching fragment field.
     */
    private View rateBtnView;
    private View priceBtnView;
    private View durationBtnView;
    private View departureBtnView;
    private View departureDescBtnView;
    private View arrivalBtnView;
    private View arrivalDescBtnView;
    private View flightAgeBtnView;

    /**
     * Must run on the UI thread, with source already inflated and holding every id the fragment
     * binds.
     */
    @UiThread
    public FlightsSortFragment_ViewBinding(final FlightsSortFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each button lookup.
        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // source or the view has another class. A layout change therefore fails at bind time
        // rather than as a later NullPointerException.
        target.mPriceCheckIv = Utils.findRequiredViewAsType(source, R.id.price_check_iv, "field 'mPriceCheckIv'", ImageView.class);
        target.mRateCheckIv = Utils.findRequiredViewAsType(source, R.id.rate_check_iv, "field 'mRateCheckIv'", ImageView.class);
        target.mDurationCheckIv = Utils.findRequiredViewAsType(source, R.id.duration_check_iv, "field 'mDurationCheckIv'", ImageView.class);
        target.mDepartureCheckIv = Utils.findRequiredViewAsType(source, R.id.departure_check_iv, "field 'mDepartureCheckIv'", ImageView.class);
        target.mArrivalCheckIv = Utils.findRequiredViewAsType(source, R.id.arrival_check_iv, "field 'mArrivalCheckIv'", ImageView.class);
        target.mDepartureDescCheckIv = Utils.findRequiredViewAsType(source, R.id.departure_desc_check_iv, "field 'mDepartureDescCheckIv'", ImageView.class);
        target.mArrivalDescCheckIv = Utils.findRequiredViewAsType(source, R.id.arrival_check_desc_iv, "field 'mArrivalDescCheckIv'", ImageView.class);
        target.mFlihgtAgeCheckIv = Utils.findRequiredViewAsType(source, R.id.flight_age_check_iv, "field 'mFlihgtAgeCheckIv'", ImageView.class);
        target.mRateTv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'mRateTv'", TextView.class);
        target.mRateTv2 = Utils.findRequiredViewAsType(source, R.id.rate_tv2, "field 'mRateTv2'", TextView.class);
        // Each button is first found untyped and then cast, so the same view object both fills the
        // field and receives the listener.
        view = Utils.findRequiredView(source, R.id.rate_btn, "field 'mRateBtn' and method 'onClick'");
        target.mRateBtn = Utils.castView(view, R.id.rate_btn, "field 'mRateBtn'", Button.class);
        // Remembered so that unbind can clear this listener.
        rateBtnView = view;
        // DebouncingOnClickListener drops a click that arrives before its reset for the previous
        // click has run, and otherwise forwards to doClick. Every button forwards to the same
        // target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRateLayout = Utils.findRequiredViewAsType(source, R.id.rate_layout, "field 'mRateLayout'", RelativeLayout.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.price_tv2, "field 'mPriceTv2'", TextView.class);
        // The flight-age texts are bound here, but the flight-age button is wired separately near
        // the end.
        target.mFlightAgeTv = Utils.findRequiredViewAsType(source, R.id.flight_age_tv, "field 'mFlightAgeTv'", TextView.class);
        target.mFlightAgeTv2 = Utils.findRequiredViewAsType(source, R.id.flight_age_tv2, "field 'mFlightAgeTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.price_btn, "field 'mPriceBtn' and method 'onClick'");
        target.mPriceBtn = Utils.castView(view, R.id.price_btn, "field 'mPriceBtn'", Button.class);
        priceBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", RelativeLayout.class);
        target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mDurationTv'", TextView.class);
        target.mDurationTv2 = Utils.findRequiredViewAsType(source, R.id.duration_tv2, "field 'mDurationTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.duration_btn, "field 'mDurationBtn' and method 'onClick'");
        target.mDurationBtn = Utils.castView(view, R.id.duration_btn, "field 'mDurationBtn'", Button.class);
        durationBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mDurationLayout = Utils.findRequiredViewAsType(source, R.id.duration_layout, "field 'mDurationLayout'", RelativeLayout.class);
        target.mDepartureTv = Utils.findRequiredViewAsType(source, R.id.departure_tv, "field 'mDepartureTv'", TextView.class);
        target.mDepartureTv2 = Utils.findRequiredViewAsType(source, R.id.departure_tv2, "field 'mDepartureTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.departure_btn, "field 'mDepartureBtn' and method 'onClick'");
        target.mDepartureBtn = Utils.castView(view, R.id.departure_btn, "field 'mDepartureBtn'", Button.class);
        departureBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mDepartureLayout = Utils.findRequiredViewAsType(source, R.id.departure_layout, "field 'mDepartureLayout'", RelativeLayout.class);
        target.mDepartureDescTv = Utils.findRequiredViewAsType(source, R.id.departure_desc_tv, "field 'mDepartureDescTv'", TextView.class);
        target.mDepartureDescTv2 = Utils.findRequiredViewAsType(source, R.id.departure_desc_tv2, "field 'mDepartureDescTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.departure_desc_btn, "field 'mDepartureDescBtn' and method 'onClick'");
        target.mDepartureDescBtn = Utils.castView(view, R.id.departure_desc_btn, "field 'mDepartureDescBtn'", Button.class);
        departureDescBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mDepartureDescLayout = Utils.findRequiredViewAsType(source, R.id.departure_desc_layout, "field 'mDepartureDescLayout'", RelativeLayout.class);
        target.mArrivalTv = Utils.findRequiredViewAsType(source, R.id.arrival_tv, "field 'mArrivalTv'", TextView.class);
        target.mArrivalTv2 = Utils.findRequiredViewAsType(source, R.id.arrival_tv2, "field 'mArrivalTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.arrival_btn, "field 'mArrivalBtn' and method 'onClick'");
        target.mArrivalBtn = Utils.castView(view, R.id.arrival_btn, "field 'mArrivalBtn'", Button.class);
        arrivalBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mArrivalLayout = Utils.findRequiredViewAsType(source, R.id.arrival_layout, "field 'mArrivalLayout'", RelativeLayout.class);
        target.mArrivalDescTv = Utils.findRequiredViewAsType(source, R.id.arrival_desc_tv, "field 'mArrivalDescTv'", TextView.class);
        target.mArrivalDescTv2 = Utils.findRequiredViewAsType(source, R.id.arrival_desc_tv2, "field 'mArrivalDescTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.arrival_desc_btn, "field 'mArrivalDescBtn' and method 'onClick'");
        target.mArrivalDescBtn = Utils.castView(view, R.id.arrival_desc_btn, "field 'mArrivalDescBtn'", Button.class);
        arrivalDescBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mArrivalDescLayout = Utils.findRequiredViewAsType(source, R.id.arrival_desc_layout, "field 'mArrivalDescLayout'", RelativeLayout.class);
        target.mFlightsSortContentLayout = Utils.findRequiredViewAsType(source, R.id.flights_sort_content_layout, "field 'mFlightsSortContentLayout'", LinearLayout.class);
        // mFlightAgeLayout is declared as View, so no type check or cast is done.
        target.mFlightAgeLayout = Utils.findRequiredView(source, R.id.flight_age_layout, "field 'mFlightAgeLayout'");

        // flight_age_btn has only the onClick binding: the view gets a listener but is stored in
        // no fragment field.
        view = Utils.findRequiredView(source, R.id.flight_age_btn, "method 'onClick'");
        flightAgeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Resolved once per binding from the root view's context; the int stays in the fragment
        // field after unbind.
        target.blueColor = ContextCompat.getColor(source.getContext(), R.color.blue);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local first so that the field can be cleared while the copy is still used
        // for the resets below.
        FlightsSortFragment target = this.target;
        // This guard makes unbind single-use: a second call throws instead of touching fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that the binding no longer refers to the fragment.
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view tree; a later
        // updateSortViews call would then throw NullPointerException.
        target.mPriceCheckIv = null;
        target.mRateCheckIv = null;
        target.mDurationCheckIv = null;
        target.mDepartureCheckIv = null;
        target.mArrivalCheckIv = null;
        target.mDepartureDescCheckIv = null;
        target.mArrivalDescCheckIv = null;
        target.mFlihgtAgeCheckIv = null;
        target.mRateTv = null;
        target.mRateTv2 = null;
        target.mRateBtn = null;
        target.mRateLayout = null;
        target.mPriceTv = null;
        target.mPriceTv2 = null;
        target.mFlightAgeTv = null;
        target.mFlightAgeTv2 = null;
        target.mPriceBtn = null;
        target.mPriceLayout = null;
        target.mDurationTv = null;
        target.mDurationTv2 = null;
        target.mDurationBtn = null;
        target.mDurationLayout = null;
        target.mDepartureTv = null;
        target.mDepartureTv2 = null;
        target.mDepartureBtn = null;
        target.mDepartureLayout = null;
        target.mDepartureDescTv = null;
        target.mDepartureDescTv2 = null;
        target.mDepartureDescBtn = null;
        target.mDepartureDescLayout = null;
        target.mArrivalTv = null;
        target.mArrivalTv2 = null;
        target.mArrivalBtn = null;
        target.mArrivalLayout = null;
        target.mArrivalDescTv = null;
        target.mArrivalDescTv2 = null;
        target.mArrivalDescBtn = null;
        target.mArrivalDescLayout = null;
        target.mFlightsSortContentLayout = null;
        target.mFlightAgeLayout = null;

        // Removing the listeners breaks the link from each button to the fragment, since every
        // anonymous listener captured target.
        rateBtnView.setOnClickListener(null);
        rateBtnView = null;
        priceBtnView.setOnClickListener(null);
        priceBtnView = null;
        durationBtnView.setOnClickListener(null);
        durationBtnView = null;
        departureBtnView.setOnClickListener(null);
        departureBtnView = null;
        departureDescBtnView.setOnClickListener(null);
        departureDescBtnView = null;
        arrivalBtnView.setOnClickListener(null);
        arrivalBtnView = null;
        arrivalDescBtnView.setOnClickListener(null);
        arrivalDescBtnView = null;
        // flight_age_btn is cleared like the other buttons even though the fragment holds no field
        // for it.
        flightAgeBtnView.setOnClickListener(null);
        flightAgeBtnView = null;
    }
}

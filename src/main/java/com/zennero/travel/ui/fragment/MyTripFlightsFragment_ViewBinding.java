/*
 * Binds the view fields of a MyTripFlightsFragment to views in an inflated layout, wires five
 * clickable views to the fragment's single onClick method, and undoes all of it in unbind. The
 * constructor looks up each id under source through ButterKnife's Utils helpers, which throw when
 * a required view is missing or has the wrong type; the quoted text names the field or method in
 * that error. Views that carry a click handler are also kept in private fields so unbind can
 * detach their listeners. The binding holds the fragment until unbind runs, and unbind must be
 * called only once per binding.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpLinearLayout;

public class MyTripFlightsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it is set to null in unbind, and that null is how a
     * repeated unbind call is detected.
     */
    private MyTripFlightsFragment target;

    /**
     * Kept only so unbind can remove the click listener from the refresh button; the fragment's
     * own mRefreshBtn field is nulled separately.
     */
    private View refreshBtnView;

    /**
     * Same view as the fragment's mHotelRecommendImgContainerLl, held untyped here for listener
     * removal in unbind.
     */
    private View hotelRecommendImgContainerView;

    /**
     * Cabin-info row that has a click handler but no matching fragment field, so this is the only
     * reference to it.
     */
    private View allCabinInfoView;

    /**
     * Itinerary view with a click handler and no fragment field; kept solely for listener removal.
     */
    private View tripItineraryView;

    /**
     * Book-hotel view with a click handler and no fragment field; kept solely for listener
     * removal.
     */
    private View bookHotelView;

    /**
     * Must run on the main thread because it touches views and sets listeners. Lookups happen in
     * order, so if one required id is missing the call throws partway and the fragment is left
     * with only the earlier fields set.
     */
    @UiThread
    public MyTripFlightsFragment_ViewBinding(final MyTripFlightsFragment target, View source) {
        this.target = target;

        // Reused for each view that needs a listener, so the same object can be cast into a field
        // and also kept as a plain View.
        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
        target.mAirlineIv = Utils.findRequiredViewAsType(source, R.id.airline_iv, "field 'mAirlineIv'", ImageView.class);
        target.mFlightsCodeTv = Utils.findRequiredViewAsType(source, R.id.flights_code_tv, "field 'mFlightsCodeTv'", TextView.class);
        target.mAirlineTv = Utils.findRequiredViewAsType(source, R.id.airline_tv, "field 'mAirlineTv'", TextView.class);
        target.mFlightsStatusTv = Utils.findRequiredViewAsType(source, R.id.flights_status_tv, "field 'mFlightsStatusTv'", TextView.class);
        target.mDepartureCityCodeTv = Utils.findRequiredViewAsType(source, R.id.departure_city_code_tv, "field 'mDepartureCityCodeTv'", TextView.class);
        target.mDepartureAirportTv = Utils.findRequiredViewAsType(source, R.id.departure_airport_tv, "field 'mDepartureAirportTv'", TextView.class);
        // The "Est" fields read from ids without that prefix (departure_date_tv,
        // departure_time_tv), while the "Plan" fields use ids with a plan_ prefix; renaming a
        // layout id means changing the matching line here.
        target.mEstDepartureDateTv = Utils.findRequiredViewAsType(source, R.id.departure_date_tv, "field 'mEstDepartureDateTv'", TextView.class);
        target.mEstDepartureTimeTv = Utils.findRequiredViewAsType(source, R.id.departure_time_tv, "field 'mEstDepartureTimeTv'", TextView.class);
        target.mPlanDepartureDateTv = Utils.findRequiredViewAsType(source, R.id.plan_departure_date_tv, "field 'mPlanDepartureDateTv'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mArriveCityCodeTv = Utils.findRequiredViewAsType(source, R.id.arrive_city_code_tv, "field 'mArriveCityCodeTv'", TextView.class);
        target.mArriveAirportTv = Utils.findRequiredViewAsType(source, R.id.arrive_airport_tv, "field 'mArriveAirportTv'", TextView.class);
        target.mEstArriveDateTv = Utils.findRequiredViewAsType(source, R.id.arrive_date_tv, "field 'mEstArriveDateTv'", TextView.class);
        target.mEstArriveTimeTv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'mEstArriveTimeTv'", TextView.class);
        target.mPlanArriveDateTv = Utils.findRequiredViewAsType(source, R.id.plan_arrive_date_tv, "field 'mPlanArriveDateTv'", TextView.class);
        // Each info row binds two text views plus their enclosing RelativeLayout, so the fragment
        // can fill the values and also hide the whole row.
        target.mCheckinCounterTv2 = Utils.findRequiredViewAsType(source, R.id.checkin_counter_tv2, "field 'mCheckinCounterTv2'", TextView.class);
        target.mCheckinCounterTv = Utils.findRequiredViewAsType(source, R.id.checkin_counter_tv, "field 'mCheckinCounterTv'", TextView.class);
        target.mCheckinCounterLayout = Utils.findRequiredViewAsType(source, R.id.checkin_counter_layout, "field 'mCheckinCounterLayout'", RelativeLayout.class);
        target.mDepartureGateTv2 = Utils.findRequiredViewAsType(source, R.id.departure_gate_tv2, "field 'mDepartureGateTv2'", TextView.class);
        target.mDepartureGateTv = Utils.findRequiredViewAsType(source, R.id.departure_gate_tv, "field 'mDepartureGateTv'", TextView.class);
        target.mDepartureGateLayout = Utils.findRequiredViewAsType(source, R.id.departure_gate_layout, "field 'mDepartureGateLayout'", RelativeLayout.class);
        target.mArriveGateTv2 = Utils.findRequiredViewAsType(source, R.id.arrive_gate_tv2, "field 'mArriveGateTv2'", TextView.class);
        target.mArriveGateTv = Utils.findRequiredViewAsType(source, R.id.arrive_gate_tv, "field 'mArriveGateTv'", TextView.class);
        target.mArriveGateLayout = Utils.findRequiredViewAsType(source, R.id.arrive_gate_layout, "field 'mArriveGateLayout'", RelativeLayout.class);
        target.mBaggageTv2 = Utils.findRequiredViewAsType(source, R.id.baggage_tv2, "field 'mBaggageTv2'", TextView.class);
        target.mBaggageTv = Utils.findRequiredViewAsType(source, R.id.baggage_tv, "field 'mBaggageTv'", TextView.class);
        target.mBaggageLayout = Utils.findRequiredViewAsType(source, R.id.baggage_layout, "field 'mBaggageLayout'", RelativeLayout.class);
        target.mHistoricalOnTimeTv2 = Utils.findRequiredViewAsType(source, R.id.historical_on_time_tv2, "field 'mHistoricalOnTimeTv2'", TextView.class);
        target.mHistoricalOnTimeTv = Utils.findRequiredViewAsType(source, R.id.historical_on_time_tv, "field 'mHistoricalOnTimeTv'", TextView.class);
        target.mHistoricalOnTimeLayout = Utils.findRequiredViewAsType(source, R.id.historical_on_time_layout, "field 'mHistoricalOnTimeLayout'", RelativeLayout.class);
        target.mAverageDelayTv2 = Utils.findRequiredViewAsType(source, R.id.average_delay_tv2, "field 'mAverageDelayTv2'", TextView.class);
        target.mAverageDelayTv = Utils.findRequiredViewAsType(source, R.id.average_delay_tv, "field 'mAverageDelayTv'", TextView.class);
        // The average-delay row has an extra unit text view beside its two values, unlike the
        // other rows.
        target.mAverageDelayUnitTv = Utils.findRequiredViewAsType(source, R.id.average_delay_unit_tv, "field 'mAverageDelayUnitTv'", TextView.class);
        target.mAverageDelayLayout = Utils.findRequiredViewAsType(source, R.id.average_delay_layout, "field 'mAverageDelayLayout'", RelativeLayout.class);
        target.mPassengersTv = Utils.findRequiredViewAsType(source, R.id.passengers_tv, "field 'mPassengersTv'", TextView.class);
        target.mFlightResultCardView = Utils.findRequiredViewAsType(source, R.id.flight_result_card_view, "field 'mFlightResultCardView'", LinearLayout.class);
        target.mOtherServiceView = Utils.findRequiredViewAsType(source, R.id.other_service_view, "field 'mOtherServiceView'", LinearLayout.class);
        target.mLoadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'mLoadingRl'", RelativeLayout.class);
        target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFl'", FrameLayout.class);
        // Looked up as a plain View first so the same object can serve as both the typed field and
        // the listener target. The description mentions both the field and the method so that a
        // missing-view error names both uses.
        view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onClick'");
        target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", CornerButton.class);
        refreshBtnView = view;
        // DebouncingOnClickListener drops a click that follows another debounced click before the
        // main thread has re-enabled clicks, so rapid double taps on any of these views reach
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same target.onClick, so the fragment has to tell
                // them apart by v.getId(); adding a new clickable id here needs a matching case
                // there.
                target.onClick(v);
            }
        });
        target.mNoNetworkFl = Utils.findRequiredViewAsType(source, R.id.no_network_fl, "field 'mNoNetworkFl'", FrameLayout.class);
        target.mNoResultIv = Utils.findRequiredViewAsType(source, R.id.no_result_iv, "field 'mNoResultIv'", ImageView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
        target.mFindFlightButton = Utils.findRequiredViewAsType(source, R.id.find_flight_button, "field 'mFindFlightButton'", SharpLinearLayout.class);
        target.mFindHotelButton = Utils.findRequiredViewAsType(source, R.id.find_hotel_button, "field 'mFindHotelButton'", SharpLinearLayout.class);
        target.mNoResultFl = Utils.findRequiredViewAsType(source, R.id.no_result_fl, "field 'mNoResultFl'", FrameLayout.class);
        target.mHotelRecommendTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_my_trip_flights_recommend_title_tv, "field 'mHotelRecommendTitleTv'", TextView.class);
        target.mHotelRecommendSubTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_my_trip_flights_recommend_subtitle_tv, "field 'mHotelRecommendSubTitleTv'", TextView.class);
        // The recommendation image container is both a bound LinearLayout field and a click
        // source, handled the same way as the refresh button.
        view = Utils.findRequiredView(source, R.id.fragment_my_trip_flights_recommend_img_container_ll, "field 'mHotelRecommendImgContainerLl' and method 'onClick'");
        target.mHotelRecommendImgContainerLl = Utils.castView(view, R.id.fragment_my_trip_flights_recommend_img_container_ll, "field 'mHotelRecommendImgContainerLl'", LinearLayout.class);
        hotelRecommendImgContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mHotelRecommendBlock = Utils.findRequiredViewAsType(source, R.id.fragment_my_trip_flights_recommend_block, "field 'mHotelRecommendBlock'", CardView.class);
        target.mCheckInfoBlockLL = Utils.findRequiredViewAsType(source, R.id.fragment_my_trip_flights_checkin_info_block_ll, "field 'mCheckInfoBlockLL'", LinearLayout.class);
        target.mPlaneInfoBlockCv = Utils.findRequiredViewAsType(source, R.id.fragment_my_trip_flights_plane_info_block, "field 'mPlaneInfoBlockCv'", CardView.class);
        target.mDepartAirportBlockCv = Utils.findRequiredViewAsType(source, R.id.fragment_my_trip_flights_depart_airport_block, "field 'mDepartAirportBlockCv'", CardView.class);
        target.mArriveAirportBlockCv = Utils.findRequiredViewAsType(source, R.id.fragment_my_trip_flights_arrive_airport_block, "field 'mArriveAirportBlockCv'", CardView.class);
        target.mPlaneInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_plane_info_title_tv, "field 'mPlaneInfoTitleTv'", TextView.class);
        target.mPlaneInfoSubtitleTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_plane_info_subtitle_tv, "field 'mPlaneInfoSubtitleTv'", TextView.class);
        target.mPlaneInfoImageIv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_plane_info_image_iv, "field 'mPlaneInfoImageIv'", ImageView.class);
        target.mPlaneCabinInfoBlockLl = Utils.findRequiredViewAsType(source, R.id.card_my_trip_plane_info_cabin_info_block, "field 'mPlaneCabinInfoBlockLl'", LinearLayout.class);
        target.mHeaderBlock = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderBlock'", RelativeLayout.class);
        // Only a method binding: the view is not stored on the fragment, so tripItineraryView is
        // the only reference kept.
        view = Utils.findRequiredView(source, R.id.trip_itinerary_tv, "method 'onClick'");
        tripItineraryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.book_hotel_tv, "method 'onClick'");
        bookHotelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The cabin-info row is wired last even though its field is declared earlier; the order
        // does not matter because unbind clears each field independently.
        view = Utils.findRequiredView(source, R.id.card_my_trip_plane_info_all_cabin_info_ll, "method 'onClick'");
        allCabinInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTripFlightsFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even if a later step throws, a retry is
        // reported as already cleared rather than running again.
        this.target = null;

        // Nulls every field the constructor set, so the fragment no longer references the
        // destroyed view tree and any later use of these fields fails fast with a
        // NullPointerException.
        target.mTitleTv = null;
        target.mLeftArrowIv = null;
        target.mAirlineIv = null;
        target.mFlightsCodeTv = null;
        target.mAirlineTv = null;
        target.mFlightsStatusTv = null;
        target.mDepartureCityCodeTv = null;
        target.mDepartureAirportTv = null;
        target.mEstDepartureDateTv = null;
        target.mEstDepartureTimeTv = null;
        target.mPlanDepartureDateTv = null;
        target.mRelativeLayout = null;
        target.mArriveCityCodeTv = null;
        target.mArriveAirportTv = null;
        target.mEstArriveDateTv = null;
        target.mEstArriveTimeTv = null;
        target.mPlanArriveDateTv = null;
        target.mCheckinCounterTv2 = null;
        target.mCheckinCounterTv = null;
        target.mCheckinCounterLayout = null;
        target.mDepartureGateTv2 = null;
        target.mDepartureGateTv = null;
        target.mDepartureGateLayout = null;
        target.mArriveGateTv2 = null;
        target.mArriveGateTv = null;
        target.mArriveGateLayout = null;
        target.mBaggageTv2 = null;
        target.mBaggageTv = null;
        target.mBaggageLayout = null;
        target.mHistoricalOnTimeTv2 = null;
        target.mHistoricalOnTimeTv = null;
        target.mHistoricalOnTimeLayout = null;
        target.mAverageDelayTv2 = null;
        target.mAverageDelayTv = null;
        target.mAverageDelayUnitTv = null;
        target.mAverageDelayLayout = null;
        target.mPassengersTv = null;
        target.mFlightResultCardView = null;
        target.mOtherServiceView = null;
        target.mLoadingRl = null;
        target.mLoadingFl = null;
        target.mRefreshBtn = null;
        target.mNoNetworkFl = null;
        target.mNoResultIv = null;
        target.mEmptyTv = null;
        target.mFindFlightButton = null;
        target.mFindHotelButton = null;
        target.mNoResultFl = null;
        target.mHotelRecommendTitleTv = null;
        target.mHotelRecommendSubTitleTv = null;
        target.mHotelRecommendImgContainerLl = null;
        target.mHotelRecommendBlock = null;
        target.mCheckInfoBlockLL = null;
        target.mPlaneInfoBlockCv = null;
        target.mDepartAirportBlockCv = null;
        target.mArriveAirportBlockCv = null;
        target.mPlaneInfoTitleTv = null;
        target.mPlaneInfoSubtitleTv = null;
        target.mPlaneInfoImageIv = null;
        target.mPlaneCabinInfoBlockLl = null;
        target.mHeaderBlock = null;

        // Each listener is an anonymous class that captures target, so removing it stops the views
        // from keeping the fragment reachable. The view references are then dropped.
        refreshBtnView.setOnClickListener(null);
        refreshBtnView = null;
        hotelRecommendImgContainerView.setOnClickListener(null);
        hotelRecommendImgContainerView = null;
        tripItineraryView.setOnClickListener(null);
        tripItineraryView = null;
        bookHotelView.setOnClickListener(null);
        bookHotelView = null;
        allCabinInfoView.setOnClickListener(null);
        allCabinInfoView = null;
    }
}

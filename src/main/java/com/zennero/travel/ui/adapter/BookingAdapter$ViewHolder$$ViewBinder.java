/*
 * Connects each view field of a BookingAdapter.ViewHolder to a view in its row layout, and later
 * clears those fields. ButterKnife locates this class by its name when the ViewHolder constructor
 * calls ButterKnife.bind, and then calls bind with the row view as the source. unbind sets every
 * field that bind filled back to null. Both methods list the same nineteen fields, so a field
 * added to or removed from ViewHolder needs a matching change in both.
 */
package com.zennero.travel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.rey.material.widget.Button;

/**
 * The type bound T lets one binder serve ViewHolder and any subclass of it, because the fields are
 * reached through ViewHolder's own declarations.
 */
public class BookingAdapter$ViewHolder$$ViewBinder<T extends BookingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step finds a view by id and then casts it to the field's declared type. The quoted text
     * names the target field in the error that findRequiredView or castView raises. That error
     * comes when the id is missing from the row layout or the view there has another type. So a
     * broken layout fails here, at bind time, rather than later when the adapter first uses a null
     * field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every lookup, and each value is stored in the holder
        // before the next lookup replaces it.
        view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
        target.mTimeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'");
        // The cast is to the material widget Button imported above, so the pay_btn view in the
        // layout must be of that class or castView fails.
        target.mPayBtn = (Button) finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
        view = finder.findRequiredView(source, R.id.magic_iv, "field 'mMagicIv'");
        target.mMagicIv = (ImageView) finder.castView(view, R.id.magic_iv, "field 'mMagicIv'");
        view = finder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn'");
        target.mDeleteBtn = (Button) finder.castView(view, R.id.delete_btn, "field 'mDeleteBtn'");
        view = finder.findRequiredView(source, R.id.booking_status_tv, "field 'mBookingStatusTv'");
        target.mBookingStatusTv = (TextView) finder.castView(view, R.id.booking_status_tv, "field 'mBookingStatusTv'");
        view = finder.findRequiredView(source, R.id.is_round_trip_iv, "field 'mIsRoundTripIv'");
        target.mIsRoundTripIv = (ImageView) finder.castView(view, R.id.is_round_trip_iv, "field 'mIsRoundTripIv'");
        view = finder.findRequiredView(source, R.id.departure_city_tv, "field 'mDepartureCityTv'");
        target.mDepartureCityTv = (TextView) finder.castView(view, R.id.departure_city_tv, "field 'mDepartureCityTv'");
        view = finder.findRequiredView(source, R.id.departure_airport_tv, "field 'mDepartureAirportTv'");
        target.mDepartureAirportTv = (TextView) finder.castView(view, R.id.departure_airport_tv, "field 'mDepartureAirportTv'");
        view = finder.findRequiredView(source, R.id.return_city_tv, "field 'mReturnCityTv'");
        target.mReturnCityTv = (TextView) finder.castView(view, R.id.return_city_tv, "field 'mReturnCityTv'");
        view = finder.findRequiredView(source, R.id.return_airport_tv, "field 'mReturnAirportTv'");
        target.mReturnAirportTv = (TextView) finder.castView(view, R.id.return_airport_tv, "field 'mReturnAirportTv'");
        view = finder.findRequiredView(source, R.id.flight_city_layout, "field 'mFlightCityLayout'");
        target.mFlightCityLayout = (RelativeLayout) finder.castView(view, R.id.flight_city_layout, "field 'mFlightCityLayout'");
        // The quoted name must match the field as it is declared in ViewHolder, including its lack
        // of the m prefix used by the other fields.
        view = finder.findRequiredView(source, R.id.dotted_line_iv, "field 'dottedLineIv'");
        target.dottedLineIv = (ImageView) finder.castView(view, R.id.dotted_line_iv, "field 'dottedLineIv'");
        view = finder.findRequiredView(source, R.id.passenger_tv, "field 'mPassengerTv'");
        target.mPassengerTv = (TextView) finder.castView(view, R.id.passenger_tv, "field 'mPassengerTv'");
        view = finder.findRequiredView(source, R.id.flight_passenger_layout, "field 'mFlightPassengerLayout'");
        target.mFlightPassengerLayout = (RelativeLayout) finder.castView(view, R.id.flight_passenger_layout, "field 'mFlightPassengerLayout'");
        view = finder.findRequiredView(source, R.id.flight_info_layout, "field 'mFlightInfoLayout'");
        target.mFlightInfoLayout = (RelativeLayout) finder.castView(view, R.id.flight_info_layout, "field 'mFlightInfoLayout'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
        target.mPriceTv = (TextView) finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.flight_price_layout, "field 'mFlightPriceLayout'");
        target.mFlightPriceLayout = (LinearLayout) finder.castView(view, R.id.flight_price_layout, "field 'mFlightPriceLayout'");
        view = finder.findRequiredView(source, R.id.booking_layout, "field 'mBookingLayout'");
        target.mBookingLayout = (LinearLayout) finder.castView(view, R.id.booking_layout, "field 'mBookingLayout'");
        view = finder.findRequiredView(source, R.id.booking_btn, "field 'mBookingBtn'");
        target.mBookingBtn = (Button) finder.castView(view, R.id.booking_btn, "field 'mBookingBtn'");
    }

    /**
     * Dropping the references lets the holder stop pinning the row's views. Once this has run,
     * every listed field is null until bind is called again, and any code that touches the holder
     * before then gets a null view.
     */
    @Override public void unbind(T target) {
        target.mTimeTv = null;
        target.mPayBtn = null;
        target.mMagicIv = null;
        target.mDeleteBtn = null;
        target.mBookingStatusTv = null;
        target.mIsRoundTripIv = null;
        target.mDepartureCityTv = null;
        target.mDepartureAirportTv = null;
        target.mReturnCityTv = null;
        target.mReturnAirportTv = null;
        target.mFlightCityLayout = null;
        target.dottedLineIv = null;
        target.mPassengerTv = null;
        target.mFlightPassengerLayout = null;
        target.mFlightInfoLayout = null;
        target.mPriceTv = null;
        target.mFlightPriceLayout = null;
        target.mBookingLayout = null;
        target.mBookingBtn = null;
    }
}

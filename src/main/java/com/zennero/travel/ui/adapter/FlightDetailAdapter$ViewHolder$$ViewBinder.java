/*
 * Connects the sixteen views of a flight segment row to the holder's fields: bind walks the ids
 * one by one, and unbind clears the same sixteen fields in the same order. Each lookup goes
 * through findRequiredView, which fails with a message naming the field when the row layout lacks
 * that id. castView then casts the found view to the field's declared type, TextView or ImageView.
 * The label string is the only thing that ties each error to its field, so it must change along
 * with the field name.
 */
package com.zennero.travel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class FlightDetailAdapter$ViewHolder$$ViewBinder<T extends FlightDetailAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local view is reused for every lookup; each value is consumed by castView before
    // the next find overwrites it.
    View view;
    // Departure and arrival times first, each followed by its day-offset label.
    view = finder.findRequiredView(source, R.id.departure_hour_tv, "field 'departureHourTv'");
    target.departureHourTv = finder.castView(view, R.id.departure_hour_tv, "field 'departureHourTv'");
    view = finder.findRequiredView(source, R.id.departure_day_tv, "field 'departureDayTv'");
    target.departureDayTv = finder.castView(view, R.id.departure_day_tv, "field 'departureDayTv'");
    view = finder.findRequiredView(source, R.id.return_hour_tv, "field 'returnHourTv'");
    target.returnHourTv = finder.castView(view, R.id.return_hour_tv, "field 'returnHourTv'");
    view = finder.findRequiredView(source, R.id.return_day_tv, "field 'returnDayTv'");
    target.returnDayTv = finder.castView(view, R.id.return_day_tv, "field 'returnDayTv'");
    // Origin, airline logo and name, flight number and cabin, then destination.
    view = finder.findRequiredView(source, R.id.departure_code_tv, "field 'departureCodeTv'");
    target.departureCodeTv = finder.castView(view, R.id.departure_code_tv, "field 'departureCodeTv'");
    view = finder.findRequiredView(source, R.id.departure_name_tv, "field 'departureNameTv'");
    target.departureNameTv = finder.castView(view, R.id.departure_name_tv, "field 'departureNameTv'");
    // The logo is the first of only two ImageView fields; castView picks the type from the field.
    view = finder.findRequiredView(source, R.id.airline_iv, "field 'airlineIv'");
    target.airlineIv = finder.castView(view, R.id.airline_iv, "field 'airlineIv'");
    view = finder.findRequiredView(source, R.id.airline_name_tv, "field 'airlineNameTv'");
    target.airlineNameTv = finder.castView(view, R.id.airline_name_tv, "field 'airlineNameTv'");
    view = finder.findRequiredView(source, R.id.flight_number_tv, "field 'flightNumberTv'");
    target.flightNumberTv = finder.castView(view, R.id.flight_number_tv, "field 'flightNumberTv'");
    view = finder.findRequiredView(source, R.id.seat_class_tv, "field 'seatClassTv'");
    target.seatClassTv = finder.castView(view, R.id.seat_class_tv, "field 'seatClassTv'");
    view = finder.findRequiredView(source, R.id.return_code_tv, "field 'returnCodeTv'");
    target.returnCodeTv = finder.castView(view, R.id.return_code_tv, "field 'returnCodeTv'");
    view = finder.findRequiredView(source, R.id.return_name_tv, "field 'returnNameTv'");
    target.returnNameTv = finder.castView(view, R.id.return_name_tv, "field 'returnNameTv'");
    // Stopover time and the three code-share views, which the adapter shows or hides per segment.
    view = finder.findRequiredView(source, R.id.stop_time_tv, "field 'stopTimeTv'");
    target.stopTimeTv = finder.castView(view, R.id.stop_time_tv, "field 'stopTimeTv'");
    view = finder.findRequiredView(source, R.id.code_share_tv, "field 'codeShareTv'");
    target.codeShareTv = finder.castView(view, R.id.code_share_tv, "field 'codeShareTv'");
    view = finder.findRequiredView(source, R.id.code_share_iv, "field 'codeShareIv'");
    target.codeShareIv = finder.castView(view, R.id.code_share_iv, "field 'codeShareIv'");
    view = finder.findRequiredView(source, R.id.code_share_airline_tv, "field 'codeShareAirlineTv'");
    target.codeShareAirlineTv = finder.castView(view, R.id.code_share_airline_tv, "field 'codeShareAirlineTv'");
  }

  /**
   * Releasing the fields lets the holder outlive its row without keeping the views alive; after
   * this, any use of a field would meet null.
   */
  @Override public void unbind(T target) {
    target.departureHourTv = null;
    target.departureDayTv = null;
    target.returnHourTv = null;
    target.returnDayTv = null;
    target.departureCodeTv = null;
    target.departureNameTv = null;
    target.airlineIv = null;
    target.airlineNameTv = null;
    target.flightNumberTv = null;
    target.seatClassTv = null;
    target.returnCodeTv = null;
    target.returnNameTv = null;
    target.stopTimeTv = null;
    target.codeShareTv = null;
    target.codeShareIv = null;
    target.codeShareAirlineTv = null;
  }
}

/*
 * Connects each field of a MyTripFlightsFragment.CardHolder to a view inside one airport card, and
 * later disconnects them. The constructor looks up every view id under source and stores the
 * result in the matching holder field. unbind then clears the holder's fields and drops this
 * object's link to it. The class keeps one rule: it binds once and unbinds once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class MyTripFlightsFragment$CardHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. A null value means the bindings have already been
   * cleared.
   */
  private MyTripFlightsFragment.CardHolder target;

  @UiThread
  public MyTripFlightsFragment$CardHolder_ViewBinding(MyTripFlightsFragment.CardHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has the wrong
    // class, so a card layout must contain all eleven views. The quoted field name is used only in
    // that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_name_tv, "field 'nameTv'", TextView.class);
    target.enNameTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_name_en_tv, "field 'enNameTv'", TextView.class);
    target.weatherTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_weather_tv, "field 'weatherTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_date_tv, "field 'dateTv'", TextView.class);
    target.weatherIv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_weather_img_iv, "field 'weatherIv'", ImageView.class);
    target.temperatureTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_temperature_tv, "field 'temperatureTv'", TextView.class);
    target.airTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_air_tv, "field 'airTv'", TextView.class);
    target.visibleDistanceTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_visible_distance_tv, "field 'visibleDistanceTv'", TextView.class);
    target.busyStatusTv = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_busy_level_tv, "field 'busyStatusTv'", TextView.class);
    target.busyProgressPb = Utils.findRequiredViewAsType(source, R.id.card_my_trip_airport_info_busy_progress_pb, "field 'busyProgressPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTripFlightsFragment.CardHolder target = this.target;
    // A second unbind call fails here instead of quietly nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is cleared before the fields are nulled, so this binding no longer points at the
    // holder.
    this.target = null;

    target.titleTv = null;
    target.nameTv = null;
    target.enNameTv = null;
    target.weatherTv = null;
    target.dateTv = null;
    target.weatherIv = null;
    target.temperatureTv = null;
    target.airTv = null;
    target.visibleDistanceTv = null;
    target.busyStatusTv = null;
    target.busyProgressPb = null;
  }
}

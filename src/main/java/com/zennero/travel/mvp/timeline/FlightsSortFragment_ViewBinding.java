/*
 * Binds the views of a flight sorting fragment from an inflated layout. The constructor looks up
 * each required view by resource id, checks its class and stores it in a field of the fragment. It
 * wires nine clickable views to the fragment's single onClick method through debouncing listeners,
 * and it resolves one color resource into the fragment's blueColor field. The instance keeps the
 * fragment and each clickable view so that unbind can later null every bound field and detach
 * every listener. Construction must run on the UI thread after the layout has been inflated, and
 * unbind may be called only once.
 */
package com.zennero.travel.mvp.timeline;

import android.content.Context;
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
 * Implements Unbinder so the fragment can hold this object and release its views later; a null
 * target marks the bindings as cleared.
 */
public class FlightsSortFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null check in unbind relies on this field to
   * reject a second call.
   */
  private FlightsSortFragment target;

  /**
   * Each view that gets a click listener is also kept here, only so that unbind can remove the
   * listener. The cancel and flight-age buttons have no field in the fragment at all, so these
   * references are the only way back to them.
   */
  private View rateBtnView;

  private View priceBtnView;

  private View durationBtnView;

  private View departureBtnView;

  private View departureDescBtnView;

  private View arrivalBtnView;

  private View arrivalDescBtnView;

  private View sortCancelView;

  private View flightAgeBtnView;

  /**
   * Utils.findRequiredView throws IllegalStateException, naming the quoted description, when
   * source lacks the id. Utils.castView throws the same way when the found view is of another
   * class. A layout missing any of these ids therefore fails in this constructor instead of
   * leaving a null field in the fragment.
   */
  @UiThread
  public FlightsSortFragment_ViewBinding(final FlightsSortFragment target, View source) {
    this.target = target;

    View view;
    // The eight check-mark images come first. For most sort options, two text views, a material
    // Button and a RelativeLayout are bound further down, option by option; the flight-age option
    // differs, as noted below.
    view = Utils.findRequiredView(source, R.id.price_check_iv, "field 'mPriceCheckIv'");
    target.mPriceCheckIv = Utils.castView(view, R.id.price_check_iv, "field 'mPriceCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rate_check_iv, "field 'mRateCheckIv'");
    target.mRateCheckIv = Utils.castView(view, R.id.rate_check_iv, "field 'mRateCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.duration_check_iv, "field 'mDurationCheckIv'");
    target.mDurationCheckIv = Utils.castView(view, R.id.duration_check_iv, "field 'mDurationCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.departure_check_iv, "field 'mDepartureCheckIv'");
    target.mDepartureCheckIv = Utils.castView(view, R.id.departure_check_iv, "field 'mDepartureCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.arrival_check_iv, "field 'mArrivalCheckIv'");
    target.mArrivalCheckIv = Utils.castView(view, R.id.arrival_check_iv, "field 'mArrivalCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.departure_desc_check_iv, "field 'mDepartureDescCheckIv'");
    target.mDepartureDescCheckIv = Utils.castView(view, R.id.departure_desc_check_iv, "field 'mDepartureDescCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.arrival_check_desc_iv, "field 'mArrivalDescCheckIv'");
    target.mArrivalDescCheckIv = Utils.castView(view, R.id.arrival_check_desc_iv, "field 'mArrivalDescCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flight_age_check_iv, "field 'mFlihgtAgeCheckIv'");
    target.mFlihgtAgeCheckIv = Utils.castView(view, R.id.flight_age_check_iv, "field 'mFlihgtAgeCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rate_tv, "field 'mRateTv'");
    target.mRateTv = Utils.castView(view, R.id.rate_tv, "field 'mRateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rate_tv2, "field 'mRateTv2'");
    target.mRateTv2 = Utils.castView(view, R.id.rate_tv2, "field 'mRateTv2'", TextView.class);
    // The description names both the field and onClick because this view serves as both. It is
    // cast to the imported material Button class, so an ordinary Button under this id makes
    // castView throw.
    view = Utils.findRequiredView(source, R.id.rate_btn, "field 'mRateBtn' and method 'onClick'");
    target.mRateBtn = Utils.castView(view, R.id.rate_btn, "field 'mRateBtn'", com.rey.material.widget.Button.class);
    // Kept apart from target.mRateBtn because unbind nulls the fragment's field first and still
    // needs this view to remove its listener.
    rateBtnView = view;
    // Butter Knife's DebouncingOnClickListener ignores any click that arrives before a re-enable
    // step, posted to the main thread after the previous click, has run, so a rapid double tap
    // reaches onClick only once. The listener captures the constructor's final target parameter
    // rather than this.target, which is why unbind must detach it explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls this same onClick, so the fragment can tell
        // them apart only by the view passed in, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_layout, "field 'mRateLayout'");
    target.mRateLayout = Utils.castView(view, R.id.rate_layout, "field 'mRateLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = Utils.castView(view, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_tv2, "field 'mPriceTv2'");
    target.mPriceTv2 = Utils.castView(view, R.id.price_tv2, "field 'mPriceTv2'", TextView.class);
    // The flight-age text views are bound between the price option's text views and its button.
    // The order of lookups has no effect, since each one writes a different field.
    view = Utils.findRequiredView(source, R.id.flight_age_tv, "field 'mFlightAgeTv'");
    target.mFlightAgeTv = Utils.castView(view, R.id.flight_age_tv, "field 'mFlightAgeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flight_age_tv2, "field 'mFlightAgeTv2'");
    target.mFlightAgeTv2 = Utils.castView(view, R.id.flight_age_tv2, "field 'mFlightAgeTv2'", TextView.class);
    // The price, duration, departure, departure-desc, arrival and arrival-desc buttons repeat the
    // rate pattern: cast to the material Button, stored in the fragment, remembered here for
    // unbind and routed to onClick.
    view = Utils.findRequiredView(source, R.id.price_btn, "field 'mPriceBtn' and method 'onClick'");
    target.mPriceBtn = Utils.castView(view, R.id.price_btn, "field 'mPriceBtn'", com.rey.material.widget.Button.class);
    priceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = Utils.castView(view, R.id.price_layout, "field 'mPriceLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.duration_tv, "field 'mDurationTv'");
    target.mDurationTv = Utils.castView(view, R.id.duration_tv, "field 'mDurationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.duration_tv2, "field 'mDurationTv2'");
    target.mDurationTv2 = Utils.castView(view, R.id.duration_tv2, "field 'mDurationTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.duration_btn, "field 'mDurationBtn' and method 'onClick'");
    target.mDurationBtn = Utils.castView(view, R.id.duration_btn, "field 'mDurationBtn'", com.rey.material.widget.Button.class);
    durationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.duration_layout, "field 'mDurationLayout'");
    target.mDurationLayout = Utils.castView(view, R.id.duration_layout, "field 'mDurationLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.departure_tv, "field 'mDepartureTv'");
    target.mDepartureTv = Utils.castView(view, R.id.departure_tv, "field 'mDepartureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.departure_tv2, "field 'mDepartureTv2'");
    target.mDepartureTv2 = Utils.castView(view, R.id.departure_tv2, "field 'mDepartureTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.departure_btn, "field 'mDepartureBtn' and method 'onClick'");
    target.mDepartureBtn = Utils.castView(view, R.id.departure_btn, "field 'mDepartureBtn'", com.rey.material.widget.Button.class);
    departureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.departure_layout, "field 'mDepartureLayout'");
    target.mDepartureLayout = Utils.castView(view, R.id.departure_layout, "field 'mDepartureLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.departure_desc_tv, "field 'mDepartureDescTv'");
    target.mDepartureDescTv = Utils.castView(view, R.id.departure_desc_tv, "field 'mDepartureDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.departure_desc_tv2, "field 'mDepartureDescTv2'");
    target.mDepartureDescTv2 = Utils.castView(view, R.id.departure_desc_tv2, "field 'mDepartureDescTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.departure_desc_btn, "field 'mDepartureDescBtn' and method 'onClick'");
    target.mDepartureDescBtn = Utils.castView(view, R.id.departure_desc_btn, "field 'mDepartureDescBtn'", com.rey.material.widget.Button.class);
    departureDescBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.departure_desc_layout, "field 'mDepartureDescLayout'");
    target.mDepartureDescLayout = Utils.castView(view, R.id.departure_desc_layout, "field 'mDepartureDescLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.arrival_tv, "field 'mArrivalTv'");
    target.mArrivalTv = Utils.castView(view, R.id.arrival_tv, "field 'mArrivalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrival_tv2, "field 'mArrivalTv2'");
    target.mArrivalTv2 = Utils.castView(view, R.id.arrival_tv2, "field 'mArrivalTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrival_btn, "field 'mArrivalBtn' and method 'onClick'");
    target.mArrivalBtn = Utils.castView(view, R.id.arrival_btn, "field 'mArrivalBtn'", com.rey.material.widget.Button.class);
    arrivalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrival_layout, "field 'mArrivalLayout'");
    target.mArrivalLayout = Utils.castView(view, R.id.arrival_layout, "field 'mArrivalLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.arrival_desc_tv, "field 'mArrivalDescTv'");
    target.mArrivalDescTv = Utils.castView(view, R.id.arrival_desc_tv, "field 'mArrivalDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrival_desc_tv2, "field 'mArrivalDescTv2'");
    target.mArrivalDescTv2 = Utils.castView(view, R.id.arrival_desc_tv2, "field 'mArrivalDescTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrival_desc_btn, "field 'mArrivalDescBtn' and method 'onClick'");
    target.mArrivalDescBtn = Utils.castView(view, R.id.arrival_desc_btn, "field 'mArrivalDescBtn'", com.rey.material.widget.Button.class);
    arrivalDescBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrival_desc_layout, "field 'mArrivalDescLayout'");
    target.mArrivalDescLayout = Utils.castView(view, R.id.arrival_desc_layout, "field 'mArrivalDescLayout'", RelativeLayout.class);
    // The LinearLayout that contains the sort options is bound only as a field, with no listener.
    view = Utils.findRequiredView(source, R.id.flights_sort_content_layout, "field 'mFlightsSortContentLayout'");
    target.mFlightsSortContentLayout = Utils.castView(view, R.id.flights_sort_content_layout, "field 'mFlightsSortContentLayout'", LinearLayout.class);
    // The flight-age layout is stored as a plain View with no castView check, so any view class is
    // accepted for this id.
    view = Utils.findRequiredView(source, R.id.flight_age_layout, "field 'mFlightAgeLayout'");
    target.mFlightAgeLayout = view;
    // The cancel and flight-age buttons are looked up only to attach the shared click listener.
    // findRequiredView still throws if either id is missing, even though no fragment field depends
    // on these views.
    view = Utils.findRequiredView(source, R.id.sort_cancel_bt, "method 'onClick'");
    sortCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flight_age_btn, "method 'onClick'");
    flightAgeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The color comes through ContextCompat from the inflated view's context, so it is resolved
    // against that context's resources and theme. It is read once here, and unbind leaves it in
    // place because it is a primitive int.
    Context context = source.getContext();
    target.blueColor = ContextCompat.getColor(context, R.color.bg_color_283282);
  }

  /**
   * Copies target into a local and then nulls the field before clearing anything. A second call
   * therefore finds null and throws IllegalStateException instead of touching views that are
   * already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlightsSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so that the fragment no longer refers to views
    // from a layout that may be discarded.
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

    // Each anonymous listener holds the fragment, so a view that kept its listener would keep the
    // fragment reachable. Each listener is therefore removed first, and then the saved view
    // reference is dropped.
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
    sortCancelView.setOnClickListener(null);
    sortCancelView = null;
    flightAgeBtnView.setOnClickListener(null);
    flightAgeBtnView = null;
  }
}

/*
 * Wires the sort sheet's layout to the fragment. The constructor finds each required view by id,
 * casts it to the field's type and stores it in the fragment. It also attaches a debouncing click
 * listener to nine clickable ids, each forwarding to the fragment's onClick. This object keeps
 * references to those nine clickable views so that unbind can detach their listeners later. unbind
 * clears every view field on the fragment and may run only once per instance. The fragment's int
 * color field is set here, and unbind leaves it as it is.
 */
package com.zennero.travel.mvp.timeline;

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

public class FlightsSortFragmentV2_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private FlightsSortFragmentV2 target;

  /**
   * Each of these holds one clickable view found in the constructor, so unbind can remove its
   * listener. cancelView and flightAgeView have no matching field on the fragment and are kept
   * only here.
   */
  private View rateView;
  private View priceView;
  private View durationView;
  private View departureView;
  private View departureDescView;
  private View arrivalView;
  private View arrivalDescView;
  private View cancelView;
  private View flightAgeView;

  /**
   * Must run on the UI thread. If any id listed here is absent from source, or a view has the
   * wrong class, the ButterKnife Utils lookups throw with the quoted field and method names in the
   * message. The layout must therefore contain every id listed.
   */
  @UiThread
  public FlightsSortFragmentV2_ViewBinding(final FlightsSortFragmentV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; for example, price_check_iv
    // must resolve to an ImageView or construction fails.
    target.mPriceCheckIv = Utils.findRequiredViewAsType(source, R.id.price_check_iv, "field 'mPriceCheckIv'", ImageView.class);
    target.mRateCheckIv = Utils.findRequiredViewAsType(source, R.id.rate_check_iv, "field 'mRateCheckIv'", ImageView.class);
    target.mDurationCheckIv = Utils.findRequiredViewAsType(source, R.id.duration_check_iv, "field 'mDurationCheckIv'", ImageView.class);
    target.mDepartureCheckIv = Utils.findRequiredViewAsType(source, R.id.departure_check_iv, "field 'mDepartureCheckIv'", ImageView.class);
    target.mArrivalCheckIv = Utils.findRequiredViewAsType(source, R.id.arrival_check_iv, "field 'mArrivalCheckIv'", ImageView.class);
    target.mDepartureDescCheckIv = Utils.findRequiredViewAsType(source, R.id.departure_desc_check_iv, "field 'mDepartureDescCheckIv'", ImageView.class);
    // The id is arrival_check_desc_iv, matching the fragment's annotation; the layout must use
    // this exact name for the arrival-descending check icon.
    target.mArrivalDescCheckIv = Utils.findRequiredViewAsType(source, R.id.arrival_check_desc_iv, "field 'mArrivalDescCheckIv'", ImageView.class);
    target.mFlihgtAgeCheckIv = Utils.findRequiredViewAsType(source, R.id.flight_age_check_iv, "field 'mFlihgtAgeCheckIv'", ImageView.class);
    target.mRateTv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'mRateTv'", TextView.class);
    target.mRateTv2 = Utils.findRequiredViewAsType(source, R.id.rate_tv2, "field 'mRateTv2'", TextView.class);
    // Clickable views are found as plain Views first and then cast to the material Button type;
    // the uncast view is the one kept and listened to.
    view = Utils.findRequiredView(source, R.id.rate_btn, "field 'mRateBtn' and method 'onClick'");
    target.mRateBtn = Utils.castView(view, R.id.rate_btn, "field 'mRateBtn'", Button.class);
    rateView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its posted
    // re-enable step has run, so a quick double tap reaches onClick once. It passes the clicked
    // view through, and onClick tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The closure captures the constructor's target parameter rather than the field; removing
        // the listener in unbind is what drops that reference.
        target.onClick(p0);
      }
    });
    target.mRateLayout = Utils.findRequiredViewAsType(source, R.id.rate_layout, "field 'mRateLayout'", RelativeLayout.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.price_tv2, "field 'mPriceTv2'", TextView.class);
    target.mFlightAgeTv = Utils.findRequiredViewAsType(source, R.id.flight_age_tv, "field 'mFlightAgeTv'", TextView.class);
    target.mFlightAgeTv2 = Utils.findRequiredViewAsType(source, R.id.flight_age_tv2, "field 'mFlightAgeTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_btn, "field 'mPriceBtn' and method 'onClick'");
    target.mPriceBtn = Utils.castView(view, R.id.price_btn, "field 'mPriceBtn'", Button.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", RelativeLayout.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mDurationTv'", TextView.class);
    target.mDurationTv2 = Utils.findRequiredViewAsType(source, R.id.duration_tv2, "field 'mDurationTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.duration_btn, "field 'mDurationBtn' and method 'onClick'");
    target.mDurationBtn = Utils.castView(view, R.id.duration_btn, "field 'mDurationBtn'", Button.class);
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDurationLayout = Utils.findRequiredViewAsType(source, R.id.duration_layout, "field 'mDurationLayout'", RelativeLayout.class);
    target.mDepartureTv = Utils.findRequiredViewAsType(source, R.id.departure_tv, "field 'mDepartureTv'", TextView.class);
    target.mDepartureTv2 = Utils.findRequiredViewAsType(source, R.id.departure_tv2, "field 'mDepartureTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.departure_btn, "field 'mDepartureBtn' and method 'onClick'");
    target.mDepartureBtn = Utils.castView(view, R.id.departure_btn, "field 'mDepartureBtn'", Button.class);
    departureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDepartureLayout = Utils.findRequiredViewAsType(source, R.id.departure_layout, "field 'mDepartureLayout'", RelativeLayout.class);
    target.mDepartureDescTv = Utils.findRequiredViewAsType(source, R.id.departure_desc_tv, "field 'mDepartureDescTv'", TextView.class);
    target.mDepartureDescTv2 = Utils.findRequiredViewAsType(source, R.id.departure_desc_tv2, "field 'mDepartureDescTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.departure_desc_btn, "field 'mDepartureDescBtn' and method 'onClick'");
    target.mDepartureDescBtn = Utils.castView(view, R.id.departure_desc_btn, "field 'mDepartureDescBtn'", Button.class);
    departureDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDepartureDescLayout = Utils.findRequiredViewAsType(source, R.id.departure_desc_layout, "field 'mDepartureDescLayout'", RelativeLayout.class);
    target.mArrivalTv = Utils.findRequiredViewAsType(source, R.id.arrival_tv, "field 'mArrivalTv'", TextView.class);
    target.mArrivalTv2 = Utils.findRequiredViewAsType(source, R.id.arrival_tv2, "field 'mArrivalTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrival_btn, "field 'mArrivalBtn' and method 'onClick'");
    target.mArrivalBtn = Utils.castView(view, R.id.arrival_btn, "field 'mArrivalBtn'", Button.class);
    arrivalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mArrivalLayout = Utils.findRequiredViewAsType(source, R.id.arrival_layout, "field 'mArrivalLayout'", RelativeLayout.class);
    target.mArrivalDescTv = Utils.findRequiredViewAsType(source, R.id.arrival_desc_tv, "field 'mArrivalDescTv'", TextView.class);
    target.mArrivalDescTv2 = Utils.findRequiredViewAsType(source, R.id.arrival_desc_tv2, "field 'mArrivalDescTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrival_desc_btn, "field 'mArrivalDescBtn' and method 'onClick'");
    target.mArrivalDescBtn = Utils.castView(view, R.id.arrival_desc_btn, "field 'mArrivalDescBtn'", Button.class);
    arrivalDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mArrivalDescLayout = Utils.findRequiredViewAsType(source, R.id.arrival_desc_layout, "field 'mArrivalDescLayout'", RelativeLayout.class);
    target.mFlightsSortContentLayout = Utils.findRequiredViewAsType(source, R.id.flights_sort_content_layout, "field 'mFlightsSortContentLayout'", LinearLayout.class);
    // This field is typed View, so only the lookup is needed and no cast is checked.
    target.mFlightAgeLayout = Utils.findRequiredView(source, R.id.flight_age_layout, "field 'mFlightAgeLayout'");
    // Cancel and flight-age buttons are bound for the click method only; no fragment field
    // receives them.
    view = Utils.findRequiredView(source, R.id.sort_cancel_bt, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flight_age_btn, "method 'onClick'");
    flightAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Resolved once per bind from the source view's context and copied into the fragment's int
    // field.
    target.blueColor = ContextCompat.getColor(source.getContext(), R.color.bg_color_283282);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightsSortFragmentV2 target = this.target;
    // The first call nulls this.target before touching anything else, so a second call throws here
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the fragment so it no longer holds the destroyed view tree; any
    // later fragment code that touches them throws NullPointerException. blueColor is a primitive
    // and keeps its value.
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

    // Detaches each listener so the views stop calling into the fragment, then drops this object's
    // reference. These fields were assigned in the constructor, so they are non-null on the first
    // call.
    rateView.setOnClickListener(null);
    rateView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    departureView.setOnClickListener(null);
    departureView = null;
    departureDescView.setOnClickListener(null);
    departureDescView = null;
    arrivalView.setOnClickListener(null);
    arrivalView = null;
    arrivalDescView.setOnClickListener(null);
    arrivalDescView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    flightAgeView.setOnClickListener(null);
    flightAgeView = null;
  }
}

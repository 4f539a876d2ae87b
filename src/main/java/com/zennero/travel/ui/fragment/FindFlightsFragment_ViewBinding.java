/*
 * Binds a FindFlightsFragment to the views of its inflated layout using Butter Knife's helpers.
 * The constructor finds each required view under the source view and casts it where the fragment's
 * field has a specific type. It stores the view on the fragment, and for eleven views it attaches
 * a debouncing click listener that forwards to the fragment's single onBtnClick handler. Those
 * eleven views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind clears the fragment's view fields and those listeners, and only the first call succeeds.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.SearchListView;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.zennero.ADBannerView;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.zennero.travel.view.zennero.SearchHistoryView;
import com.fenvotor.view.sharpview.SharpTextView;

public class FindFlightsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks the bindings as already
   * cleared.
   */
  private FindFlightsFragment target;

  /**
   * Each of these View fields holds a view that got a click listener, so unbind can later remove
   * that listener.
   */
  private View swapBtnView;

  private View fromCalendarView;

  private View toCalendarView;

  private View fromCityViewRef;

  private View toCityViewRef;

  private View searchBtnView;

  /**
   * This field and the next four hold views bound only for clicks, with no matching field on the
   * fragment, so these references are unbind's only way to reach them.
   */
  private View seatClassBtnView;

  private View seatClassBtnView1;

  private View addRowView;

  private View passengerRowView;

  private View passengerRowView1;

  /**
   * The id lookups fail with an error if the layout lacks the id, and the quoted description names
   * the field or method in that error.
   */
  @UiThread
  public FindFlightsFragment_ViewBinding(final FindFlightsFragment target, View source) {
    this.target = target;

    // Reused as scratch for every clickable lookup, so each listener field must be saved before
    // the next lookup overwrites it.
    View view;
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mADBannerView = Utils.findRequiredViewAsType(source, R.id.upper_viewpager, "field 'mADBannerView'", ADBannerView.class);
    target.seatClassTV = Utils.findRequiredViewAsType(source, R.id.seat_class_tv, "field 'seatClassTV'", TextView.class);
    target.seatClassTV1 = Utils.findRequiredViewAsType(source, R.id.seat_class_tv1, "field 'seatClassTV1'", TextView.class);
    // The swapBtn field is a plain View and needs no cast, unlike the calendar, city and search
    // views below, which are found as a View and then cast so one reference serves both the
    // listener and the typed field.
    view = Utils.findRequiredView(source, R.id.swap_btn, "field 'swapBtn' and method 'onBtnClick'");
    target.swapBtn = view;
    swapBtnView = view;
    // A debounced click is dropped if another debounced click came first and the main thread has
    // not yet run the re-enable it posted, so a quick double tap reaches onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same handler with the clicked view, which leaves the handler to
        // tell the buttons apart by that view.
        target.onBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_calender_view, "field 'mFromCalendarView' and method 'onBtnClick'");
    target.mFromCalendarView = Utils.castView(view, R.id.from_calender_view, "field 'mFromCalendarView'", CalendarView.class);
    fromCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_calender_view, "field 'mToCalendarView' and method 'onBtnClick'");
    target.mToCalendarView = Utils.castView(view, R.id.to_calender_view, "field 'mToCalendarView'", CalendarView.class);
    toCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_city_view, "field 'fromCityView' and method 'onBtnClick'");
    target.fromCityView = Utils.castView(view, R.id.from_city_view, "field 'fromCityView'", CityView.class);
    fromCityViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_city_view, "field 'toCityView' and method 'onBtnClick'");
    target.toCityView = Utils.castView(view, R.id.to_city_view, "field 'toCityView'", CityView.class);
    toCityViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    // These and the other lookups without a listener set only the fragment's field and need no
    // reference here.
    target.doubleItemRl = Utils.findRequiredView(source, R.id.double_item_rl, "field 'doubleItemRl'");
    target.multiItemRl = Utils.findRequiredView(source, R.id.multi_item_rl, "field 'multiItemRl'");
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onBtnClick'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", SharpTextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    target.multiSearchListView = Utils.findRequiredViewAsType(source, R.id.multi_search_list_view, "field 'multiSearchListView'", SearchListView.class);
    target.adultTv = Utils.findRequiredViewAsType(source, R.id.adult_tv, "field 'adultTv'", TextView.class);
    target.childTv = Utils.findRequiredViewAsType(source, R.id.child_tv, "field 'childTv'", TextView.class);
    target.adultTv1 = Utils.findRequiredViewAsType(source, R.id.adult_tv1, "field 'adultTv1'", TextView.class);
    target.childTv1 = Utils.findRequiredViewAsType(source, R.id.child_tv1, "field 'childTv1'", TextView.class);
    target.mMyTabLayout = Utils.findRequiredViewAsType(source, R.id.trip_type_view, "field 'mMyTabLayout'", MyTabLayout.class);
    target.mAddIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'mAddIv'", ImageView.class);
    target.mHistoryLl = Utils.findRequiredView(source, R.id.history_ll, "field 'mHistoryLl'");
    target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'mHistoryView'", SearchHistoryView.class);
    target.mNewsGv = Utils.findRequiredViewAsType(source, R.id.news_gv, "field 'mNewsGv'", GalleryView.class);
    target.mNewLl = Utils.findRequiredView(source, R.id.new_ll, "field 'mNewLl'");
    // Bound for clicks only, so the fragment never receives this view and only the local field
    // keeps it.
    view = Utils.findRequiredView(source, R.id.seat_class_btn, "method 'onBtnClick'");
    seatClassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.seat_class_btn1, "method 'onBtnClick'");
    seatClassBtnView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rl, "method 'onBtnClick'");
    addRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.passenger_ll, "method 'onBtnClick'");
    passengerRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.passenger_ll1, "method 'onBtnClick'");
    passengerRowView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    // Resolved once through ContextCompat, which also works where Context.getColor is not
    // available. As a plain int it needs no clearing in unbind.
    Context context = source.getContext();
    target.blackColor = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled before the fragment's fields are
    // cleared.
    FindFlightsFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding its old views after they are
    // released.
    target.mBgView = null;
    target.mADBannerView = null;
    target.seatClassTV = null;
    target.seatClassTV1 = null;
    target.swapBtn = null;
    target.mFromCalendarView = null;
    target.mToCalendarView = null;
    target.fromCityView = null;
    target.toCityView = null;
    target.doubleItemRl = null;
    target.multiItemRl = null;
    target.addTv = null;
    target.searchBtn = null;
    target.multiSearchListView = null;
    target.adultTv = null;
    target.childTv = null;
    target.adultTv1 = null;
    target.childTv1 = null;
    target.mMyTabLayout = null;
    target.mAddIv = null;
    target.mHistoryLl = null;
    target.mHistoryView = null;
    target.mNewsGv = null;
    target.mNewLl = null;

    // Each anonymous listener captures the fragment, so it is removed to keep the still-living
    // views from holding the fragment.
    swapBtnView.setOnClickListener(null);
    swapBtnView = null;
    fromCalendarView.setOnClickListener(null);
    fromCalendarView = null;
    toCalendarView.setOnClickListener(null);
    toCalendarView = null;
    fromCityViewRef.setOnClickListener(null);
    fromCityViewRef = null;
    toCityViewRef.setOnClickListener(null);
    toCityViewRef = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    seatClassBtnView.setOnClickListener(null);
    seatClassBtnView = null;
    seatClassBtnView1.setOnClickListener(null);
    seatClassBtnView1 = null;
    addRowView.setOnClickListener(null);
    addRowView = null;
    passengerRowView.setOnClickListener(null);
    passengerRowView = null;
    passengerRowView1.setOnClickListener(null);
    passengerRowView1 = null;
  }
}

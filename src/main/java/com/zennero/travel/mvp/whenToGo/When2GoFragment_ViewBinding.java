/*
 * Connects When2GoFragment to its layout. The constructor finds each required view in source,
 * casts it to the type of the fragment field and installs click listeners; unbind undoes each
 * step. All eight clickable views get the same debounced listener, which forwards the tapped view
 * to target.onClick, where the view id picks the action. Those views are also held in private
 * fields so unbind can remove their listeners, including back and search, which have no fragment
 * field.
 */
package com.zennero.travel.mvp.whenToGo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.CityView;

public class When2GoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private When2GoFragment target;

  private View viewFromCity;

  private View viewToCity;

  private View viewOneWay;

  private View viewTripDate;

  private View viewBack;

  private View viewSearch;

  private View viewTripDays;

  private View viewRoundTrip;

  @UiThread
  public When2GoFragment_ViewBinding(final When2GoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // and castView checks the view's type; the strings only describe those failures.
    view = Utils.findRequiredView(source, R.id.when2go_from_city_view, "field 'mFromCityView' and method 'onClick'");
    target.mFromCityView = Utils.castView(view, R.id.when2go_from_city_view, "field 'mFromCityView'", CityView.class);
    viewFromCity = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs; the fragment
    // adds its own App.isDoubleRequest check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_to_city_view, "field 'mToCityView' and method 'onClick'");
    target.mToCityView = Utils.castView(view, R.id.when2go_to_city_view, "field 'mToCityView'", CityView.class);
    viewToCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are only looked up and typed; no listener is stored for them.
    target.mIndexBlockLl = Utils.findRequiredViewAsType(source, R.id.when2go_index_group_ll, "field 'mIndexBlockLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.when2go_trip_date_tv, "field 'mTripDateTv' and method 'onClick'");
    target.mTripDateTv = Utils.castView(view, R.id.when2go_trip_date_tv, "field 'mTripDateTv'", TextView.class);
    viewTripDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTripDaysBlockLl = Utils.findRequiredViewAsType(source, R.id.when2go_trip_days_block_ll, "field 'mTripDaysBlockLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.when2go_trip_days_tv, "field 'mTripDaysTv' and method 'onClick'");
    target.mTripDaysTv = Utils.castView(view, R.id.when2go_trip_days_tv, "field 'mTripDaysTv'", TextView.class);
    viewTripDays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLessCityWarn = Utils.findRequiredViewAsType(source, R.id.when2go_less_city_warn_tv, "field 'mLessCityWarn'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.when2go_root, "field 'root'");
    // Back has no fragment field, so viewBack is the only reference unbind can use to remove its
    // listener; search, one-way and round-trip below work the same way.
    view = Utils.findRequiredView(source, R.id.when2go_back_iv, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_search_btn, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_one_way_btn_ll, "method 'onClick'");
    viewOneWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_round_trip_btn_ll, "method 'onClick'");
    viewRoundTrip = view;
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
    When2GoFragment target = this.target;
    // The target is cleared first, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so fragment code running after unbind sees null, which its handlers' null
    // checks allow for.
    target.mFromCityView = null;
    target.mToCityView = null;
    target.mIndexBlockLl = null;
    target.mTripDateTv = null;
    target.mTripDaysBlockLl = null;
    target.mTripDaysTv = null;
    target.mLessCityWarn = null;
    target.root = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the fragment.
    viewFromCity.setOnClickListener(null);
    viewFromCity = null;
    viewToCity.setOnClickListener(null);
    viewToCity = null;
    viewTripDate.setOnClickListener(null);
    viewTripDate = null;
    viewTripDays.setOnClickListener(null);
    viewTripDays = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewOneWay.setOnClickListener(null);
    viewOneWay = null;
    viewRoundTrip.setOnClickListener(null);
    viewRoundTrip = null;
  }
}

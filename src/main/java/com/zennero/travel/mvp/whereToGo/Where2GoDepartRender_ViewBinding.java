/*
 * Wires a Where2GoDepartRender to its inflated layout. The constructor looks up each required view
 * by id, stores it on the target's fields, attaches click forwarding to target.onClick and
 * resolves two colours from resources. unbind reverses this and may run only once per instance.
 * The four private View fields let unbind detach every listener, including the back button's,
 * which is never stored on the target.
 */
package com.zennero.travel.mvp.whereToGo;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;

public class Where2GoDepartRender_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private Where2GoDepartRender target;

  private View searchBtnView;

  private View fromCalendarView;

  private View fromCityView;

  /**
   * Only reference to the back_btn view, which gets a click handler but has no field on the
   * target.
   */
  private View otherClickView;

  @UiThread
  public Where2GoDepartRender_ViewBinding(final Where2GoDepartRender target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent from source, so a
    // layout missing any of these views fails here rather than later.
    target.mWhere2goCard = Utils.findRequiredView(source, R.id.where2go_card, "field 'mWhere2goCard'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = view;
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_calender_view, "field 'mFromCalendarView' and method 'onClick'");
    // castView checks the found view against CalendarView and throws on a mismatch, so the layout
    // must use that class for this id.
    target.mFromCalendarView = Utils.castView(view, R.id.from_calender_view, "field 'mFromCalendarView'", CalendarView.class);
    fromCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_city_view, "field 'mFromCityView' and method 'onClick'");
    target.mFromCityView = Utils.castView(view, R.id.from_city_view, "field 'mFromCityView'", CityView.class);
    fromCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Colours are resolved through the source view's context, so they come from that context's
    // resources.
    Context context = source.getContext();
    target.transparent = ContextCompat.getColor(context, R.color.transparent);
    target.black60 = ContextCompat.getColor(context, R.color.black_60);
  }

  @Override
  @CallSuper
  public void unbind() {
    Where2GoDepartRender target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhere2goCard = null;
    target.mLoadingView = null;
    target.mSearchBtn = null;
    target.mFromCalendarView = null;
    target.mFromCityView = null;
    target.mHeaderLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the released target and would keep forwarding clicks to it.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    fromCalendarView.setOnClickListener(null);
    fromCalendarView = null;
    fromCityView.setOnClickListener(null);
    fromCityView = null;
    otherClickView.setOnClickListener(null);
    otherClickView = null;
  }
}

/*
 * Binds the calendar fragment's views to its fields by resource id. Clicks on the return and
 * departure labels and on the fuzzy and accurate when-to-go buttons go to the fragment's
 * buttonClick through debouncing listeners. Every lookup is required and typed, so a missing id or
 * wrong view class fails when binding. unbind clears the target and all sixteen fields, then
 * detaches the four listeners, and throws if called twice.
 */
package com.zennero.travel.mvp.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.calendar.PerpetualCalendar;
import com.fenvotor.view.sharpview.SharpTextView;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * Only the four clickable views are kept here, so unbind can remove their listeners.
   */
  private View returnView;

  private View departureView;

  private View fuzzyBtnView;

  private View accurateBtnView;

  @UiThread
  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    // The divider-like views are bound as plain Views, with no cast.
    target.returnLine = Utils.findRequiredView(source, R.id.return_line, "field 'returnLine'");
    target.departureLine = Utils.findRequiredView(source, R.id.departure_line, "field 'departureLine'");
    // Looked up once for the listener and cast separately; castView fails if the layout's view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.return_tv, "field 'returnTv' and method 'buttonClick'");
    target.returnTv = Utils.castView(view, R.id.return_tv, "field 'returnTv'", TextView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.departure_tv, "field 'departureTv' and method 'buttonClick'");
    target.departureTv = Utils.castView(view, R.id.departure_tv, "field 'departureTv'", TextView.class);
    departureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.mPerpetualCalendar = Utils.findRequiredViewAsType(source, R.id.perpetual_calendar, "field 'mPerpetualCalendar'", PerpetualCalendar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mOutOfRangeView = Utils.findRequiredView(source, R.id.out_of_range_view, "field 'mOutOfRangeView'");
    // The back arrow is bound as a field only; no click handler is attached here.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mDateTitleLayout = Utils.findRequiredView(source, R.id.date_title_layout, "field 'mDateTitleLayout'");
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    // The field's type is SharpTextView, so the layout must declare that class at this id.
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", SharpTextView.class);
    // These ids are spelled "calendaer" and must match the layout exactly; the tag list below uses
    // "calendar".
    target.mWhenToGoTitleBlock = Utils.findRequiredView(source, R.id.calendaer_when2go_title_block, "field 'mWhenToGoTitleBlock'");
    // Both when-to-go buttons share buttonClick with the date labels, so the fragment tells them
    // apart by the View passed in.
    view = Utils.findRequiredView(source, R.id.calendaer_when2go_title_fuzzy_btn, "field 'mWhenToGoFuzzyBtn' and method 'buttonClick'");
    target.mWhenToGoFuzzyBtn = Utils.castView(view, R.id.calendaer_when2go_title_fuzzy_btn, "field 'mWhenToGoFuzzyBtn'", TextView.class);
    fuzzyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendaer_when2go_title_accurate_btn, "field 'mWhenTogoAccurateBtn' and method 'buttonClick'");
    target.mWhenTogoAccurateBtn = Utils.castView(view, R.id.calendaer_when2go_title_accurate_btn, "field 'mWhenTogoAccurateBtn'", TextView.class);
    accurateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.mWhenToGoTagListBlock = Utils.findRequiredView(source, R.id.calendaer_when2go_date_tag_list_block, "field 'mWhenToGoTagListBlock'");
    // Bound as a RecyclerView; the fragment supplies its adapter and layout manager.
    target.mWhenToGoTagList = Utils.findRequiredViewAsType(source, R.id.calendar_when2go_date_tag_list, "field 'mWhenToGoTagList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnLine = null;
    target.departureLine = null;
    target.returnTv = null;
    target.departureTv = null;
    target.mPerpetualCalendar = null;
    target.mTitleTv = null;
    target.mOutOfRangeView = null;
    target.mBackIv = null;
    target.mDateTitleLayout = null;
    target.mBottomLine = null;
    target.mNoticeTv = null;
    target.mWhenToGoTitleBlock = null;
    target.mWhenToGoFuzzyBtn = null;
    target.mWhenTogoAccurateBtn = null;
    target.mWhenToGoTagListBlock = null;
    target.mWhenToGoTagList = null;

    // Detaching the listeners releases the anonymous objects that reference the fragment.
    returnView.setOnClickListener(null);
    returnView = null;
    departureView.setOnClickListener(null);
    departureView = null;
    fuzzyBtnView.setOnClickListener(null);
    fuzzyBtnView = null;
    accurateBtnView.setOnClickListener(null);
    accurateBtnView = null;
  }
}

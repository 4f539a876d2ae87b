/*
 * Binds views, click handlers and resources from an inflated layout onto the fields of a
 * NativeTimeLineFragment, following the ButterKnife Unbinder pattern. The constructor looks up
 * every required view by id and assigns it to a fragment field. It wires six clickable views so
 * that each click calls the fragment's onBtnClick with the clicked view, then resolves colors, a
 * divider drawable and strings from the source view's context. unbind reverses the view and
 * listener part: it clears the fragment's view fields, detaches the six listeners and drops the
 * fragment reference, so it may run only once per binding.
 */
package com.zennero.travel.mvp.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.view.PullLoadingLayout;
import com.zennero.travel.view.TimeLineProgress;

/**
 * Keeps no view state of its own beyond the fragment and the listener handles, and one instance
 * serves exactly one bind-then-unbind cycle.
 */
public class NativeTimeLineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it stays non-null from construction until unbind, which sets it to null
   * and relies on that null to reject a second call.
   */
  private NativeTimeLineFragment target;

  /**
   * The six click-bound views get their own fields because the constructor reuses one local
   * variable for each lookup, and unbind needs each of them again to remove its listener.
   */
  private View newVersionView;
  private View roundtripDatePriceView;
  private View filterView;
  private View allFlightsView;
  private View sortView;
  private View lowPriceCalendarView;

  @UiThread
  public NativeTimeLineFragment_ViewBinding(final NativeTimeLineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets a click listener; each one is copied into
    // its dedicated field so the next lookup can overwrite it.
    View view;
    target.flightsLayout = Utils.findRequiredViewAsType(source, R.id.timeline_layout, "field 'flightsLayout'", RelativeLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'backIv'", ImageView.class);
    target.headerDividerView = Utils.findRequiredView(source, R.id.header_divider_view, "field 'headerDividerView'");
    target.topLl = Utils.findRequiredViewAsType(source, R.id.top_fl, "field 'topLl'", LinearLayout.class);
    target.cornerTv = Utils.findRequiredViewAsType(source, R.id.trip_tv, "field 'cornerTv'", TextView.class);
    target.flightsRl = Utils.findRequiredViewAsType(source, R.id.flights_rl, "field 'flightsRl'", RelativeLayout.class);
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTV'", TextView.class);
    target.crossDayTv = Utils.findRequiredViewAsType(source, R.id.cross_day_tv, "field 'crossDayTv'", TextView.class);
    target.alliancesTv = Utils.findRequiredViewAsType(source, R.id.alliances_tv, "field 'alliancesTv'", TextView.class);
    target.crossDayTv2 = Utils.findRequiredViewAsType(source, R.id.cross_day_tv2, "field 'crossDayTv2'", TextView.class);
    target.alliancesTv2 = Utils.findRequiredViewAsType(source, R.id.alliances_tv2, "field 'alliancesTv2'", TextView.class);
    // The description names both the field and the onBtnClick method, so a lookup failure reports
    // which binding needed this view.
    view = Utils.findRequiredView(source, R.id.new_version_iv, "field 'newVersionIv' and method 'onBtnClick'");
    // The view is found once and cast separately, because the same untyped reference is also kept
    // for later listener removal.
    target.newVersionIv = Utils.castView(view, R.id.new_version_iv, "field 'newVersionIv'", ImageView.class);
    newVersionView = view;
    // DebouncingOnClickListener suppresses a further click that arrives before the first one has
    // been handled, so fast repeat taps reach onBtnClick once. All six views share the same
    // handler, so the view argument is what tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.departDateTv = Utils.findRequiredViewAsType(source, R.id.departure_date_tv, "field 'departDateTv'", TextView.class);
    target.returnDateTv = Utils.findRequiredViewAsType(source, R.id.return_date_tv, "field 'returnDateTv'", TextView.class);
    target.gapDayTv2 = Utils.findRequiredViewAsType(source, R.id.gap_day_tv, "field 'gapDayTv2'", TextView.class);
    target.cornerTv2 = Utils.findRequiredViewAsType(source, R.id.trip_tv2, "field 'cornerTv2'", TextView.class);
    target.flightsRl2 = Utils.findRequiredViewAsType(source, R.id.flights_rl2, "field 'flightsRl2'", RelativeLayout.class);
    target.infoTV2 = Utils.findRequiredViewAsType(source, R.id.info_tv2, "field 'infoTV2'", TextView.class);
    target.mTimeProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'mTimeProgress'", TimeLineProgress.class);
    target.progressNoticeLayout = Utils.findRequiredView(source, R.id.time_notice_layout, "field 'progressNoticeLayout'");
    target.progressNoticeLayout2 = Utils.findRequiredView(source, R.id.time_notice_layout2, "field 'progressNoticeLayout2'");
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
    target.mPriceDateRecyclerView = Utils.findRequiredViewAsType(source, R.id.price_date_rv, "field 'mPriceDateRecyclerView'", RecyclerView.class);
    target.mResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.results_recycler_view, "field 'mResultsRecyclerView'", RecyclerView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLl'", LinearLayout.class);
    target.noFlightsResultLayout = Utils.findRequiredViewAsType(source, R.id.no_flights_result_layout, "field 'noFlightsResultLayout'", RelativeLayout.class);
    target.noFlightsTv = Utils.findRequiredViewAsType(source, R.id.no_flights_tv, "field 'noFlightsTv'", TextView.class);
    target.noFlightsIv = Utils.findRequiredViewAsType(source, R.id.no_flights_iv, "field 'noFlightsIv'", ImageView.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retry_btn, "field 'retryBtn'", CornerButton.class);
    target.rightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'rightTextTv'", TextView.class);
    target.mTempView1 = Utils.findRequiredViewAsType(source, R.id.temp_view, "field 'mTempView1'", ImageView.class);
    target.lowPriceCalendarTv = Utils.findRequiredView(source, R.id.low_price_calendar_tv, "field 'lowPriceCalendarTv'");
    target.mPullLoadingLayout = Utils.findRequiredViewAsType(source, R.id.pull_loading, "field 'mPullLoadingLayout'", PullLoadingLayout.class);
    target.onewayDatePriceLayout = Utils.findRequiredView(source, R.id.oneway_date_price_layout, "field 'onewayDatePriceLayout'");
    // Bound as a plain View with no cast, so any view class is accepted for this id.
    view = Utils.findRequiredView(source, R.id.roundtrip_date_price_layout, "field 'roundtripDatePriceLayout' and method 'onBtnClick'");
    target.roundtripDatePriceLayout = view;
    roundtripDatePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.mDepartureTitleTv = Utils.findRequiredViewAsType(source, R.id.departure_title_tv, "field 'mDepartureTitleTv'", TextView.class);
    target.mArriveTitleTv = Utils.findRequiredViewAsType(source, R.id.arrive_title_tv, "field 'mArriveTitleTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_title_tv, "field 'mDateTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mPlaneTitleIv = Utils.findRequiredViewAsType(source, R.id.plane_title_iv, "field 'mPlaneTitleIv'", ImageView.class);
    target.mSortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'mSortTv'", TextView.class);
    target.mSortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'mSortIv'", ImageView.class);
    target.mAllFlightsTv = Utils.findRequiredViewAsType(source, R.id.all_flights_tv, "field 'mAllFlightsTv'", TextView.class);
    target.mAllFlightsIv = Utils.findRequiredViewAsType(source, R.id.all_flights_iv, "field 'mAllFlightsIv'", ImageView.class);
    target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.filter_tv, "field 'mFilterTv'", TextView.class);
    target.mFilterIv = Utils.findRequiredViewAsType(source, R.id.filter_iv, "field 'mFilterIv'", ImageView.class);
    target.filterDot = Utils.findRequiredView(source, R.id.filter_dot, "field 'filterDot'");
    target.mLoadingSc_B = Utils.findRequiredViewAsType(source, R.id.timeline_loading_ll, "field 'mLoadingSc_B'", ScrollView.class);
    target.mMultiCmpGroupContainer = Utils.findRequiredViewAsType(source, R.id.timeline_multi_cmp_group_container, "field 'mMultiCmpGroupContainer'", LinearLayout.class);
    // This button, like all_flights_btn, sort_btn and low_price_calendar_layout below, has only a
    // click binding and no fragment field. The binding's own field is therefore the only handle
    // kept to it.
    view = Utils.findRequiredView(source, R.id.filter_btn, "method 'onBtnClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_flights_btn, "method 'onBtnClick'");
    allFlightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_btn, "method 'onBtnClick'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.low_price_calendar_layout, "method 'onBtnClick'");
    lowPriceCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Resources are taken from the source view's context at bind time, so they reflect that
    // context's configuration, such as locale and theme, as it was then.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each value is copied once into a plain field, so a later change to the resources is not seen
    // until a new binding is made.
    target.deepSkyBlue = ContextCompat.getColor(context, R.color.bg_color_0096FF);
    target.darkBlue = ContextCompat.getColor(context, R.color.bg_color_0078AA);
    target.blueColor = ContextCompat.getColor(context, R.color.text_color_283282);
    target.whiteColor = ContextCompat.getColor(context, R.color.text_color_FFFFFF);
    target.textBlackColor = ContextCompat.getColor(context, R.color.text_color_323232);
    target.divider = ContextCompat.getDrawable(context, R.drawable.gray_divider_horizontal);
    // Strings go through the Resources object rather than the Context, but both come from the same
    // context and share its locale.
    target.daysStr = res.getString(R.string.timeline_days);
    target.stopStr = res.getString(R.string.stops);
    target.totalPrice = res.getString(R.string.total_price);
    target.comboStr = res.getString(R.string.timeline_combo);
    target.customStr = res.getString(R.string.timeline_custom);
    target.roundTripTotalPrice = res.getString(R.string.round_trip_total_price);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before the per-field work, so a second unbind
    // hits the null check and throws instead of clearing again.
    NativeTimeLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without keeping those
    // views reachable; after this, fragment code that reads these fields gets null.
    target.flightsLayout = null;
    target.backIv = null;
    target.headerDividerView = null;
    target.topLl = null;
    target.cornerTv = null;
    target.flightsRl = null;
    target.infoTV = null;
    target.crossDayTv = null;
    target.alliancesTv = null;
    target.crossDayTv2 = null;
    target.alliancesTv2 = null;
    target.newVersionIv = null;
    target.departDateTv = null;
    target.returnDateTv = null;
    target.gapDayTv2 = null;
    target.cornerTv2 = null;
    target.flightsRl2 = null;
    target.infoTV2 = null;
    target.mTimeProgress = null;
    target.progressNoticeLayout = null;
    target.progressNoticeLayout2 = null;
    target.mNoticeTv = null;
    target.mPriceDateRecyclerView = null;
    target.mResultsRecyclerView = null;
    target.bottomLl = null;
    target.noFlightsResultLayout = null;
    target.noFlightsTv = null;
    target.noFlightsIv = null;
    target.retryBtn = null;
    target.rightTextTv = null;
    target.mTempView1 = null;
    target.lowPriceCalendarTv = null;
    target.mPullLoadingLayout = null;
    target.onewayDatePriceLayout = null;
    target.roundtripDatePriceLayout = null;
    target.mDepartureTitleTv = null;
    target.mArriveTitleTv = null;
    target.mDateTv = null;
    target.mTitleTv = null;
    target.mPlaneTitleIv = null;
    target.mSortTv = null;
    target.mSortIv = null;
    target.mAllFlightsTv = null;
    target.mAllFlightsIv = null;
    target.mFilterTv = null;
    target.mFilterIv = null;
    target.filterDot = null;
    target.mLoadingSc_B = null;
    target.mMultiCmpGroupContainer = null;

    // These six fields are non-null here because the constructor either set all of them or threw.
    // Removing the listeners also drops the anonymous listener instances that hold the fragment.
    newVersionView.setOnClickListener(null);
    newVersionView = null;
    roundtripDatePriceView.setOnClickListener(null);
    roundtripDatePriceView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    allFlightsView.setOnClickListener(null);
    allFlightsView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    lowPriceCalendarView.setOnClickListener(null);
    lowPriceCalendarView = null;
  }
}

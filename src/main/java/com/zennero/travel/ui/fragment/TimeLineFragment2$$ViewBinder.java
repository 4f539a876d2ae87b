/*
 * Connects a TimeLineFragment2 instance to its inflated layout. bind looks up each required view
 * by resource id, casts it to the field's declared type and stores it on the target. It also
 * attaches click listeners to three buttons, all routed to onBtnClick, and copies four colors and
 * three strings from resources. unbind clears only the view fields, so the color ints and strings
 * keep their values after the view is torn down. Every lookup is required, so bind must run on a
 * fully inflated layout, and any absent id fails during bind instead of leaving a null field.
 */
package com.zennero.travel.ui.fragment;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.zennero.travel.R;

/**
 * Generic over T so the same binder also serves subclasses. It can assign the fragment's fields
 * directly because they are declared without an access modifier in the same package.
 */
public class TimeLineFragment2$$ViewBinder<T extends TimeLineFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view being searched. The text passed with each lookup only names the field
   * in the error raised when an id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup. Each pair finds the view and then casts
    // it, so a view of the wrong class fails here with the field name in the message.
    view = finder.findRequiredView(source, R.id.timeline_layout, "field 'flightsLayout'");
    target.flightsLayout = finder.castView(view, R.id.timeline_layout, "field 'flightsLayout'");
    view = finder.findRequiredView(source, R.id.top_fl, "field 'topLl'");
    target.topLl = finder.castView(view, R.id.top_fl, "field 'topLl'");
    view = finder.findRequiredView(source, R.id.corner_tv, "field 'cornerTv'");
    target.cornerTv = finder.castView(view, R.id.corner_tv, "field 'cornerTv'");
    view = finder.findRequiredView(source, R.id.corner_rl, "field 'cornerRl'");
    target.cornerRl = finder.castView(view, R.id.corner_rl, "field 'cornerRl'");
    view = finder.findRequiredView(source, R.id.code_tv, "field 'codeTV'");
    target.codeTV = finder.castView(view, R.id.code_tv, "field 'codeTV'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.time_tv, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.plus_tv, "field 'plusTv'");
    target.plusTv = finder.castView(view, R.id.plus_tv, "field 'plusTv'");
    view = finder.findRequiredView(source, R.id.corner_tv2, "field 'cornerTv2'");
    target.cornerTv2 = finder.castView(view, R.id.corner_tv2, "field 'cornerTv2'");
    view = finder.findRequiredView(source, R.id.corner_rl2, "field 'cornerRl2'");
    target.cornerRl2 = finder.castView(view, R.id.corner_rl2, "field 'cornerRl2'");
    view = finder.findRequiredView(source, R.id.code_tv2, "field 'codeTV2'");
    target.codeTV2 = finder.castView(view, R.id.code_tv2, "field 'codeTV2'");
    view = finder.findRequiredView(source, R.id.date_tv2, "field 'dateTv2'");
    target.dateTv2 = finder.castView(view, R.id.date_tv2, "field 'dateTv2'");
    view = finder.findRequiredView(source, R.id.time_tv2, "field 'timeTV2'");
    target.timeTV2 = finder.castView(view, R.id.time_tv2, "field 'timeTV2'");
    view = finder.findRequiredView(source, R.id.plus_tv2, "field 'plusTv2'");
    target.plusTv2 = finder.castView(view, R.id.plus_tv2, "field 'plusTv2'");
    view = finder.findRequiredView(source, R.id.time_progress, "field 'mTimeProgress'");
    target.mTimeProgress = finder.castView(view, R.id.time_progress, "field 'mTimeProgress'");
    view = finder.findRequiredView(source, R.id.results_recycler_view, "field 'mResultsRecyclerView'");
    target.mResultsRecyclerView = finder.castView(view, R.id.results_recycler_view, "field 'mResultsRecyclerView'");
    view = finder.findRequiredView(source, R.id.all_flights_iv, "field 'allFlightsIv'");
    target.allFlightsIv = finder.castView(view, R.id.all_flights_iv, "field 'allFlightsIv'");
    view = finder.findRequiredView(source, R.id.all_flights_tv, "field 'allFlightsTv'");
    target.allFlightsTv = finder.castView(view, R.id.all_flights_tv, "field 'allFlightsTv'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_layout, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.no_flights_result_layout, "field 'noFlightsResultLayout'");
    target.noFlightsResultLayout = finder.castView(view, R.id.no_flights_result_layout, "field 'noFlightsResultLayout'");
    view = finder.findRequiredView(source, R.id.loading_iv, "field 'loadingIv'");
    target.loadingIv = finder.castView(view, R.id.loading_iv, "field 'loadingIv'");
    view = finder.findRequiredView(source, R.id.pull_loading, "field 'mPullLoadingLayout'");
    target.mPullLoadingLayout = finder.castView(view, R.id.pull_loading, "field 'mPullLoadingLayout'");
    view = finder.findRequiredView(source, R.id.departure_title_tv, "field 'mDepartureTitleTv'");
    target.mDepartureTitleTv = finder.castView(view, R.id.departure_title_tv, "field 'mDepartureTitleTv'");
    view = finder.findRequiredView(source, R.id.arrive_title_tv, "field 'mArriveTitleTv'");
    target.mArriveTitleTv = finder.castView(view, R.id.arrive_title_tv, "field 'mArriveTitleTv'");
    view = finder.findRequiredView(source, R.id.date_title_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.date_title_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.index_tv, "field 'mIndexTv'");
    target.mIndexTv = finder.castView(view, R.id.index_tv, "field 'mIndexTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.flights_result_title_layout, "field 'flightsResultTitleLayout'");
    // Assigned without a cast because the field is declared as plain View.
    target.flightsResultTitleLayout =  view;
    // The three buttons get separate listener objects but share one handler, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.filter_btn, "method 'onBtnClick'");
    // The debouncing listener ignores a click that follows too soon after a previous one. The
    // fragment also applies its own App.isDoubleRequest check.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_flights_btn, "method 'onBtnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_btn, "method 'onBtnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnClick(p0);
      }
    });
    // Resources come from the context of source, so the colors and strings follow the current
    // configuration, such as the locale of the stops and price texts.
    Resources res = finder.getContext(source).getResources();
    // Each color is stored as a packed ARGB int in the fragment's int fields.
    target.deepSkyBlue = res.getColor(R.color.deep_sky_blue);
    target.deepDarkOrange = res.getColor(R.color.deep_dark_orange);
    target.darkBlue = res.getColor(R.color.dark_blue);
    target.orangeColor = res.getColor(R.color.orange);
    target.stopStr = res.getString(R.string.stops);
    target.totalPrice = res.getString(R.string.total_price);
    target.roundTripTotalPrice = res.getString(R.string.round_trip_total_price);
  }

  /**
   * Nulls the same view fields that bind set. Click listeners stay attached to their views, and
   * the resource values stay on the target.
   */
  @Override public void unbind(T target) {
    target.flightsLayout = null;
    target.topLl = null;
    target.cornerTv = null;
    target.cornerRl = null;
    target.codeTV = null;
    target.dateTv = null;
    target.timeTV = null;
    target.plusTv = null;
    target.cornerTv2 = null;
    target.cornerRl2 = null;
    target.codeTV2 = null;
    target.dateTv2 = null;
    target.timeTV2 = null;
    target.plusTv2 = null;
    target.mTimeProgress = null;
    target.mResultsRecyclerView = null;
    target.allFlightsIv = null;
    target.allFlightsTv = null;
    target.bottomLl = null;
    target.noFlightsResultLayout = null;
    target.loadingIv = null;
    target.mPullLoadingLayout = null;
    target.mDepartureTitleTv = null;
    target.mArriveTitleTv = null;
    target.mDateTv = null;
    target.mIndexTv = null;
    target.mTitleTv = null;
    target.flightsResultTitleLayout = null;
  }
}

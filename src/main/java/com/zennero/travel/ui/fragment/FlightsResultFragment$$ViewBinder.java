/*
 * Connects a FlightsResultFragment to its layout through ButterKnife. bind finds fifteen views by
 * resource id in the source, casts each one to the type of the matching target field and stores it
 * there. It then reads the blue and orange colors from the source context's resources. unbind
 * clears the same fifteen view fields, so the fragment holds no view references after its view is
 * torn down; the two color ints are left as they are.
 */
package com.zennero.travel.ui.fragment;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class FlightsResultFragment$$ViewBinder<T extends FlightsResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch holder for every lookup below; only the typed field keeps the
    // reference.
    View view;
    view = finder.findRequiredView(source, R.id.results_recycler_view, "field 'mResultsRecyclerView'");
    target.mResultsRecyclerView = finder.castView(view, R.id.results_recycler_view, "field 'mResultsRecyclerView'");
    view = finder.findRequiredView(source, R.id.range_bar_layout, "field 'mRangeBarLayout'");
    target.mRangeBarLayout = finder.castView(view, R.id.range_bar_layout, "field 'mRangeBarLayout'");
    view = finder.findRequiredView(source, R.id.time_range_bar, "field 'mTimeRangeBar'");
    target.mTimeRangeBar = finder.castView(view, R.id.time_range_bar, "field 'mTimeRangeBar'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_share_iv, "field 'mToolbarShareIv'");
    target.mToolbarShareIv = finder.castView(view, R.id.toolbar_share_iv, "field 'mToolbarShareIv'");
    view = finder.findRequiredView(source, R.id.sort_bottom_layout, "field 'sortBottomLayout'");
    target.sortBottomLayout = finder.castView(view, R.id.sort_bottom_layout, "field 'sortBottomLayout'");
    view = finder.findRequiredView(source, R.id.reselect_bottom_layout, "field 'reselectBottomLayout'");
    target.reselectBottomLayout = finder.castView(view, R.id.reselect_bottom_layout, "field 'reselectBottomLayout'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
    target.filterLayout = finder.castView(view, R.id.filter_layout, "field 'filterLayout'");
    view = finder.findRequiredView(source, R.id.total_flights_tv, "field 'totalFlightsTv'");
    target.totalFlightsTv = finder.castView(view, R.id.total_flights_tv, "field 'totalFlightsTv'");
    view = finder.findRequiredView(source, R.id.sort_by_tv, "field 'sortByTv'");
    target.sortByTv = finder.castView(view, R.id.sort_by_tv, "field 'sortByTv'");
    view = finder.findRequiredView(source, R.id.flight_list_layout, "field 'flightListLayout'");
    target.flightListLayout = finder.castView(view, R.id.flight_list_layout, "field 'flightListLayout'");
    view = finder.findRequiredView(source, R.id.no_flights_layout, "field 'noFlightsLayout'");
    target.noFlightsLayout = finder.castView(view, R.id.no_flights_layout, "field 'noFlightsLayout'");
    view = finder.findRequiredView(source, R.id.no_flights_result_layout, "field 'noFlightsResultLayout'");
    target.noFlightsResultLayout = finder.castView(view, R.id.no_flights_result_layout, "field 'noFlightsResultLayout'");
    view = finder.findRequiredView(source, R.id.no_flights_header, "field 'noFlightsHeader'");
    target.noFlightsHeader = finder.castView(view, R.id.no_flights_header, "field 'noFlightsHeader'");
    // The colors are resolved once at bind time from the same source's context and stored as plain
    // ints. They are not refreshed later.
    Resources res = finder.getContext(source).getResources();
    target.blueColor = res.getColor(R.color.blue);
    target.orangeColor = res.getColor(R.color.orange);
  }

  @Override
  public void unbind(T target) {
    target.mResultsRecyclerView = null;
    target.mRangeBarLayout = null;
    target.mTimeRangeBar = null;
    target.mBottomLayout = null;
    target.mToolbarShareIv = null;
    target.sortBottomLayout = null;
    target.reselectBottomLayout = null;
    target.sortLayout = null;
    target.filterLayout = null;
    target.totalFlightsTv = null;
    target.sortByTv = null;
    target.flightListLayout = null;
    target.noFlightsLayout = null;
    target.noFlightsResultLayout = null;
    target.noFlightsHeader = null;
  }
}

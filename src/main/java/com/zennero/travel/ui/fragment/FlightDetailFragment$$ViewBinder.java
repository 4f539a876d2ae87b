/*
 * Connects FlightDetailFragment's six view fields to the inflated layout. bind finds each id as a
 * required view and casts it to the field's type, so the layout must contain all six ids. unbind
 * sets all six fields back to null. The text passed with each lookup names the field it fills.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.view.LinearLayoutForListView;

public class FlightDetailFragment$$ViewBinder<T extends FlightDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_day_tv, "field 'detailDayTv'");
    target.detailDayTv = finder.castView(view, R.id.detail_day_tv, "field 'detailDayTv'");
    view = finder.findRequiredView(source, R.id.duration_tv, "field 'durationTv'");
    target.durationTv = finder.castView(view, R.id.duration_tv, "field 'durationTv'");
    // segment_list is cast to the custom LinearLayoutForListView, which the fragment fills through
    // an adapter.
    view = finder.findRequiredView(source, R.id.segment_list, "field 'segmentList'");
    target.segmentList = finder.castView(view, R.id.segment_list, "field 'segmentList'");
    view = finder.findRequiredView(source, R.id.detail_bottom_tv1, "field 'detailBottomTv1'");
    target.detailBottomTv1 = finder.castView(view, R.id.detail_bottom_tv1, "field 'detailBottomTv1'");
    view = finder.findRequiredView(source, R.id.detail_bottom_tv2, "field 'detailBottomTv2'");
    target.detailBottomTv2 = finder.castView(view, R.id.detail_bottom_tv2, "field 'detailBottomTv2'");
    view = finder.findRequiredView(source, R.id.detail_bottom_layout, "field 'detailBottomLayout'");
    target.detailBottomLayout = finder.castView(view, R.id.detail_bottom_layout, "field 'detailBottomLayout'");
  }

  @Override
  public void unbind(T target) {
    target.detailDayTv = null;
    target.durationTv = null;
    target.segmentList = null;
    target.detailBottomTv1 = null;
    target.detailBottomTv2 = null;
    target.detailBottomLayout = null;
  }
}

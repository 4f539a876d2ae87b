/*
 * Binds the detail fragment's layout to its fields and click handling. The constructor looks up
 * each required view in the source hierarchy by resource id and casts it into the matching field
 * on the target fragment. For clickable views it installs a debouncing listener that sends every
 * click to the target's single onClicked method, which must tell the views apart by their id.
 * Clickable views are also kept in private fields here so that unbind can detach their listeners.
 * unbind must follow the constructor once; it clears the target's fields and listeners, and a
 * second call throws.
 */
package com.zennero.travel.mvp.whenToGoDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zennero.travel.R;
import com.zennero.travel.view.CityView;

public class WhenToGoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null is the marker unbind checks to reject a second call, so it is cleared
   * before anything else there.
   */
  private WhenToGoDetailFragment target;

  /**
   * These fields keep each clicked view so unbind can remove its listener; the target's own fields
   * are nulled first in unbind, and the last six views have no target field at all, so these
   * copies are the only way back to them.
   */
  private View viewTitleCityGroupTv;

  private View viewTitleDescTv;

  private View viewTitleDescTv2;

  private View viewTripDateTv;

  private View viewConditionBlockFl;

  private View viewConditionContainerLl;

  private View viewFromCityView;

  private View viewToCityView;

  private View viewTitleCityGroupTv2;

  private View viewBack;

  private View viewChangeBtn;

  private View viewSearchBtn;

  private View viewOneWayBtn;

  private View viewRoundTripBtn;

  private View viewTripDaysTipBtn;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view has
   * the wrong type, and the quoted description string names the field or method in that error
   * message.
   */
  @UiThread
  public WhenToGoDetailFragment_ViewBinding(final WhenToGoDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, so the raw
    // view can be stored for unbinding before the next lookup overwrites it.
    View view;
    // Clickable fields are found once with findRequiredView and then type-checked with castView,
    // so the same view object goes to the target field, the private field and the listener.
    view = Utils.findRequiredView(source, R.id.when2go_detail_title_city_tv, "field 'mTitleCityGroupTv' and method 'onClicked'");
    target.mTitleCityGroupTv = Utils.castView(view, R.id.when2go_detail_title_city_tv, "field 'mTitleCityGroupTv'", TextView.class);
    viewTitleCityGroupTv = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has moved
    // on, so a fast double tap calls onClicked only once; onClicked receives the clicked view as
    // p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_detail_title_desc_tv, "field 'mTitleDescTv' and method 'onClicked'");
    target.mTitleDescTv = Utils.castView(view, R.id.when2go_detail_title_desc_tv, "field 'mTitleDescTv'", TextView.class);
    viewTitleDescTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Views that are never clicked use findRequiredViewAsType, which finds and casts in one step;
    // nothing is kept here for them, because unbind only has to null the target's field.
    target.mTripDaysTv = Utils.findRequiredViewAsType(source, R.id.when2go_detail_trip_days_tv, "field 'mTripDaysTv'", TextView.class);
    target.mTripDaysBlockRl = Utils.findRequiredViewAsType(source, R.id.when2go_detail_trip_days_block_rl, "field 'mTripDaysBlockRl'", RelativeLayout.class);
    target.mMonthTabsContainerLl = Utils.findRequiredViewAsType(source, R.id.when2go_detail_month_tabs_container_ll, "field 'mMonthTabsContainerLl'", LinearLayout.class);
    target.mBarViewRv = Utils.findRequiredViewAsType(source, R.id.when2go_detail_bar_view_rv, "field 'mBarViewRv'", RecyclerView.class);
    target.mLowestPriceContainer = Utils.findRequiredViewAsType(source, R.id.when2go_detail_lowest_price_container_ll, "field 'mLowestPriceContainer'", LinearLayout.class);
    // mRoot and mBottomBlock are bound as plain View with no cast, so any view class in the layout
    // satisfies them.
    target.mRoot = Utils.findRequiredView(source, R.id.when2go_detail_root_block, "field 'mRoot'");
    target.mBottomBlock = Utils.findRequiredView(source, R.id.when2go_detail_bottom_block, "field 'mBottomBlock'");
    view = Utils.findRequiredView(source, R.id.when2go_detail_title_city_tv_2, "field 'mTitleCityGroupTv2' and method 'onClicked'");
    target.mTitleCityGroupTv2 = Utils.castView(view, R.id.when2go_detail_title_city_tv_2, "field 'mTitleCityGroupTv2'", TextView.class);
    viewTitleCityGroupTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_detail_title_desc_tv_2, "field 'mTitleDescTv2' and method 'onClicked'");
    target.mTitleDescTv2 = Utils.castView(view, R.id.when2go_detail_title_desc_tv_2, "field 'mTitleDescTv2'", TextView.class);
    viewTitleDescTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The condition title is bound without a listener, unlike the condition block and its
    // container below, which both send clicks to onClicked.
    target.mConditionTitle = Utils.findRequiredView(source, R.id.when2go_detail_condition_title_block_rl, "field 'mConditionTitle'");
    view = Utils.findRequiredView(source, R.id.when2go_detail_condition_block_fl, "field 'mConditionBlockFl' and method 'onClicked'");
    target.mConditionBlockFl = Utils.castView(view, R.id.when2go_detail_condition_block_fl, "field 'mConditionBlockFl'", FrameLayout.class);
    viewConditionBlockFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_detail_condition_container_ll, "field 'mConditionContainerLl' and method 'onClicked'");
    target.mConditionContainerLl = Utils.castView(view, R.id.when2go_detail_condition_container_ll, "field 'mConditionContainerLl'", LinearLayout.class);
    viewConditionContainerLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The cast fails at bind time unless the layout uses CityView for both city views.
    view = Utils.findRequiredView(source, R.id.when2go_from_city_view, "field 'mFromCityView' and method 'onClicked'");
    target.mFromCityView = Utils.castView(view, R.id.when2go_from_city_view, "field 'mFromCityView'", CityView.class);
    viewFromCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_to_city_view, "field 'mToCityView' and method 'onClicked'");
    target.mToCityView = Utils.castView(view, R.id.when2go_to_city_view, "field 'mToCityView'", CityView.class);
    viewToCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mIndexBlockLl = Utils.findRequiredViewAsType(source, R.id.when2go_index_group_ll, "field 'mIndexBlockLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.when2go_trip_date_tv, "field 'mTripDateTv' and method 'onClicked'");
    target.mTripDateTv = Utils.castView(view, R.id.when2go_trip_date_tv, "field 'mTripDateTv'", TextView.class);
    viewTripDateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mScrollBottomBar = Utils.findRequiredViewAsType(source, R.id.when2go_month_tab_bottom_bar_iv, "field 'mScrollBottomBar'", ImageView.class);
    target.mLowestLineIv = Utils.findRequiredViewAsType(source, R.id.when2go_detail_lowest_price_line, "field 'mLowestLineIv'", ImageView.class);
    target.mLowestPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.when2go_detail_lowest_price_title_tv, "field 'mLowestPriceTitleTv'", TextView.class);
    target.mLoadingBlockFl = Utils.findRequiredViewAsType(source, R.id.when2go_detail_loading_block_fl, "field 'mLoadingBlockFl'", FrameLayout.class);
    target.mTripDayTipBlock = Utils.findRequiredView(source, R.id.when2go_detail_toggle_trip_days_tip_ll, "field 'mTripDayTipBlock'");
    target.mNoDataBlock = Utils.findRequiredView(source, R.id.when2go_detail_no_data_block_ll, "field 'mNoDataBlock'");
    target.mDotLoadingView = Utils.findRequiredViewAsType(source, R.id.when2go_detail_dot_loading, "field 'mDotLoadingView'", LottieAnimationView.class);
    target.mMonthTabScrollContainer = Utils.findRequiredViewAsType(source, R.id.when2go_detail_month_tabs_scroll, "field 'mMonthTabScrollContainer'", HorizontalScrollView.class);
    // From here on the views are bound only for their clicks: the target has no field for them, so
    // the private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.when2go_detail_back, "method 'onClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_detail_change_btn_tv, "method 'onClicked'");
    viewChangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_search_btn, "method 'onClicked'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_one_way_btn_ll, "method 'onClicked'");
    viewOneWayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_round_trip_btn_ll, "method 'onClicked'");
    viewRoundTripBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.when2go_detail_toggle_trip_days_tip_btn, "method 'onClicked'");
    viewTripDaysTipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhenToGoDetailFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding on to views after its layout is gone; the
    // order matches the constructor's binding order.
    target.mTitleCityGroupTv = null;
    target.mTitleDescTv = null;
    target.mTripDaysTv = null;
    target.mTripDaysBlockRl = null;
    target.mMonthTabsContainerLl = null;
    target.mBarViewRv = null;
    target.mLowestPriceContainer = null;
    target.mRoot = null;
    target.mBottomBlock = null;
    target.mTitleCityGroupTv2 = null;
    target.mTitleDescTv2 = null;
    target.mConditionTitle = null;
    target.mConditionBlockFl = null;
    target.mConditionContainerLl = null;
    target.mFromCityView = null;
    target.mToCityView = null;
    target.mIndexBlockLl = null;
    target.mTripDateTv = null;
    target.mScrollBottomBar = null;
    target.mLowestLineIv = null;
    target.mLowestPriceTitleTv = null;
    target.mLoadingBlockFl = null;
    target.mTripDayTipBlock = null;
    target.mNoDataBlock = null;
    target.mDotLoadingView = null;
    target.mMonthTabScrollContainer = null;

    // Each anonymous listener captures the final target parameter, so removing it drops the view's
    // reference to the fragment; the private copies are used because the target fields are already
    // null.
    viewTitleCityGroupTv.setOnClickListener(null);
    viewTitleCityGroupTv = null;
    viewTitleDescTv.setOnClickListener(null);
    viewTitleDescTv = null;
    viewTitleCityGroupTv2.setOnClickListener(null);
    viewTitleCityGroupTv2 = null;
    viewTitleDescTv2.setOnClickListener(null);
    viewTitleDescTv2 = null;
    viewConditionBlockFl.setOnClickListener(null);
    viewConditionBlockFl = null;
    viewConditionContainerLl.setOnClickListener(null);
    viewConditionContainerLl = null;
    viewFromCityView.setOnClickListener(null);
    viewFromCityView = null;
    viewToCityView.setOnClickListener(null);
    viewToCityView = null;
    viewTripDateTv.setOnClickListener(null);
    viewTripDateTv = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChangeBtn.setOnClickListener(null);
    viewChangeBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewOneWayBtn.setOnClickListener(null);
    viewOneWayBtn = null;
    viewRoundTripBtn.setOnClickListener(null);
    viewRoundTripBtn = null;
    viewTripDaysTipBtn.setOnClickListener(null);
    viewTripDaysTipBtn = null;
  }
}

/*
 * Fills the fragment's view fields from its inflated layout and wires the refresh button and
 * switch row to the fragment's onClick. The constructor looks up each required view by id, and the
 * lookup fails if a view is missing or of the wrong type. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind can run only once: it nulls every bound field on the
 * fragment, clears both listeners and drops the target.
 */
package com.zennero.travel.mvp.fav.fav_flight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class FlightFavoritesFragment_ViewBinding implements Unbinder {
  private FlightFavoritesFragment target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View refreshBtnView;

  private View switchLlView;

  @UiThread
  public FlightFavoritesFragment_ViewBinding(final FlightFavoritesFragment target, View source) {
    this.target = target;

    View view;
    target.mFavDetailTv = Utils.findRequiredViewAsType(source, R.id.fav_flights_detail_tv, "field 'mFavDetailTv'", TextView.class);
    target.mFavHeaderRl = Utils.findRequiredViewAsType(source, R.id.fav_flights_header_rl, "field 'mFavHeaderRl'", RelativeLayout.class);
    target.mLoadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'mLoadingRl'", RelativeLayout.class);
    target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFl'", FrameLayout.class);
    // The refresh button is both a field and a click target, so it is looked up as a plain View,
    // kept, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onClick'");
    target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", CornerButton.class);
    refreshBtnView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession before passing
    // a click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNoNetworkFl = Utils.findRequiredViewAsType(source, R.id.no_network_fl, "field 'mNoNetworkFl'", FrameLayout.class);
    target.mNoResultFl = Utils.findRequiredViewAsType(source, R.id.no_result_fl, "field 'mNoResultFl'", FrameLayout.class);
    target.mNoticeTv1 = Utils.findRequiredViewAsType(source, R.id.notice_tv1, "field 'mNoticeTv1'", TextView.class);
    target.mNoticeTv2 = Utils.findRequiredViewAsType(source, R.id.notice_tv2, "field 'mNoticeTv2'", TextView.class);
    target.mFavRv = Utils.findRequiredViewAsType(source, R.id.fav_flights_rv, "field 'mFavRv'", RecyclerView.class);
    target.mSwitchIv = Utils.findRequiredViewAsType(source, R.id.switch_iv, "field 'mSwitchIv'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    // The switch row has no field; only its listener is attached, and it routes to the same
    // onClick, which tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.switch_ll, "method 'onClick'");
    switchLlView = view;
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
    FlightFavoritesFragment target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavDetailTv = null;
    target.mFavHeaderRl = null;
    target.mLoadingRl = null;
    target.mLoadingFl = null;
    target.mRefreshBtn = null;
    target.mNoNetworkFl = null;
    target.mNoResultFl = null;
    target.mNoticeTv1 = null;
    target.mNoticeTv2 = null;
    target.mFavRv = null;
    target.mSwitchIv = null;
    target.backIv = null;

    // Removing the listeners means these views no longer hold references back to the fragment.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    switchLlView.setOnClickListener(null);
    switchLlView = null;
  }
}

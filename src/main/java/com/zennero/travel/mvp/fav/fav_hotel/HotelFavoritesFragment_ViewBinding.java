/*
 * Connects HotelFavoritesFragment to its layout. The constructor looks up each view by id, stores
 * it in the fragment's fields, and wires the refresh button to the fragment's onClick. unbind
 * reverses this: it nulls the fields, detaches the click listener, and may run only once.
 */
package com.zennero.travel.mvp.fav.fav_hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotelFavoritesFragment_ViewBinding implements Unbinder {
  private HotelFavoritesFragment target;

  private View viewRefreshBtn;

  @UiThread
  public HotelFavoritesFragment_ViewBinding(final HotelFavoritesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type, so a layout change is caught at bind time.
    target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFl'", FrameLayout.class);
    target.mNoNetworkFl = Utils.findRequiredViewAsType(source, R.id.no_network_fl, "field 'mNoNetworkFl'", FrameLayout.class);
    target.mNoResultFl = Utils.findRequiredViewAsType(source, R.id.no_result_fl, "field 'mNoResultFl'", FrameLayout.class);
    target.mFavRv = Utils.findRequiredViewAsType(source, R.id.fav_hotel_rv, "field 'mFavRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onClick'");
    viewRefreshBtn = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // reaches onClick once.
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
    HotelFavoritesFragment target = this.target;
    // A second unbind throws instead of silently succeeding, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingFl = null;
    target.mNoNetworkFl = null;
    target.mNoResultFl = null;
    target.mFavRv = null;

    // The listener holds the fragment through target, so removing it releases the fragment from
    // the button.
    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
  }
}

/*
 * Wires the fragment's header, pager, tab strip and three state panes to views in the inflated
 * layout, and sends taps on the refresh view to FMExchangeFragment.onClick through a
 * DebouncingOnClickListener. unbind sets those fields to null and removes the listener; calling it
 * a second time throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.MyTabLayout;

public class FMExchangeFragment_ViewBinding implements Unbinder {
  private FMExchangeFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View refreshView;

  @UiThread
  public FMExchangeFragment_ViewBinding(final FMExchangeFragment target, View source) {
    this.target = target;

    View view;
    target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MyTabLayout.class);
    target.mListLl = Utils.findRequiredView(source, R.id.list_ll, "field 'mListLl'");
    target.mNetLl = Utils.findRequiredView(source, R.id.net_ll, "field 'mNetLl'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    // The refresh view must be present even though no field keeps it; if it is missing, binding
    // fails with the method name in the message.
    view = Utils.findRequiredView(source, R.id.refresh_stv, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FMExchangeFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftArrowIv = null;
    target.mTitleTv = null;
    target.mBottomLine = null;
    target.mViewPager = null;
    target.mTab = null;
    target.mListLl = null;
    target.mNetLl = null;
    target.mLoadingView = null;

    // Removing the listener stops later taps from reaching the fragment after its fields are
    // cleared.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}

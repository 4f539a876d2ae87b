/*
 * Connects FMNoticeFragment's annotated fields to views in the inflated layout. Clicks on the
 * close icon and the exchange button are routed to the fragment's onClick through debouncing
 * listeners. The constructor looks up every required view by id, and unbind clears the fields and
 * listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class FMNoticeFragment_ViewBinding implements Unbinder {
  private FMNoticeFragment target;

  /**
   * These two views are kept only so that unbind can remove their click listeners.
   */
  private View closeIvView;
  private View exchangeTvView;

  @UiThread
  public FMNoticeFragment_ViewBinding(final FMNoticeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting this description, when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onClick'");
    target.mCloseIv = Utils.castView(view, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields that need no click handling are looked up and cast to their type in one step.
    target.mCoinNoTv = Utils.findRequiredViewAsType(source, R.id.coin_no_tv, "field 'mCoinNoTv'", TextView.class);
    target.mOrgCoinNoTv = Utils.findRequiredViewAsType(source, R.id.org_coin_no_tv, "field 'mOrgCoinNoTv'", TextView.class);
    target.mRemainCoinTv = Utils.findRequiredViewAsType(source, R.id.remain_coin_tv, "field 'mRemainCoinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_tv, "field 'mExchangeTv' and method 'onClick'");
    target.mExchangeTv = Utils.castView(view, R.id.exchange_tv, "field 'mExchangeTv'", SharpTextView.class);
    exchangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMNoticeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so the null check above catches any repeated unbind.
    this.target = null;

    target.mCloseIv = null;
    target.mCoinNoTv = null;
    target.mOrgCoinNoTv = null;
    target.mRemainCoinTv = null;
    target.mExchangeTv = null;
    target.mWebView = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    exchangeTvView.setOnClickListener(null);
    exchangeTvView = null;
  }
}

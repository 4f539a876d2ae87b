/*
 * Binds OrderDetailHelpFragment's web view and title label to the inflated layout by required id
 * lookups. unbind nulls both fields. No click listeners are involved.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.tencent.smtt.sdk.WebView;

public class OrderDetailHelpFragment_ViewBinding implements Unbinder {
  private OrderDetailHelpFragment target;

  @UiThread
  public OrderDetailHelpFragment_ViewBinding(OrderDetailHelpFragment target, View source) {
    this.target = target;

    target.helpWebView = Utils.findRequiredViewAsType(source, R.id.help_webView, "field 'helpWebView'", WebView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailHelpFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpWebView = null;
    target.mTitleTv = null;
  }
}

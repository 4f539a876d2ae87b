/*
 * Binds XYFPayFragment's web view and header from its layout by id; the web view is checked
 * against its type, and the header is kept as a plain View. unbind drops the target and nulls both
 * fields. Calling it a second time throws IllegalStateException.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.tencent.smtt.sdk.WebView;

public class XYFPayFragment_ViewBinding implements Unbinder {
  private XYFPayFragment target;

  @UiThread
  public XYFPayFragment_ViewBinding(XYFPayFragment target, View source) {
    this.target = target;

    target.helpWebView = Utils.findRequiredViewAsType(source, R.id.help_webView, "field 'helpWebView'", WebView.class);
    target.mHeadView = Utils.findRequiredView(source, R.id.layout_header, "field 'mHeadView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XYFPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpWebView = null;
    target.mHeadView = null;
  }
}

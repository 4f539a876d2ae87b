/*
 * Assigns the fragment's WebView and header view from the inflated layout, and sets both fields
 * back to null on unbind.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.tencent.smtt.sdk.WebView;

public class AsiaPayWebViewFragment_ViewBinding implements Unbinder {
  private AsiaPayWebViewFragment target;

  @UiThread
  public AsiaPayWebViewFragment_ViewBinding(AsiaPayWebViewFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks that id.
    target.helpWebView = Utils.findRequiredViewAsType(source, R.id.help_webView, "field 'helpWebView'", WebView.class);
    target.mHeadView = Utils.findRequiredView(source, R.id.layout_header, "field 'mHeadView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AsiaPayWebViewFragment target = this.target;
    // Clearing target makes unbind work only once, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpWebView = null;
    target.mHeadView = null;
  }
}

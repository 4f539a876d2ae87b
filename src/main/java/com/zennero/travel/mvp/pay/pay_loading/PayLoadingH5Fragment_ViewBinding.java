/*
 * Binds PayLoadingH5Fragment's annotated fields to views found under the given layout root, and
 * loads the share drawable into moreImg. It also wires the options button's clicks to onBtnClick.
 * unbind undoes this: it nulls each view field and removes the click listener. A second unbind
 * call throws.
 */
package com.zennero.travel.mvp.pay.pay_loading;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.TimeLineProgress;
import com.tencent.smtt.sdk.WebView;

public class PayLoadingH5Fragment_ViewBinding implements Unbinder {
  private PayLoadingH5Fragment target;

  /**
   * The clicked view is kept here so unbind can still remove its listener after the fragment's
   * field has been nulled.
   */
  private View headerOptionsIbView;

  @UiThread
  public PayLoadingH5Fragment_ViewBinding(final PayLoadingH5Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type. The quoted text
    // names the field in that error message.
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerRl'", RelativeLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.left_arrow_tv, "field 'backTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.insurance_webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.header_options_ib, "field 'headerOptionsIb' and method 'onBtnClick'");
    target.headerOptionsIb = Utils.castView(view, R.id.header_options_ib, "field 'headerOptionsIb'", ImageView.class);
    headerOptionsIbView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view_1, "field 'progressView'", TimeLineProgress.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mPayLoadingIv = Utils.findRequiredViewAsType(source, R.id.pay_loading_iv, "field 'mPayLoadingIv'", ImageView.class);

    Context context = source.getContext();
    // The drawable is resolved through the view's context, and unbind does not clear it.
    target.moreImg = ContextCompat.getDrawable(context, R.drawable.img_black_share);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayLoadingH5Fragment target = this.target;
    // Nulling target right after this check makes any later unbind call fail here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerRl = null;
    target.backTv = null;
    target.mWebView = null;
    target.headerOptionsIb = null;
    target.progressView = null;
    target.mTitleTv = null;
    target.mBackIv = null;
    target.mPayLoadingIv = null;

    headerOptionsIbView.setOnClickListener(null);
    headerOptionsIbView = null;
  }
}

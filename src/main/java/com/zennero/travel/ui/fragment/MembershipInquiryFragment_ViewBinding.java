/*
 * Connects the membership inquiry fragment to the views of its inflated layout. The constructor
 * finds each required view in source, stores it in a field on the fragment, and sends clicks on
 * the query and requery buttons to the fragment's single onClick. unbind clears those fields and
 * both listeners, and it may be called only once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class MembershipInquiryFragment_ViewBinding implements Unbinder {
  private MembershipInquiryFragment target;

  /**
   * These keep the two clickable views so unbind can detach their listeners without going through
   * the fragment's fields.
   */
  private View queryBtnView;
  private View reQueryBtnView;

  @UiThread
  public MembershipInquiryFragment_ViewBinding(final MembershipInquiryFragment target,
      View source) {
    this.target = target;

    View view;
    target.inquiryTv = Utils.findRequiredViewAsType(source, R.id.inquiry_tv, "field 'inquiryTv'", TextView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    target.accountRl = Utils.findRequiredViewAsType(source, R.id.account_rl, "field 'accountRl'", RelativeLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.passwordRl = Utils.findRequiredViewAsType(source, R.id.password_rl, "field 'passwordRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.query_btn, "field 'queryBtn' and method 'onClick'");
    // castView checks that query_btn is a CornerButton for the typed field. The debouncing
    // listener is set on the same view, so a repeat tap is dropped before onClick runs.
    target.queryBtn = Utils.castView(view, R.id.query_btn, "field 'queryBtn'", CornerButton.class);
    queryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginRl = Utils.findRequiredViewAsType(source, R.id.login_rl, "field 'loginRl'", RelativeLayout.class);
    target.loginPb = Utils.findRequiredViewAsType(source, R.id.login_pb, "field 'loginPb'", ProgressBar.class);
    target.oopsIv = Utils.findRequiredViewAsType(source, R.id.oops_iv, "field 'oopsIv'", ImageView.class);
    target.errorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLl'", LinearLayout.class);
    // requery_btn is bound the same way. Both buttons share target.onClick, which dispatches on
    // the view id.
    view = Utils.findRequiredView(source, R.id.requery_btn, "field 'reQueryBtn' and method 'onClick'");
    target.reQueryBtn = Utils.castView(view, R.id.requery_btn, "field 'reQueryBtn'", CornerButton.class);
    reQueryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHotelTv = Utils.findRequiredViewAsType(source, R.id.hotel_tv, "field 'mHotelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipInquiryFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast. Otherwise it would reach the
    // already nulled button views and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inquiryTv = null;
    target.headerRl = null;
    target.accountEt = null;
    target.accountRl = null;
    target.passwordEt = null;
    target.passwordRl = null;
    target.queryBtn = null;
    target.loginRl = null;
    target.loginPb = null;
    target.oopsIv = null;
    target.errorLl = null;
    target.reQueryBtn = null;
    target.mHotelTv = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it alive.
    queryBtnView.setOnClickListener(null);
    queryBtnView = null;
    reQueryBtnView.setOnClickListener(null);
    reQueryBtnView = null;
  }
}

/*
 * Binds the views of UserVerifyFragment's screen: title bar, phone and code inputs, the code
 * button, the phone and third-party verify buttons, and the result area. Six views get a click
 * listener, and every one of them forwards to the fragment's single onClick, which receives the
 * tapped view. For each clickable view, the binding keeps its own field as well as the fragment's
 * so that unbind can detach the listener. unbind first nulls all fragment fields and then removes
 * the six listeners.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvotor.view.sharpview.SharpTextView;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;

public class UserVerifyFragment_ViewBinding implements Unbinder {
  private UserVerifyFragment target;

  /**
   * Each of the six View fields holds a clickable view purely so unbind can call
   * setOnClickListener(null) on it.
   */
  private View thirdVerifyStv;

  private View getCodeStv;

  private View phoneVerifyStv;

  private View thirdVerifyStv1;

  private View resultStv;

  private View codeLl;

  @UiThread
  public UserVerifyFragment_ViewBinding(final UserVerifyFragment target, View source) {
    this.target = target;

    View view;
    target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // code_ll fills a fragment field and is also clickable; it is stored as a plain View with no
    // cast.
    view = Utils.findRequiredView(source, R.id.code_ll, "field 'mCodeLl' and method 'onClick'");
    target.mCodeLl = view;
    codeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom line is bound as a plain View, so any view type under that id is accepted.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mPhoneCodeIv = Utils.findRequiredViewAsType(source, R.id.phone_code_iv, "field 'mPhoneCodeIv'", ImageView.class);
    // For clickable views the view is looked up once, then cast to the field's type. castView
    // throws IllegalStateException if the view is not a ProgressButton.
    view = Utils.findRequiredView(source, R.id.get_code_stv, "field 'mGetCodeStv' and method 'onClick'");
    target.mGetCodeStv = Utils.castView(view, R.id.get_code_stv, "field 'mGetCodeStv'", ProgressButton.class);
    getCodeStv = view;
    // The debouncing listener lets only one of several quick taps through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    // The phone verify button must be a SharpTextView, like the other verify and result buttons
    // below.
    view = Utils.findRequiredView(source, R.id.phone_verify_stv, "field 'mPhoneVerifyStv' and method 'onClick'");
    target.mPhoneVerifyStv = Utils.castView(view, R.id.phone_verify_stv, "field 'mPhoneVerifyStv'", SharpTextView.class);
    phoneVerifyStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The first third-party verify button. A second one with the suffix 1 is bound further down,
    // and both go to the same onClick.
    view = Utils.findRequiredView(source, R.id.third_verify_stv, "field 'mThirdVerifyStv' and method 'onClick'");
    target.mThirdVerifyStv = Utils.castView(view, R.id.third_verify_stv, "field 'mThirdVerifyStv'", SharpTextView.class);
    thirdVerifyStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mResultNoticeTv = Utils.findRequiredViewAsType(source, R.id.result_notice_tv, "field 'mResultNoticeTv'", TextView.class);
    // The result button is clickable too, with its click routed like the others.
    view = Utils.findRequiredView(source, R.id.result_stv, "field 'mResultStv' and method 'onClick'");
    target.mResultStv = Utils.castView(view, R.id.result_stv, "field 'mResultStv'", SharpTextView.class);
    resultStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_verify_tv, "field 'mWechatTv'", TextView.class);
    target.mThirdTitleTv = Utils.findRequiredViewAsType(source, R.id.third_title_tv, "field 'mThirdTitleTv'", TextView.class);
    target.mThirdId = Utils.findRequiredViewAsType(source, R.id.third_id, "field 'mThirdId'", TextView.class);
    target.mThirdLl = Utils.findRequiredViewAsType(source, R.id.third_ll, "field 'mThirdLl'", LinearLayout.class);
    target.mVerifyResultLl = Utils.findRequiredViewAsType(source, R.id.verify_result_ll, "field 'mVerifyResultLl'", LinearLayout.class);
    target.mThirdTitleTv1 = Utils.findRequiredViewAsType(source, R.id.third_title_tv1, "field 'mThirdTitleTv1'", TextView.class);
    // The second third-party verify button, stored in its own field thirdVerifyStv1 for unbind.
    view = Utils.findRequiredView(source, R.id.third_verify_stv1, "field 'mThirdVerifyStv1' and method 'onClick'");
    target.mThirdVerifyStv1 = Utils.castView(view, R.id.third_verify_stv1, "field 'mThirdVerifyStv1'", SharpTextView.class);
    thirdVerifyStv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mThirdId1 = Utils.findRequiredViewAsType(source, R.id.third_id1, "field 'mThirdId1'", TextView.class);
    target.mThirdLl1 = Utils.findRequiredViewAsType(source, R.id.third_ll1, "field 'mThirdLl1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVerifyFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is set back to null.
    target.mLeftArrowIv = null;
    target.mTitleTv = null;
    target.mCodeLl = null;
    target.mBottomLine = null;
    target.mPhoneTv = null;
    target.mPhoneEt = null;
    target.mPhoneCodeIv = null;
    target.mGetCodeStv = null;
    target.mCodeEt = null;
    target.mPhoneVerifyStv = null;
    target.mThirdVerifyStv = null;
    target.mResultNoticeTv = null;
    target.mResultStv = null;
    target.mWechatTv = null;
    target.mThirdTitleTv = null;
    target.mThirdId = null;
    target.mThirdLl = null;
    target.mVerifyResultLl = null;
    target.mThirdTitleTv1 = null;
    target.mThirdVerifyStv1 = null;
    target.mThirdId1 = null;
    target.mThirdLl1 = null;

    // The six listeners are removed from the views kept in this binding's fields; the fragment's
    // own fields are already null by this point.
    thirdVerifyStv.setOnClickListener(null);
    thirdVerifyStv = null;
    getCodeStv.setOnClickListener(null);
    getCodeStv = null;
    phoneVerifyStv.setOnClickListener(null);
    phoneVerifyStv = null;
    thirdVerifyStv1.setOnClickListener(null);
    thirdVerifyStv1 = null;
    resultStv.setOnClickListener(null);
    resultStv = null;
    codeLl.setOnClickListener(null);
    codeLl = null;
  }
}

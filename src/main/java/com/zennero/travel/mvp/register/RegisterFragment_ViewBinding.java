/*
 * Fills RegisterFragment's annotated fields with views found by id and routes clicks on six views
 * to its onClick. Every lookup is required, so a missing id fails at bind time with the quoted
 * field or method name in the message. Each clickable view is kept in its own field so unbind can
 * detach its listener; unbind also nulls the fragment's fields, and a second call throws.
 */
package com.zennero.travel.mvp.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.CodePwView;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View viewSkipTv;

  private View viewCloseIv;

  private View viewTermLl;

  private View viewBackTv;

  private View viewTermBtn;

  private View viewPrivacyBtn;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'mSkipBtn' and method 'onClick'");
    target.mSkipBtn = view;
    viewSkipTv = view;
    // Each listener passes the clicked view to the fragment's onClick, where the id switch picks
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onClick'");
    target.mCloseIv = view;
    viewCloseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.term_ll, "field 'mTermLl' and method 'onClick'");
    target.mTermLl = view;
    viewTermLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCodePwView = Utils.findRequiredViewAsType(source, R.id.code_pw_view, "field 'mCodePwView'", CodePwView.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'mBackTv' and method 'onClick'");
    // back_tv is found as a plain view for the listener, then cast to TextView for the field, so a
    // wrong type fails with this message.
    target.mBackTv = Utils.castView(view, R.id.back_tv, "field 'mBackTv'", TextView.class);
    viewBackTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRegisterCodeViewContentLl = Utils.findRequiredViewAsType(source, R.id.register_code_view_container_ll, "field 'mRegisterCodeViewContentLl'", LinearLayout.class);
    target.mTermCheckBox = Utils.findRequiredViewAsType(source, R.id.register_term_checkbox, "field 'mTermCheckBox'", CheckBox.class);
    // term_btn and privacy_btn have no field in the fragment; their views are kept here only so
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.term_btn, "method 'onClick'");
    viewTermBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_btn, "method 'onClick'");
    viewPrivacyBtn = view;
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
    // The target is read and cleared first, so a second call hits the null check and throws.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkipBtn = null;
    target.mCloseIv = null;
    target.mTermLl = null;
    target.mCodePwView = null;
    target.mBackTv = null;
    target.mRegisterCodeViewContentLl = null;
    target.mTermCheckBox = null;

    // Removing listeners drops the views' references to the fragment held by the anonymous
    // listener classes.
    viewSkipTv.setOnClickListener(null);
    viewSkipTv = null;
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
    viewTermLl.setOnClickListener(null);
    viewTermLl = null;
    viewBackTv.setOnClickListener(null);
    viewBackTv = null;
    viewTermBtn.setOnClickListener(null);
    viewTermBtn = null;
    viewPrivacyBtn.setOnClickListener(null);
    viewPrivacyBtn = null;
  }
}

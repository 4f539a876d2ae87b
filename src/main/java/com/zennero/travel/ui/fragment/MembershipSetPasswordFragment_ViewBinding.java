/*
 * Connects MembershipSetPasswordFragment to its layout: the constructor fills the fragment's view
 * fields by id and sends taps on four views to its onClick, and unbind reverses that. The four
 * tapped views are also kept in this object's own fields, so unbind can detach their listeners
 * after nulling the fragment's fields. Each instance serves one binding; a repeated unbind throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;

public class MembershipSetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, which is how a second call is detected.
   */
  private MembershipSetPasswordFragment target;

  private View submitBtnView;

  private View newIvView;

  private View newIv1View;

  private View okBtnView;

  /**
   * Missing ids or wrong view classes throw IllegalStateException here, naming the expected field
   * or method, so the layout must contain every id used below.
   */
  @UiThread
  public MembershipSetPasswordFragment_ViewBinding(final MembershipSetPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    // Views that both fill a field and take clicks are looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", ProgressButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tapped view calls the same onClick, which branches on the view id.
        target.onClick(p0);
      }
    });
    target.successRl = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successRl'", RelativeLayout.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.success_tv, "field 'successTv'", TextView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.change_password_error_tv, "field 'errorTv'", TextView.class);
    target.newEt = Utils.findRequiredViewAsType(source, R.id.new_et, "field 'newEt'", EditText.class);
    target.confirmEt = Utils.findRequiredViewAsType(source, R.id.confirm_et, "field 'confirmEt'", EditText.class);
    target.confirmErrorTv = Utils.findRequiredViewAsType(source, R.id.confirm_password_error_tv, "field 'confirmErrorTv'", TextView.class);
    target.confirmRl = Utils.findRequiredViewAsType(source, R.id.confirm_password_rl, "field 'confirmRl'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_iv, "field 'mNewIv' and method 'onClick'");
    target.mNewIv = Utils.castView(view, R.id.new_iv, "field 'mNewIv'", ImageView.class);
    newIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_iv1, "field 'mNewIv1' and method 'onClick'");
    target.mNewIv1 = Utils.castView(view, R.id.new_iv1, "field 'mNewIv1'", ImageView.class);
    newIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The OK button is looked up only to attach the click listener; the fragment has no field for
    // it, so nothing is cast or assigned.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onClick'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May be called only once; calling it again throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MembershipSetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked unbound before any view is released.
    this.target = null;

    // After this the fragment's view fields are null; showSuccess and showFieldError check
    // submitBtn for null to ignore callbacks that arrive too late.
    target.submitBtn = null;
    target.successRl = null;
    target.successTv = null;
    target.errorTv = null;
    target.newEt = null;
    target.confirmEt = null;
    target.confirmErrorTv = null;
    target.confirmRl = null;
    target.mTitleTv = null;
    target.mNewIv = null;
    target.mNewIv1 = null;

    // Detaching the listeners drops the views' references to the anonymous listeners and, through
    // them, to the fragment.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    newIvView.setOnClickListener(null);
    newIvView = null;
    newIv1View.setOnClickListener(null);
    newIv1View = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}

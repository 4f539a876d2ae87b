/*
 * Wires a change-password fragment to its inflated layout: the constructor looks up each view by
 * id, stores it in the fragment's fields and routes taps on five views to the fragment's onClick,
 * and unbind later undoes all of this. The five listener-bearing views are also kept in this
 * object's own fields, so unbind can detach their listeners after the fragment's fields are
 * nulled. The object is single-use: it is constructed once, and a second unbind throws.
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

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;

public class MembershipChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind; unbind uses that null to detect a repeated call.
   */
  private MembershipChangePasswordFragment target;

  /**
   * These five fields exist only so unbind can remove the click listeners set in the constructor.
   */
  private View okBtnView;

  private View submitBtnView;

  private View currentIvView;

  private View newIvView;

  private View newIv1View;

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is missing from
   * the layout, and the typed lookups also fail if the view has another class, so a layout change
   * that drops or retypes a view fails here rather than later.
   */
  @UiThread
  public MembershipChangePasswordFragment_ViewBinding(final MembershipChangePasswordFragment target,
      View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a click listener: it is
    // looked up untyped, cast for the field, then saved for unbind.
    View view;
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.currentEt = Utils.findRequiredViewAsType(source, R.id.change_et, "field 'currentEt'", EditText.class);
    target.newEt = Utils.findRequiredViewAsType(source, R.id.new_et, "field 'newEt'", EditText.class);
    target.confirmEt = Utils.findRequiredViewAsType(source, R.id.confirm_et, "field 'confirmEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", CornerButton.class);
    okBtnView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, across all such listeners, so rapid taps on two of these views
    // cannot both reach onClick in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share the fragment's single onClick, which must tell them apart by view
        // id.
        target.onClick(p0);
      }
    });
    target.successRl = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successRl'", RelativeLayout.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.success_tv, "field 'successTv'", TextView.class);
    target.currentErrorTv = Utils.findRequiredViewAsType(source, R.id.current_password_error_tv, "field 'currentErrorTv'", TextView.class);
    target.changeErrorTv = Utils.findRequiredViewAsType(source, R.id.change_password_error_tv, "field 'changeErrorTv'", TextView.class);
    target.confirmErrorTv = Utils.findRequiredViewAsType(source, R.id.confirm_password_error_tv, "field 'confirmErrorTv'", TextView.class);
    target.currentRl = Utils.findRequiredViewAsType(source, R.id.current_password_Rl, "field 'currentRl'", RelativeLayout.class);
    target.changeRl = Utils.findRequiredViewAsType(source, R.id.change_password_Rl, "field 'changeRl'", RelativeLayout.class);
    target.confirmRl = Utils.findRequiredViewAsType(source, R.id.confirm_password_rl, "field 'confirmRl'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", ProgressButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_iv, "field 'mCurrentIv' and method 'onClick'");
    target.mCurrentIv = Utils.castView(view, R.id.current_iv, "field 'mCurrentIv'", ImageView.class);
    currentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  /**
   * Runs on the UI thread as the view lifecycle ends. A second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MembershipChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the object counts as unbound even if a later step
    // fails.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed layout be collected while the fragment
    // lives on, and any fragment code that checks these fields for null can tell the views are
    // gone.
    target.mBackIv = null;
    target.currentEt = null;
    target.newEt = null;
    target.confirmEt = null;
    target.okBtn = null;
    target.successRl = null;
    target.successTv = null;
    target.currentErrorTv = null;
    target.changeErrorTv = null;
    target.confirmErrorTv = null;
    target.currentRl = null;
    target.changeRl = null;
    target.confirmRl = null;
    target.mTitleTv = null;
    target.mSubmitBtn = null;
    target.mCurrentIv = null;
    target.mNewIv = null;
    target.mNewIv1 = null;

    // Removing the listeners stops the views from keeping this binding and the fragment reachable
    // through the anonymous listener classes.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    currentIvView.setOnClickListener(null);
    currentIvView = null;
    newIvView.setOnClickListener(null);
    newIvView = null;
    newIv1View.setOnClickListener(null);
    newIv1View = null;
  }
}

/*
 * Links BindPhoneFragment's annotated fields to views in its inflated layout and sends clicks on
 * the give-up view to the fragment's onClick. unbind nulls those fields, removes the click
 * listener and throws IllegalStateException if it is called a second time.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.CodePwView;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  /**
   * Held here so unbind can still clear its click listener after the fragment's own field has been
   * set to null.
   */
  private View giveUpBindView;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBack'", ImageView.class);
    // One lookup fills both the mGiveUpBindTv field and the click binding, which the description
    // string names together.
    view = Utils.findRequiredView(source, R.id.give_up_bind_tv, "field 'mGiveUpBindTv' and method 'onClick'");
    target.mGiveUpBindTv = view;
    giveUpBindView = view;
    // The debouncing listener filters rapid repeat clicks before target.onClick, which then runs
    // its own isDoubleRequest check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mCodePwView = Utils.findRequiredViewAsType(source, R.id.code_pw_view, "field 'mCodePwView'", CodePwView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mBack = null;
    target.mGiveUpBindTv = null;
    target.mTitleTv = null;
    target.mCodePwView = null;

    giveUpBindView.setOnClickListener(null);
    giveUpBindView = null;
  }
}

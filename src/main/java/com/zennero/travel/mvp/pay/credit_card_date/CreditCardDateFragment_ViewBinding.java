/*
 * Binds the two action labels and both pickers from the inflated layout into the fragment, and
 * routes taps on either label to onViewClicked. References to the clickable views are kept so
 * unbind can remove their listeners. unbind may be called only once.
 */
package com.zennero.travel.mvp.pay.credit_card_date;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.PickerView;

public class CreditCardDateFragment_ViewBinding implements Unbinder
{
  private CreditCardDateFragment target;

  /**
   * Kept only so unbind can remove this view's listener after the fragment's fields are nulled.
   */
  private View cancelTvView;

  private View confirmTvView;

  @UiThread
  public CreditCardDateFragment_ViewBinding(final CreditCardDateFragment target, View source)
  {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message names the field and the method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    cancelTvView = view;
    // ButterKnife's debouncing listener drops a click that follows another one too quickly, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv' and method 'onViewClicked'");
    target.mConfirmTv = Utils.castView(view, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Throws if the id is missing or the view is not a PickerView.
    target.mPvYear = Utils.findRequiredViewAsType(source, R.id.pv_year, "field 'mPvYear'", PickerView.class);
    target.mPvMonth = Utils.findRequiredViewAsType(source, R.id.pv_month, "field 'mPvMonth'", PickerView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CreditCardDateFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of acting on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTv = null;
    target.mConfirmTv = null;
    target.mPvYear = null;
    target.mPvMonth = null;

    // Removing the listeners stops the inner classes from keeping a reference to the fragment
    // after unbind.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}

/*
 * Attaches a currency row's name label and its clickable row container to the row's ViewHolder,
 * and detaches them again on unbind. It follows ButterKnife's Unbinder contract.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class AsiaPayCurrencySelectFragment$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AsiaPayCurrencySelectFragment.CurrencyAdapter.ViewHolder target;

  @UiThread
  public AsiaPayCurrencySelectFragment$CurrencyAdapter$ViewHolder_ViewBinding(AsiaPayCurrencySelectFragment.CurrencyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails at once with the
    // quoted field name.
    target.mCurrencyNameTv = Utils.findRequiredViewAsType(source, R.id.currency_name_tv, "field 'mCurrencyNameTv'", TextView.class);
    target.sessionRl = Utils.findRequiredViewAsType(source, R.id.session_rl, "field 'sessionRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsiaPayCurrencySelectFragment.CurrencyAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null; after the first, the holder's view
    // fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrencyNameTv = null;
    target.sessionRl = null;
  }
}

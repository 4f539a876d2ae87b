/*
 * Binds the card-list container from the inflated view into the fragment and clears it again on
 * unbind, which may be called only once.
 */
package com.zennero.travel.mvp.pay.credit_card_choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class CreditCardChooseFragment_ViewBinding implements Unbinder
{
  private CreditCardChooseFragment target;

  @UiThread
  public CreditCardChooseFragment_ViewBinding(CreditCardChooseFragment target, View source)
  {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a LinearLayout.
    target.mCreditCardTypeContainer = Utils.findRequiredViewAsType(source, R.id.credit_card_type_container, "field 'mCreditCardTypeContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CreditCardChooseFragment target = this.target;
    // A second unbind fails here instead of silently clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreditCardTypeContainer = null;
  }
}

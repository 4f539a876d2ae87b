/*
 * Connects an insurance row's holder to its two text views by id and disconnects them again. The
 * constructor fills airLineTv and insuranceCodeTv from the row view; unbind() nulls both and
 * throws IllegalStateException if it is called a second time.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class PassengerFormFragment$InsuranceAdapter$InsuranceViewHolder_ViewBinding implements Unbinder {
  private PassengerFormFragment.InsuranceAdapter.InsuranceViewHolder target;

  @UiThread
  public PassengerFormFragment$InsuranceAdapter$InsuranceViewHolder_ViewBinding(PassengerFormFragment.InsuranceAdapter.InsuranceViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id, or if the view found is not a TextView.
    target.airLineTv = Utils.findRequiredViewAsType(source, R.id.flight_tv, "field 'airLineTv'", TextView.class);
    target.insuranceCodeTv = Utils.findRequiredViewAsType(source, R.id.insurance_no_tv, "field 'insuranceCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerFormFragment.InsuranceAdapter.InsuranceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airLineTv = null;
    target.insuranceCodeTv = null;
  }
}

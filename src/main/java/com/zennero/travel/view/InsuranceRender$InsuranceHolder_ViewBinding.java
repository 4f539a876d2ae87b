/*
 * Fills the two TextView fields of an InsuranceHolder from a source view by id, and clears them
 * again on unbind.
 */
package com.zennero.travel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class InsuranceRender$InsuranceHolder_ViewBinding implements Unbinder {
  private InsuranceRender.InsuranceHolder target;

  @UiThread
  public InsuranceRender$InsuranceHolder_ViewBinding(InsuranceRender.InsuranceHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the quoted field name
    // appears in that error.
    target.insuranceTravelTv = Utils.findRequiredViewAsType(source, R.id.insurance_travel_tv, "field 'insuranceTravelTv'", TextView.class);
    target.insuranceDelayTv = Utils.findRequiredViewAsType(source, R.id.insurance_delay_tv, "field 'insuranceDelayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceRender.InsuranceHolder target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insuranceTravelTv = null;
    target.insuranceDelayTv = null;
  }
}

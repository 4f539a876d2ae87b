/*
 * Looks up one detail row's name, value, copy and entrance views by ID and assigns them to a
 * RowHolder, failing if any is absent or is not a TextView. The adapter builds a new RowHolder for
 * each row on every bind, so each binding covers one freshly inflated row view. unbind nulls the
 * four fields and the holder reference, and calling it twice throws.
 */
package com.zennero.travel.mvp.insuranceDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightInsuranceDetailAdapter$RowHolder_ViewBinding implements Unbinder {
  private FlightInsuranceDetailAdapter.RowHolder target;

  @UiThread
  public FlightInsuranceDetailAdapter$RowHolder_ViewBinding(FlightInsuranceDetailAdapter.RowHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_insurance_info_name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.item_insurance_info_value, "field 'value'", TextView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.item_insurance_info_copy, "field 'copyBtn'", TextView.class);
    target.entranceBtn = Utils.findRequiredViewAsType(source, R.id.item_insurance_info_entrance, "field 'entranceBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightInsuranceDetailAdapter.RowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
    target.copyBtn = null;
    target.entranceBtn = null;
  }
}

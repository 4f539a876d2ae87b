/*
 * Looks up one insurance detail card's title, row container and lost-tip views by ID and assigns
 * them to a DetailHolder. It fails if any view is absent or of the wrong type. unbind nulls those
 * fields and drops the holder reference, so a second call throws IllegalStateException.
 */
package com.zennero.travel.mvp.insuranceDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightInsuranceDetailAdapter$DetailHolder_ViewBinding implements Unbinder {
  private FlightInsuranceDetailAdapter.DetailHolder target;

  @UiThread
  public FlightInsuranceDetailAdapter$DetailHolder_ViewBinding(FlightInsuranceDetailAdapter.DetailHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.insurance_info_title_tv, "field 'mTitle'", TextView.class);
    target.mRowContainer = Utils.findRequiredViewAsType(source, R.id.insurance_info_container_ll, "field 'mRowContainer'", LinearLayout.class);
    target.brbLostTip = Utils.findRequiredViewAsType(source, R.id.brb_lost_tip, "field 'brbLostTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightInsuranceDetailAdapter.DetailHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRowContainer = null;
    target.brbLostTip = null;
  }
}

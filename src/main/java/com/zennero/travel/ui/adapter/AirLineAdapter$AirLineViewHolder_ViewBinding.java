/*
 * Binds the five child views of an airline row to the fields of an
 * AirLineAdapter.AirLineViewHolder and later releases them. The constructor looks up each view by
 * its id inside the given source view. unbind nulls those fields and the stored holder so the
 * row's views are no longer referenced through them.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class AirLineAdapter$AirLineViewHolder_ViewBinding implements Unbinder {
  private AirLineAdapter.AirLineViewHolder target;

  @UiThread
  public AirLineAdapter$AirLineViewHolder_ViewBinding(AirLineAdapter.AirLineViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name goes into that error message.
    target.airLineIv = Utils.findRequiredViewAsType(source, R.id.airline_iv, "field 'airLineIv'", ImageView.class);
    target.airLineCodeTv = Utils.findRequiredViewAsType(source, R.id.airline_code_tv, "field 'airLineCodeTv'", TextView.class);
    target.airLineNameTv = Utils.findRequiredViewAsType(source, R.id.airline_name_tv, "field 'airLineNameTv'", TextView.class);
    target.airLineCheckIv = Utils.findRequiredViewAsType(source, R.id.airline_check_iv, "field 'airLineCheckIv'", ImageView.class);
    target.airlineRl = Utils.findRequiredViewAsType(source, R.id.airline_rl, "field 'airlineRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirLineAdapter.AirLineViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airLineIv = null;
    target.airLineCodeTv = null;
    target.airLineNameTv = null;
    target.airLineCheckIv = null;
    target.airlineRl = null;
  }
}

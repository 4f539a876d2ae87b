/*
 * Attaches the seven view fields of an AirportAdapter.ViewHolder to child views of one row, looked
 * up by id, and detaches them again. The constructor fills every field from source. unbind drops
 * its own reference to the holder before nulling each field, so a second unbind fails instead of
 * silently repeating.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class AirportAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private AirportAdapter.ViewHolder target;

  @UiThread
  public AirportAdapter$ViewHolder_ViewBinding(AirportAdapter.ViewHolder target, View source) {
    this.target = target;

    // The divider is kept as a plain View, and the other six views are cast to their declared
    // widget types. A missing id or a wrong type throws, with the quoted field name in the
    // message.
    target.mAirportDivider = Utils.findRequiredView(source, R.id.airport_divider, "field 'mAirportDivider'");
    target.mAirportTypeTv = Utils.findRequiredViewAsType(source, R.id.airport_type_tv, "field 'mAirportTypeTv'", TextView.class);
    target.mAirportLl = Utils.findRequiredViewAsType(source, R.id.airport_ll, "field 'mAirportLl'", LinearLayout.class);
    target.mAirportCheckIv = Utils.findRequiredViewAsType(source, R.id.airport_check_iv, "field 'mAirportCheckIv'", ImageView.class);
    target.mAirportNameTv = Utils.findRequiredViewAsType(source, R.id.airport_name_tv, "field 'mAirportNameTv'", TextView.class);
    target.mAirportCodeTv = Utils.findRequiredViewAsType(source, R.id.airport_code_tv, "field 'mAirportCodeTv'", TextView.class);
    target.mAirportRl = Utils.findRequiredViewAsType(source, R.id.airport_rl, "field 'mAirportRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAirportDivider = null;
    target.mAirportTypeTv = null;
    target.mAirportLl = null;
    target.mAirportCheckIv = null;
    target.mAirportNameTv = null;
    target.mAirportCodeTv = null;
    target.mAirportRl = null;
  }
}

/*
 * Connects a FlightDetailRender2.ViewHolder to the views of one inflated segment row. The
 * constructor looks up every bound field by resource id inside the given source view and also
 * copies three strings from that view's resources. unbind later drops the view references again.
 * The constructor must run before any holder field is read. unbind may run only once per binding,
 * because it clears the stored target and refuses a second call.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightDetailRender2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set in the constructor and becomes null after unbind,
   * which is how a repeated unbind is detected.
   */
  private FlightDetailRender2.ViewHolder target;

  @UiThread
  public FlightDetailRender2$ViewHolder_ViewBinding(FlightDetailRender2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source hierarchy by id. It fails with an exception naming the
    // field, such as field 'transferInfo1', when the id is absent or the view is not of the
    // requested class, so a layout missing any of these ids is never bound halfway.
    target.transferInfo1 = Utils.findRequiredViewAsType(source, R.id.transfer_info1, "field 'transferInfo1'", TextView.class);
    target.transferInfo2 = Utils.findRequiredViewAsType(source, R.id.transfer_info2, "field 'transferInfo2'", TextView.class);
    target.flightNoTv = Utils.findRequiredViewAsType(source, R.id.flight_no_tv, "field 'flightNoTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
    // The requested class here is LinearLayout, matching the type declared on the holder field. A
    // layout whose view with this id has another class fails at bind time, not later when the
    // field is used.
    target.exchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'exchangeTv'", LinearLayout.class);
    target.orgTimeTv = Utils.findRequiredViewAsType(source, R.id.org_time_tv, "field 'orgTimeTv'", TextView.class);
    target.orgAirportTv = Utils.findRequiredViewAsType(source, R.id.org_airport_tv, "field 'orgAirportTv'", TextView.class);
    target.airlineIv = Utils.findRequiredViewAsType(source, R.id.airline_iv, "field 'airlineIv'", ImageView.class);
    target.airlineTv = Utils.findRequiredViewAsType(source, R.id.airline_tv, "field 'airlineTv'", TextView.class);
    target.shareCodeIv = Utils.findRequiredViewAsType(source, R.id.share_code_iv, "field 'shareCodeIv'", ImageView.class);
    target.actualAirlineChildLl = Utils.findRequiredViewAsType(source, R.id.actual_airline_child_ll, "field 'actualAirlineChildLl'", LinearLayout.class);
    target.actualAirlineIv = Utils.findRequiredViewAsType(source, R.id.actual_airline_iv, "field 'actualAirlineIv'", ImageView.class);
    target.actualOrgAirlineTv = Utils.findRequiredViewAsType(source, R.id.actual_org_airline_tv, "field 'actualOrgAirlineTv'", TextView.class);
    target.actualOrgAirlineNoTv = Utils.findRequiredViewAsType(source, R.id.actual_org_airline_no_tv, "field 'actualOrgAirlineNoTv'", TextView.class);
    target.actualAirlineRl = Utils.findRequiredViewAsType(source, R.id.actual_airline_rl, "field 'actualAirlineRl'", RelativeLayout.class);
    target.flightActualTv = Utils.findRequiredViewAsType(source, R.id.flight_actual_tv, "field 'flightActualTv'", TextView.class);
    target.dstAirportTv = Utils.findRequiredViewAsType(source, R.id.dst_airport_tv, "field 'dstAirportTv'", TextView.class);
    target.dstTimeTv = Utils.findRequiredViewAsType(source, R.id.dst_time_tv, "field 'dstTimeTv'", TextView.class);
    // Fields looked up without a class, like this one and the divider and dot fields, are kept as
    // plain View, so no cast can fail for them.
    target.stopRl = Utils.findRequiredView(source, R.id.stop_rl, "field 'stopRl'");
    target.flightClassTv2 = Utils.findRequiredViewAsType(source, R.id.flight_class_tv2, "field 'flightClassTv2'", TextView.class);
    target.mStopOverLl = Utils.findRequiredViewAsType(source, R.id.stop_over_ll, "field 'mStopOverLl'", LinearLayout.class);
    target.mBudgetAir = Utils.findRequiredViewAsType(source, R.id.budgetAir_tv, "field 'mBudgetAir'", TextView.class);
    target.mDividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
    target.mDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
    target.mDotTop = Utils.findRequiredView(source, R.id.dot_top, "field 'mDotTop'");
    target.mDot2 = Utils.findRequiredView(source, R.id.dot2, "field 'mDot2'");
    target.mDot3 = Utils.findRequiredView(source, R.id.dot3, "field 'mDot3'");
    target.mOrgTv = Utils.findRequiredViewAsType(source, R.id.org_time_tv2, "field 'mOrgTv'", TextView.class);
    target.mDstTv = Utils.findRequiredViewAsType(source, R.id.dst_time_tv2, "field 'mDstTv'", TextView.class);
    target.mPlaneDesc = Utils.findRequiredViewAsType(source, R.id.plane_desc_tv, "field 'mPlaneDesc'", TextView.class);
    target.mTimeRl = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeRl'", RelativeLayout.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider_view, "field 'mDivider'");
    target.mStopFl = Utils.findRequiredViewAsType(source, R.id.stop_fl, "field 'mStopFl'", CardView.class);
    target.mInfoLl = Utils.findRequiredViewAsType(source, R.id.flight_info_layout, "field 'mInfoLl'", LinearLayout.class);
    // The strings come from the source view's own context, so they reflect that context's
    // resources and locale at bind time and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.changeAirportStr = res.getString(R.string.change_airport);
    target.changeTicketStr = res.getString(R.string.change_ticket);
    target.overNightStr = res.getString(R.string.overnight);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightDetailRender2.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the holder once unbind
    // returns.
    this.target = null;

    // Only view fields are nulled. The three resource strings stay on the holder because they hold
    // no reference into the view tree.
    target.transferInfo1 = null;
    target.transferInfo2 = null;
    target.flightNoTv = null;
    target.durationTv = null;
    target.exchangeTv = null;
    target.orgTimeTv = null;
    target.orgAirportTv = null;
    target.airlineIv = null;
    target.airlineTv = null;
    target.shareCodeIv = null;
    target.actualAirlineChildLl = null;
    target.actualAirlineIv = null;
    target.actualOrgAirlineTv = null;
    target.actualOrgAirlineNoTv = null;
    target.actualAirlineRl = null;
    target.flightActualTv = null;
    target.dstAirportTv = null;
    target.dstTimeTv = null;
    target.stopRl = null;
    target.flightClassTv2 = null;
    target.mStopOverLl = null;
    target.mBudgetAir = null;
    target.mDividerTop = null;
    target.mDividerBottom = null;
    target.mDotTop = null;
    target.mDot2 = null;
    target.mDot3 = null;
    target.mOrgTv = null;
    target.mDstTv = null;
    target.mPlaneDesc = null;
    target.mTimeRl = null;
    target.mDivider = null;
    target.mStopFl = null;
    target.mInfoLl = null;
  }
}

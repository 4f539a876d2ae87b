/*
 * Binds a FlightDetailRender to its layout. The constructor looks up three titles, three flight
 * lists, three policy layouts and two dividers by id, stores them in the target's fields and loads
 * two strings. unbind clears the view fields and is allowed only once.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightDetailRender_ViewBinding implements Unbinder {
  private FlightDetailRender target;

  @UiThread
  public FlightDetailRender_ViewBinding(FlightDetailRender target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the quoted text names the field in
    // that error.
    target.mDetailTitle1 = Utils.findRequiredView(source, R.id.detail_title_1, "field 'mDetailTitle1'");
    target.mDetailTitle2 = Utils.findRequiredView(source, R.id.detail_title_2, "field 'mDetailTitle2'");
    target.mDetailTitle3 = Utils.findRequiredView(source, R.id.detail_title_3, "field 'mDetailTitle3'");
    // These three views are cast to ViewGroup, so the layout must hold a ViewGroup at each of
    // these ids.
    target.mDetailFlightList1 = Utils.findRequiredViewAsType(source, R.id.detail_flight_list_1, "field 'mDetailFlightList1'", ViewGroup.class);
    target.mDetailFlightList2 = Utils.findRequiredViewAsType(source, R.id.detail_flight_list_2, "field 'mDetailFlightList2'", ViewGroup.class);
    target.mDetailFlightList3 = Utils.findRequiredViewAsType(source, R.id.detail_flight_list_3, "field 'mDetailFlightList3'", ViewGroup.class);
    target.mDetailPolicyLy1 = Utils.findRequiredView(source, R.id.detail_policy_ly_1, "field 'mDetailPolicyLy1'");
    target.mDetailPolicyLy2 = Utils.findRequiredView(source, R.id.detail_policy_ly_2, "field 'mDetailPolicyLy2'");
    target.mDetailPolicyLy3 = Utils.findRequiredView(source, R.id.detail_policy_ly_3, "field 'mDetailPolicyLy3'");
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");

    Context context = source.getContext();
    Resources res = context.getResources();
    target.flightTypeStr = res.getString(R.string.flight_type2);
    // Both strings are read once from the source view's resources, and unbind does not clear them.
    target.airport = res.getString(R.string.airport);

  }

  @Override
  @CallSuper
  public void unbind() {
    FlightDetailRender target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeat call fail at the check above instead of
    // nulling the fields a second time.
    this.target = null;

    target.mDetailTitle1 = null;
    target.mDetailTitle2 = null;
    target.mDetailTitle3 = null;
    target.mDetailFlightList1 = null;
    target.mDetailFlightList2 = null;
    target.mDetailFlightList3 = null;
    target.mDetailPolicyLy1 = null;
    target.mDetailPolicyLy2 = null;
    target.mDetailPolicyLy3 = null;
    target.divider1 = null;
    target.divider2 = null;
  }
}

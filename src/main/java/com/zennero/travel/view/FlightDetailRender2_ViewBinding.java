/*
 * Wires a FlightDetailRender to its layout in the Butter Knife style. The constructor finds each
 * view by id in source, assigns it to the target's field and loads one string resource. unbind
 * clears the view fields and may run only once.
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

public class FlightDetailRender2_ViewBinding implements Unbinder {
  private FlightDetailRender2 target;

  /**
   * Marked for the main thread; source is the root searched for every id and also supplies the
   * context for resources.
   */
  @UiThread
  public FlightDetailRender2_ViewBinding(FlightDetailRender2 target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted field name appears
    // in the error message.
    target.mDetailTitle1 = Utils.findRequiredView(source, R.id.detail_title_1, "field 'mDetailTitle1'");
    target.mDetailTitle2 = Utils.findRequiredView(source, R.id.detail_title_2, "field 'mDetailTitle2'");
    target.mDetailTitle3 = Utils.findRequiredView(source, R.id.detail_title_3, "field 'mDetailTitle3'");
    // The AsType variant also casts the result, so each of these ids must hold a ViewGroup.
    target.mDetailFlightList1 = Utils.findRequiredViewAsType(source, R.id.detail_flight_list_1, "field 'mDetailFlightList1'", ViewGroup.class);
    target.mDetailFlightList2 = Utils.findRequiredViewAsType(source, R.id.detail_flight_list_2, "field 'mDetailFlightList2'", ViewGroup.class);
    target.mDetailFlightList3 = Utils.findRequiredViewAsType(source, R.id.detail_flight_list_3, "field 'mDetailFlightList3'", ViewGroup.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is resolved once at bind time, and unbind leaves it set.
    target.flightTypeStr = res.getString(R.string.flight_type2);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightDetailRender2 target = this.target;
    // A second unbind throws here, because the first call nulled the target reference just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailTitle1 = null;
    target.mDetailTitle2 = null;
    target.mDetailTitle3 = null;
    target.mDetailFlightList1 = null;
    target.mDetailFlightList2 = null;
    target.mDetailFlightList3 = null;
    target.divider1 = null;
    target.divider2 = null;
  }
}

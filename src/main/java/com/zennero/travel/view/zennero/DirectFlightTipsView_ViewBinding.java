/*
 * Connects each annotated field of DirectFlightTipsView to the view with the matching id inside
 * its inflated layout, and disconnects them later. ButterKnife.bind in the view's initView creates
 * this object with the view as target and the inflated root as source. The constructor assigns all
 * the fields, and unbind sets the same fields back to null once.
 */
package com.zennero.travel.view.zennero;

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

public class DirectFlightTipsView_ViewBinding implements Unbinder {
  /**
   * Holds the widget until unbind; null afterwards marks the bindings as cleared.
   */
  private DirectFlightTipsView target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes ButterKnife's Utils
   * throw, using the field description given here in the message. So any custom layout passed to
   * the widget's layoutId constructor must contain all of these ids with matching view types.
   */
  @UiThread
  public DirectFlightTipsView_ViewBinding(DirectFlightTipsView target, View source) {
    this.target = target;

    // divider is looked up as a plain View, so a view of any class with this id satisfies it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.directFlightTip = Utils.findRequiredViewAsType(source, R.id.direct_flight_tip_ll, "field 'directFlightTip'", LinearLayout.class);
    target.directFlightTipContainer = Utils.findRequiredViewAsType(source, R.id.direct_flight_tip_container_ll, "field 'directFlightTipContainer'", LinearLayout.class);
    target.latestDirectFlightTip = Utils.findRequiredViewAsType(source, R.id.latest_direct_flight_tip_ll, "field 'latestDirectFlightTip'", LinearLayout.class);
    target.latest = Utils.findRequiredViewAsType(source, R.id.latest_rl, "field 'latest'", RelativeLayout.class);
    target.departLogo = Utils.findRequiredViewAsType(source, R.id.depart_logo_iv, "field 'departLogo'", ImageView.class);
    target.departDate = Utils.findRequiredViewAsType(source, R.id.direct_flight_depart_date_tv, "field 'departDate'", TextView.class);
    target.departDirectFlightLabel = Utils.findRequiredViewAsType(source, R.id.have_depart_direct_flight_tv, "field 'departDirectFlightLabel'", TextView.class);
    target.returnLogo = Utils.findRequiredViewAsType(source, R.id.return_logo_iv, "field 'returnLogo'", ImageView.class);
    target.returnDate = Utils.findRequiredViewAsType(source, R.id.direct_flight_return_date_tv, "field 'returnDate'", TextView.class);
    target.latest2 = Utils.findRequiredViewAsType(source, R.id.latest2_rl, "field 'latest2'", RelativeLayout.class);
    target.departLogo2 = Utils.findRequiredViewAsType(source, R.id.depart_logo2_iv, "field 'departLogo2'", ImageView.class);
    target.departDate2 = Utils.findRequiredViewAsType(source, R.id.direct_flight_depart_date2_tv, "field 'departDate2'", TextView.class);
    target.departDirectFlightLabel2 = Utils.findRequiredViewAsType(source, R.id.have_depart_direct_flight2_tv, "field 'departDirectFlightLabel2'", TextView.class);
    target.returnLogo2 = Utils.findRequiredViewAsType(source, R.id.return_logo2_iv, "field 'returnLogo2'", ImageView.class);
    target.returnDate2 = Utils.findRequiredViewAsType(source, R.id.direct_flight_return_date2_tv, "field 'returnDate2'", TextView.class);
    target.nearestDirectFlightTip = Utils.findRequiredViewAsType(source, R.id.nearest_direct_flight_tip_ll, "field 'nearestDirectFlightTip'", LinearLayout.class);
    target.nearest = Utils.findRequiredViewAsType(source, R.id.nearest_rl, "field 'nearest'", RelativeLayout.class);
    target.nearestDepartCity = Utils.findRequiredViewAsType(source, R.id.nearest_depart_city_tv, "field 'nearestDepartCity'", TextView.class);
    target.nearestPointer = Utils.findRequiredViewAsType(source, R.id.timeline_pointer_iv, "field 'nearestPointer'", ImageView.class);
    target.nearestReturnCity = Utils.findRequiredViewAsType(source, R.id.nearest_return_city_tv, "field 'nearestReturnCity'", TextView.class);
    target.nearestInfo = Utils.findRequiredViewAsType(source, R.id.nearest_info_tv, "field 'nearestInfo'", TextView.class);
    target.nearest2 = Utils.findRequiredViewAsType(source, R.id.nearest2_rl, "field 'nearest2'", RelativeLayout.class);
    target.nearestDepartCity2 = Utils.findRequiredViewAsType(source, R.id.nearest_depart_city2_tv, "field 'nearestDepartCity2'", TextView.class);
    target.nearestPointer2 = Utils.findRequiredViewAsType(source, R.id.timeline_pointer2_iv, "field 'nearestPointer2'", ImageView.class);
    target.nearestReturnCity2 = Utils.findRequiredViewAsType(source, R.id.nearest_return_city2_tv, "field 'nearestReturnCity2'", TextView.class);
    target.nearestInfo2 = Utils.findRequiredViewAsType(source, R.id.nearest_info2_tv, "field 'nearestInfo2'", TextView.class);
  }

  /**
   * Works only once: a second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DirectFlightTipsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above rejects any later call.
    this.target = null;

    // Releases the widget's references to its views; calling updateView after this fails on the
    // first field it touches.
    target.divider = null;
    target.directFlightTip = null;
    target.directFlightTipContainer = null;
    target.latestDirectFlightTip = null;
    target.latest = null;
    target.departLogo = null;
    target.departDate = null;
    target.departDirectFlightLabel = null;
    target.returnLogo = null;
    target.returnDate = null;
    target.latest2 = null;
    target.departLogo2 = null;
    target.departDate2 = null;
    target.departDirectFlightLabel2 = null;
    target.returnLogo2 = null;
    target.returnDate2 = null;
    target.nearestDirectFlightTip = null;
    target.nearest = null;
    target.nearestDepartCity = null;
    target.nearestPointer = null;
    target.nearestReturnCity = null;
    target.nearestInfo = null;
    target.nearest2 = null;
    target.nearestDepartCity2 = null;
    target.nearestPointer2 = null;
    target.nearestReturnCity2 = null;
    target.nearestInfo2 = null;
  }
}

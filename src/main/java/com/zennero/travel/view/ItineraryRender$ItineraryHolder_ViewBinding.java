/*
 * Assigns seven views of an ItineraryHolder from a source view by id and sets them to null on
 * unbind. The holder's add and edit panels and its contact text fields all come from here.
 */
package com.zennero.travel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class ItineraryRender$ItineraryHolder_ViewBinding implements Unbinder {
  private ItineraryRender.ItineraryHolder target;

  @UiThread
  public ItineraryRender$ItineraryHolder_ViewBinding(ItineraryRender.ItineraryHolder target, View source) {
    this.target = target;

    // Field names differ from ids (addTv comes from travel_itinerary_tv2, editTV from
    // travel_itinerary_tv3), so renaming a layout id means changing both the annotation and this
    // lookup.
    target.addTv = Utils.findRequiredViewAsType(source, R.id.travel_itinerary_tv2, "field 'addTv'", TextView.class);
    target.addRl = Utils.findRequiredViewAsType(source, R.id.add_iti_rl, "field 'addRl'", RelativeLayout.class);
    target.editRl = Utils.findRequiredViewAsType(source, R.id.edit_iti_rl, "field 'editRl'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.iti_name_tv, "field 'nameTv'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.iti_phone_tv, "field 'phoneTV'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.iti_address_tv, "field 'addressTv'", TextView.class);
    target.editTV = Utils.findRequiredViewAsType(source, R.id.travel_itinerary_tv3, "field 'editTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItineraryRender.ItineraryHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTv = null;
    target.addRl = null;
    target.editRl = null;
    target.nameTv = null;
    target.phoneTV = null;
    target.addressTv = null;
    target.editTV = null;
  }
}

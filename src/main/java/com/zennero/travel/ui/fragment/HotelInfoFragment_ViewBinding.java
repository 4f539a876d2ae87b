/*
 * Fills HotelInfoFragment's nineteen view fields by id from a given root view and sets all of them
 * back to null on unbind. Every lookup must succeed when the binding is built, so the fragment's
 * layout has to contain all these ids with matching view classes. An unbind is allowed only once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.HotelStarView;

public class HotelInfoFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and null afterwards, which is what the repeated-unbind check tests.
   */
  private HotelInfoFragment target;

  /**
   * Unlike MainActivity's binding there is no one-argument constructor here, so the caller
   * supplies the root view.
   */
  @UiThread
  public HotelInfoFragment_ViewBinding(HotelInfoFragment target, View source) {
    this.target = target;

    target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'hotelNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    // The star_view id must resolve to a HotelStarView, or the cast inside this lookup throws.
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", HotelStarView.class);
    target.roomTypeTv = Utils.findRequiredViewAsType(source, R.id.room_type_tv, "field 'roomTypeTv'", TextView.class);
    target.bedTypeTv = Utils.findRequiredViewAsType(source, R.id.bed_type_tv, "field 'bedTypeTv'", TextView.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity_tv, "field 'quantityTv'", TextView.class);
    target.breakfastTv = Utils.findRequiredViewAsType(source, R.id.breakfast_tv, "field 'breakfastTv'", TextView.class);
    target.checkInTv = Utils.findRequiredViewAsType(source, R.id.check_in_tv, "field 'checkInTv'", TextView.class);
    target.checkOutTv = Utils.findRequiredViewAsType(source, R.id.check_out_tv, "field 'checkOutTv'", TextView.class);
    target.nightTv = Utils.findRequiredViewAsType(source, R.id.night_tv, "field 'nightTv'", TextView.class);
    target.cancellationPolicyTv = Utils.findRequiredViewAsType(source, R.id.cancellation_policy_tv, "field 'cancellationPolicyTv'", TextView.class);
    // left_arrow_iv is the same id that AddressCardFragment binds; each binding searches only its
    // own root, so the two do not clash.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    // The ids here are instruction_tv and instructions_text, one without the plural s, and layout
    // ids must match exactly.
    target.instructionsTv = Utils.findRequiredViewAsType(source, R.id.instruction_tv, "field 'instructionsTv'", TextView.class);
    target.instructionsText = Utils.findRequiredViewAsType(source, R.id.instructions_text, "field 'instructionsText'", TextView.class);
    // instructions_ll and instructions_divider are bound as plain View, so any view class in the
    // layout is accepted.
    target.instructionsLl = Utils.findRequiredView(source, R.id.instructions_ll, "field 'instructionsLl'");
    target.instructions1Tv = Utils.findRequiredViewAsType(source, R.id.instructions1_tv, "field 'instructions1Tv'", TextView.class);
    target.instructions1Text = Utils.findRequiredViewAsType(source, R.id.instructions1_text, "field 'instructions1Text'", TextView.class);
    target.instructionsDivider = Utils.findRequiredView(source, R.id.instructions_divider, "field 'instructionsDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected once the fragment drops its view, and makes
    // any later access show up as null.
    target.hotelNameTv = null;
    target.addressTv = null;
    target.cityTv = null;
    target.starView = null;
    target.roomTypeTv = null;
    target.bedTypeTv = null;
    target.quantityTv = null;
    target.breakfastTv = null;
    target.checkInTv = null;
    target.checkOutTv = null;
    target.nightTv = null;
    target.cancellationPolicyTv = null;
    target.mBackIv = null;
    target.instructionsTv = null;
    target.instructionsText = null;
    target.instructionsLl = null;
    target.instructions1Tv = null;
    target.instructions1Text = null;
    target.instructionsDivider = null;
  }
}

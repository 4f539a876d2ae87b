/*
 * Binds AddressCardFragment's back arrow and its four name and address text views by id from the
 * fragment's view, and clears them on unbind. After unbind, the fragment's null view fields tell
 * its pending response to stop.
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

public class AddressCardFragment_ViewBinding implements Unbinder {
  private AddressCardFragment target;

  @UiThread
  public AddressCardFragment_ViewBinding(AddressCardFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.address_card_name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_card_address_tv, "field 'mAddressTv'", TextView.class);
    target.mNameEnTv = Utils.findRequiredViewAsType(source, R.id.address_card_name_en_tv, "field 'mNameEnTv'", TextView.class);
    target.mAddressEnTv = Utils.findRequiredViewAsType(source, R.id.address_card_address_en_tv, "field 'mAddressEnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressCardFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mNameEnTv = null;
    target.mAddressEnTv = null;
  }
}

/*
 * Fills the nine view fields of a PassengerAdapter.PassengerViewHolder from a passenger row. The
 * constructor finds each child of the source view by resource id and assigns it to the holder;
 * unbind() sets the same fields back to null. Typed lookups cast to TextView or ImageView and fail
 * at bind time when the view is missing or has another class. One binding serves one holder, and
 * unbind() may run only once.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class PassengerAdapter$PassengerViewHolder_ViewBinding implements Unbinder {
  private PassengerAdapter.PassengerViewHolder target;

  @UiThread
  public PassengerAdapter$PassengerViewHolder_ViewBinding(PassengerAdapter.PassengerViewHolder target, View source) {
    this.target = target;

    target.mEditIv = Utils.findRequiredViewAsType(source, R.id.edit_iv, "field 'mEditIv'", ImageView.class);
    // The row container is kept as a plain View because the adapter only sets click and long-click
    // listeners on it.
    target.mPassengerLayout = Utils.findRequiredView(source, R.id.user_layout, "field 'mPassengerLayout'");
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mPassengerIv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'mPassengerIv'", ImageView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mDeleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'mDeleteIv'", ImageView.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'mInfoTv'", TextView.class);
    target.passportTv = Utils.findRequiredViewAsType(source, R.id.passport_tv, "field 'passportTv'", TextView.class);
    target.defaultIv = Utils.findRequiredViewAsType(source, R.id.default_iv, "field 'defaultIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerAdapter.PassengerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditIv = null;
    target.mPassengerLayout = null;
    target.mUserNameTv = null;
    target.mPassengerIv = null;
    target.mArrowIv = null;
    target.mDeleteIv = null;
    target.mInfoTv = null;
    target.passportTv = null;
    target.defaultIv = null;
  }
}

/*
 * Looks up the nine views of a contact row in the inflated view and assigns them to the
 * ContactViewHolder fields, and unbind nulls the same fields. Each lookup is required, so a layout
 * that lacks one of these ids fails at construction with the quoted field name in the message. The
 * typed lookups also check the view class, so an ImageView id that points at another widget type
 * fails in the same way. unbind may be called once; later calls throw.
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

public class ContactsAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ContactsAdapter.ContactViewHolder target;

  @UiThread
  public ContactsAdapter$ContactViewHolder_ViewBinding(ContactsAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.mEditIv = Utils.findRequiredViewAsType(source, R.id.edit_iv, "field 'mEditIv'", ImageView.class);
    // The row layout's user_layout id is bound as a plain View, since the adapter only sets click
    // listeners on it.
    target.mContactLayout = Utils.findRequiredView(source, R.id.user_layout, "field 'mContactLayout'");
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mContactIv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'mContactIv'", ImageView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mDeleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'mDeleteIv'", ImageView.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'mInfoTv'", TextView.class);
    target.passportTv = Utils.findRequiredViewAsType(source, R.id.passport_tv, "field 'passportTv'", TextView.class);
    target.defaultIv = Utils.findRequiredViewAsType(source, R.id.default_iv, "field 'defaultIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind is rejected by the null check
    // above.
    this.target = null;

    target.mEditIv = null;
    target.mContactLayout = null;
    target.mUserNameTv = null;
    target.mContactIv = null;
    target.mArrowIv = null;
    target.mDeleteIv = null;
    target.mInfoTv = null;
    target.passportTv = null;
    target.defaultIv = null;
  }
}

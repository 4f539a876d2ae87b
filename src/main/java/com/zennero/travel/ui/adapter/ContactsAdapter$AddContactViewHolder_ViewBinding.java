/*
 * Looks up the views of the add-contact row inside the inflated row view and stores them on the
 * holder's fields, then clears those fields again in unbind. Utils.findRequiredView and
 * findRequiredViewAsType fail when an id is absent from the layout, and the quoted field name
 * appears in that error. The constructor must run before unbind, and unbind works only once per
 * binding.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class ContactsAdapter$AddContactViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks the bindings as already
   * cleared.
   */
  private ContactsAdapter.AddContactViewHolder target;

  @UiThread
  public ContactsAdapter$AddContactViewHolder_ViewBinding(
      ContactsAdapter.AddContactViewHolder target, View source) {
    this.target = target;

    target.mNoResultLayout = Utils.findRequiredView(source, R.id.no_result_layout, "field 'mNoResultLayout'");
    target.noHistoryContact = Utils.findRequiredViewAsType(source, R.id.no_history_contact, "field 'noHistoryContact'", TextView.class);
    target.addUserTv = Utils.findRequiredViewAsType(source, R.id.add_user_tv, "field 'addUserTv'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.noticeLayout = Utils.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.AddContactViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoResultLayout = null;
    target.noHistoryContact = null;
    target.addUserTv = null;
    target.divider = null;
    target.noticeLayout = null;
    target.noticeTv = null;
  }
}

/*
 * Binds the header row's title text and notice views from the inflated row onto
 * HeaderContactViewHolder, and clears those fields in unbind. A missing id fails at construction,
 * and a second unbind throws.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class ContactsAdapter$HeaderContactViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.HeaderContactViewHolder target;

  @UiThread
  public ContactsAdapter$HeaderContactViewHolder_ViewBinding(
      ContactsAdapter.HeaderContactViewHolder target, View source) {
    this.target = target;

    target.mHeaderTv = Utils.findRequiredViewAsType(source, R.id.select_header_tv, "field 'mHeaderTv'", TextView.class);
    target.noticeLayout = Utils.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.HeaderContactViewHolder target = this.target;
    // Rejects a second unbind, since the target was already dropped by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTv = null;
    target.noticeLayout = null;
    target.noticeTv = null;
  }
}

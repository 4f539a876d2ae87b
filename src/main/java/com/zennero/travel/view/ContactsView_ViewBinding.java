/*
 * Finds the contact RecyclerView in the given view and assigns it to the ContactsView field,
 * throwing if it is missing or of another type; unbind nulls the field and throws if called a
 * second time.
 */
package com.zennero.travel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class ContactsView_ViewBinding implements Unbinder {
  private ContactsView target;

  @UiThread
  public ContactsView_ViewBinding(ContactsView target, View source) {
    this.target = target;

    target.mContactRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_recycler_view, "field 'mContactRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactRecyclerView = null;
  }
}

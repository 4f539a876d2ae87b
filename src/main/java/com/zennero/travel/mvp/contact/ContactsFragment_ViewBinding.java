/*
 * Binds ContactsFragment's single contactsLayout field from the inflated view and clears it again
 * on unbind.
 */
package com.zennero.travel.mvp.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class ContactsFragment_ViewBinding implements Unbinder {
    private ContactsFragment target;

    @UiThread
    public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException if contacts_layout is absent, naming the
        // field from the description string.
        target.contactsLayout = Utils.findRequiredView(source, R.id.contacts_layout, "field 'contactsLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsFragment target = this.target;
        // A second unbind call fails here, because target is cleared before the field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactsLayout = null;
    }
}

/*
 * Binds a ticket row holder's three view fields to views looked up by id in the row, and later
 * clears them so the holder drops its references to those views.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class TicketNoAdapter$TicketNoViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views; it becomes null after unbind, which is how a repeated unbind
     * is detected.
     */
    private TicketNoAdapter.TicketNoViewHolder target;

    @UiThread
    public TicketNoAdapter$TicketNoViewHolder_ViewBinding(TicketNoAdapter.TicketNoViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field when the id is absent or the view
        // has a different type, so a layout that lacks any of these ids cannot be bound.
        target.mUserTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'mUserTv'", TextView.class);
        target.mTicketInfoCv = Utils.findRequiredViewAsType(source, R.id.ticket_info_cv, "field 'mTicketInfoCv'", CardView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and then nulling the field makes unbind work only once: a second call
        // finds null and throws.
        TicketNoAdapter.TicketNoViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserTv = null;
        target.mTicketInfoCv = null;
        target.mLinearLayout = null;
    }
}

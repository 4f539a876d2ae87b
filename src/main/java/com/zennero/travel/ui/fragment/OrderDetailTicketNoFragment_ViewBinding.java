/*
 * Looks up the five views of OrderDetailTicketNoFragment by id in the source view and assigns them
 * to the fragment's fields, and unbind sets those fields back to null. Each lookup throws if its
 * view is missing, or if it is not of the requested type. unbind nulls this binder's target first,
 * so calling it a second time throws IllegalStateException.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderDetailTicketNoFragment_ViewBinding implements Unbinder {

    private OrderDetailTicketNoFragment target;

    @UiThread
    public OrderDetailTicketNoFragment_ViewBinding(final OrderDetailTicketNoFragment target, View source) {
        this.target = target;

        target.mTicketNoRecyclerView  = Utils.findRequiredViewAsType(source, R.id.ticket_no_recycler_view, "field 'mTicketNoRecyclerView'", RecyclerView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerRl'", RelativeLayout.class);
        // bottomLine is bound as a plain View, so no cast check applies.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailTicketNoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means that any later unbind call hits the check
        // above.
        this.target = null;

        target.mTicketNoRecyclerView = null;
        target.mTitleTv = null;
        target.headerRl = null;
        target.bottomLine = null;
        target.mBackIv = null;
    }
}

/*
 * Binds and releases the tab text view of a date-tag view holder. The constructor finds the view
 * with id date_tag_text inside the item view, checks that it is a TextView and stores it in the
 * holder's tab field, and unbind clears that field again.
 */
package com.zennero.travel.mvp.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class CalendarFragment$WhenToGoDateTagAdapter$DateTagViewHolder_ViewBinding implements Unbinder {
    private CalendarFragment.WhenToGoDateTagAdapter.DateTagViewHolder target;

    @UiThread
    public CalendarFragment$WhenToGoDateTagAdapter$DateTagViewHolder_ViewBinding(CalendarFragment.WhenToGoDateTagAdapter.DateTagViewHolder target,
            View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.date_tag_text, "field 'tab'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarFragment.WhenToGoDateTagAdapter.DateTagViewHolder target = this.target;
        // A second unbind finds target already null, so it throws here instead of clearing the
        // holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
    }
}

/*
 * Wires a CalendarView.ViewHolder to an inflated layout. The constructor looks up each required
 * child view by id, stores it in the holder's fields, and resolves the gray and black text colors
 * from the source view's context. unbind releases those view references and may run only once per
 * binding.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class CalendarView$ViewHolder_ViewBinding implements Unbinder {
    private CalendarView.ViewHolder viewHolder;

    @UiThread
    public CalendarView$ViewHolder_ViewBinding(CalendarView.ViewHolder target, View source) {
        this.viewHolder = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.calendarIv = Utils.findRequiredViewAsType(source, R.id.calendar_iv, "field 'calendarIv'", ImageView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.weekTv = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'weekTv'", TextView.class);
        target.dateTv2 = Utils.findRequiredViewAsType(source, R.id.date_tv2, "field 'dateTv2'", TextView.class);
        target.weekTv2 = Utils.findRequiredViewAsType(source, R.id.week_tv2, "field 'weekTv2'", TextView.class);
        target.returnDateLayout = Utils.findRequiredView(source, R.id.return_date_layout, "field 'returnDateLayout'");
        target.cancelIv = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'cancelIv'", ImageView.class);

        Context context = source.getContext();
        target.textGrayColor = ContextCompat.getColor(context, R.color.bg_color_969696);
        target.textBlackColor = ContextCompat.getColor(context, R.color.bg_color_323232);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarView.ViewHolder target = viewHolder;
        // A second unbind finds viewHolder already null and throws, so the clearing below happens
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        viewHolder = null;

        // Only view fields are nulled; the two color ints keep their resolved values.
        target.calendarIv = null;
        target.dateTv = null;
        target.weekTv = null;
        target.dateTv2 = null;
        target.weekTv2 = null;
        target.returnDateLayout = null;
        target.cancelIv = null;
    }
}

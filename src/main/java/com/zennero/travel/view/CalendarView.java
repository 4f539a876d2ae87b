/*
 * Shows a travel date slot: an icon, a month-day date with weekday, an optional return-leg date
 * and a cancel button. Boolean attributes read once at construction pick the mode. setCalendar and
 * setReturnCalendar keep the dates in the view's own Calendar instances and call refresh, which
 * rebuilds icons, visibility and texts from the flags and dates. setCalendarText overrides the
 * text without touching the stored date, and cancel clicks reach OnCancelClickListener.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.util.DateUtils;
import com.rey.material.widget.RelativeLayout;

import java.util.Calendar;

public class CalendarView extends RelativeLayout {
    private boolean departure;
    private boolean oneWay;
    private boolean roundTrip;
    private boolean cancelHidden;
    private boolean hideCalendarIcon;
    private Calendar calendar;
    private Calendar returnCalendar;
    public OnCancelClickListener cancelListener;
    ViewHolder viewHolder;

    public CalendarView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflates without attaching so the layout params can be changed first. The flags must be read
     * before refresh, which needs them and the bound ViewHolder, and only then is the root added.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.calender_view, this, false);
        viewHolder = new ViewHolder(rootView);

        // attribute indices within R.styleable.CalendarView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, defStyleRes);
        // Defaults are departure true and every other flag false, so a view without attributes
        // acts as a departure slot.
        departure = typedArray.getBoolean(2, true);
        roundTrip = typedArray.getBoolean(4, false);
        oneWay = typedArray.getBoolean(3, false);
        cancelHidden = typedArray.getBoolean(0, false);
        hideCalendarIcon = typedArray.getBoolean(1, false);


        // The click goes through the instrumentation agent first, then to cancelListener only when
        // one is set; with no listener nothing else happens.
        viewHolder.cancelIv.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();

        layoutParams.width = LayoutParams.WRAP_CONTENT;

        rootView.setLayoutParams(layoutParams);
        refresh();
        addView(rootView);
        typedArray.recycle();

    }


    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Example: departure false, cancelHidden false and a set calendar show the cancel icon;
     * departure true, no date, or cancelHidden true each hide it. With no date and
     * hideCalendarIcon true, the date line shows a gray prompt, the departure one when oneWay or
     * departure is set; with the icon shown it shows a black "-- --".
     */
    private void refresh() {
        if (roundTrip){
            viewHolder.calendarIv.setImageResource(R.drawable.img_date_black);
            viewHolder.returnDateLayout.setVisibility(VISIBLE);
        } else {
            viewHolder.calendarIv.setImageResource(departure ? R.drawable.img_calender_depart : R.drawable.img_calender_return);
        }
        viewHolder.cancelIv.setVisibility(departure || calendar == null || cancelHidden ? GONE : VISIBLE);
        viewHolder.calendarIv.setVisibility(hideCalendarIcon ? GONE : VISIBLE);
        if (calendar == null) {
            if (hideCalendarIcon) {
                viewHolder.dateTv.setText(oneWay || departure ?  R.string.select_departure_date : R.string.select_return_date);
                viewHolder.dateTv.setTextColor(viewHolder.textGrayColor);
            } else {
                viewHolder.dateTv.setText("-- --");
                viewHolder.dateTv.setTextColor(viewHolder.textBlackColor);
            }
            viewHolder.weekTv.setText("");
        } else {
            viewHolder.dateTv.setText(DateUtils.formatCalendar(calendar, ResourceUtil.getString(R.string.month_day3)));
            viewHolder.dateTv.setTextColor(viewHolder.textBlackColor);
            // Round-trip mode leaves weekTv untouched; the return date goes to dateTv2 only when
            // both a departure and a return date are set.
            if (!roundTrip) {
                viewHolder.weekTv.setText(DateUtils.formatCalendar(calendar, "E"));
            }
            if (returnCalendar != null && roundTrip) {
                viewHolder.dateTv2.setText(DateUtils.formatCalendar(returnCalendar, ResourceUtil.getString(R.string.month_day3)));
                viewHolder.dateTv2.setTextColor(viewHolder.textBlackColor);
            }
        }
    }

    /**
     * Reuses the existing instance when there is one and loads cal's time into it, never keeping
     * cal itself, so later changes to cal do not reach the view; null clears the date and brings
     * back the placeholder.
     */
    public void setCalendar(Calendar cal){
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeZone(Calendar.getInstance().getTimeZone());

        if (cal != null) {
            DateUtils.setCalendarToDate(calendar, cal.getTime());
        } else {
            calendar = null;
        }
        refresh();
    }
    /**
     * The return date that a round-trip view shows after the departure date. cal must not be
     * null; its time is copied, as in setCalendar.
     */
    public void setReturnCalendar(Calendar cal) {
        returnCalendar = Calendar.getInstance();
        DateUtils.setCalendarToDate(returnCalendar, cal.getTime());
        refresh();
    }
    /**
     * Leaves calendar as it is and hides weekTv; refresh only sets weekTv's text, so it stays
     * hidden after later date changes.
     */
    public void setCalendarText(String text) {
        viewHolder.dateTv.setText(text);
        viewHolder.dateTv.setTextColor(viewHolder.textBlackColor);
        viewHolder.weekTv.setVisibility(GONE);
    }
    public void setCalendarTextSize(int size){
        viewHolder.dateTv2.setTextSize(size);
        viewHolder.dateTv.setTextSize(size);
    }

    /**
     * Returns a fresh Calendar loaded from the stored time, or null when no date is set, so
     * callers cannot alter the view's own instance.
     */
    public Calendar getCalendar() {
        if(calendar==null)
            return null;
        Calendar cal = Calendar.getInstance();
        DateUtils.setCalendarToDate(cal, calendar.getTime());
        return cal;
    }

    /**
     * Holds the views of the inflated layout; ButterKnife.bind fills these fields and the two
     * color ints through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.calendar_iv)
        ImageView calendarIv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.week_tv)
        TextView weekTv;
        @BindColor(R.color.bg_color_969696)
        int textGrayColor;
        @BindColor(R.color.bg_color_323232)
        int textBlackColor;
        @BindView(R.id.date_tv2)
        TextView dateTv2;
        @BindView(R.id.week_tv2)
        TextView weekTv2;
        @BindView(R.id.return_date_layout)
        View returnDateLayout;
        @BindView(R.id.cancel_iv)
        ImageView cancelIv;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}

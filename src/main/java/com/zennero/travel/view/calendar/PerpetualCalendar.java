/*
 * Scrolls through 13 consecutive months as a list with a sticky month-name header above each,
 * every row being a MonthView. The setters keep trip dates, limits, flags, the price calendar and
 * the listener in fields, and getView pushes all of them into the MonthView each time a row is
 * bound, so changes appear after refresh or a rebind; setPriceCalender refreshes by itself. Row
 * positions map to months relative to initMonth and monthOffset, which setInitMonth sets before
 * scrolling there. setInitMonth should receive a month before rows are bound, since getItem reads
 * initMonth.
 */
package com.zennero.travel.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.PriceCalender;
import com.zennero.travel.util.DateUtils;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.Calendar;
import java.util.TimeZone;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PerpetualCalendar extends StickyListHeadersListView {
    TimeZone timeZone = TimeZone.getDefault();
    private boolean roundTrip;
    private Calendar lastDepartureCalendar;
    private Calendar lastReturnCalendar;
    private Calendar departureCalendar;
    private Calendar returnCalendar;
    Calendar minEnableCalendar;
    Calendar maxEnableCalendar;
    private boolean hotel;

    public void setRoundTrip(boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    public void setLastDepartureCalender(Calendar lastCalendar) {
        this.lastDepartureCalendar = lastCalendar;
    }

    public void setLastReturnCalender(Calendar lastReturnCalendar) {
        this.lastReturnCalendar = lastReturnCalendar;
    }

    public void setDepartureCalender(Calendar departureCalendar) {
        this.departureCalendar = departureCalendar;
    }

    public void setReturnCalender(Calendar returnCalendar) {
        this.returnCalendar = returnCalendar;
    }

    public void setHotel(boolean hotel) {
        this.hotel = hotel;
    }

    private PriceCalender priceCalender;

    public void setPriceCalender(PriceCalender priceCalender) {
        this.priceCalender = priceCalender;
        refresh();
    }

    private MonthAdapter adapter;
    /**
     * Row that shows initMonth; row i shows initMonth moved by i - monthOffset months.
     */
    private int monthOffset;
    private Calendar initMonth;

    public PerpetualCalendar(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public PerpetualCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public PerpetualCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        adapter = new MonthAdapter();
        setAdapter(adapter);
    }

    public void setInitMonth(Calendar month) {
        if (month == null) {
            return;
        }
        if (initMonth == null) {
            initMonth = Calendar.getInstance(timeZone);
        }
        // Offset counted by DateUtils.monthsBetween; values outside the adapter's row range 0 to
        // 12 leave the list where it is.
        int offset = DateUtils.monthsBetween(month, initMonth);
        if (offset < 0 || offset >= adapter.getCount()) {
            return;
        }
        monthOffset = offset;
        // Row monthOffset now shows this month, because getItem adds position - monthOffset months
        // to initMonth.
        initMonth.setTimeInMillis(month.getTimeInMillis());
        // Scrolls so that row sits 95 dp below the top of the list.
        setSelectionFromTop(monthOffset, ScreenUtil.dpToPx(95));
    }


    public void setMinEnableCalendar(Calendar minEnableCalendar) {
        if (this.minEnableCalendar == null) {
            this.minEnableCalendar = Calendar.getInstance(timeZone);
        }
        if (minEnableCalendar == null) {
            return;
        }
        // The holder is reused across calls and handed to each MonthView, which copies it into its
        // own instance.
        this.minEnableCalendar.setTimeInMillis(minEnableCalendar.getTimeInMillis());
    }

    public void setMaxEnableCalendar(Calendar maxEnableCalendar) {
        if (maxEnableCalendar == null) {
            return;
        }
        if (this.maxEnableCalendar == null) {
            this.maxEnableCalendar = Calendar.getInstance(timeZone);
        }
        this.maxEnableCalendar.setTimeInMillis(maxEnableCalendar.getTimeInMillis());
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }


    private MonthView.OnDateSelectListener onDateSelectListener;

    public void setOnDateSelectListener(MonthView.OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    private class MonthAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        @Override
        public Object getItem(int position) {
            // A new Calendar per call, so rows and headers never change initMonth; with
            // monthOffset 0 and initMonth in March, position 2 is May.
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTime(initMonth.getTime());
            calendar.add(Calendar.MONTH, position - monthOffset);
            return calendar;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            Calendar calendar = (Calendar) getItem(i);
            MonthView monthView;
            if (convertView == null) {
                // A recycled MonthView may have shown another month, so every field is pushed
                // again below.
                monthView = new MonthView(getContext());
            } else {
                monthView = (MonthView) convertView;
            }
            monthView.setHotel(hotel);
            // Set before setMonthCalendar because DayCell.setDate looks up prices while the days
            // are filled.
            monthView.setPriceCalender(priceCalender);
            // Also set before the month so the days are computed in this time zone.
            if (timeZone != null) {
                monthView.setTimeZone(timeZone);
            }
            monthView.setMonthCalendar(calendar);
            monthView.setOnDateSelectListener(onDateSelectListener);
            monthView.setLastDepartureCalender(lastDepartureCalendar);
            monthView.setLastReturnCalender(lastReturnCalendar);
            monthView.setDepartureCalender(departureCalendar);
            monthView.setReturnCalender(returnCalendar);
            monthView.setMinEnableCalendar(minEnableCalendar);
            monthView.setMaxEnableCalendar(maxEnableCalendar);
            monthView.setRoundTrip(roundTrip);
            // Rebinds the grid's cells so the trip dates and limits set after the month take
            // effect.
            monthView.refresh();
            return monthView;
        }

        @Override
        public int getCount() {
            // Thirteen rows, one month each, counted from row 0.
            return 13;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            SharpTextView textView;
            if (convertView == null) {
                textView = new SharpTextView(parent.getContext());
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(25));
                textView.setLayoutParams(layoutParams);
            } else {
                textView = (SharpTextView) convertView;
            }
            // Square-cornered header with centred 15 sp text on a fixed light background.
            textView.getRenderProxy().setRadius(0.0F);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(15);
            textView.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_F6F6F6));
            textView.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            Calendar calendar = (Calendar) getItem(position);
            textView.setText(DateUtils.formatMonthYear(calendar));
            return textView;
        }

        @Override
        public long getHeaderId(int position) {
            // Each month is its own header group, so every row gets its own sticky header.
            return position;
        }
    }
}

/*
 * Shows one month as a seven-column grid of DateView cells backed by a fixed pool of 42 DayCell
 * objects, one per slot of up to six weeks. setMonthCalendar copies the month and updateDays
 * rewrites the cells starting from the Sunday on or before the 1st, while the trip dates, enable
 * range and flags set through the setters are read by DayCell each time a cell is drawn. refresh
 * notifies the adapter so the grid rebinds and redraws its cells, and a click on a selectable cell
 * hands that day to the OnDateSelectListener. setTimeZone and setPriceCalender should come before
 * setMonthCalendar, since DayCell.setDate uses both while the days are filled.
 */
package com.zennero.travel.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.PriceCalender;
import com.zennero.travel.util.CalendarUtils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class MonthView extends GridView {

    TimeZone timeZone = TimeZone.getDefault();
    /**
     * Pool of cells reused for every month; the adapter shows only the first dayCount entries.
     */
    public DayCell[] days = new DayCell[42];

    Context context;

    /**
     * Month being shown; any instant inside the month works because updateDays moves to the 1st,
     * and isCurrentMonth compares against its month.
     */
    Calendar displayedMonth;

    /**
     * Dates that DateView marks with a small dot under the price.
     */
    private Calendar lastDepartureCalendar;
    private Calendar lastReturnCalendar;
    /**
     * Current departure and return; together they decide edge and in-trip shading and the
     * departure and return labels.
     */
    private Calendar departureCalendar;
    private Calendar returnCalendar;
    Calendar maxEnableCalendar;
    Calendar minEnableCalendar;
    /**
     * Number of visible cells, 35 or 42, set by updateDays.
     */
    private int dayCount;
    BaseAdapter adapter;
    private OnDateSelectListener onDateSelectListener;
    private PriceCalender priceCalender;
    private boolean hotel;
    /**
     * Departure labels are only given when this is true.
     */
    private boolean roundTrip;

    public void setRoundTrip(boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    public void setLastDepartureCalender(Calendar lastDepartureCalendar) {
        this.lastDepartureCalendar = lastDepartureCalendar;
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
        // Hotel mode adds a half-dp gap between rows, through which the grid's own background
        // shows as a separator line.
        setVerticalSpacing(ScreenUtil.dpToPx(0.5F));
    }

    public void setPriceCalender(PriceCalender priceCalender) {
        this.priceCalender = priceCalender;
    }

    public MonthView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec allows, and AT_MOST lets
     * the grid take its full content height instead of scrolling inside the outer list.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so every row is laid out
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        // Cells are created once here and reused; updateDays only resets their dates.
        for (int i = 0; i < 42; i++) {
            days[i] = new DayCell();
        }
        // Seven columns, one per weekday, matching updateDays, which starts each row on a Sunday.
        setNumColumns(7);
        setBackgroundResource(R.color.bg_color_D2D2D2);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Returning dayCount hides the sixth row for months that fit in five weeks.
                return dayCount;
            }

            @Override
            public Object getItem(int position) {
                return days[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // Recycled views are reused as they are; a new cell is a DateView 65 dp high that
                // fills its column.
                if (convertView == null) {
                    DateView dateView = new DateView(parent.getContext());
                    dateView.setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtil.dpToPx(65)));
                    convertView = dateView;
                }
                final DayCell dayCell = days[i];
                // A new listener is set on every bind because a recycled view may have served
                // another slot; dayCell is captured so the click reports this slot's date.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Clicks on days outside the min and max range are ignored.
                        if (onDateSelectListener != null && dayCell.isSelectable()) {
                            onDateSelectListener.onDateSelected(dayCell.toCalendar());
                        }
                    }
                });
                ((DateView) convertView).setDay(dayCell);
                return convertView;
            }
        };
        setAdapter(adapter);
    }

    public void refresh() {
        // The setters only store values, so this rebind is what makes changed trip dates and
        // limits visible.
        adapter.notifyDataSetChanged();
    }


    public void setMonthCalendar(Calendar calendar) {
        // The holder is created once and then updated in place; a null argument returns before any
        // cell is changed.
        if (displayedMonth == null) {
            displayedMonth = Calendar.getInstance(timeZone);
        }
        if (calendar == null) {
            return;
        }
        displayedMonth.setTimeInMillis(calendar.getTimeInMillis());
        updateDays();
    }

    // Fills five weeks starting on the week of the 1st, and a sixth week if the month continues into it
    private void updateDays() {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(displayedMonth.getTimeInMillis());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Moves back to the Sunday that starts the first row: DAY_OF_WEEK is 1 for Sunday, so a
        // 1st falling on Wednesday (4) goes back 3 days.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        int i = 0;
        // Five weeks are always filled; for example, a 30-day month starting on Sunday fills 30
        // cells and 5 from the next month.
        for (; i < 35; i++) {
            days[i].setDate(calendar);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayCount = 35;
        // The calendar now points at the day after the fifth week; if that is still in this month
        // a sixth row is needed. A 31-day month starting on Friday (6) starts 5 days early, so 35
        // cells end on the 30th and the 31st forces six rows.
        if (calendar.get(Calendar.MONTH) != displayedMonth.get(Calendar.MONTH)) {
            return;
        }
        for (; i < 42; i++) {
            days[i].setDate(calendar);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayCount = 42;
    }

    public void setMinEnableCalendar(Calendar minEnableCalendar) {
        // On the first call a null argument still creates the holder, set to the current instant,
        // before returning.
        if (this.minEnableCalendar == null) {
            this.minEnableCalendar = Calendar.getInstance(timeZone);
        }
        if (minEnableCalendar == null) {
            return;
        }
        // The instant is copied only when the day differs, so an equal day keeps the stored time
        // of day.
        if(!DateUtils.isSameDay(minEnableCalendar, this.minEnableCalendar)){
            this.minEnableCalendar.setTimeInMillis(minEnableCalendar.getTimeInMillis());
        }
    }

    public void setMaxEnableCalendar(Calendar maxEnableCalendar) {
        // A null maximum returns before creating the holder, so the field stays null until a value
        // is given.
        if (maxEnableCalendar == null) {
            return;
        }
        if (this.maxEnableCalendar == null) {
            this.maxEnableCalendar = Calendar.getInstance(timeZone);
        }
        if(!DateUtils.isSameDay(maxEnableCalendar, this.maxEnableCalendar)){
            this.maxEnableCalendar.setTimeInMillis(maxEnableCalendar.getTimeInMillis());
        }
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    public interface OnDateSelectListener {
        void onDateSelected(Calendar calendar);
    }

    /**
     * Date state for one grid slot; its flag methods read the enclosing MonthView's trip dates and
     * limits on each call, so their results change without resetting the date.
     */
    class DayCell {
        private Calendar date;
        private int year;
        private int month;
        private int day;
        private int weekday;
        /**
         * Price entry for this date, looked up in setDate when a price calendar is set.
         */
        PriceCalender.MonthsBean.DaysBean priceDay;


        public void setDate(Calendar calendar) {
            // A null argument falls back to the current time.
            if (calendar == null) {
                calendar = Calendar.getInstance(timeZone);
            }
            // A new Calendar so the cell does not share the caller's instance, which updateDays
            // keeps advancing.
            date = Calendar.getInstance(timeZone);
            date.setTimeInMillis(calendar.getTimeInMillis());
            this.year = date.get(Calendar.YEAR);
            // Stored 1-based, unlike Calendar.MONTH; toCalendar subtracts the 1 again.
            this.month = date.get(Calendar.MONTH) + 1;
            this.day = date.get(Calendar.DAY_OF_MONTH);
            this.weekday = date.get(Calendar.DAY_OF_WEEK);
            if (priceCalender != null) {
                priceDay = priceCalender.getDaysBean(date);
            }
        }

        @Override
        public boolean equals(Object obj) {
            // Equality compares only year, month and day, ignoring time and price.
            if (obj == null || !(obj instanceof DayCell)) {
                return false;
            }
            DayCell dayCell = (DayCell) obj;
            return (this.year == dayCell.year && this.month == dayCell.month &&
                    this.day == dayCell.day);
        }

        public int getDay() {
            return day;
        }

        boolean hasPrice() {
            // A zero price counts as no price, so DateView draws nothing below the number.
            return priceDay != null && priceDay.getPrice() != 0;
        }

        public boolean isSelectable() {
            return !DateUtils.isBeforeDay(date, minEnableCalendar) && !DateUtils.isAfterDay(date, maxEnableCalendar);
        }

        public boolean isCurrentMonth() {
            // Compares the month number only; the grid spans at most six weeks, so the year does
            // not come into it.
            return displayedMonth.get(Calendar.MONTH) + 1 == month;
        }

        /**
         * True for days before today, which DateView draws in a faded color.
         */
        boolean isAfterLimit() {
            return DateUtils.isBeforeToday(date);
        }

        boolean isToday() {
            return DateUtils.isSameDay(date, Calendar.getInstance(timeZone));
        }

        boolean isHoliday() {
            // Without a price entry the holiday and extra-work rules come from CalendarUtils by
            // date; with one, the entry's own flags decide.
            if (priceDay == null) {
                return CalendarUtils.isHoliday(year, month, day);
            } else {
                return priceDay.isHoliday();
            }
        }

        boolean isRestDay() {
            if (priceDay == null) {
                // Weekends and holidays count as rest unless marked as an extra working day; with
                // a price entry only its work flag decides.
                return (isHoliday() || weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) && !isExtraWork();
            } else {
                return !priceDay.isWork();
            }
        }

        boolean isExtraWork() {
            if (priceDay == null) {
                return CalendarUtils.isExtraWork(year, month, day);
            } else {
                return priceDay.isExtraWork();
            }
        }

        String getPriceText() {
            if (priceDay == null) {
                return null;
            }
            // Symbol from the price calendar followed by the numeric price.
            return priceCalender.getSymbol() + "" + priceDay.getPrice();
        }

        boolean isInTrip() {
            // Strictly between departure and return, or on either end when a return date is set.
            return (DateUtils.isBeforeDay(date, returnCalendar) && DateUtils.isAfterDay(date, departureCalendar)) ||
                    isDepartureWithReturn() || isReturnDay();
        }

        boolean isTripEdge() {
            return DateUtils.isSameDay(date, departureCalendar) || isReturnDay();
        }

        boolean isDeparture() {
            return DateUtils.isSameDay(date, departureCalendar);
        }

        boolean isReturnEnd() {
            return DateUtils.isSameDay(date, returnCalendar);
        }


        boolean isLastTripDate() {
            return DateUtils.isSameDay(date, lastDepartureCalendar) || DateUtils.isSameDay(date, lastReturnCalendar);
        }


        boolean isDepartureWithReturn() {
            // A departure counts here only once a return date exists.
            return DateUtils.isSameDay(date, departureCalendar) && returnCalendar != null;
        }

        boolean isReturnDay() {
            return DateUtils.isSameDay(date, returnCalendar);
        }

        boolean isLowestPrice() {
            return priceDay != null && priceDay.isLowest();
        }

        String getLabel() {
            String label;
            // Label priority: none for a same-day trip, then the departure wording (round trips
            // only) and return wording in Chinese, then today, then the price note, then
            // extra-work and holiday marks in Chinese.
            if (isSameDayTrip()) {
                label = null;
            } else if (isDeparture() && roundTrip && LanguageUtils.isChinese()) {
                // Hotel mode swaps the trip wording for stay wording.
                label = hotel ? "入住" : "去程";
            } else if (isReturnEnd() && LanguageUtils.isChinese()) {
                label = hotel ? "退房" : "返程";
            } else if (isToday()) {
                label = LanguageUtils.isChinese() ? "今天" : "Today";
            } else {
                if (priceDay != null && !StringUtils.isBlank(priceDay.getNote())) {
                    label = priceDay.getNote();
                } else if (isExtraWork() && LanguageUtils.isChinese()) {
                    label = "班";
                } else if (isHoliday() && LanguageUtils.isChinese()) {
                    label = "休";
                } else {
                    label = null;
                }
            }
            return label;
        }

        boolean isSameDayTrip() {
            return isDepartureWithReturn() && isReturnDay();
        }

        public Calendar toCalendar() {
            // Starts from the current instant and sets only the date fields, so the time of day is
            // that of the call rather than midnight.
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            return calendar;
        }
    }
}

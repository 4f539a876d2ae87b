/*
 * Shows a dialog of year, month and day wheels kept inside an optional date range, and reports the
 * chosen date when the confirm text is tapped. The year, month and day fields hold the selection,
 * with month 0-based as in Calendar. Wheel callbacks write these fields, and a year or month
 * change calls refreshWheels, which clamps the selection into the range and refills all three
 * wheels. The wheels stay empty until refreshWheels first runs through setDate, setMinDate or
 * setMaxDate, and setDate also shows the dialog.
 */
package com.zennero.travel.weex.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择对话框: 年、月、日三个滚轮 ({@link DatePickerView}), 范围 [minDate, maxDate], 点确定回调选中的日期
 */
public class DatePickerView2 extends Dialog {

    public interface OnDateSelectedListener {
        /**
         * monthOfYear 从 0 开始
         */
        void onDateSelected(int year, int monthOfYear, int dayOfMonth);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final OnDateSelectedListener listener;
    private final DatePickerView yearView;
    private final DatePickerView monthView;
    private final DatePickerView dayView;
    private Calendar minDate;
    private Calendar maxDate;
    private int year;
    private int month;
    private int day;

    public DatePickerView2(Context context, OnDateSelectedListener listener, String defaultValue,
                           int year, int month, int day, String min, String max) {
        super(context);
        this.listener = listener;
        this.year = year;
        this.month = month;
        this.day = day;
        // 没给范围时为 1900-01-01 到 2100-12-31
        minDate = parse(TextUtils.isEmpty(min) ? "1900-01-01" : min);
        maxDate = parse(TextUtils.isEmpty(max) ? "2100-12-31" : max);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        // The wheel row is 200 dp tall, and a tenth of that pads the confirm text above and below.
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        yearView = addWheel(context, wheels, height);
        monthView = addWheel(context, wheels, height);
        dayView = addWheel(context, wheels, height);
        root.addView(wheels);
        TextView ok = new TextView(context);
        ok.setText(android.R.string.ok);
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, height / 10, 0, height / 10);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the fields as they stand, with month still 0-based.
                dismiss();
                DatePickerView2.this.listener.onDateSelected(DatePickerView2.this.year,
                        DatePickerView2.this.month, DatePickerView2.this.day);
            }
        });
        root.addView(ok);
        setContentView(root);

        yearView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String item) {
                DatePickerView2.this.year = Integer.parseInt(item);
                refreshWheels();
            }
        });
        monthView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String item) {
                // The month wheel lists 1 to 12, so 1 is subtracted to keep the field 0-based.
                DatePickerView2.this.month = Integer.parseInt(item) - 1;
                refreshWheels();
            }
        });
        dayView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String item) {
                // A day change needs no refresh, because no wheel range depends on the day.
                DatePickerView2.this.day = Integer.parseInt(item);
            }
        });
    }

    /**
     * Each wheel is non-looping and has weight 1, so the three wheels share the width evenly.
     */
    private static DatePickerView addWheel(Context context, LinearLayout parent, int height) {
        DatePickerView wheel = new DatePickerView(context, null);
        wheel.setIsLoop(false);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, height, 1));
        return wheel;
    }

    /**
     * Reads yyyy-MM-dd into a Calendar at the start of that day; an empty or unreadable string
     * gives null.
     */
    private Calendar parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public Calendar getMinDate() {
        return minDate;
    }

    public Calendar getMaxDate() {
        return maxDate;
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
        refreshWheels();
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
        refreshWheels();
    }

    /**
     * 选中 date (yyyy-MM-dd) 并显示对话框
     */
    public void setDate(String date) {
        // An unreadable date keeps the current fields, which are still clamped and shown.
        Calendar calendar = parse(date);
        if (calendar != null) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        refreshWheels();
        show();
    }

    /**
     * 把选中的日期限制在范围内, 再按年、月重建三个滚轮
     */
    private void refreshWheels() {
        Calendar selected = Calendar.getInstance();
        // clear() zeroes the time fields, so comparisons with bounds read by parse, which also
        // fall at midnight, come down to the date alone.
        selected.clear();
        selected.set(year, month, 1);
        // The day is first cut to the month's length, so day 31 in February 2023 becomes 28 and
        // the set call cannot roll into the next month.
        day = Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH));
        selected.set(Calendar.DAY_OF_MONTH, day);
        // Then the whole date is pulled into [minDate, maxDate]; for example, with minDate
        // 2020-03-15, a selection of 2020-03-10 becomes 2020-03-15.
        if (minDate != null && selected.before(minDate)) {
            selected.setTimeInMillis(minDate.getTimeInMillis());
        }
        if (maxDate != null && selected.after(maxDate)) {
            selected.setTimeInMillis(maxDate.getTimeInMillis());
        }
        year = selected.get(Calendar.YEAR);
        month = selected.get(Calendar.MONTH);
        day = selected.get(Calendar.DAY_OF_MONTH);

        // With no bound on a side, the year wheel reaches 100 years past the selected year on that
        // side.
        int minYear = minDate != null ? minDate.get(Calendar.YEAR) : year - 100;
        int maxYear = maxDate != null ? maxDate.get(Calendar.YEAR) : year + 100;
        fill(yearView, minYear, maxYear, year);
        // Months and days are cut only in a bound's own year and month; in the example above, the
        // month wheel lists 3 to 12 and the day wheel 15 to 31.
        boolean minYearSelected = minDate != null && year == minYear;
        boolean maxYearSelected = maxDate != null && year == maxYear;
        int firstMonth = minYearSelected ? minDate.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = maxYearSelected ? maxDate.get(Calendar.MONTH) + 1 : 12;
        fill(monthView, firstMonth, lastMonth, month + 1);
        int firstDay = minYearSelected && month == minDate.get(Calendar.MONTH) ? minDate.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = maxYearSelected && month == maxDate.get(Calendar.MONTH)
                ? maxDate.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(dayView, firstDay, lastDay, day);
    }

    /**
     * Lists from through to as plain numbers and selects by offset, so from 15 with selected 20
     * gives index 5.
     */
    private static void fill(DatePickerView wheel, int from, int to, int selected) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(String.valueOf(i));
        }
        wheel.setData(items);
        wheel.setSelected(selected - from);
    }
}

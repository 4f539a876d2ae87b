/*
 * Shows date and time picker dialogs for Weex components and hands the chosen value back through a
 * PickerCallback. showDatePicker parses incoming yyyy-MM-dd strings and limits the selectable
 * range to the given min and max, or to 1900-01-01 through 2100-12-31. It then picks the date to
 * show and formats the selection either as yyyy-MM-dd or as a short month name, day and year,
 * depending on the app language. showTimePicker returns a zero-padded HH:mm string. Both report a
 * cancelled dialog as a false result with a null value.
 */
package com.zennero.travel.weex.component;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zennero.base.util.LogUtil;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.taobao.weex.utils.WXLogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class DatePickerHelper {
    /**
     * Created lazily by parseDate with the yyyy-MM-dd pattern in the default locale and shared by
     * every call. showDatePicker parses value before anything else, so the field is already set
     * when its fallback formats today's date.
     */
    private static SimpleDateFormat dateFormat;

    public static void showDatePicker(@NonNull Context context, String defaultValue, String value, String max, String min, @NonNull PickerCallback callback,
                                      @Nullable Map<String, Object> paramMap) {
        Calendar calendar = Calendar.getInstance();
        // Text that does not parse makes parseDate return the current date, so the picker then
        // opens on today.
        calendar.setTime(parseDate(value));
        DatePickerView2 datePicker = new DatePickerView2(context, new DatePickerView2.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {

                // monthOfYear is zero-based: for year 2024, monthOfYear 2 and day 5, the padded
                // parts are "03" and "05".
                String month = monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                String result;
                // Chinese gives "2024-03-05". Otherwise the first three characters of DateUtils'
                // name for month 3 are followed by " 05,2024", with no space after the comma.
                if (LanguageUtils.isChinese()) {
                    result = year + "-" + month + "-" + day;
                } else {
                    result = DateUtils.monthIndexToName(monthOfYear + 1).substring(0,3) + " " + day + "," + year;
                }
                LogUtil.debug("Robin", "result :" + result);
                callback.onResult(true, result);
            }

        }, defaultValue,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), min, max);

        LogUtil.debug("Robin", "value from weex: " +value + "min: " + min + "  max: " +max);
        Calendar earliestDate = Calendar.getInstance(Locale.getDefault());
        Calendar latestDate = Calendar.getInstance(Locale.getDefault());
        earliestDate.set(1900, Calendar.JANUARY, 1);
        latestDate.set(2100, Calendar.DECEMBER, 31);
        // an invalid range falls back to the full default range
        if (!TextUtils.isEmpty(min)) {
            long minMillis = parseDate(min).getTime();
            // The check uses whatever maximum the picker holds before max is applied; a null
            // maximum also takes the fallback branch.
            if (datePicker.getMaxDate() != null && datePicker.getMaxDate().getTimeInMillis() >= minMillis) {
                Calendar minCal = Calendar.getInstance();
                minCal.setTime(parseDate(min));
                datePicker.setMinDate(minCal);
            } else {
                datePicker.setMinDate(earliestDate);
                datePicker.setMaxDate(latestDate);
            }
        } else {
            datePicker.setMinDate(earliestDate);
        }

        if (!TextUtils.isEmpty(max)) {
            long maxMillis = parseDate(max).getTime();
            // Compared against the minimum just set above, so a max earlier than min (for example
            // min 2024-05-01 and max 2024-04-01) resets both bounds to the full range.
            if (datePicker.getMinDate() != null && datePicker.getMinDate().getTimeInMillis() <= maxMillis) {
                Calendar maxCal = Calendar.getInstance();
                maxCal.setTime(parseDate(max));
                datePicker.setMaxDate(maxCal);
            } else {
                datePicker.setMinDate(earliestDate);
                datePicker.setMaxDate(latestDate);
            }
        } else {
            datePicker.setMaxDate(latestDate);
        }

        // Dismissing the dialog reports false with a null value, so the caller also gets an answer
        // when nothing is picked.
        datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onResult(false, null);
            }

        });
        // value takes priority over defaultValue for the date shown. With both empty, today is
        // shown, formatted as yyyy-MM-dd.
        if (!TextUtils.isEmpty(defaultValue)) {
            if (!TextUtils.isEmpty(value)) {
                datePicker.setDate(value);
            } else {
                datePicker.setDate(defaultValue);
            }
        } else {
            if (!TextUtils.isEmpty(value)) {
                datePicker.setDate(value);
            } else {
                datePicker.setDate(dateFormat.format(new Date()));
            }
        }
    }

    public static void showTimePicker(@NonNull Context context, String timeVal, @NonNull PickerCallback callback,
                                      @Nullable Map<String, Object> paramMap) {
        TimePickerView timePickerView = new TimePickerView(context, new TimePickerView.OnTimeSelectedListener() {

            @Override
            public void onTimeSelected(int hourOfDay, int minute) {
                // Both parts are padded to two digits: hourOfDay 9 and minute 5 give "09:05".
                String hour = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String minu = minute < 10 ? "0" + minute : String.valueOf(minute);
                String result = hour + ":" + minu;
                callback.onResult(true, result);
            }

        }, timeVal);
        timePickerView.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onResult(false, null);
            }

        });
        timePickerView.setTime(timeVal);
    }

    private static Date parseDate(String date) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            WXLogUtils.w("[DatePickerViewImpl] " + e.toString());
            // The parse error is logged, and text that does not match yyyy-MM-dd yields the
            // current date instead of an exception.
            return new Date();
        }
    }

    public interface PickerCallback {

        /**
         * OK is true with the formatted selection, or false with a null value when the dialog is
         * cancelled.
         */
        void onResult(boolean OK, @Nullable String value);
    }
}

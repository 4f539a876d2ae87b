/*
 * Backs the calendar presenter. It reads hotel mode from a Bundle and loads the price calendar and
 * when-to-go date tags over the network, handing results to a DataCallback. It also builds hints,
 * labels and the title color from string and color resources, and compares days through DateUtils.
 */
package com.zennero.travel.mvp.calendar;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.When2GoApi;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.response.PriceCalender;
import com.zennero.travel.util.DateUtils;

import java.util.Calendar;

public class CalendarModelImpl implements CalendarContract.CalendarModel {

    @Override
    public boolean isHotelMode(Bundle bundleData) {
        // A null bundle or a missing "HOTEL" key both mean not hotel mode.
        return bundleData != null && bundleData.containsKey("HOTEL") && bundleData.getBoolean("HOTEL");
    }

    @Override
    public void loadPriceCalendar(PriceCalenderReq priceCalenderReq, final CalendarContract.DataCallback<PriceCalender> dataCallback) {
        ApiHelper.getLowerPriceCalendar(priceCalenderReq,
                new Response.Listener<PriceCalender>() {
                    @Override
                    public void onResponse(PriceCalender response) {
                        if (response != null) {
                            // Sorted before delivery so the view receives ordered data; a null
                            // response goes to onEmpty.
                            response.sort();
                            dataCallback.onSuccess(response);
                        } else {
                            dataCallback.onEmpty();
                        }
                    }
                },
                null);
    }

    @Override
    public boolean isBeforeDate(Calendar startTime, Calendar compareTime) {
        return DateUtils.isSameDay(startTime, compareTime);
    }

    @Override
    public boolean isAfterDate(Calendar endTime, Calendar compareTime) {
        return DateUtils.isBeforeDay(endTime, compareTime);
    }

    @Override
    public String getDateHint(boolean monthBack, boolean oneDate, boolean hotelMode) {
        // The flags pick one of five strings. With oneDate false the result is the check-out or
        // return prompt. With oneDate and monthBack both true it is the check-in or departure
        // prompt. With oneDate true and monthBack false it is select_date, whatever hotelMode is.
        return monthBack || !oneDate ? (oneDate ? ResourceUtil.getString(hotelMode ? R.string.Check_in_date : R.string.select_departure) : ResourceUtil.getString(hotelMode ? R.string.Check_out_date : R.string.select_return)) :
                ResourceUtil.getString(R.string.select_date);
    }

    @Override
    public int getTitleColor(boolean hotelMode) {
        // Hotel mode selects bg_color_323232, any other mode bg_color_9B9B9B.
        return ResourceUtil.getColor(hotelMode ? R.color.bg_color_323232 : R.color.bg_color_9B9B9B);
    }

    @Override
    public String getReturnLabel(boolean oneDate, boolean monthBack, boolean hotelMode, Calendar departureCalendar, Calendar returnCalendar) {
        // The prefix is check-out in hotel mode and return otherwise. A month_day formatted return
        // date follows only when oneDate and monthBack are both true and departureCalendar is set;
        // every other case appends "- - -".
        return ResourceUtil.getString(hotelMode ? R.string.Check_out : R.string.return1) + (!oneDate || !monthBack || departureCalendar == null ? "- - -" : DateUtils.formatDate(returnCalendar.getTime(), ResourceUtil.getString(R.string.month_day)));
    }

    @Override
    public String getDepartureLabel(boolean oneDate, boolean hotelMode, Calendar departureCalendar) {
        // The prefix is check-in or departure by mode. The formatted date follows only when
        // oneDate is true and departureCalendar is non-null; otherwise "- - -" is appended.
        return ResourceUtil.getString(hotelMode ? R.string.Check_in : R.string.departure1) + (!oneDate || departureCalendar == null ? "- - -" : DateUtils.formatDate(departureCalendar.getTime(), ResourceUtil.getString(R.string.month_day)));
    }

    @Override
    public boolean isGapOverDays(Calendar departureCalendar, Calendar returnCalendar, int maxDays) {
        // Time of day is ignored and the comparison is strict; with maxDays 28, a difference of 28
        // gives false and 29 gives true.
        return DateUtils.dayDifferenceIgnoringTime(departureCalendar.getTime(), returnCalendar.getTime()) > maxDays;
    }

    @Override
    public void loadWhen2Go(When2GoData when2GoData, final CalendarContract.DataCallback<WhenToGoDateRange> dataCallback) {
        When2GoApi.fetchDateTags(when2GoData,
                new Response.Listener<WhenToGoDateRange>() {
                    @Override
                    public void onResponse(WhenToGoDateRange response) {
                        // Only result code 200 reaches onSuccess; other codes call neither
                        // callback method.
                        if (response.getResultCode() == 200) {
                            dataCallback.onSuccess(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error message is logged and the failure is reported as onEmpty.
                        LogUtil.error("error", "" + error.getMessage());
                        dataCallback.onEmpty();
                    }
                });
    }
}

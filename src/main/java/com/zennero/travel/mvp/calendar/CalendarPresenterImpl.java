/*
 * Presenter for the calendar screen. It creates its own CalendarModelImpl and forwards hotel mode,
 * date comparisons, hints, labels, title color and gap checks straight to it. The two loading
 * methods wrap the model's callbacks: successful results go to showPriceCalendar or showWhen2Go on
 * the view, while onEmpty does nothing and leaves the view as it was.
 */
package com.zennero.travel.mvp.calendar;

import android.os.Bundle;

import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.response.PriceCalender;

import java.util.Calendar;

public class CalendarPresenterImpl implements CalendarContract.CalendarPresenter {

    private CalendarContract.CalendarView2 view;
    private CalendarContract.CalendarModel model;

    /**
     * The model is created here rather than passed in, so each presenter owns its own.
     */
    public CalendarPresenterImpl(CalendarContract.CalendarView2 view) {
        this.view = view;
        this.model = new CalendarModelImpl();
    }

    @Override
    public boolean isHotelMode(Bundle bundleData) {
        return model.isHotelMode(bundleData);
    }

    @Override
    public void fetchPriceCalendar(PriceCalenderReq priceCalenderReq) {
        model.loadPriceCalendar(priceCalenderReq, new CalendarContract.DataCallback<PriceCalender>() {
            @Override
            public void onSuccess(PriceCalender data) {
                // Receives the price calendar already sorted by the model.
                view.showPriceCalendar(data);
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    @Override
    public boolean isBeforeDate(Calendar startTime, Calendar compareTime) {
        return model.isBeforeDate(startTime, compareTime);
    }

    @Override
    public boolean isAfterDate(Calendar endTime, Calendar compareTime) {
        return model.isAfterDate(endTime, compareTime);
    }

    @Override
    public String getDateHint(boolean monthBack, boolean oneDate, boolean hotelMode) {
        return model.getDateHint(monthBack, oneDate, hotelMode);
    }

    @Override
    public int getTitleColor(boolean hotelMode) {
        return model.getTitleColor(hotelMode);
    }

    @Override
    public String getReturnLabel(boolean oneDate, boolean monthBack, boolean hotelMode, Calendar departureCalendar, Calendar returnCalendar) {
        return model.getReturnLabel(oneDate, monthBack, hotelMode, departureCalendar, returnCalendar);
    }

    @Override
    public String getDepartureLabel(boolean oneDate, boolean hotelMode, Calendar departureCalendar) {
        return model.getDepartureLabel(oneDate, hotelMode, departureCalendar);
    }

    @Override
    public boolean isGapOverDays(Calendar departureCalendar, Calendar returnCalendar, int maxDays) {
        // Passes maxDays through unchanged; the model applies the strict greater-than test.
        return model.isGapOverDays(departureCalendar, returnCalendar, maxDays);
    }

    @Override
    public void fetchWhen2Go(When2GoData when2GoData) {
        model.loadWhen2Go(when2GoData, new CalendarContract.DataCallback<WhenToGoDateRange>() {
            @Override
            public void onSuccess(WhenToGoDateRange data) {
                // Reached only for responses with result code 200.
                view.showWhen2Go(data);
            }

            @Override
            public void onEmpty() {

            }
        });
    }
}

/*
 * Defines the calendar screen's collaborators: listeners for picked dates and date ranges, a view
 * that shows when-to-go date tags and price calendars, a presenter and a model with matching
 * method sets, and a generic data callback. CalendarPresenterImpl forwards each presenter method
 * to the same-named model method. It passes loaded data to the view through DataCallback.
 */
package com.zennero.travel.mvp.calendar;

import android.os.Bundle;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.response.PriceCalender;

import java.util.Calendar;

public interface CalendarContract {

    interface OnDatesSelectedListener {
        void onDatesSelected(boolean isDouble, Calendar startCalendar, Calendar endCalendar);
    }

    interface OnRangeSelectedListener {
        void onRangeSelected(boolean isFuzzy, Calendar startCalendar, Calendar endCalendar, WhenToGoDateRange.DetailsBean detailsBean);
    }

    /**
     * Receives data only after a successful load; an empty result never reaches these methods
     * through the shown presenter.
     */
    interface CalendarView2 extends BaseView {
        void showWhen2Go(WhenToGoDateRange when2Go);
        void showPriceCalendar(PriceCalender priceCalender);
    }

    /**
     * Every method here has a same-named counterpart in CalendarModel, and CalendarPresenterImpl
     * delegates to it one for one.
     */
    interface CalendarPresenter {
        boolean isHotelMode(Bundle bundleData);
        void fetchPriceCalendar(PriceCalenderReq calenderReq);

        boolean isBeforeDate(Calendar startTime, Calendar compareTime);

        boolean isAfterDate(Calendar endTime, Calendar compareTime);

        /**
         * Returns the prompt text; the three flags together pick one of five strings in
         * CalendarModelImpl.
         */
        String getDateHint(boolean monthBack, boolean oneDate, boolean hotelMode);

        int getTitleColor(boolean hotelMode);

        String getReturnLabel(boolean oneDate, boolean monthBack, boolean hotelMode, Calendar departureCalendar, Calendar returnCalendar);

        String getDepartureLabel(boolean oneDate, boolean hotelMode, Calendar departureCalendar);

        /**
         * True only when the day difference is strictly greater than maxDays.
         */
        boolean isGapOverDays(Calendar departureCalendar, Calendar returnCalendar, int maxDays);

        void fetchWhen2Go(When2GoData when2GoData);
    }

    /**
     * Holds the resource lookups and network calls; loading methods answer through DataCallback
     * rather than return values.
     */
    interface CalendarModel {
        boolean isHotelMode(Bundle bundleData);
        void loadPriceCalendar(PriceCalenderReq calenderReq, CalendarContract.DataCallback<PriceCalender> dataCallback);

        void loadWhen2Go(When2GoData when2GoData, CalendarContract.DataCallback<WhenToGoDateRange> dataCallback);

        boolean isBeforeDate(Calendar startTime, Calendar compareTime);

        boolean isAfterDate(Calendar endTime, Calendar compareTime);

        String getDateHint(boolean monthBack, boolean oneDate, boolean hotelMode);

        int getTitleColor(boolean hotelMode);

        String getReturnLabel(boolean oneDate, boolean monthBack, boolean hotelMode, Calendar departureCalendar, Calendar returnCalendar);

        String getDepartureLabel(boolean oneDate, boolean hotelMode, Calendar departureCalendar);

        boolean isGapOverDays(Calendar departureCalendar, Calendar returnCalendar, int maxDays);
    }

    /**
     * onSuccess carries the loaded value. onEmpty takes no argument and is used for a null price
     * calendar or a failed when-to-go request.
     */
    interface DataCallback<T> {
        void onSuccess(T data);

        void onEmpty();
    }
}

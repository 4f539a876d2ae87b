/*
 * Fills the date view's pickers from DateOptions, using today's month and a fixed year position as
 * the starting selection.
 */
package com.zennero.travel.mvp.pay.credit_card_date;

import java.util.Calendar;
import java.util.List;

public class DatePickerPresenter {

    private DateOptions dateOptions;
    private DateContract.DateView view;

    public DatePickerPresenter(DateContract.DateView view) {
        this.view = view;
        this.dateOptions = new DateOptions();
    }

    public List<String> getMonths() {
        return dateOptions.getMonths();
    }

    public List<String> getYears() {
        return dateOptions.getYears();
    }

    public int getCurrentMonthIndex() {
        // Calendar.MONTH is zero-based, so it can be used directly as an index into the month
        // list.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public void updatePickers() {
        view.showPickers(getMonths(), getYears(), getCurrentMonthIndex(), getDefaultYearIndex());
    }

    public int getDefaultYearIndex() {
        // The year list starts at the current year, so index 2 selects the year two years from
        // now.
        return 2;
    }
}

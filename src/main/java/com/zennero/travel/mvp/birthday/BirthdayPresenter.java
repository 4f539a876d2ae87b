/*
 * Connects BirthdayFragment to BirthdayModelImpl and supplies the date values the picker needs.
 * requestSave passes the model's success and no-network flags unchanged to the view's
 * onSaveResult. Each date helper builds a fresh Calendar in the default time zone and locale.
 */
package com.zennero.travel.mvp.birthday;

import java.util.Calendar;

public class BirthdayPresenter {

    private BirthdayContract.BirthdayModel model;
    private BirthdayContract.BirthdayView view;

    public BirthdayPresenter(BirthdayContract.BirthdayView view) {
        this.view = view;
        model = new BirthdayModelImpl();
    }

    /**
     * Only year, month and date are changed, so the result is 1 January 1900 at the current time
     * of day.
     */
    public long getMinDateMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1900);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DATE, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * The current moment, used as the latest date the picker allows.
     */
    public long getNowMillis() {
        final Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    public void requestSave() {
        model.requestSave(new BirthdayContract.ResultCallback() {
            @Override
            public void onResult(boolean success, boolean isNoNetwork) {
                view.onSaveResult(success, isNoNetwork);
            }
        });
    }

    /**
     * Month is 0-based as DatePicker reports it. Time fields are zeroed so the calendar marks the
     * start of the chosen day.
     */
    public Calendar createCalendar(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}

/*
 * Calendar picker variant with its own default range and range check. show gives the fragment the
 * listener and date limits, and displays it only when the host's activity is a MainActivity.
 * setDefaultDates fills the start and end views according to the flexible flag. isRangeValid
 * accepts a minimum date that is no more than 19 days after today and is not equal to today.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateFormatter;

import java.util.Calendar;

public class Where2GoCalendarFragment extends CalendarFragment {
    public static void show(final BaseFragment host, final Calendar minDate, final Calendar maxDate, final boolean flexible, DateSelectListener listener) {
        final Where2GoCalendarFragment fragment = new Where2GoCalendarFragment();
        fragment.listener = listener;
        fragment.setDates(minDate, maxDate, flexible, true);
        if (host.getActivity() instanceof MainActivity) {
            ((MainActivity) host.getActivity()).showFragment(host, fragment);
        }
    }

    @Override
    public final void setDefaultDates() {
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        // When flexible, the range runs from now through 180 days ahead; otherwise it runs from
        // today+1 through today+19, so day 10 gives day 11 to day 29.
        if (flexible) {
            endDate.add(Calendar.DATE, 180);
        } else {
            DateFormatter.copyDate(startDate, today.getTime());
            startDate.add(Calendar.DATE, 1);
            DateFormatter.copyDate(endDate, today.getTime());
            endDate.add(Calendar.DATE, 19);
        }

        DateFormatter.display(startView, startDate.getTime());
        DateFormatter.display(endView, endDate.getTime());
    }

    @Override
    protected final boolean isRangeValid() {
        final Calendar deadLine = Calendar.getInstance();
        DateFormatter.copyDate(deadLine, today.getTime());
        deadLine.add(Calendar.DATE, 19);
        return !deadLine.before(minDate) && !today.equals(minDate);
    }
}

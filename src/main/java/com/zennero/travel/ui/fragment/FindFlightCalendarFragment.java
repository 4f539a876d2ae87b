/*
 * Limits the inherited calendar picker to dates from today through one year ahead, and names the
 * fragment once its view exists.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.Calendar;

public class FindFlightCalendarFragment extends CalendarPickerFragment {

    private static final String TAG = "FindFlightCalendarFragment";

    @Override
    protected void setValidDate() {
        Calendar calendar = Calendar.getInstance();
        setCalendar(mMinCalendar, calendar.getTime());
        mMinCalendar.setTime(calendar.getTime());
        // The same Calendar moves forward only after min is set, so max ends exactly one year past
        // the current time.
        calendar.add(Calendar.YEAR, 1);
        setCalendar(mMaxCalendar, calendar.getTime());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentName("FindFlightCalendarFragment");
    }
}

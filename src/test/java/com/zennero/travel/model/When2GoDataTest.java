/*
 * Covers three When2GoData rules: isDateSelected accepts yyyyMMdd days from a period's start to
 * its end inclusive, a one-way trip returns six days after it starts, and exact dates that have
 * already begun give way to the period's name with the accurate flag cleared.
 */
package com.zennero.travel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * 何时去的时段规则: which days fall in the searched period, the one-way stay, and what the date row
 * shows once exact dates have passed.
 */
@RunWith(RobolectricTestRunner.class)
public class When2GoDataTest {

    @Test
    public void periodIncludesBothEndsOnly() {
        WhenToGoDetailResponse.PeriodBean period = new Gson().fromJson("{start:'20270201',end:'20270228'}",
                WhenToGoDetailResponse.PeriodBean.class);
        assertTrue(When2GoData.isDateSelected(period, "20270201"));
        assertTrue(When2GoData.isDateSelected(period, "20270228"));
        assertFalse(When2GoData.isDateSelected(period, "20270131"));
        assertFalse(When2GoData.isDateSelected(period, "20270301"));
        // A period with no end selects no day, not even one after its start.
        assertFalse(When2GoData.isDateSelected(new Gson().fromJson("{start:'20270201'}",
                WhenToGoDetailResponse.PeriodBean.class), "20270205"));
    }

    @Test
    public void oneWayStaysSixDaysAndIgnoresAReturnDate() {
        When2GoData data = new When2GoData();
        data.setRoundTrip(false);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 10);
        data.setTripStartDateTimestamp(start.getTimeInMillis());
        // An end one second after the start is set only to show that one-way ignores it.
        data.setTripEndDateTimestamp(start.getTimeInMillis() + 1000L);

        Calendar end = data.getReturnCalendar();
        start.add(Calendar.DAY_OF_MONTH, 6);
        // Day of year is compared, so the return is the start plus six days: starting 10 days from
        // today gives a return 16 days from today.
        assertEquals(start.get(Calendar.DAY_OF_YEAR), end.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void passedExactDatesFallBackToThePeriodName() {
        When2GoData data = new When2GoData();
        data.setRoundTrip(true);
        data.setDetailsBean(new Gson().fromJson("{name:'Next 30 days',end:'20991231'}", WhenToGoDateRange.DetailsBean.class));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The start lies in the past, so the exact dates are no longer usable.
        data.setTripStartDateTimestamp(yesterday.getTimeInMillis());
        data.setTripEndDateTimestamp(System.currentTimeMillis());
        data.setAccurate(true);

        // The tag falls back to the details bean's name, and the earlier setAccurate(true) is
        // undone.
        assertEquals("Next 30 days", data.getTripDateTag());
        assertFalse(data.isAccurate());
    }
}

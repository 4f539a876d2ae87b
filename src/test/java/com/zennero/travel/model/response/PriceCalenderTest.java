/*
 * Tests PriceCalender parsed from JSON whose months and days arrive out of order: sort puts
 * months, and the days inside each month, in ascending order, and getDaysBean finds a day's entry
 * by Calendar date or gives null when there is none.
 */
package com.zennero.travel.model.response;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 低价日历：排序与按日期取价
 */
@RunWith(RobolectricTestRunner.class)
public class PriceCalenderTest {

    /**
     * February is listed before January, and January's 20th before its 5th, so sort has both
     * levels to reorder.
     */
    private static final String JSON = "{\"symbol\":\"¥\",\"months\":["
            + "{\"monthStr\":\"202602\",\"lowestPrice\":900,\"days\":[{\"date\":\"20260203\",\"price\":900}]},"
            + "{\"monthStr\":\"202601\",\"lowestPrice\":700,\"days\":["
            + "{\"date\":\"20260120\",\"price\":800,\"work\":true},"
            + "{\"date\":\"20260105\",\"price\":700,\"holiday\":true}]}]}";

    /**
     * Calendar months are zero-based, hence month - 1; clear() drops the time fields so only the
     * date is set.
     */
    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, dayOfMonth);
        return c;
    }

    @Test
    public void sortOrdersMonthsAndDaysAndLookupFindsTheDay() {
        PriceCalender calender = new Gson().fromJson(JSON, PriceCalender.class);
        calender.sort();

        assertEquals("202601", calender.getMonths().get(0).getMonthStr());
        assertEquals("20260105", calender.getMonths().get(0).getDays().get(0).getDate());
        assertEquals("20260120", calender.getMonths().get(0).getDays().get(1).getDate());

        PriceCalender.MonthsBean.DaysBean jan5 = calender.getDaysBean(day(2026, 1, 5));
        assertEquals(700, jan5.getPrice());
        assertTrue(jan5.isHoliday());
        // Lookup also reaches a day in the second month.
        assertEquals(900, calender.getDaysBean(day(2026, 2, 3)).getPrice());
    }

    @Test
    public void missingDayOrEmptyCalendarGivesNull() {
        PriceCalender calender = new Gson().fromJson(JSON, PriceCalender.class);
        // The 6th lies inside January but has no entry.
        assertNull(calender.getDaysBean(day(2026, 1, 6)));
        // March is not in the calendar at all.
        assertNull(calender.getDaysBean(day(2026, 3, 5)));
        // An empty calendar gives null, and sort on it must not throw.
        assertNull(new PriceCalender().getDaysBean(day(2026, 1, 5)));
        new PriceCalender().sort();
    }
}

/*
 * Checks date helpers for payment countdowns, holiday marks without price data, day differences
 * and birth-date checks. It runs on plain JUnit, with no Android runtime.
 */
package com.zennero.travel.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 支付倒计时格式与无价格数据时的节假日判断
 */
public class DateRulesTest {

    @Test
    public void countdownIsMinutesAndSeconds() {
        // Seconds become minutes and seconds: 125 is 2 min 5 s, 1800 is 30 min, and 0 gives 00:00.
        assertEquals("02:05", DateUtil.formatDuration(125));
        assertEquals("00:00", DateUtil.formatDuration(0));
        assertEquals("30:00", DateUtil.formatDuration(1800));
    }

    @Test
    public void fixedDateHolidaysWithoutPriceData() {
        // isHoliday and isExtraWork take a year, month and day. The first two dates count as
        // holidays without price data, the next two do not, and the last is not an extra work day.
        assertTrue(CalendarUtils.isHoliday(2026, 1, 1));
        assertTrue(CalendarUtils.isHoliday(2026, 10, 3));
        assertFalse(CalendarUtils.isHoliday(2026, 10, 4));
        assertFalse(CalendarUtils.isHoliday(2026, 5, 2));
        assertFalse(CalendarUtils.isExtraWork(2026, 9, 28));
    }

    @Test
    public void anAfternoonAndTheNextMidnightAreOneDayApart() {
        // 15:00 on March 5 and midnight of March 6 are nine hours apart yet count as one day, so
        // the difference is taken by calendar day.
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2026, Calendar.MARCH, 5, 15, 0, 0);
        Calendar nextMidnight = Calendar.getInstance();
        nextMidnight.set(2026, Calendar.MARCH, 6, 0, 0, 0);
        assertEquals(1, DateUtils.dayDifference(afternoon.getTime(), nextMidnight.getTime()).intValue());
    }

    /** A birth date of today, written with its month 1 to 12 as an ID number has it, is valid. */
    @Test
    public void aBirthDateOfTodayIsValid() {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH runs 0 to 11, so 1 is added to give the month as 1 to 12.
        assertTrue(DateUtils.isValidDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
    }
}

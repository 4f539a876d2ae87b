/*
 * Builds a bare CalendarView on the Robolectric application and reads its date_tv, week_tv and
 * cancel_iv children. It checks the empty placeholder, the weekday shown for a set day, the reset
 * to the placeholder by null, and that getCalendar hands out a Calendar the caller may change
 * freely.
 */
package com.zennero.travel.view;

import android.view.View;
import android.widget.TextView;

import com.zennero.travel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * 机票首页的出发日期：没有日期时显示占位，有日期时显示日期和星期，取出的日期是副本
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    private CalendarView calendarView;

    @Before
    public void setUp() {
        calendarView = new CalendarView(RuntimeEnvironment.getApplication());
    }

    /**
     * Looks up a child by id and returns its text; an id that is not a TextView makes the cast
     * throw ClassCastException.
     */
    private String text(int id) {
        return ((TextView) calendarView.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutADateThePlaceholderIsShown() {
        assertEquals("-- --", text(R.id.date_tv));
        assertEquals("", text(R.id.week_tv));
        assertEquals(View.GONE, calendarView.findViewById(R.id.cancel_iv).getVisibility());
    }

    @Test
    public void aDateShowsItsDayAndWeekdayAndClearingItRestoresThePlaceholder() {
        Calendar day = Calendar.getInstance();
        day.set(2030, Calendar.MARCH, 12);

        calendarView.setCalendar(day);
        assertNotEquals("-- --", text(R.id.date_tv));
        // The weekday is compared with SimpleDateFormat("E") in the JVM's default locale, so the
        // expected text follows whatever locale the test runs under.
        assertEquals(new SimpleDateFormat("E").format(day.getTime()), text(R.id.week_tv));
        // 出发日期不能取消
        assertEquals(View.GONE, calendarView.findViewById(R.id.cancel_iv).getVisibility());

        calendarView.setCalendar(null);
        assertEquals("-- --", text(R.id.date_tv));
    }

    @Test
    public void theReturnedDateIsACopy() {
        Calendar day = Calendar.getInstance();
        day.set(2030, Calendar.MARCH, 12);
        calendarView.setCalendar(day);

        // Adding five days to the returned Calendar must not reach the view: reading it again
        // still gives day 12, not 17.
        calendarView.getCalendar().add(Calendar.DATE, 5);

        assertEquals(12, calendarView.getCalendar().get(Calendar.DAY_OF_MONTH));
    }
}

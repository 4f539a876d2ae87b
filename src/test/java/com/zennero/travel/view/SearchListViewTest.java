/*
 * Fills SearchListView rows by index through setRowData, then reads the row count, completeness
 * and each row's delete icon. The city and day helpers build fixtures that differ only by code or
 * by day of month. The tests cover the row cap, the arrival city carried into the next row's
 * departure, and a later row dated before an earlier one being pushed forward.
 */
package com.zennero.travel.view;

import android.view.View;

import com.zennero.travel.R;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CityGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 多程搜索的行：最多 maxCount 行、前两行不能删、下一行的出发城市和日期跟着上一行
 */
@RunWith(RobolectricTestRunner.class)
public class SearchListViewTest {

    private SearchListView list;

    private static City city(String code) {
        return new City(code, code, code, CityGroup.NONE, false, true);
    }

    /**
     * Zeroes the hour, minute, second and millisecond fields so two fixture days compare by date
     * alone.
     */
    private static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2030, Calendar.MARCH, dayOfMonth, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Before
    public void setUp() {
        list = new SearchListView(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rowsStopAtMaxCountAndOnlyRowsAfterTheSecondCanBeDeleted() {
        // Index 5 has no row in an empty list, so this call creates nothing and the count stays 0.
        list.setRowData(day(10), city("PEK"), city("SHA"), 5);
        assertEquals(0, list.getCount());

        list.setRowData(day(10), city("PEK"), city("SHA"), 2);
        list.addRow();

        // After these calls three rows are expected and the list reports full. Row 1's delete icon
        // is INVISIBLE, still taking its space, while row 2's is VISIBLE.
        assertEquals(3, list.getCount());
        assertTrue(list.isFull());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.delete_iv).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.delete_iv).getVisibility());
    }

    @Test
    public void nextRowStartsWhereThePreviousRowLands() {
        list.setRowData(day(10), city("PEK"), city("SHA"), 0);
        // Row 1 gets only an arrival city. Its departure is expected to be copied from row 0's
        // arrival, SHA. Having no date, it stays incomplete, which leaves one complete row.
        list.setRowData(null, null, city("CAN"), 1);

        assertEquals("SHA", list.rows.get(1).getFromCity().getCode());
        assertFalse(list.isRowComplete(1));
        assertEquals(1, list.getCompleteCount());
    }

    @Test
    public void aLaterRowDatedBeforeThePreviousMovesToThreeDaysAfterIt() {
        // Row 1 is dated day 8 first. Setting row 0 to day 10 afterwards moves row 1 to day 13,
        // three days after row 0, and both rows then count as complete.
        list.setRowData(day(8), city("SHA"), city("CAN"), 1);
        list.setRowData(day(10), city("PEK"), city("SHA"), 0);

        Calendar moved = list.rows.get(1).getDate();
        assertEquals(Calendar.MARCH, moved.get(Calendar.MONTH));
        assertEquals(13, moved.get(Calendar.DAY_OF_MONTH));
        assertTrue(list.isAllComplete());
    }
}

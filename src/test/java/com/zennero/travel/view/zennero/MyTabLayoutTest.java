/*
 * Creates a MyTabLayout with three titles and counts listener calls in notified. It taps tab views
 * taken from getLinearLayout, or calls selectTab, then checks the current position, the notify
 * count and which tab's LINE_TAG underline is visible.
 */
package com.zennero.travel.view.zennero;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * 机票首页的行程类型标签：点选、重复点选和代码切换
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabLayoutTest {

    private MyTabLayout tabs;
    private int notified;

    @Before
    public void setUp() {
        tabs = new MyTabLayout(RuntimeEnvironment.getApplication());
        tabs.setTitles(new String[]{"One way", "Round trip", "Multi-city"});
        tabs.setOnTabSelectListener(() -> notified++);
    }

    private View tab(int index) {
        return tabs.getLinearLayout().getChildAt(index);
    }

    @Test
    public void tappingAnotherTabSelectsItAndNotifiesOnce() {
        // Tab 0 starts selected, so tapping tab 2 is a change and notifies exactly once.
        tab(2).performClick();

        assertEquals(3, tabs.getCount());
        assertEquals(2, tabs.getCurrentPosition());
        assertEquals(1, notified);
        // 布局之前只显示选中标签自己的下划线
        assertEquals(View.VISIBLE, tab(2).findViewWithTag("LINE_TAG").getVisibility());
        assertEquals(View.INVISIBLE, tab(0).findViewWithTag("LINE_TAG").getVisibility());
    }

    @Test
    public void tappingTheSelectedTabChangesNothing() {
        // Tapping the tab that is already current leaves the position at 0 and never calls the
        // listener.
        tab(0).performClick();

        assertEquals(0, tabs.getCurrentPosition());
        assertEquals(0, notified);
    }

    @Test
    public void selectTabFromCodeMovesWithoutNotifying() {
        // selectTab from code moves the selection and the underline as a tap would, but does not
        // call the listener.
        tabs.selectTab(1, true);

        assertEquals(1, tabs.getCurrentPosition());
        assertEquals(0, notified);
        assertEquals(View.VISIBLE, tab(1).findViewWithTag("LINE_TAG").getVisibility());
        assertEquals(View.INVISIBLE, tab(0).findViewWithTag("LINE_TAG").getVisibility());
    }
}

/*
 * Builds a MainTab with four tabs in order and selects tab 0. It then reads each tab's children by
 * index: the title at 1 and the badge at 2. The checks cover title colours after a tap or an
 * out-of-range position, and the badge text for several counts.
 */
package com.zennero.travel.view.zennero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennero.travel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 首页底部的四个标签：点选后只有当前标签是选中色，角标数字封顶 99+
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    /**
     * Expected title colours for the chosen tab and for the others, compared as ARGB ints from
     * getCurrentTextColor.
     */
    private static final int SELECTED = 0xFF1E32AA;
    private static final int UNSELECTED = 0xFF969696;

    private MainTab mainTab;
    private final List<Integer> selected = new ArrayList<>();

    @Before
    public void setUp() {
        mainTab = new MainTab(RuntimeEnvironment.getApplication());
        // Records each reported index. The setCurrentPosition(0) call below comes after this
        // listener is set, yet the tap test expects only [2], so selecting from code in setUp is
        // not reported.
        mainTab.setOnItemSelectListener((index, isRecentClick) -> selected.add(index));
        mainTab.addTab(R.string.price_cmp, R.drawable.img_flights_activated, R.drawable.img_flights_default);
        mainTab.addTab(R.string.tab_where_to_go, R.drawable.img_where_to_go_activated, R.drawable.img_where_to_go_default);
        mainTab.addTab(R.string.order, R.drawable.img_orders_activated, R.drawable.img_orders_default);
        mainTab.addTab(R.string.me, R.drawable.img_me_activated, R.drawable.img_me_default);
        mainTab.setCurrentPosition(0);
    }

    /**
     * Relies on each tab being a ViewGroup whose second child is the title TextView.
     */
    private int titleColor(int tab) {
        return ((TextView) ((ViewGroup) mainTab.getChildAt(tab)).getChildAt(1)).getCurrentTextColor();
    }

    private TextView badge(int tab) {
        return (TextView) ((ViewGroup) mainTab.getChildAt(tab)).getChildAt(2);
    }

    @Test
    public void tappingATabSelectsOnlyThatTabAndReportsIt() {
        mainTab.getChildAt(2).performClick();

        assertEquals(List.of(2), selected);
        assertEquals(SELECTED, titleColor(2));
        assertEquals(UNSELECTED, titleColor(0));
        assertEquals(UNSELECTED, titleColor(3));
    }

    @Test
    public void aPositionPastTheLastTabIsIgnored() {
        // Position 7 is past the four tabs, so tab 0 keeps the selected colour and tab 1 stays
        // unselected.
        mainTab.setCurrentPosition(7);

        assertEquals(SELECTED, titleColor(0));
        assertEquals(UNSELECTED, titleColor(1));
    }

    @Test
    public void badgeShowsTheCountUpTo99ThenADotForZero() {
        // A count of 150 shows as 99+, 7 shows as its own digit, and 0 leaves the badge text
        // empty. resetTab hides the badge with GONE.
        mainTab.setTabValue(150, 3);
        assertEquals(View.VISIBLE, badge(3).getVisibility());
        assertEquals("99+", badge(3).getText().toString());

        mainTab.setTabValue(7, 3);
        assertEquals("7", badge(3).getText().toString());

        mainTab.setTabValue(0, 3);
        assertEquals("", badge(3).getText().toString());

        mainTab.resetTab(3);
        assertEquals(View.GONE, badge(3).getVisibility());
    }
}

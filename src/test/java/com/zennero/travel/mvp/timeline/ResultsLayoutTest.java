/*
 * Drives the app from the home flights form to the results page and checks its layout, using the
 * FlightSearchJobsTest helpers to open the home activity, find the top fragment of a type, advance
 * the looper and lay out the activity. The test picks the first trip-type tab, searches, and polls
 * until the results fragment's date strip has laid-out cells. It then checks the colour and shape
 * of those cells. Last, it opens the filter sheet and switches between its airline and stop tabs.
 * The running stub server is stopped once, after the class.
 */
package com.zennero.travel.mvp.timeline;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.findFlights.FlightSearchJobsTest;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.zennero.MyTabLayout;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 结果页布局（单独一个 JVM：它的单程结果页仍在 EventBus 上，会接到下一个测试的事件）：
 * 日期条一格一天，筛选面板的航空公司列表在其标签下。
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsLayoutTest {

    @AfterClass
    public static void stopServer() {
        // Runs once after every test in the class, and stops whichever stub server is running at
        // that point.
        StubServer.running().stop();
    }

    /**
     * The qualifier fixes a 360dp by 640dp screen, so comparing a day cell with half the strip's
     * width is done against a known size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theDateStripShowsOneDayACellAndTheFilterSheetListsTheAirlinesInTheirTab() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        View form = FlightSearchJobsTest.top(main, FindFlightsFragment.class).getView();
        ((MyTabLayout) form.findViewById(R.id.trip_type_view)).getLinearLayout().getChildAt(0).performClick();
        FlightSearchJobsTest.run(500);
        form.findViewById(R.id.search_btn).performClick();
        // Advances the looper past the search request, then polls: RecyclerView creates children
        // only on layout, so each poll lays the activity out before counting cells.
        FlightSearchJobsTest.run(3500);
        StartSupport.waitFor(() -> {
            FlightSearchJobsTest.layout(main);
            NativeTimeLineFragment shown = FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
            return shown != null && ((RecyclerView) shown.getView().findViewById(R.id.price_date_rv)).getChildCount() > 0;
        }, true);
        NativeTimeLineFragment results = FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
        RecyclerView days = results.getView().findViewById(R.id.price_date_rv);
        View day = days.getChildAt(0);
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            // The colours are collected so that a failed assertion prints every cell's text
            // colour.
            colours.add(((TextView) days.getChildAt(i).findViewById(R.id.date_tv)).getCurrentTextColor());
        }
        // The searched day is written in white on its selected cell.
        assertTrue(colours.toString(), colours.contains(Color.WHITE));
        // The week label must sit directly inside part_cl, and a cell narrower than half the strip
        // means at least two days show side by side.
        assertTrue(day.findViewById(R.id.week_tv).getParent() == day.findViewById(R.id.part_cl)
                && day.getWidth() < days.getWidth() / 2);

        results.getView().findViewById(R.id.filter_btn).performClick();
        FlightSearchJobsTest.run(800);
        View sheet = FlightSearchJobsTest.top(main, FlightsFilterFragmentV2.class).getDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.airline_button_layout).performClick();
        // The dialog's decor view is measured and laid out at a fixed 720 by 1280, so the airline
        // list just opened has a real height and isShown reflects its visibility.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 720, 1280);
        RecyclerView airlines = sheet.findViewById(R.id.airline_recycler_view);
        assertTrue(airlines.isShown() && airlines.getHeight() > 0 && airlines.getChildCount() > 0);
        FlightSearchJobsTest.run(300);
        sheet.findViewById(R.id.stop_button_layout).performClick();
        FlightSearchJobsTest.run(300);
        // Switching to the stop tab must hide the same airline list object checked above.
        assertFalse(airlines.isShown());
    }
}

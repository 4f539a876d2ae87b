package com.zennero.travel.mvp.timeline;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.findFlights.FlightSearchJobsTest;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * 结果页：搜索按钮打开本地结果页（航线在页头），国际航线的排序按钮打开排序面板
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class ResultsJobsTest {

    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void searchOpensTheResultsWhoseSortButtonOpensTheSortSheet() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        FindFlightsFragment form = FlightSearchJobsTest.top(main, FindFlightsFragment.class);

        form.getView().findViewById(R.id.search_btn).performClick();
        FlightSearchJobsTest.run(1500);
        NativeTimeLineFragment results = FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
        List<String> texts = StartSupport.visibleTexts(main);
        assertTrue(texts.toString(), results != null && texts.contains("BJS") && texts.contains("SIN"));

        results.getView().findViewById(R.id.sort_btn).performClick();
        FlightSearchJobsTest.run(800);
        assertTrue(StartSupport.visibleFragments(main).contains(FlightsSortFragment.class.getName()));
    }
}

package com.zennero.travel.mvp.timeline;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
 * 结果页：搜索按钮打开本地结果页（航线在页头），列表显示航班行，国际航线的排序按钮打开排序面板
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class ResultsJobsTest {

    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void searchOpensTheResultsListWhoseSortButtonOpensTheSortSheet() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        FindFlightsFragment form = FlightSearchJobsTest.top(main, FindFlightsFragment.class);

        form.getView().findViewById(R.id.search_btn).performClick();
        FlightSearchJobsTest.run(1500);
        NativeTimeLineFragment results = FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
        List<String> texts = StartSupport.visibleTexts(main);
        assertTrue(texts.toString(), results != null && texts.contains("BJS") && texts.contains("SIN"));

        FlightSearchJobsTest.run(2000);
        FlightSearchJobsTest.layout(main);
        RecyclerView list = results.getView().findViewById(R.id.results_recycler_view);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView price = list.getChildAt(i).findViewById(R.id.price_tv);
            if (price != null && price.getText().length() > 0) {
                rows++;
            }
        }
        assertTrue("flight rows " + rows + " of " + list.getChildCount(), rows > 0);

        results.getView().findViewById(R.id.sort_btn).performClick();
        FlightSearchJobsTest.run(800);
        assertTrue(StartSupport.visibleFragments(main).contains(FlightsSortFragment.class.getName()));
    }
}

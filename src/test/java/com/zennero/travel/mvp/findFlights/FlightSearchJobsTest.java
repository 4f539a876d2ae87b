/*
 * Runs flight search tests on a tall 411x3000dp screen and holds static helpers that other flight
 * tests import. top finds the newest fragment of a type, and run advances the main looper clock
 * together with real time. layout measures and lays out the whole window. home launches the app
 * and agrees to the privacy dialog. waitForCity waits for the city picker's first row. The server
 * is stopped once after the class.
 */
package com.zennero.travel.mvp.findFlights;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.mvp.timeline.NativeTimeLineFragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 机票首页的任务：同意隐私条款，通过出发城市行选城市，搜索后结果页打开、搜索记入历史
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class FlightSearchJobsTest {

    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    /**
     * Walks the fragment list from its end, so the most recently added match is returned; null
     * when none matches.
     */
    public static <T extends Fragment> T top(MainActivity main, Class<T> type) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
        }
        return null;
    }

    /** Lets the clock of the main looper move on by ms (and at least as much real time pass), so that delayed posts run too. */
    public static void run(long ms) throws InterruptedException {
        // Steps of 20 ms: idleFor moves the looper clock and runs posts that fall due, and sleep
        // lets real time pass for other threads. A length that is not a multiple of 20 rounds up;
        // for example, 50 gives three steps, 60 ms.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper (its clock moving) until the picker's list, laid out, shows a city of this name first. */
    public static void waitForCity(MainActivity main, RecyclerView cities, String name) {
        StartSupport.waitFor(() -> {
            layout(main);
            View first = cities.getChildAt(0);
            // Only a row with flight_info_rl counts as a city row, and its texts must contain the
            // name.
            return first != null && first.findViewById(R.id.flight_info_rl) != null
                    && FlightFormJobsTest.texts(first).toString().contains(name);
        }, true);
    }

    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // EXACTLY specs at the display's pixel size give every view a size and position without a
        // real frame being drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /** Starts the app and agrees to the privacy policy, as a new user does. */
    public static MainActivity home() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // right_tv is the agree button; the 600 ms run lets the dialog close before callers
        // continue.
        top(main, NoticeDialogFragment1.class).getView().findViewById(R.id.right_tv).performClick();
        run(600);
        return main;
    }

    @Test
    public void agreeingToThePrivacyPolicyIsStoredAndClosesTheDialog() throws Exception {
        MainActivity main = home();

        assertTrue((Boolean) PreferenceUtils.getTempValue("HAS_AGREE_TO_POLICY", false));
        assertFalse(StartSupport.visibleFragments(main).contains(NoticeDialogFragment1.class.getName()));
    }

    @Test
    public void aCityPickedThroughTheFromRowIsSearchedAndSavedToHistory() throws Exception {
        MainActivity main = home();
        FindFlightsFragment form = top(main, FindFlightsFragment.class);

        form.getView().findViewById(R.id.from_city_rl).performClick();
        run(800);
        CityPickerFragmentV2 picker = top(main, CityPickerFragmentV2.class);
        EditText search = picker.getView().findViewById(R.id.search_city_et);
        // The search field gets focus before the text is set, and the picker's list then filters
        // to the typed city.
        search.requestFocus();
        search.setText("Shanghai");
        RecyclerView cities = picker.getView().findViewById(R.id.hot_city_rv);
        waitForCity(main, cities, "Shanghai");
        // The first row is the matching city, as waitForCity has just checked.
        cities.getChildAt(0).findViewById(R.id.flight_info_rl).performClick();
        run(800);

        assertFalse(StartSupport.visibleFragments(main).contains(CityPickerFragmentV2.class.getName()));
        assertTrue(StartSupport.visibleTexts(main).toString(), StartSupport.visibleTexts(main).contains("Shanghai (SHA)"));

        form.getView().findViewById(R.id.search_btn).performClick();
        StartSupport.waitFor(() -> StartSupport.visibleFragments(main).contains(NativeTimeLineFragment.class.getName()), true);
        assertTrue(StartSupport.visibleFragments(main).contains(NativeTimeLineFragment.class.getName()));
        // The newest history entry's first from-city must carry the picked city's code.
        assertEquals("SHA", SearchData.getHistoryData(0).getFromCity(0).getCode());
    }
}

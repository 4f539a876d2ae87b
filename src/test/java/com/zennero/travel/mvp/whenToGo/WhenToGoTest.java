/*
 * Runs the "when to go" flows in Robolectric against the stub server: each test starts the server,
 * launches MainActivity, clicks views, advances the main looper through StartSupport and inspects
 * the fragments found by the private find helpers. The first test walks the setup form, city
 * picker, detail page, condition panel, calendar and flight results, and checks the search saved
 * in When2GoData. The second picks a period in the flights form's calendar and expects the detail
 * page to open at next month. The third saves an origin with no destination and checks that the
 * form still fills its trip date. The layout helper forces a 1080 by 1920 layout so that lists
 * create their rows, and shows searches a view tree for text.
 */
package com.zennero.travel.mvp.whenToGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.timeline.NativeTimeLineFragment;
import com.zennero.travel.mvp.whenToGoCityPicker.When2GoORGCityV2Fragment;
import com.zennero.travel.mvp.whenToGoDetail.WhenToGoDetailFragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.ui.fragment.When2GoContentFragment;
import com.zennero.travel.util.DateUtils;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/**
 * 何时去: from the flights tab, pick a destination from the region lists, search the default
 * period as a round trip, see its cheapest days (again after the stay is changed), search the
 * flights of one of them, and find the search kept when the page opens again. The condition panel
 * opens only on a tap of the title, and its date opens the period tags. On the flights form, a
 * period chosen in the calendar searches its cheapest days from the period's start.
 */
@RunWith(RobolectricTestRunner.class)
public class WhenToGoTest {

    @AfterClass
    public static void stopServer() {
        // Runs once after every test; each test starts the stub server itself at its beginning.
        StubServer.running().stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cheapestDaysOfThePeriodLeadToAFlightSearch() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        main.findViewById(R.id.find_flight_when2go_ll).performClick();
        StartSupport.runMainLooper(1000);
        When2GoFragment setup = find(main, When2GoFragment.class);
        assertNotNull(StartSupport.visibleFragments(main).toString(), setup);
        View form = setup.getView();
        // The trip date field must already hold text when the setup form first opens.
        assertFalse(((TextView) form.findViewById(R.id.when2go_trip_date_tv)).getText().toString().isEmpty());

        // 目的地 → 热门 tab → first city
        form.findViewById(R.id.when2go_to_city_view).performClick();
        StartSupport.runMainLooper(1000);
        assertNotNull(find(main, When2GoORGCityV2Fragment.class));
        // Lays the whole window out so that the picker's region pages are created.
        layout(main.getWindow().getDecorView());
        // the regions' lists show a second after the server's answer
        StartSupport.waitFor(() -> find(main, When2GoContentFragment.class) != null, true);
        When2GoContentFragment hot = find(main, When2GoContentFragment.class);
        assertNotNull(StartSupport.visibleFragments(main).toString(), hot);
        RecyclerView cities = hot.getView().findViewById(R.id.dst_content_rv);
        // The city list gets children only after layout; child 0 is cast straight to TextView and
        // its text is kept for later checks.
        layout(cities);
        TextView first = (TextView) cities.getChildAt(0);
        String cityName = first.getText().toString();
        first.performClick();
        StartSupport.runMainLooper(800);
        // Choosing a city must close the picker, so find returns null.
        assertEquals(null, find(main, When2GoORGCityV2Fragment.class));

        form.findViewById(R.id.when2go_round_trip_btn_ll).performClick();
        StartSupport.runMainLooper(100);
        assertEquals(View.VISIBLE, form.findViewById(R.id.when2go_trip_days_block_ll).getVisibility());
        // 往返 tab: its indicator (child 1) shows
        assertEquals(View.VISIBLE, ((ViewGroup) form.findViewById(R.id.when2go_round_trip_btn_ll)).getChildAt(1).getVisibility());
        form.findViewById(R.id.when2go_search_btn).performClick();
        // Polls until the detail page exists and its lowest-price container holds at least one
        // row.
        StartSupport.waitFor(() -> find(main, WhenToGoDetailFragment.class) != null && ((ViewGroup) find(main, WhenToGoDetailFragment.class)
                .getView().findViewById(R.id.when2go_detail_lowest_price_container_ll)).getChildCount() > 0);
        WhenToGoDetailFragment detail = find(main, WhenToGoDetailFragment.class);
        assertNotNull(StartSupport.visibleFragments(main).toString(), detail);
        View page = detail.getView();
        assertTrue(((TextView) page.findViewById(R.id.when2go_detail_title_city_tv)).getText().toString().endsWith(cityName));
        // Passes if the bar chart is shown or if its adapter has items.
        assertTrue(page.findViewById(R.id.when2go_detail_bar_view_rv).isShown() || ((RecyclerView) page
                .findViewById(R.id.when2go_detail_bar_view_rv)).getAdapter().getItemCount() > 0);
        ViewGroup lowest = page.findViewById(R.id.when2go_detail_lowest_price_container_ll);
        assertTrue(lowest.getChildCount() > 0);
        int previous = 0;
        for (int i = 0; i < lowest.getChildCount(); i++) {
            // Non-digits are stripped, so "¥1,234" becomes 1234. Prices must not decrease from row
            // to row, starting from 0. A price with no digits leaves an empty string, and parseInt
            // then throws.
            String price = ((TextView) lowest.getChildAt(i).findViewById(R.id.lowest_price_item_price_tv)).getText()
                    .toString().replaceAll("[^0-9]", "");
            assertTrue(price, Integer.parseInt(price) >= previous);
            previous = Integer.parseInt(price);
        }

        // 出行天数 → close the sheet: the cheapest days load again
        View row = lowest.getChildAt(0);
        page.findViewById(R.id.when2go_detail_change_btn_tv).performClick();
        StartSupport.runMainLooper(300);
        // A click on the bottom selector's root view closes the sheet; the looper then idles a
        // further second.
        MemberTabSupport.visible(main, BottomSelectorFragment.class).getView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits for a new first row and for the first month tab's loading indicator to be gone.
        StartSupport.waitFor(() -> lowest.getChildCount() > 0 && lowest.getChildAt(0) != row && ((ViewGroup) page.findViewById(
                R.id.when2go_detail_month_tabs_container_ll)).getChildAt(0).findViewById(R.id.when2go_month_tab_loading).getVisibility() == View.GONE);
        assertNotSame(row, lowest.getChildAt(0));
        ViewGroup months = page.findViewById(R.id.when2go_detail_month_tabs_container_ll);
        assertEquals(View.GONE, months.getChildAt(0).findViewById(R.id.when2go_month_tab_loading).getVisibility());
        // 条件面板: hidden until the title is tapped; it edits a copy, and its trip date opens the
        // calendar with the period tags on screen
        View condition = page.findViewById(R.id.when2go_detail_condition_block_fl);
        assertFalse(condition.isShown());
        page.findViewById(R.id.when2go_detail_title_city_tv).performClick();
        StartSupport.runMainLooper(500);
        assertTrue(condition.isShown());
        page.findViewById(R.id.when2go_one_way_btn_ll).performClick();
        StartSupport.runMainLooper(300);
        // Tapping one-way inside the panel must change the title's second description to end with
        // the one-way label.
        assertTrue(((TextView) page.findViewById(R.id.when2go_detail_title_desc_tv_2)).getText().toString()
                .endsWith(main.getString(R.string.when2go_one_way)));
        page.findViewById(R.id.when2go_trip_date_tv).performClick();
        StartSupport.runMainLooper(1500);
        CalendarFragment calendar = find(main, CalendarFragment.class);
        assertNotNull(StartSupport.visibleFragments(main).toString(), calendar);
        layout(main.getWindow().getDecorView());
        RecyclerView periods = calendar.getView().findViewById(R.id.calendar_when2go_date_tag_list);
        // getGlobalVisibleRect returns true if any part of the period list is on screen.
        assertTrue(periods.getChildCount() > 0 && periods.getGlobalVisibleRect(new Rect()));

        // 查看 the cheapest day: a round-trip search on that day and its return
        lowest.getChildAt(0).findViewById(R.id.lowest_price_item_view_btn).performClick();
        StartSupport.runMainLooper(800);
        // Reads the saved search back from shared preferences.
        When2GoData saved = When2GoData.getFromSP();
        assertEquals(cityName, saved.getToCity().getName());
        NativeTimeLineFragment timeline = find(main, NativeTimeLineFragment.class);
        assertNotNull(StartSupport.visibleFragments(main).toString(), timeline);
        SearchData search = timeline.getArguments().getParcelable("SEARCH_DATA");
        assertTrue(search.isRoundTrip());
        assertEquals(saved.getToCity().getCode(), search.getToCity(0).getCode());
        // The number of days between the outbound and return dates must equal the saved trip
        // length.
        assertEquals(saved.getTripDays(), DateUtils.daysBetweenDates(search.mSearchItemArray[0].getCalendar().getTime(),
                search.mSearchItemArray[1].getCalendar().getTime()));

        // 何时去 again: the search is kept
        main.findViewById(R.id.find_flight_when2go_ll).performClick();
        StartSupport.runMainLooper(1000);
        // Opening the page again must show the saved city somewhere inside the destination view.
        assertTrue(shows(find(main, When2GoFragment.class).getView().findViewById(R.id.when2go_to_city_view), cityName));
    }

    @Test
    public void aPeriodChosenOnTheFlightFormStartsItsCheapestDays() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // After launch, the flights form is the visible fragment that is searched for.
        View form = find(main, FindFlightsFragment.class).getView();

        // 日期 → 模糊 → the second period (next month), then search
        form.findViewById(R.id.from_calender_view).performClick();
        StartSupport.runMainLooper(1500);
        View calendar = find(main, CalendarFragment.class).getView();
        // The fuzzy button switches the calendar to period tags; the list is laid out so its rows
        // exist.
        calendar.findViewById(R.id.calendaer_when2go_title_fuzzy_btn).performClick();
        RecyclerView periods = calendar.findViewById(R.id.calendar_when2go_date_tag_list);
        layout(periods);
        // Child 1 is the second period tag; its text must then show on the form's date view.
        TextView period = periods.getChildAt(1).findViewById(R.id.date_tag_text);
        String name = period.getText().toString();
        period.performClick();
        StartSupport.runMainLooper(800);
        assertTrue(name, shows(form.findViewById(R.id.from_calender_view), name));
        form.findViewById(R.id.search_btn).performClick();
        StartSupport.runMainLooper(1500);

        WhenToGoDetailFragment detail = find(main, WhenToGoDetailFragment.class);
        assertNotNull(StartSupport.visibleFragments(main).toString(), detail);
        ViewGroup months = detail.getView().findViewById(R.id.when2go_detail_month_tabs_container_ll);
        // The expected month is the current month plus one, so a run in December expects January
        // of the next year, because Calendar.add rolls the year over.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(next.getTime()),
                ((TextView) months.getChildAt(0).findViewById(R.id.when2go_month_tab_month_tv)).getText().toString());
    }

    @Test
    public void aSavedOriginWithoutDestinationStillFillsTheForm() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // Only the origin is set, so the saved data has no destination city.
        When2GoData saved = new When2GoData();
        saved.setFromCity(City.getDefaultFromCity());
        saved.saveToSP();

        main.findViewById(R.id.find_flight_when2go_ll).performClick();
        StartSupport.runMainLooper(1000);
        View form = find(main, When2GoFragment.class).getView();
        assertFalse(((TextView) form.findViewById(R.id.when2go_trip_date_tv)).getText().toString().isEmpty());
    }

    /** Whether a text view in the view shows the text. */
    private static boolean shows(View view, String text) {
        // Checks this view's own text, then ORs in every child's result, so the whole subtree is
        // visited even after a match.
        boolean found = view instanceof TextView && ((TextView) view).getText().toString().contains(text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs lay the view out at a fixed size, whatever its parent would
        // allow.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        // Starts the search from the activity's top-level fragments.
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    /** The last visible fragment of the type, pages held by a fragment's child manager included. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // Invisible fragments and their children are skipped. A match found among a fragment's
        // children wins over the fragment itself, and a later match replaces an earlier one. The
        // result is null when nothing matches.
        T found = null;
        for (Fragment f : fragments) {
            if (f.isVisible()) {
                T child = find(f.getChildFragmentManager().getFragments(), type);
                found = child != null ? child : type.isInstance(f) ? (T) f : found;
            }
        }
        return found;
    }
}

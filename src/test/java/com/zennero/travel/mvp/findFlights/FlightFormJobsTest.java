/*
 * Drives the flight search form of the main activity with taps, swipes and the sheets and pages
 * they open: calendar, passenger counts, cabin selector, city picker, multi-city rows and recent
 * searches. home, layout, top, run and waitForCity come from FlightSearchJobsTest. This class adds
 * texts and find, which walk a view tree, and tapDay and pickCity, which drive an open calendar or
 * city picker. Results are read back from the form's texts, the visible fragments, toasts and
 * SearchData.getFromSP. The history tests save SearchData entries first and only then start the
 * activity.
 */
package com.zennero.travel.mvp.findFlights;

import static com.zennero.travel.mvp.findFlights.FlightSearchJobsTest.home;
import static com.zennero.travel.mvp.findFlights.FlightSearchJobsTest.layout;
import static com.zennero.travel.mvp.findFlights.FlightSearchJobsTest.run;
import static com.zennero.travel.mvp.findFlights.FlightSearchJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennero.base.util.ResourceUtil;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.TripType;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.mvp.passengerNumber.PassengerNumberFragment;
import com.zennero.travel.mvp.timeline.NativeTimeLineFragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.calendar.MonthView;
import com.zennero.travel.view.zennero.MyTabLayout;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 机票首页表单上的任务：选日期、乘客人数、舱位、多程、搜索历史
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class FlightFormJobsTest {

    /**
     * Runs once after all tests of the class and stops the stub server.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    /**
     * Walks depth-first, parent before children, and collects the text of each TextView. A view
     * that is not VISIBLE adds nothing and neither does anything inside it, so hidden rows never
     * match. EditText and Button views count because they extend TextView.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Collects the view itself and each descendant that is an instance of type, depth-first and
     * regardless of visibility, so View.class returns the whole tree.
     */
    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Gives today plus the given number of days, keeping the time of day; a negative count such as
     * -2 gives a past day.
     */
    private static Calendar daysAhead(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar;
    }

    /**
     * Formats the day with the month_day3 string, so tests compare dates by the text the form
     * shows.
     */
    private static String shown(Calendar calendar) {
        return DateUtils.formatCalendar(calendar, ResourceUtil.getString(R.string.month_day3));
    }

    /** Taps the day cell of the open calendar that stands for the given day. */
    public static void tapDay(MainActivity main, Calendar day) throws Exception {
        // Lays the window out first so each MonthView has children and positions before cells are
        // read.
        layout(main);
        for (MonthView month : find(top(main, CalendarFragment.class).getView(), MonthView.class)) {
            for (int i = 0; i < month.getChildCount(); i++) {
                // Child i shows adapter position getFirstVisiblePosition() + i, so the cell object
                // is taken from there and its date read through its private toCalendar by
                // reflection.
                Object cell = month.getAdapter().getItem(month.getFirstVisiblePosition() + i);
                Method toCalendar = cell.getClass().getDeclaredMethod("toCalendar");
                toCalendar.setAccessible(true);
                Calendar date = (Calendar) toCalendar.invoke(cell);
                // Matching on year and day of year ignores the time of day; only a cell that
                // isShown is clicked, and the first match wins.
                if (date.get(Calendar.YEAR) == day.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
                        && month.getChildAt(i).isShown()) {
                    month.getChildAt(i).performClick();
                    // Runs 600 ms after the click so the calendar takes the pick before the next
                    // tap.
                    run(600);
                    return;
                }
            }
        }
        // Reached only when no shown cell in any month matches the day.
        throw new AssertionError("no cell for " + day.getTime());
    }

    /** Types a name into the open city picker and taps the first city found. */
    static void pickCity(MainActivity main, String name) throws Exception {
        // Gives the picker 800 ms to open before it is looked up as the top fragment.
        run(800);
        CityPickerFragmentV2 picker = top(main, CityPickerFragmentV2.class);
        EditText search = picker.getView().findViewById(R.id.search_city_et);
        search.requestFocus();
        search.setText(name);
        RecyclerView cities = picker.getView().findViewById(R.id.hot_city_rv);
        // The first row is clicked only after waitForCity returns for the typed name.
        FlightSearchJobsTest.waitForCity(main, cities, name);
        cities.getChildAt(0).findViewById(R.id.flight_info_rl).performClick();
        run(800);
    }

    @Test
    public void datesPickedInTheCalendarAreShownOnTheForm() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();

        // The departure date view opens the calendar; the first tap below picks the departure day
        // and the second the return day, four days later.
        form.findViewById(R.id.from_calender_view).performClick();
        run(1500);
        Calendar departure = daysAhead(10);
        Calendar back = daysAhead(14);
        tapDay(main, departure);
        tapDay(main, back);
        run(600);

        // Once both days are picked, the calendar must be gone from the visible fragments.
        assertFalse(StartSupport.visibleFragments(main).contains(CalendarFragment.class.getName()));
        // Texts from both date views are pooled, so each day may appear in either view.
        List<String> shown = texts(form.findViewById(R.id.from_calender_view));
        shown.addAll(texts(form.findViewById(R.id.to_calender_view)));
        assertTrue(shown.toString(), shown.contains(shown(departure)) && shown.contains(shown(back)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void passengerCountsFromTheSheetAreShownOnTheForm() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();

        StartSupport.tap(form.findViewById(R.id.passenger_ll));
        run(800);
        View sheet = top(main, PassengerNumberFragment.class).getView();
        // Three child taps stop at two, which with the rule below means one adult at the start.
        for (int i = 0; i < 3; i++) {
            StartSupport.tap(sheet.findViewById(R.id.child_add_iv));
            run(100);
        }
        // 儿童最多为成人的两倍
        assertEquals("2", ((TextView) sheet.findViewById(R.id.child_tv)).getText().toString());
        // Three adds and one minus from one adult give 1 + 3 - 1 = 3.
        for (int id : new int[]{R.id.adult_add_iv, R.id.adult_add_iv, R.id.adult_add_iv, R.id.adult_minus_iv}) {
            StartSupport.tap(sheet.findViewById(id));
            run(100);
        }
        assertEquals("3", ((TextView) sheet.findViewById(R.id.adult_tv)).getText().toString());
        StartSupport.tap(sheet.findViewById(R.id.done_btn));
        run(800);

        // The form writes the adult count followed by a comma and two spaces, and shows the child
        // count in its own view.
        assertEquals("3,  ", ((TextView) form.findViewById(R.id.adult_tv)).getText().toString());
        assertEquals("2", ((TextView) form.findViewById(R.id.child_tv)).getText().toString());
    }

    @Test
    public void aCabinChosenInTheSheetIsShownAndFallsBackWhenTheTripTurnsDomestic() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        TextView seatClass = form.findViewById(R.id.seat_class_tv);

        form.findViewById(R.id.seat_class_btn).performClick();
        run(800);
        View sheet = top(main, BottomSelectorFragment.class).getView();
        // Premium economy must be listed before any city change; the presenter test offers it only
        // in the four-cabin list.
        List<String> offered = texts(sheet);
        assertTrue(offered.toString(), offered.contains(ResourceUtil.getString(R.string.premium_economy)));
        View first = null;
        // Searches every view in the sheet for an option button whose parent row shows the
        // first-class label, keeping the last match.
        for (View row : find(sheet, View.class)) {
            if (row.getId() == R.id.option_btn && texts((View) row.getParent()).contains(ResourceUtil.getString(R.string.first_class))) {
                first = row;
            }
        }
        first.performClick();
        run(800);
        assertEquals(ResourceUtil.getString(R.string.first_class), seatClass.getText().toString());

        // 国内航线只有经济舱和公务/头等舱
        form.findViewById(R.id.to_city_rl).performClick();
        // Shanghai becomes the destination, and the form's cabin label must change on its own
        // without reopening the sheet.
        pickCity(main, "Shanghai");
        assertEquals(ResourceUtil.getString(R.string.business_first_class), seatClass.getText().toString());
    }

    @Test
    public void aMultiCitySearchIsRefusedUntilEveryRowIsComplete() throws Exception {
        MainActivity main = home();
        FindFlightsFragment fragment = top(main, FindFlightsFragment.class);
        View form = fragment.getView();
        // The trip-type tabs sit in the layout's inner LinearLayout; the multi-city tab is the one
        // showing the label at MULTI_CITY's index in TripType.getListStr().
        ViewGroup tabs = ((com.zennero.travel.view.zennero.MyTabLayout) form.findViewById(R.id.trip_type_view)).getLinearLayout();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (texts(tabs.getChildAt(i)).contains(TripType.getListStr()[TripType.getList().indexOf(TripType.MULTI_CITY)])) {
                tabs.getChildAt(i).performClick();
            }
        }
        run(600);

        // With the second row still empty, search must be refused with a toast and the timeline
        // must not open.
        form.findViewById(R.id.search_btn).performClick();
        run(600);
        assertEquals("Please choose the cities and date of the second flight", ShadowToast.getTextOfLatestToast());
        assertFalse(StartSupport.visibleFragments(main).contains(NativeTimeLineFragment.class.getName()));

        // Row 1 of the multi-city list is the second flight, and filling its destination and date
        // lets the search go through.
        View second = ((ViewGroup) form.findViewById(R.id.multi_search_list_view)).getChildAt(1);
        second.findViewById(R.id.to_city_rl).performClick();
        pickCity(main, "Shanghai");
        second.findViewById(R.id.date_view).performClick();
        run(800);
        tapDay(main, daysAhead(20));
        form.findViewById(R.id.search_btn).performClick();
        StartSupport.waitFor(() -> StartSupport.visibleFragments(main).contains(NativeTimeLineFragment.class.getName()), true);

        assertTrue(StartSupport.visibleFragments(main).contains(NativeTimeLineFragment.class.getName()));
        // The stored search keeps the multi-city type and SHA as leg 1's destination.
        SearchData stored = SearchData.getFromSP();
        assertEquals(TripType.MULTI_CITY, stored.getTripType());
        assertEquals("SHA", stored.getToCity(1).getCode());
    }

    @Test
    public void aRecentSearchIsRunAgainAndTheHistoryCleared() throws Exception {
        // The past entry leaves two days ago with its cities swapped from the default, and the
        // coming one leaves in twenty days; both are saved as history before the activity starts.
        SearchData past = SearchData.getDefaultSearchData();
        past.setTripType(TripType.ONE_WAY);
        past.setSearchItem(daysAhead(-2), past.getToCity(0), past.getFromCity(0), 0);
        past.saveAsHistory();
        SearchData coming = SearchData.getDefaultSearchData();
        coming.setTripType(TripType.ONE_WAY);
        coming.setSearchItemCalendar(daysAhead(20), 0);
        coming.saveAsHistory();
        // The texts from getLineText(1) are what the history cards are matched on below.
        String pastLine = past.getLineText(1);
        String comingLine = coming.getLineText(1);

        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        View history = form.findViewById(R.id.history_view);
        // 过期的历史不显示
        assertFalse(texts(history).toString(), texts(history).contains(pastLine));
        View card = null;
        View clearAll = null;
        // Cards and the clear-all control are both CornerRelativeLayout views, told apart by
        // whether they show the coming line or the clear_all1 text.
        for (View each : find(history, View.class)) {
            if (each instanceof com.zennero.base.view.CornerView.CornerRelativeLayout) {
                if (texts(each).contains(comingLine)) {
                    card = each;
                } else if (texts(each).contains(ResourceUtil.getString(R.string.clear_all1))) {
                    clearAll = each;
                }
            }
        }
        // Tapping the card runs that search and opens the timeline.
        card.performClick();
        StartSupport.waitFor(() -> StartSupport.visibleFragments(main).contains(NativeTimeLineFragment.class.getName()), true);

        assertTrue(StartSupport.visibleFragments(main).contains(NativeTimeLineFragment.class.getName()));
        // The form takes the card's one-way type and its departure date twenty days ahead.
        assertEquals(TripType.ONE_WAY, SearchData.getFromSP().getTripType());
        assertTrue(texts(form.findViewById(R.id.from_calender_view)).contains(shown(daysAhead(20))));

        // clearAll was found before the search ran, and clearing must empty the history and hide
        // its whole section.
        clearAll.performClick();
        run(300);
        assertEquals(0, SearchData.getHistorySize());
        assertEquals(View.GONE, form.findViewById(R.id.history_ll).getVisibility());
    }

    @Test
    public void aRecentMultiCitySearchFillsTheMultiCityRowsThatWereShownBefore() throws Exception {
        // The multi-city entry goes out in twenty days and comes back on day twenty-five,
        // reversing the default cities.
        SearchData recent = SearchData.getDefaultSearchData();
        recent.setTripType(TripType.MULTI_CITY);
        City from = recent.getFromCity(0);
        City to = recent.getToCity(0);
        recent.setSearchItem(daysAhead(20), from, to, 0);
        recent.setSearchItem(daysAhead(25), to, from, 1);
        recent.saveAsHistory();
        String line = recent.getLineText(1);

        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        // Switching to multi-city first puts the multi-city rows on screen before the card is
        // tapped.
        ViewGroup tabs = ((MyTabLayout) form.findViewById(R.id.trip_type_view)).getLinearLayout();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (texts(tabs.getChildAt(i)).contains(TripType.getListStr()[TripType.getList().indexOf(TripType.MULTI_CITY)])) {
                tabs.getChildAt(i).performClick();
            }
        }
        run(600);
        View card = null;
        // Only CornerRelativeLayout cards are searched, and the one showing the saved line is
        // kept.
        for (View each : find(form.findViewById(R.id.history_view), com.zennero.base.view.CornerView.CornerRelativeLayout.class)) {
            if (texts(each).contains(line)) {
                card = each;
            }
        }
        card.performClick();
        StartSupport.waitFor(() -> StartSupport.visibleFragments(main).contains(NativeTimeLineFragment.class.getName()), true);

        // Row 1 must now show the entry's second leg, whose destination is the first leg's origin.
        View second = ((ViewGroup) form.findViewById(R.id.multi_search_list_view)).getChildAt(1);
        City shown = ((CityView) second.findViewById(R.id.to_city_view)).getCity();
        // A missing city reads as null, so the assertion fails with both values instead of a
        // NullPointerException.
        assertEquals(from.getCode(), shown == null ? null : shown.getCode());
    }

    @Test
    public void aSwipeAcrossTheFormSwitchesTheTripTypeAndOpensNoCalendar() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        MyTabLayout tripTypes = form.findViewById(R.id.trip_type_view);
        // A tab must exist after the current one, since the swipe is expected to move forward by
        // one.
        int before = tripTypes.getCurrentPosition();
        assertTrue(before + 1 < tripTypes.getCount());
        View day = form.findViewById(R.id.from_calender_view);
        layout(main);
        int[] at = new int[2];
        day.getLocationInWindow(at);
        // step is 20 dp in pixels; the finger starts three steps right of the date view's centre
        // and moves six steps left, ending three steps left of it, 120 dp in all. At density 2
        // that means 40 px per move.
        float step = 20 * main.getResources().getDisplayMetrics().density;
        float x = at[0] + day.getWidth() / 2f + 3 * step, y = at[1] + day.getHeight() / 2f;
        // 手指在日期行上向左划过 120dp, 不离开这一行
        View root = main.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Events go to the window's decor view so they pass through normal touch routing; the
        // moves are 20 ms apart, with the up event at 140 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x - i * step, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 140, MotionEvent.ACTION_UP, x - 6 * step, y, 0));
        run(800);

        // The tab moves forward by one, and the touch that began on the date view must not open
        // the calendar.
        assertEquals(before + 1, tripTypes.getCurrentPosition());
        assertFalse(StartSupport.visibleFragments(main).contains(CalendarFragment.class.getName()));
    }
}

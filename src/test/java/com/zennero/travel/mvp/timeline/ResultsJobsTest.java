/*
 * Drives the app's main activity in Robolectric from the flight search form into the results list,
 * and into the sheets and pages opened from it, checking what each tap leaves on screen. Each test
 * starts from FlightSearchJobsTest.home(). Results, fragment transactions and layout only land
 * while the main looper runs, so tests advance it with FlightSearchJobsTest.run, settle and until.
 * searchTo and pickCity drive the form and the city picker. rows, row, stops and tip read the
 * results list back from its laid-out children by view id, so they only see rows that currently
 * exist as views. The tall class-wide screen qualifier lets more of those rows be laid out at
 * once.
 */
package com.zennero.travel.mvp.timeline;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennero.base.ui.WeexFragment;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.event.FlightsFilterEvent;
import com.zennero.travel.mvp.aiRecommend.AiRecommendFragment;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.findFlights.FlightSearchJobsTest;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.FlightsFilter;
import com.zennero.travel.model.PollingFlight;
import com.zennero.travel.model.PollingSegment;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.response.PackagedPollingResponse;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.mvp.h5.H5FragmentWithWeex;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.FlightResultAdapter;
import com.zennero.travel.ui.adapter.PackagedFlightResultAdapter;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.view.zennero.DirectFlightTipsView;
import com.zennero.travel.view.zennero.MyTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 结果页：搜索按钮打开本地结果页（航线在页头），列表显示航班行，国际航线的排序按钮打开排序面板，手指点“筛选”打开筛选面板；
 * 直飞按钮只留直飞航班；往返的组合/自选按钮在两种模式间切换，组合模式列出往返套餐；
 * 选中航班打开回程，再选打开订单摘要；中转航班先打开中转详情；首次搜索即开始 15 分钟超时计时；
 * AI 推荐入口打开推荐卡片，日期旁的模式按钮切到列表；多地比价按所选城市分页；首页酒店入口打开其页面
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class ResultsJobsTest {

    /**
     * Runs once after all tests in the class and stops the StubServer instance that running()
     * returns.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void searchOpensTheResultsListWhoseSortButtonOpensTheSortSheet() throws Exception {
        // With no city picked, the form's route is the one whose codes the results header must
        // show below, BJS and SIN.
        MainActivity main = FlightSearchJobsTest.home();
        FindFlightsFragment form = FlightSearchJobsTest.top(main, FindFlightsFragment.class);

        form.getView().findViewById(R.id.search_btn).performClick();
        // Waits for the results fragment and both header codes. The same conditions are asserted
        // again afterwards so that a failure prints the visible texts.
        until(main, () -> FlightSearchJobsTest.top(main, NativeTimeLineFragment.class) != null
                && StartSupport.visibleTexts(main).contains("BJS") && StartSupport.visibleTexts(main).contains("SIN"));
        NativeTimeLineFragment results = FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
        List<String> texts = StartSupport.visibleTexts(main);
        assertTrue(texts.toString(), results != null && texts.contains("BJS") && texts.contains("SIN"));

        // rows() only counts children that carry a price, so this waits for flight data to be
        // bound, not merely for the list to exist.
        until(main, () -> rows(results).size() > 0);
        assertTrue("flight rows", rows(results).size() > 0);

        results.getView().findViewById(R.id.sort_btn).performClick();
        // Lets the looper run so the sort sheet's fragment transaction commits before the visible
        // fragments are read.
        FlightSearchJobsTest.run(800);
        assertTrue(StartSupport.visibleFragments(main).contains(FlightsSortFragment.class.getName()));
    }

    @Test
    public void aFingerOnTheFilterButtonsWordOpensTheFilterSheet() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        NativeTimeLineFragment results = searchTo(main, "San Francisco", false);
        // A bounded wait of at most 100 rounds of run(200), unlike until. The label check below
        // runs even if no row ever appears.
        for (int i = 0; i < 100 && rows(results).isEmpty(); i++) {
            FlightSearchJobsTest.run(200);
        }
        TextView filter = results.getView().findViewById(R.id.filter_tv);
        assertEquals(string(R.string.timeline_filter), filter.getText().toString());

        // Taps the label TextView itself rather than its surrounding button, because the label is
        // the part a finger lands on.
        StartSupport.tap(filter);
        FlightSearchJobsTest.run(800);
        assertTrue(StartSupport.visibleFragments(main).toString(),
                StartSupport.visibleFragments(main).contains(FlightsFilterFragmentV2.class.getName()));
    }

    @Test
    public void theNonStopButtonLeavesOnlyTheDirectFlights() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        NativeTimeLineFragment results = searchTo(main, "San Francisco", false);
        // The expected stop text is "1 " plus the timeline_stop resource. Waiting for it ensures
        // the unfiltered list holds at least one connecting flight to compare against.
        until(main, () -> stops(rows(results)).contains("1 " + string(R.string.timeline_stop)));
        List<String> before = stops(rows(results));
        assertTrue(before.toString(), before.contains("1 " + string(R.string.timeline_stop)));

        // all_flights_btn acts as the non-stop toggle here. After it, every remaining row's stop
        // text must be empty.
        results.getView().findViewById(R.id.all_flights_btn).performClick();
        settle(main);
        // stops() gives "" both for a hidden stop_tv and for a visible one with empty text, so
        // either counts as direct. The isEmpty check keeps an empty list from passing allMatch.
        until(main, () -> !stops(rows(results)).isEmpty() && stops(rows(results)).stream().allMatch(String::isEmpty));
        List<String> after = stops(rows(results));
        assertTrue(after.toString(), !after.isEmpty());
        for (String stop : after) {
            assertEquals("", stop);
        }
    }

    @Test
    public void theComboButtonReopensTheRoundTripInComboModeAndCustomSwitchesBack() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        // The round-trip results open in custom mode: its right_text_tv offers combo, and, as
        // checked for the third page below, IS_B_MODE is true.
        NativeTimeLineFragment custom = searchTo(main, "San Francisco", true);
        TextView mode = custom.getView().findViewById(R.id.right_text_tv);
        assertEquals(string(R.string.timeline_combo), mode.getText().toString());

        // The mode button replaces the results fragment with a new instance. The wait therefore
        // compares the top fragment's identity with custom instead of watching custom change.
        mode.performClick();
        settle(main);
        until(main, () -> FlightSearchJobsTest.top(main, NativeTimeLineFragment.class) != custom && rows(FlightSearchJobsTest.top(main, NativeTimeLineFragment.class)).size() > 0);
        NativeTimeLineFragment combo = FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
        // The combo page is a different instance whose arguments carry IS_B_MODE false.
        assertTrue(combo != custom && !combo.getArguments().getBoolean("IS_B_MODE"));
        assertTrue("packages", rows(combo).size() > 0);
        mode = combo.getView().findViewById(R.id.right_text_tv);
        assertEquals(string(R.string.timeline_custom), mode.getText().toString());

        // Switching back creates yet another instance, with IS_B_MODE true and the combo label
        // again.
        mode.performClick();
        settle(main);
        until(main, () -> FlightSearchJobsTest.top(main, NativeTimeLineFragment.class) != combo);
        NativeTimeLineFragment again = FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
        assertTrue(again != combo && again.getArguments().getBoolean("IS_B_MODE"));
        assertEquals(string(R.string.timeline_combo),
                ((TextView) again.getView().findViewById(R.id.right_text_tv)).getText().toString());
    }

    @Test
    public void theComboFilterSheetsNonStopSwitchPostsANonStopFilter() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        // One departure and arrival time window, reused below as both the outbound and the inbound
        // time info.
        String times = "{\"depEarliestTime\":\"2025-01-01 06:00\",\"depLatestTime\":\"2025-01-01 22:00\","
                + "\"arrEarliestTime\":\"2025-01-01 09:00\",\"arrLatestTime\":\"2025-01-02 01:00\"}";
        // Gson builds a packaged response whose stopInfo holds 0, 1 and 2 stops and whose other
        // filter lists are all empty.
        PackagedPollingResponse packages = new Gson().fromJson("{\"symbol\":\"¥\",\"stopInfo\":[{\"stops\":0},{\"stops\":1},{\"stops\":2}],"
                + "\"outboundTimeInfo\":" + times + ",\"inboundTimeInfo\":" + times + ",\"planeSizes\":[],\"airlineInfo\":[],"
                + "\"allianceInfo\":[],\"outboundTransferAirport\":[],\"inboundTransferAirport\":[]}", PackagedPollingResponse.class);
        // The V3 filter sheet is shown on its own, with a fresh FlightsFilter and the response
        // above, not opened from a results page.
        FlightsFilterFragmentV3 sheet = new FlightsFilterFragmentV3();
        Bundle args = new Bundle();
        args.putParcelable("FILTER", new FlightsFilter());
        args.putParcelable("FLIGHT_PACKAGE", packages);
        sheet.setArguments(args);
        sheet.show(main.getSupportFragmentManager());
        FlightSearchJobsTest.run(800);

        StartSupport.tap(sheet.getView().findViewById(R.id.nonstop_iv));
        // The test is registered only around the confirm tap, so onFilter receives only what
        // confirm posts. A @Subscribe method with EventBus's default thread mode is called
        // synchronously in the posting thread, so posted is set before unregister runs. If nothing
        // is posted, posted stays null and the assertion throws a NullPointerException.
        EventBus.getDefault().register(this);
        StartSupport.tap(sheet.getView().findViewById(R.id.filter_confirm_btn));
        EventBus.getDefault().unregister(this);
        assertTrue(posted.filter.isDirect());
    }

    /**
     * Set by onFilter. JUnit creates a new instance for each test method, so no value carries over
     * between tests.
     */
    private FlightsFilterEvent posted;

    @Subscribe
    public void onFilter(FlightsFilterEvent event) {
        posted = event;
    }

    @Test
    public void aPickedFlightOpensTheReturnLegWhosePickOpensTheSummary() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        NativeTimeLineFragment outbound = searchTo(main, "San Francisco", true);
        // Narrows the list to direct flights first, so the row picked next opens the return leg
        // directly rather than the transfer sheet that a connecting flight opens.
        outbound.getView().findViewById(R.id.all_flights_btn).performClick();
        settle(main);
        // Waits until at least one direct row, with empty stop text, is laid out.
        until(main, () -> stops(rows(outbound)).contains(""));
        row(outbound, true).performClick();
        settle(main);
        until(main, () -> FlightSearchJobsTest.top(main, NativeTimeLineFragment.class) != outbound && rows(FlightSearchJobsTest.top(main, NativeTimeLineFragment.class)).size() > 0);
        NativeTimeLineFragment back = FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
        // The return leg is a new results instance whose VOYAGE argument is 1.
        assertTrue(back != outbound && back.getArguments().getInt("VOYAGE") == 1);

        // The order summary opens as a WeexFragment.
        rows(back).get(0).performClick();
        settle(main);
        until(main, () -> StartSupport.visibleFragments(main).contains(WeexFragment.class.getName()));
        assertTrue(StartSupport.visibleFragments(main).toString(),
                StartSupport.visibleFragments(main).contains(WeexFragment.class.getName()));
    }

    @Test
    public void aConnectingFlightOpensItsTransferSheetWhoseConfirmOpensTheReturnLeg() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        NativeTimeLineFragment outbound = searchTo(main, "San Francisco", true);
        // Needs at least one connecting row before row(outbound, false) can find one. Otherwise
        // that call throws an AssertionError.
        until(main, () -> stops(rows(outbound)).stream().anyMatch(stop -> !stop.isEmpty()));
        row(outbound, false).performClick();
        FlightSearchJobsTest.run(800);
        until(main, () -> FlightSearchJobsTest.top(main, FlightsTransferFragment.class) != null);
        FlightsTransferFragment sheet = FlightSearchJobsTest.top(main, FlightsTransferFragment.class);
        // Each leg of the connecting flight is one child of this list, so exactly two children
        // means a flight with one connection.
        ViewGroup segments = sheet.getView().findViewById(R.id.detail_flight_list_1);
        assertEquals(2, segments.getChildCount());

        sheet.getView().findViewById(R.id.flight_confirm_btn).performClick();
        settle(main);
        // Confirming the transfer sheet leads to the return leg, shown by VOYAGE 1 on the top
        // results fragment's arguments.
        until(main, () -> FlightSearchJobsTest.top(main, NativeTimeLineFragment.class).getArguments().getInt("VOYAGE") == 1);
        assertEquals(1, FlightSearchJobsTest.top(main, NativeTimeLineFragment.class).getArguments().getInt("VOYAGE"));
    }

    @Test
    public void aFirstSearchStartsTheTimeoutTimer() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        searchTo(main, "San Francisco", false);
        assertFalse(StartSupport.visibleFragments(main).contains(NoticeDialogFragment1.class.getName()));
        // The dialog must be absent right after the search. Robolectric's SystemClock then jumps
        // 15 minutes, and run(500) lets the looper process whatever became due, after which the
        // notice dialog is shown.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15));
        FlightSearchJobsTest.run(500);
        assertTrue(StartSupport.visibleFragments(main).contains(NoticeDialogFragment1.class.getName()));
    }

    @Test
    public void theAiRowOpensTheAiPicksWithTheirCards() throws Exception {
        // aiPicks has already waited for at least one pager card and at least two list items, so
        // these assertions only restate its wait condition.
        AiRecommendFragment picks = aiPicks(FlightSearchJobsTest.home());
        assertTrue(((ViewGroup) picks.getView().findViewById(R.id.ai_recommend_card_pager_vp)).getChildCount() > 0);
        assertTrue(((RecyclerView) picks.getView().findViewById(R.id.ai_recommend_card_list_rv)).getAdapter().getItemCount() >= 2);
    }

    @Test
    public void theAiPicksModeButtonBesideTheDateSwitchesToTheList() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        View page = aiPicks(main).getView();
        View date = page.findViewById(R.id.ai_recommend_title_date_tv);
        View mode = page.findViewById(R.id.ai_recommend_mode_switch_container_ll);
        // Window positions are only meaningful once the mode container is shown and laid out.
        until(main, mode::isShown);
        // The date's right edge must not pass the mode button's left edge. For example, a date at
        // x 40 and 200 px wide ends at 240, so the button must start at 240 or later. The message
        // prints both numbers.
        int[] dateAt = new int[2], modeAt = new int[2];
        date.getLocationInWindow(dateAt);
        mode.getLocationInWindow(modeAt);
        assertTrue(dateAt[0] + date.getWidth() + " > " + modeAt[0], date.isShown() && dateAt[0] + date.getWidth() <= modeAt[0]);

        // After the switch, the list container is shown and the switch label reads the card-mode
        // text, which offers the way back.
        MemberTabSupport.fingerTap(mode, 500);
        assertTrue(page.findViewById(R.id.ai_recommend_mode_list_ll).isShown());
        assertEquals(string(R.string.ai_recommend_card_mode), ((TextView) page.findViewById(R.id.ai_recommend_mode_switch_tv)).getText().toString());
    }

    @Test
    @Config(qualifiers = "+xxhdpi")
    public void theAiCardsRadarLabelsAreDrawnWholeAtAReadableSize() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        View card = ((ViewGroup) aiPicks(main).getView().findViewById(R.id.ai_recommend_card_pager_vp)).getChildAt(0);
        View spider = card.findViewById(R.id.row_ai_recommnd_spider_sv);
        assertTrue(spider.isShown());
        List<Float> sizes = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<Float> tops = new ArrayList<>();
        // Draws the radar view into an ARGB bitmap through a Canvas subclass that records each
        // call to this drawText(String, float, float, Paint) overload. Text drawn through other
        // overloads is not recorded.
        spider.draw(new Canvas(Bitmap.createBitmap(spider.getWidth(), spider.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sizes.add(paint.getTextSize() / spider.getResources().getDisplayMetrics().scaledDensity);
                colors.add(paint.getColor());
                Rect bounds = new Rect();
                paint.getTextBounds(text, 0, text.length(), bounds);
                // y is the baseline and bounds.top is negative, the text's extent above it, so
                // their sum is the label's top pixel. For example, a baseline of 30 with
                // bounds.top of -34 gives -4, a label cut off at the top.
                tops.add(y + bounds.top);
            }
        });
        // Expects exactly five recorded labels. Each must be at least 12 sp, fully opaque (alpha
        // 0xFF) and not pure white.
        assertEquals(5, sizes.size());
        for (int i = 0; i < sizes.size(); i++) {
            assertTrue(sizes.get(i) + "sp", sizes.get(i) >= 12);
            assertTrue(Integer.toHexString(colors.get(i)), Color.alpha(colors.get(i)) == 0xFF && colors.get(i) != Color.WHITE);
            assertTrue("label cut at the top: " + tops.get(i), tops.get(i) >= 0);
        }
    }

    @Test
    public void aNearbyAirportAiCardDrawsItsCheaperBarShorter() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        // Changes the departure city to Osaka before aiPicks searches to San Francisco.
        FlightSearchJobsTest.top(main, FindFlightsFragment.class).getView().findViewById(R.id.from_city_rl).performClick();
        FlightSearchJobsTest.run(800);
        pickCity(main, FlightSearchJobsTest.top(main, CityPickerFragmentV2.class), "Osaka");
        ViewGroup pager = aiPicks(main).getView().findViewById(R.id.ai_recommend_card_pager_vp);
        // The nearby card comes after the main ones, so it is the pager's last card.
        until(main, () -> pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.layout_ai_chart_root_fl).isShown());
        View card = pager.getChildAt(pager.getChildCount() - 1);
        // Height in pixels of each chart bar. The right bar must be non-zero and strictly shorter
        // than the left.
        int left = card.findViewById(R.id.layout_ai_chart_left_bar).getHeight(), right = card.findViewById(R.id.layout_ai_chart_right_bar).getHeight();
        assertTrue(left + " / " + right, right > 0 && right < left);
    }

    /** Searches San Francisco and opens the AI picks from the results' AI row, once their cards are in. */
    private static AiRecommendFragment aiPicks(MainActivity main) throws Exception {
        // The AI row is the list's adapter position 0. Clicking its item view opens the AI picks,
        // and the wait below needs the fragment, a pager card and at least two list items.
        NativeTimeLineFragment results = searchTo(main, "San Francisco", false);
        RecyclerView list = results.getView().findViewById(R.id.results_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(main, () -> FlightSearchJobsTest.top(main, AiRecommendFragment.class) != null
                && ((ViewGroup) FlightSearchJobsTest.top(main, AiRecommendFragment.class).getView().findViewById(R.id.ai_recommend_card_pager_vp)).getChildCount() > 0
                && ((RecyclerView) FlightSearchJobsTest.top(main, AiRecommendFragment.class).getView().findViewById(R.id.ai_recommend_card_list_rv)).getAdapter().getItemCount() >= 2);
        return FlightSearchJobsTest.top(main, AiRecommendFragment.class);
    }

    @Test
    public void multiCompareShowsATabForEachComparedCity() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        FindFlightsFragment form = FlightSearchJobsTest.top(main, FindFlightsFragment.class);
        // Opens the arrival picker and turns on multi-compare. Each of the two cities is then
        // added through the add button followed by pickCity on the same picker instance.
        form.getView().findViewById(R.id.to_city_rl).performClick();
        FlightSearchJobsTest.run(800);
        CityPickerFragmentV2 picker = FlightSearchJobsTest.top(main, CityPickerFragmentV2.class);
        picker.getView().findViewById(R.id.hotel_city_picker_multi_cmp_btn_tv).performClick();
        for (String city : new String[]{"San Francisco", "Singapore"}) {
            picker.getView().findViewById(R.id.hotel_city_picker_multi_cmp_add_btn_iv).performClick();
            pickCity(main, picker, city);
        }
        picker.getView().findViewById(R.id.hotel_city_picker_multi_cmp_comfirm_btn_tv).performClick();
        FlightSearchJobsTest.run(800);
        form.getView().findViewById(R.id.search_btn).performClick();
        FlightSearchJobsTest.run(1500);
        settle(main);
        // Waits for priced rows and for three children in the compare tab container, one more than
        // the cities added here.
        until(main, () -> FlightSearchJobsTest.top(main, NativeTimeLineFragment.class) != null && rows(FlightSearchJobsTest.top(main, NativeTimeLineFragment.class)).size() > 0 && ((ViewGroup) FlightSearchJobsTest.top(main, NativeTimeLineFragment.class).getView()
                .findViewById(R.id.timeline_multi_cmp_group_container)).getChildCount() == 3);
        NativeTimeLineFragment results = FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
        ViewGroup tabs = results.getView().findViewById(R.id.timeline_multi_cmp_group_container);
        assertEquals(3, tabs.getChildCount());
        assertTrue(rows(results).size() > 0);
    }

    @Test
    public void theHotelShortcutOpensItsPage() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        // The hotel shortcut must show both an H5FragmentWithWeex and a WeexFragment, and the test
        // waits for both together.
        FlightSearchJobsTest.top(main, FindFlightsFragment.class).getView().findViewById(R.id.find_flight_hotel_booking).performClick();
        until(main, () -> StartSupport.visibleFragments(main).contains(H5FragmentWithWeex.class.getName())
                && StartSupport.visibleFragments(main).contains(WeexFragment.class.getName()));
        List<String> shown = StartSupport.visibleFragments(main);
        assertTrue(shown.toString(), shown.contains(H5FragmentWithWeex.class.getName()) && shown.contains(WeexFragment.class.getName()));
    }

    /** Picks the arrival city by name on the form, a round trip if asked, and searches. */
    private static NativeTimeLineFragment searchTo(MainActivity main, String city, boolean roundTrip) throws Exception {
        // Always edits the arrival city. The departure city is whatever the form already holds.
        FindFlightsFragment form = FlightSearchJobsTest.top(main, FindFlightsFragment.class);
        form.getView().findViewById(R.id.to_city_rl).performClick();
        FlightSearchJobsTest.run(800);
        pickCity(main, FlightSearchJobsTest.top(main, CityPickerFragmentV2.class), city);
        if (roundTrip) {
            // Counts only the tab children that have click listeners and clicks the second one.
            // Because of &&, a child without a listener does not advance tab. For example, with
            // children [label, one-way, label, round-trip], one-way compares 0 and round-trip
            // compares 1, so round-trip is clicked.
            LinearLayout tabs = ((MyTabLayout) form.getView().findViewById(R.id.trip_type_view)).getLinearLayout();
            int tab = 0;
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (tabs.getChildAt(i).hasOnClickListeners() && tab++ == 1) {
                    tabs.getChildAt(i).performClick();
                }
            }
            FlightSearchJobsTest.run(500);
        }
        form.getView().findViewById(R.id.search_btn).performClick();
        // Runs the looper, settles, then waits for priced rows. The returned top fragment is
        // therefore non-null and already bound.
        FlightSearchJobsTest.run(1500);
        settle(main);
        until(main, () -> FlightSearchJobsTest.top(main, NativeTimeLineFragment.class) != null && rows(FlightSearchJobsTest.top(main, NativeTimeLineFragment.class)).size() > 0);
        return FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
    }

    /** Types the city's name into the picker's search box and taps the first city found. */
    private static void pickCity(MainActivity main, CityPickerFragmentV2 picker, String city) throws Exception {
        // Puts focus on the search box before setting its text, the same order a user's typing
        // produces.
        EditText search = picker.getView().findViewById(R.id.search_city_et);
        search.requestFocus();
        search.setText(city);
        RecyclerView cities = picker.getView().findViewById(R.id.hot_city_rv);
        // After waitForCity, the first child of the hot-city list is taken as the match and its
        // flight_info_rl is clicked.
        FlightSearchJobsTest.waitForCity(main, cities, city);
        cities.getChildAt(0).findViewById(R.id.flight_info_rl).performClick();
        FlightSearchJobsTest.run(800);
    }

    /**
     * Runs the looper, then lays out the window so that views reflect newly bound data before they
     * are read.
     */
    private static void settle(MainActivity main) throws Exception {
        FlightSearchJobsTest.run(2000);
        FlightSearchJobsTest.layout(main);
    }

    /** Runs the main looper (its clock moving, the window laid out) until what is checked next holds; see StartSupport.waitFor. */
    private static void until(MainActivity main, BooleanSupplier holds) {
        StartSupport.waitFor(() -> {
            FlightSearchJobsTest.layout(main);
            return holds.getAsBoolean();
        }, true);
    }

    /** The flight rows the list shows: those with a price (a long one has a view of its own). */
    private static List<View> rows(NativeTimeLineFragment results) {
        // Only attached children are examined, so rows scrolled out of layout are not counted.
        RecyclerView list = results.getView().findViewById(R.id.results_recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView price = list.getChildAt(i).findViewById(R.id.price_tv);
            TextView longPrice = list.getChildAt(i).findViewById(R.id.long_price_tv);
            // A child counts as a flight when it has a price_tv and the combined text length of
            // price and long price is above zero. For example, "" plus "¥1234" gives 0 + 5 and
            // counts, while a tips or ad child without price_tv is skipped.
            if (price != null && price.getText().length() + (longPrice == null ? 0 : longPrice.getText().length()) > 0) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The first row of a direct flight, or of a connecting one. */
    private static View row(NativeTimeLineFragment results, boolean direct) {
        // Returns the first laid-out row whose stop emptiness matches direct. If none matches, it
        // throws an AssertionError that lists every row's stop text.
        for (View row : rows(results)) {
            if (stops(row).isEmpty() == direct) {
                return row;
            }
        }
        throw new AssertionError("no " + (direct ? "direct" : "connecting") + " row in " + stops(rows(results)));
    }

    /** The stops text of a row as shown, "" for a direct flight. */
    private static String stops(View row) {
        // Every row passed in must have a stop_tv. Both INVISIBLE and GONE give "".
        TextView stop = row.findViewById(R.id.stop_tv);
        return stop.getVisibility() == View.VISIBLE ? stop.getText().toString() : "";
    }

    private static List<String> stops(List<View> rows) {
        List<String> stops = new ArrayList<>();
        for (View row : rows) {
            stops.add(stops(row));
        }
        return stops;
    }

    /**
     * Resolved through the Robolectric application, so expected texts follow the same resources
     * and locale the app uses.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAircraftAgeSortOrdersTheListAndShowsItsLabel() throws Exception {
        // After choosing the aircraft-age sort, the sort label must read the age text.
        MainActivity main = FlightSearchJobsTest.home();
        NativeTimeLineFragment results = searchTo(main, "San Francisco", false);
        StartSupport.tap(results.getView().findViewById(R.id.sort_btn));
        FlightSearchJobsTest.run(800);
        StartSupport.tap(FlightSearchJobsTest.top(main, FlightsSortFragment.class).getView().findViewById(R.id.flight_age_btn));
        settle(main);

        assertEquals(string(R.string.sorting_flight_age), ((TextView) results.getView().findViewById(R.id.sort_tv)).getText().toString());
        // 列表里的航班 (结果页的 adapter 持有的), 每个的平均机龄
        Field adapter = NativeTimeLineFragment.class.getDeclaredField("resultAdapter");
        // Reads the private resultAdapter field of the results page and the flights list inside it
        // by reflection, so names changed there break this test.
        Field listed = FlightResultAdapter.class.getDeclaredField("flights");
        adapter.setAccessible(true);
        listed.setAccessible(true);
        List<Double> ages = new ArrayList<>();
        // Each flight's age is the mean of its segments' parsed flight years. For example,
        // segments "5" and "8" give 6.5. A non-numeric year throws NumberFormatException, and an
        // empty segment list gives 0.0/0, which is NaN.
        for (PollingFlight flight : (List<PollingFlight>) listed.get(adapter.get(results))) {
            double sum = 0;
            for (PollingSegment segment : flight.getSegments()) {
                sum += Double.parseDouble(segment.getFlightYear());
            }
            ages.add(sum / flight.getSegments().size());
        }
        List<Double> sorted = new ArrayList<>(ages);
        Collections.sort(sorted);
        // More than one flight, with first and last ages differing, keeps a constant list from
        // passing. The list must then equal its ascending sort.
        assertTrue(ages.toString(), ages.size() > 1 && !ages.get(0).equals(ages.get(ages.size() - 1)));
        assertEquals(sorted, ages);
    }

    @Test
    public void aConnectingFlightsTransferSheetShowsTheLayoverTime() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        NativeTimeLineFragment outbound = searchTo(main, "San Francisco", false);
        StartSupport.tap(row(outbound, false));
        FlightSearchJobsTest.run(800);
        FlightsTransferFragment sheet = FlightSearchJobsTest.top(main, FlightsTransferFragment.class);
        // The layover runs from the first segment's end to the second segment's start, both parsed
        // as yyyy-MM-dd HH:mm.
        Flight flight = sheet.getArguments().getParcelable("FLIGHT_TRANS");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        long minutes = Duration.between(LocalDateTime.parse(flight.getSegments().get(0).getEndTime(), format),
                LocalDateTime.parse(flight.getSegments().get(1).getStartTime(), format)).toMinutes();
        // Whole hours, plus minutes only when non-zero. For example, 135 minutes gives "2h15m" and
        // 120 gives "2h". The second segment row's transfer text must end with a space and this
        // value.
        String layover = minutes / 60 + "h" + (minutes % 60 == 0 ? "" : minutes % 60 + "m");

        ViewGroup segments = sheet.getView().findViewById(R.id.detail_flight_list_1);
        String transfer = ((TextView) segments.getChildAt(1).findViewById(R.id.transfer_info1)).getText().toString();
        assertTrue(transfer, transfer.endsWith(" " + layover));
    }

    @Test
    public void aFingerOnANearbyAirportTipSearchesThatNonStopRoute() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        // 北京到洛杉矶没有直飞；提示：北京到旧金山有
        NativeTimeLineFragment results = searchTo(main, "Los Angeles", false);
        // Waits for a shown nearby-airport tip. At that point no laid-out row may be direct.
        until(main, () -> tip(results) != null);
        assertTrue(stops(rows(results)).toString(), !stops(rows(results)).contains(""));

        // After tapping the tip, the same results fragment, not a newly fetched top one, must come
        // to list a direct row.
        StartSupport.tap(tip(results));
        settle(main);
        until(main, () -> stops(rows(results)).contains(""));
        assertTrue(stops(rows(results)).toString(), stops(rows(results)).contains(""));
    }

    /** A tips row bound with one nearby-airport pair, then with two, shows the second pair again. */
    @Test
    public void aTipsRowBoundAgainWithTwoNearbyPairsShowsTheSecond() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        // The tips view is built and bound directly, not through a list. The second bind, with two
        // beans, must show the second pair's container and the second departure name.
        DirectFlightTipsView tips = new DirectFlightTipsView(main);
        PollingResponse.PollingStep.NearestDirectBean first = new PollingResponse.PollingStep.NearestDirectBean();
        PollingResponse.PollingStep.NearestDirectBean second = new PollingResponse.PollingStep.NearestDirectBean();
        first.setOrgName("Beijing");
        second.setOrgName("Tianjin");
        tips.bindData(null, Collections.singletonList(first), SearchData.getDefaultSearchData(), true);
        tips.bindData(null, Arrays.asList(first, second), SearchData.getDefaultSearchData(), true);
        assertEquals(View.VISIBLE, tips.findViewById(R.id.nearest2_rl).getVisibility());
        assertEquals("Tianjin", ((TextView) tips.findViewById(R.id.nearest_depart_city2_tv)).getText().toString());
    }

    /** A combo list of 7 flights without a direct row, shown after one with it, has its second ad after 6 flights. */
    @Test
    public void aComboListAfterOneWithADirectRowKeepsItsAdAfterSixFlights() throws Exception {
        FlightSearchJobsTest.home();
        // The list holds the same PollingFlight instance 7 times.
        List<PollingFlight> flights = new ArrayList<>(Collections.nCopies(7, new PollingFlight()));
        PackagedFlightResultAdapter direct = new PackagedFlightResultAdapter(flights, 0, SearchData.getDefaultSearchData(), "¥", true);
        direct.updateData(null, Collections.singletonList(new PackagedPollingResponse.NearestDirectBean()), flights, "¥", "s1", 0, true, false, 0);
        // With one nearest-direct bean, the view type 1 item sits at position 8. Without it, the
        // item sits at 7, one position earlier.
        assertEquals(1, direct.getItemViewType(8));
        PackagedFlightResultAdapter plain = new PackagedFlightResultAdapter(flights, 0, SearchData.getDefaultSearchData(), "¥", true);
        plain.updateData(null, null, flights, "¥", "s2", 0, true, false, 0);
        assertEquals(1, plain.getItemViewType(7));
    }

    @Test
    public void aFingerOnAnAirlineInTheFilterChoosesItForTheList() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        NativeTimeLineFragment results = searchTo(main, "San Francisco", false);
        StartSupport.tap(results.getView().findViewById(R.id.filter_tv));
        FlightSearchJobsTest.run(800);
        View sheet = FlightSearchJobsTest.top(main, FlightsFilterFragmentV2.class).getView();
        // Opens the airline group of the filter sheet and waits until its list has a second child.
        StartSupport.tap(sheet.findViewById(R.id.airline_button_layout));
        FlightSearchJobsTest.run(300);
        RecyclerView airlines = sheet.findViewById(R.id.airline_recycler_view);
        until(main, () -> airlines.getChildAt(1) != null);
        TextView airline = airlines.getChildAt(1).findViewById(R.id.airline_code_tv);
        // The first at most 10 characters of that airline's code text. A row is chosen when its
        // airline text starts with them.
        String shown = airline.getText().toString().substring(0, Math.min(10, airline.getText().length()));
        Predicate<View> chosen = row -> ((TextView) row.findViewById(R.id.airline_tv)).getText().toString().startsWith(shown);
        // Before filtering, not every row matches, so the filter's effect can be seen.
        assertFalse(rows(results).stream().allMatch(chosen));

        StartSupport.tap(airline);
        StartSupport.tap(sheet.findViewById(R.id.filter_confirm_btn));
        settle(main);
        // Afterwards, the list must be non-empty and every laid-out row must match.
        until(main, () -> !rows(results).isEmpty() && rows(results).stream().allMatch(chosen));
        assertTrue(!rows(results).isEmpty() && rows(results).stream().allMatch(chosen));
    }

    @Test
    public void aFingerOnARowsSaveAddsTheFlightToTheFavourites() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        // Logs in first, since the save action belongs to a member.
        MemberTabSupport.login("13800000027");
        // 往返的回程行有收藏（单程结果页会留在 EventBus 上，接到后面测试的事件）
        NativeTimeLineFragment outbound = searchTo(main, "San Francisco", true);
        until(main, () -> stops(rows(outbound)).contains(""));
        StartSupport.tap(row(outbound, true));
        settle(main);
        until(main, () -> FlightSearchJobsTest.top(main, NativeTimeLineFragment.class) != outbound && rows(FlightSearchJobsTest.top(main, NativeTimeLineFragment.class)).size() > 0);
        NativeTimeLineFragment back = FlightSearchJobsTest.top(main, NativeTimeLineFragment.class);
        TextView save = rows(back).get(0).findViewById(R.id.collect_tv);
        assertEquals(string(R.string.timeline_uncollected), save.getText().toString());

        // After the tap, the save label must change to the collected text, and the top fragment
        // must still be the same return-leg page.
        MemberTabSupport.fingerTap(save, 1500);
        until(main, () -> string(R.string.timeline_collected).equals(save.getText().toString()));
        assertEquals(string(R.string.timeline_collected), save.getText().toString());
        assertTrue(FlightSearchJobsTest.top(main, NativeTimeLineFragment.class) == back);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneScreenTheSortSheetShowsEveryChoiceForAFinger() throws Exception {
        MainActivity main = FlightSearchJobsTest.home();
        NativeTimeLineFragment results = searchTo(main, "San Francisco", false);
        StartSupport.tap(results.getView().findViewById(R.id.sort_btn));
        FlightSearchJobsTest.run(800);
        View sheet = FlightSearchJobsTest.top(main, FlightsSortFragment.class).getView();
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        // Measures and lays out the sheet's root view at exactly the screen size, so window
        // locations match a full-screen layout.
        sheet.getRootView().measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        sheet.getRootView().layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        for (int id : new int[]{R.id.rate_btn, R.id.price_btn, R.id.duration_btn, R.id.departure_btn, R.id.departure_desc_btn,
                R.id.arrival_btn, R.id.arrival_desc_btn, R.id.flight_age_btn, R.id.sort_cancel_bt}) {
            View button = sheet.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each choice must be shown, at least 48 dp tall in pixels, and end within the screen
            // height. For example, a button at y 600 that is 48 px tall ends at 648 and fails on a
            // 640 px screen.
            assertTrue(main.getResources().getResourceEntryName(id),
                    button.isShown() && button.getHeight() >= 48 * metrics.density && at[1] + button.getHeight() <= metrics.heightPixels);
        }

        // The descending-arrival choice must set the results sort label to sorting_arrival_time1.
        StartSupport.tap(sheet.findViewById(R.id.arrival_desc_btn));
        settle(main);
        assertEquals(string(R.string.sorting_arrival_time1), ((TextView) results.getView().findViewById(R.id.sort_tv)).getText().toString());
    }

    /** The words of the direct-flight tips row's first nearby-airport tip, once the list shows it. */
    private static View tip(NativeTimeLineFragment results) {
        // Returns the info text view of the first tips row whose nearest_rl is shown. It returns
        // null when there is none yet, which until keeps polling on.
        RecyclerView list = results.getView().findViewById(R.id.results_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof DirectFlightTipsView && list.getChildAt(i).findViewById(R.id.nearest_rl).isShown()) {
                return list.getChildAt(i).findViewById(R.id.nearest_info_tv);
            }
        }
        return null;
    }
}

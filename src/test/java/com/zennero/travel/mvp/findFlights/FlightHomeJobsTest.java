/*
 * Drives the flight home screen of MainActivity under Robolectric on a 411x731dp screen. Tests
 * start the app against StubServer, usually through FlightSearchJobsTest.home, which also agrees
 * to the privacy dialog. They then tap views, advance the main looper with run and force a full
 * layout with layout before reading positions or texts. The helpers top, find, texts and pickCity
 * are shared with the other flight tests through static imports. The server is started inside the
 * tests and stopped once after the whole class.
 */
package com.zennero.travel.mvp.findFlights;

import static com.zennero.travel.mvp.findFlights.FlightFormJobsTest.find;
import static com.zennero.travel.mvp.findFlights.FlightFormJobsTest.pickCity;
import static com.zennero.travel.mvp.findFlights.FlightFormJobsTest.texts;
import static com.zennero.travel.mvp.findFlights.FlightSearchJobsTest.home;
import static com.zennero.travel.mvp.findFlights.FlightSearchJobsTest.layout;
import static com.zennero.travel.mvp.findFlights.FlightSearchJobsTest.run;
import static com.zennero.travel.mvp.findFlights.FlightSearchJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zennero.base.util.ResourceUtil;
import com.zennero.stubserver.ScheduleKeys;
import com.zennero.stubserver.Store;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.model.FavorFlightParam;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.mvp.coupon.CouponFragment;
import com.zennero.travel.mvp.explore.ExploreWhen2GoView;
import com.zennero.travel.mvp.explore.HotSaleView;
import com.zennero.travel.mvp.explore.PriceComparisonView;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.mvp.timeline.NativeTimeLineFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.ui.fragment.ZenneroFareH5Fragment;
import com.zennero.travel.view.calendar.MonthView;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.zennero.travel.view.zennero.TabLayout;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 机票首页在手机大小的屏幕上：隐私条款的链接打开条款，表单控件在屏幕内可点，多程块替换单程块，城市选择列出最近和热门城市、国际标签列出国外城市，
 * 日历显示每日价格，多程某行选城市只改这一行，公告条的按钮打开公告、其关闭键收起公告条、中文界面下优惠券条的按钮打开优惠券，首页推荐、收藏和横幅
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class FlightHomeJobsTest {

    /**
     * Runs once after every test of the class; the tests start the server themselves through
     * startForTests or the start helpers.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    /**
     * Finds the trip type tab by its label, taken from TripType.getListStr() at the index the type
     * has in TripType.getList(), so those two lists must stay in the same order. Every child whose
     * texts contain the label is clicked, not just the first. The 600 ms run afterwards gives the
     * form time to swap its blocks before callers look at them.
     */
    private static void selectTripType(View form, TripType type) throws Exception {
        ViewGroup tabs = ((MyTabLayout) form.findViewById(R.id.trip_type_view)).getLinearLayout();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (texts(tabs.getChildAt(i)).contains(TripType.getListStr()[TripType.getList().indexOf(type)])) {
                tabs.getChildAt(i).performClick();
            }
        }
        run(600);
    }

    /**
     * Joining with spaces lets a single contains check match text spread over several TextViews.
     */
    private static String joined(View view) {
        return String.join(" ", texts(view));
    }

    @Test
    public void thePrivacyDialogsPolicyLinkOpensThePolicy() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // A fresh launch with no agreement stored shows NoticeDialogFragment1, and its msg_tv
        // carries the clickable policy link.
        TextView message = top(main, NoticeDialogFragment1.class).getView().findViewById(R.id.msg_tv);
        Spanned text = (Spanned) message.getText();
        // If the phrase is missing, indexOf gives -1, getSpans(-1, 0) finds no span, and the
        // length assertion fails.
        int at = text.toString().indexOf("Privacy Policy");
        ClickableSpan[] links = text.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(message);
        run(800);
        assertTrue(StartSupport.visibleFragments(main).toString(), StartSupport.visibleFragments(main).contains(H5Fragment.class.getName()));
    }

    @Test
    public void theFormsControlsAreOnScreenAndTheMultiCityBlockTakesTheOneWayBlocksPlace() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        layout(main);
        // Height of the whole display in pixels; a control counts as on screen only if its bottom
        // edge is at or above this.
        int screen = main.getResources().getDisplayMetrics().heightPixels;
        // Smallest accepted control size, 24dp in pixels; for example, at density 2.0 this is 48
        // px.
        int finger = (int) (24 * main.getResources().getDisplayMetrics().density);
        for (int id : new int[]{R.id.trip_type_view, R.id.from_city_rl, R.id.swap_btn, R.id.to_city_rl, R.id.from_calender_view,
                R.id.to_calender_view, R.id.passenger_ll, R.id.seat_class_btn, R.id.search_btn}) {
            View control = form.findViewById(id);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            String name = main.getResources().getResourceEntryName(id);
            // The message names the control's id, size and top so a failure shows which control
            // missed; all three conditions (shown, finger-sized both ways, bottom within screen)
            // must hold.
            assertTrue(name + " " + control.getWidth() + "x" + control.getHeight() + " at " + at[1],
                    control.isShown() && control.getWidth() >= finger && control.getHeight() >= finger && at[1] + control.getHeight() <= screen);
        }

        // After the switch, the one-way block double_item_rl must be gone and
        // multi_search_list_view must start with two rows, the second of which still has a
        // finger-high destination row.
        selectTripType(form, TripType.MULTI_CITY);
        layout(main);
        assertEquals(View.GONE, form.findViewById(R.id.double_item_rl).getVisibility());
        assertFalse(form.findViewById(R.id.from_city_rl).isShown());
        ViewGroup rows = form.findViewById(R.id.multi_search_list_view);
        assertEquals(2, rows.getChildCount());
        assertTrue(rows.getChildAt(1).findViewById(R.id.to_city_rl).getHeight() >= finger);
        int[] at = new int[2];
        form.findViewById(R.id.search_btn).getLocationInWindow(at);
        assertTrue(at[1] + form.findViewById(R.id.search_btn).getHeight() <= screen);

        // 舱位表里只有当前舱位打勾
        form.findViewById(R.id.seat_class_btn1).performClick();
        run(800);
        int checked = 0;
        // find returns every View under the sheet, so each view is checked by id; only visible
        // check_iv marks are counted.
        for (View row : find(top(main, BottomSelectorFragment.class).getView(), View.class)) {
            checked += row.getId() == R.id.check_iv && row.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, checked);
    }

    @Test
    public void theCityPickerListsRecentAndHotCitiesAndItsInternationalTabTheForeignOnes() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        // Picking Hangzhou as the destination first is what puts it into the picker's recent
        // cities for the from-row.
        form.findViewById(R.id.to_city_rl).performClick();
        pickCity(main, "Hangzhou");

        form.findViewById(R.id.from_city_rl).performClick();
        run(1500);
        layout(main);
        RecyclerView list = top(main, CityPickerFragmentV2.class).getView().findViewById(R.id.hot_city_rv);
        // layout runs inside the condition because the RecyclerView only binds new rows on a
        // layout pass.
        StartSupport.waitFor(() -> {
            layout(main);
            return joined(list).contains("Hangzhou") && joined(list).contains("Guangzhou");
        }, true);
        String listed = joined(list);
        // 杭州不是热门城市，只作为最近选过的城市出现；广州是热门城市
        assertTrue(listed, listed.contains("Hangzhou") && listed.contains("Guangzhou"));

        // Tab 1 of the picker is the international tab; the same list view is read again, so it
        // must now show Tokyo and no longer Guangzhou.
        StartSupport.tap(((TabLayout) top(main, CityPickerFragmentV2.class).getView().findViewById(R.id.tab)).getChildViewAt(1));
        run(1500);
        layout(main);
        listed = joined(list);
        assertTrue(listed, listed.contains("Tokyo") && !listed.contains("Guangzhou"));
    }

    @Test
    public void theCalendarShowsThePriceOfEachDay() throws Exception {
        MainActivity main = home();
        top(main, FindFlightsFragment.class).getView().findViewById(R.id.from_calender_view).performClick();
        run(2500);
        layout(main);
        // The day checked is ten days after today on the local calendar.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 10);
        // Waits until the first matching cell shows a yen sign followed by digits only, for
        // example "¥860".
        StartSupport.waitFor(() -> !prices(main, day).isEmpty() && prices(main, day).get(0).matches("¥\\d+"), true);
        List<String> prices = prices(main, day);
        assertTrue(prices.toString(), !prices.isEmpty() && prices.get(0).matches("¥\\d+"));
    }

    /** The price texts of the open calendar's cells for the day. */
    private static List<String> prices(MainActivity main, Calendar day) {
        // Collects the price texts of every MonthView cell whose date falls on the given day; an
        // empty list means no cell matched.
        List<String> prices = new ArrayList<>();
        try {
            for (MonthView month : find(top(main, CalendarFragment.class).getView(), MonthView.class)) {
                for (int i = 0; i < month.getAdapter().getCount(); i++) {
                    Object cell = month.getAdapter().getItem(i);
                    // getDeclaredMethod looks only at the cell's own class, so toCalendar and
                    // getPriceText must be declared there; setAccessible lets them be called even
                    // if they are not public.
                    Method toCalendar = cell.getClass().getDeclaredMethod("toCalendar");
                    Method priceText = cell.getClass().getDeclaredMethod("getPriceText");
                    toCalendar.setAccessible(true);
                    priceText.setAccessible(true);
                    Calendar date = (Calendar) toCalendar.invoke(cell);
                    // Cells are compared by DAY_OF_YEAR alone, and cells whose toCalendar gives
                    // null are skipped.
                    if (date != null && date.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                        prices.add(String.valueOf(priceText.invoke(cell)));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError so the test fails without this helper
            // declaring checked exceptions.
            throw new AssertionError(e);
        }
        return prices;
    }

    @Test
    public void aMultiCityRowsPickChangesOnlyThatRow() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        // Remembers the one-way destination, so the test can later check that editing a multi-city
        // row left it alone.
        String oneWayTo = joined(form.findViewById(R.id.to_city_view));
        selectTripType(form, TripType.MULTI_CITY);
        View first = ((ViewGroup) form.findViewById(R.id.multi_search_list_view)).getChildAt(0);
        View second = ((ViewGroup) form.findViewById(R.id.multi_search_list_view)).getChildAt(1);
        String firstTo = joined(first.findViewById(R.id.to_city_view));

        second.findViewById(R.id.to_city_rl).performClick();
        pickCity(main, "Hangzhou");

        // Only the second row takes Hangzhou; the first row's destination must be unchanged.
        assertTrue(joined(second.findViewById(R.id.to_city_view)).contains("Hangzhou"));
        assertEquals(firstTo, joined(first.findViewById(R.id.to_city_view)));
        // Switching back to one-way must show the destination from before the multi-city edit.
        selectTripType(form, TripType.ONE_WAY);
        assertEquals(oneWayTo, joined(form.findViewById(R.id.to_city_view)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTickersButtonOpensTheWholeAnnouncement() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        layout(main);
        run(1000);
        // The announcement frame becomes visible only after the home data arrives, so the test
        // waits for it.
        StartSupport.waitFor(() -> form.findViewById(R.id.annouce_fl).getVisibility() == View.VISIBLE, true);
        assertEquals(View.VISIBLE, form.findViewById(R.id.annouce_fl).getVisibility());
        View more = form.findViewById(R.id.annouce_btn);
        assertTrue(more.isShown());
        // The ticker's text is the single TextView child of horizontalScrollView; it is compared
        // with the opened page below.
        String ticker = ((TextView) ((HorizontalScrollView) form.findViewById(R.id.horizontalScrollView)).getChildAt(0)).getText().toString();

        StartSupport.tap(more);
        run(800);
        // The announcement button opens a CouponFragment whose content_fl shows the same text in
        // its first child.
        ViewGroup content = top(main, CouponFragment.class).getView().findViewById(R.id.content_fl);
        assertEquals(ticker, ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void theTickersCloseHidesIt() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        StartSupport.waitFor(() -> form.findViewById(R.id.annouce_fl).getVisibility() == View.VISIBLE, true);
        // The close icon must collapse the whole announcement frame to GONE, not just hide it.
        MemberTabSupport.fingerTap(form.findViewById(R.id.acancle_iv), 300);
        assertEquals(View.GONE, form.findViewById(R.id.annouce_fl).getVisibility());
    }

    /** 中文界面、有可用优惠券的会员：优惠券条的按钮打开优惠券卡片（layout_coupon） */
    @Test
    @Config(qualifiers = "zh-rCN-w411dp-h731dp")
    public void theCouponBarsButtonOpensTheMembersCouponsInChinese() throws Exception {
        MemberTabSupport.start("13800000203");
        // The activity from the second start, with a null argument, is the one the test drives.
        MainActivity main = MemberTabSupport.start(null);
        // right_tv is the agree button of the privacy dialog.
        top(main, NoticeDialogFragment1.class).getView().findViewById(R.id.right_tv).performClick();
        run(600);
        // The expected amount is the discountValue of the member's first coupon held by the server
        // store; for example, 50 must show as "¥ 50".
        int value = StubServer.running().getStore().member(MemberAccount.getGuid()).coupons.get(0).get("discountValue").getAsInt();

        StartSupport.tap(top(main, FindFlightsFragment.class).getView().findViewById(R.id.annouce_btn));
        run(800);
        View card = ((ViewGroup) top(main, CouponFragment.class).getView().findViewById(R.id.content_fl)).getChildAt(0);
        assertEquals("¥ " + value, ((TextView) card.findViewById(R.id.price_tv)).getText().toString());
    }

    @Test
    public void theHomeFeedShowsItsSectionsTheRoundTripFavouriteAndABannerThatSearches() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000414");
        Store.Member member = StubServer.running().getStore().member(MemberAccount.getGuid());
        // 结果页收藏往返航班时交给 addFavorite 的参数：fsk 只有去程
        LocalDate out = LocalDate.now().plusDays(10), back = out.plusDays(5);
        // The flight key comes from the outbound leg only, and fskList holds just that one key.
        String fsk = ScheduleKeys.firstFlight("BJS", "SHA", out.toString(), "Economy");
        FavorFlightParam param = new FavorFlightParam();
        param.setFsk(fsk);
        param.setFskList(Arrays.asList(fsk));
        param.setOriginPrice(2000);
        param.setUserId(MemberAccount.getGuid());
        FavorFlightParam.QueryParamBean query = new FavorFlightParam.QueryParamBean();
        query.setAdultAmount(1);
        FavorFlightParam.QueryParamBean.QueryObjBean queryObj = new FavorFlightParam.QueryParamBean.QueryObjBean();
        queryObj.setTripType(TripType.ROUND_TRIP.getMessage());
        queryObj.setCabinType(SeatClass.ECONOMY.getMessage());
        List<FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean> items = new ArrayList<>();
        // Each leg's date is written without hyphens, so yyyy-MM-dd becomes yyyyMMdd.
        for (String[] leg : new String[][]{{"BJS", "SHA", out.toString()}, {"SHA", "BJS", back.toString()}}) {
            FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean item = new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean();
            item.setDate(leg[2].replace("-", ""));
            item.setFrom(new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean.FromBean(leg[0], "C"));
            item.setTo(new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean.FromBean(leg[1], "C"));
            items.add(item);
        }
        queryObj.setItem(items);
        query.setQueryObj(queryObj);
        param.setQueryParam(query);
        // Adds the favourite straight through FavoritesApi with null callbacks, then waits until
        // the server's member record holds it.
        FavoritesApi.addFavorite(param, null, null);
        StartSupport.waitFor(() -> !member.favourites.isEmpty());

        FindFlightsFragment flights = MemberTabSupport.visible(main, FindFlightsFragment.class);
        View form = flights.getView();
        // 换行程类型时首页重新加载
        selectTripType(form, TripType.ONE_WAY);
        run(2500);
        // Waits until the explore block has at least three sections, the favourites list exactly
        // one card and the banner list at least one banner.
        StartSupport.waitFor(() -> ((ViewGroup) form.findViewById(R.id.find_flight_explore_block)).getChildCount() >= 3
                && ((ViewGroup) form.findViewById(R.id.find_flight_favor_block_container_ll)).getChildCount() == 1
                && ((ViewGroup) form.findViewById(R.id.find_flight_banner_block_container_ll)).getChildCount() > 0, true);

        List<Class<?>> sections = new ArrayList<>();
        ViewGroup explore = form.findViewById(R.id.find_flight_explore_block);
        for (int i = 0; i < explore.getChildCount(); i++) {
            sections.add(explore.getChildAt(i).getClass());
        }
        // containsAll checks that the three section types are present, in any order and alongside
        // any others.
        assertTrue(sections.toString(), sections.containsAll(Arrays.asList(HotSaleView.class, ExploreWhen2GoView.class, PriceComparisonView.class)));

        LinearLayout favourites = form.findViewById(R.id.find_flight_favor_block_container_ll);
        assertEquals(View.VISIBLE, form.findViewById(R.id.find_flight_favor_block_rl).getVisibility());
        assertEquals(1, favourites.getChildCount());
        String dates = joined(favourites.getChildAt(0).findViewById(R.id.card_flight_favor_date));
        // The return date must appear as the return label followed by " MM-dd"; for example, month
        // 3 day 7 gives " 03-07".
        assertTrue(dates, dates.contains(ResourceUtil.getString(R.string.find_flight_return) + String.format(" %02d-%02d", back.getMonthValue(), back.getDayOfMonth())));

        LinearLayout banners = form.findViewById(R.id.find_flight_banner_block_container_ll);
        assertEquals(View.VISIBLE, form.findViewById(R.id.find_flight_banner_block_rl).getVisibility());
        // A tap on the first banner must start a search, shown by NativeTimeLineFragment becoming
        // visible.
        banners.getChildAt(0).performClick();
        StartSupport.waitFor(() -> StartSupport.visibleFragments(main).contains(NativeTimeLineFragment.class.getName()), true);
        assertTrue(StartSupport.visibleFragments(main).toString(),
                StartSupport.visibleFragments(main).contains(NativeTimeLineFragment.class.getName()));
    }

    /** 何时出发: the area tabs' labels read on the page behind the section, and a finger on another area's label shows that area's cities. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingerOnAnotherAreaOfWhenToGoShowsThatAreasCities() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        // Waits until an ExploreWhen2GoView exists and its area tabs number more than one, since
        // the test reads tabs 0 and 1.
        StartSupport.waitFor(() -> !find(form, ExploreWhen2GoView.class).isEmpty()
                && ((MyTabLayout) find(form, ExploreWhen2GoView.class).get(0).findViewById(R.id.area_tab)).getCount() > 1, true);
        View section = find(form, ExploreWhen2GoView.class).get(0);
        ViewGroup tabs = ((MyTabLayout) section.findViewById(R.id.area_tab)).getLinearLayout();
        ViewPager cities = section.findViewById(R.id.city_vp);
        // Each tab's label is the view tagged "TEXT_TAG" inside it.
        TextView domestic = tabs.getChildAt(0).findViewWithTag("TEXT_TAG"), abroad = tabs.getChildAt(1).findViewWithTag("TEXT_TAG");
        layout(main);
        // Colour of the page behind the section, the colour the labels are measured against.
        int page = StartSupport.background(section);
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        for (TextView label : new TextView[]{domestic, abroad}) {
            int color = label.getCurrentTextColor();
            // 对比度至少 3:1，标签至少 12sp，标签所在的格子一指高
            assertTrue(label.getText() + " " + label.getTextSize() / metrics.scaledDensity + "sp #" + Integer.toHexString(color)
                    + " " + ((View) label.getParent()).getHeight() + "px", label.getTextSize() / metrics.scaledDensity >= 12
                    && Color.alpha(color) == 255 && StartSupport.contrast(color, page) >= 3 && ((View) label.getParent()).getHeight() >= 40 * metrics.density);
        }
        // The selected and unselected areas must be told apart by colour.
        assertTrue(domestic.getCurrentTextColor() != abroad.getCurrentTextColor());

        // A tap on the second area's label must move the city pager to page 1.
        MemberTabSupport.fingerTap(abroad, 1000);
        assertEquals(1, cities.getCurrentItem());
        layout(main);
        String shown = "";
        // The page on screen is the child whose left edge equals the pager's scrollX; only its
        // texts are gathered.
        for (int i = 0; i < cities.getChildCount(); i++) {
            shown += cities.getChildAt(i).getLeft() == cities.getScrollX() ? joined(cities.getChildAt(i)) : "";
        }
        assertTrue(shown, shown.contains("Hong Kong"));
    }

    @Test
    public void disagreeingToThePrivacyPolicyAsksAgainInWords() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // left_tv is the disagree button; refusing brings the dialog back with a new title and
        // message.
        StartSupport.tap(top(main, NoticeDialogFragment1.class).getView().findViewById(R.id.left_tv));
        run(600);
        View prompt = top(main, NoticeDialogFragment1.class).getView();
        TextView title = prompt.findViewById(R.id.title_tv);
        assertEquals("You need to agree to the Tripexa Privacy Policy", title.getText().toString());
        assertEquals("Without your agreement to the Privacy Policy we cannot provide our services. Tap Agree to go on using the app.",
                ((TextView) prompt.findViewById(R.id.msg_tv)).getText().toString());
        // 标题里的条款名是打开条款的链接
        int at = title.getText().toString().indexOf("Privacy Policy");
        assertEquals(1, ((Spanned) title.getText()).getSpans(at, at + 1, ClickableSpan.class).length);
    }

    /** 特价机票: the server's special fare is one of the six cards of the home's hot deals, and its card opens the fare's page. */
    @Test
    public void theSpecialFareShowsAmongTheHotDealsAndOpensItsPage() throws Exception {
        MainActivity main = home();
        View form = top(main, FindFlightsFragment.class).getView();
        ViewGroup cards = null;
        // Polls up to 300 times in 100 ms steps until the hot deals grid gv has cards.
        for (int i = 0; i < 300 && (cards == null || cards.getChildCount() == 0); i++) {
            run(100);
            cards = find(form, HotSaleView.class).isEmpty() ? null : find(form, HotSaleView.class).get(0).findViewById(R.id.gv);
        }
        // Asks the server directly for the home data with origin BJS and takes hotSaleData from
        // the first section.
        JsonArray offered = OrderJobSupport.post("api-data-cache/app/mainPage", "{\"orgCity\":\"BJS\"}")
                .getAsJsonArray("sections").get(0).getAsJsonObject().getAsJsonArray("hotSaleData");
        int special = 0;
        // special ends at the index of the first entry whose jumpType is "zenneRoFare", or at the
        // array size if there is none.
        while (special < offered.size() && !offered.get(special).getAsJsonObject().get("jumpType").getAsString().equals("zenneRoFare")) {
            special++;
        }
        // The index must be below the card count; the card at that same position is then taken as
        // the special fare's card.
        assertTrue(special + " of " + cards.getChildCount() + " cards", special < cards.getChildCount());

        View card = cards.getChildAt(special);
        layout(main);
        // With immediate true, the scroll parents bring the whole card onto the screen before the
        // tap lands at its position.
        card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight()), true);
        StartSupport.tap(card);
        run(1000);
        assertTrue(StartSupport.visibleFragments(main).toString(),
                StartSupport.visibleFragments(main).contains(ZenneroFareH5Fragment.class.getName()));
    }

    /** 自动城市: location allowed and the device in Hangzhou, the form's from-city is the city nearest to it. */
    @Test
    public void autoCityFillsTheFromCityWithTheCityNearestTheDevice() throws Exception {
        // Location permission is granted before launch so the form can fill the from-city
        // automatically.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The coordinates come from a system property; finally clears it so later tests do not see
        // it.
        System.setProperty("baidu.location", "30.2590,120.1400");
        try {
            StubServer.startForTests();
            MainActivity main = (MainActivity) StartSupport.launch(8000);
            StartSupport.tap(top(main, NoticeDialogFragment1.class).getView().findViewById(R.id.right_tv));
            View from = top(main, FindFlightsFragment.class).getView().findViewById(R.id.from_city_view);
            // Polls up to 300 times in 100 ms steps for the from-city to read Hangzhou.
            for (int i = 0; i < 300 && !joined(from).contains("Hangzhou"); i++) {
                run(100);
            }
            assertTrue(joined(from), joined(from).contains("Hangzhou"));
        } finally {
            System.clearProperty("baidu.location");
        }
    }
}

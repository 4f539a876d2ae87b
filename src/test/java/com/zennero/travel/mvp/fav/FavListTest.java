/*
 * Drives the favourites flow on the flights page against the running stub server. Each test starts
 * the main activity with its own account string and saves a one-way SHA to BJS flight directly
 * through FavoritesApi. It waits until the stub store's member holds that flight, then opens the
 * favourites entry and acts on the list with taps and finger touches. savedFlights saves and opens
 * the page in one step, while save alone lets a test open the empty page first. After each action
 * the test reads the stub store again to check what the server now holds.
 */
package com.zennero.travel.mvp.fav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennero.base.ui.WeexFragment;
import com.zennero.stubserver.ScheduleKeys;
import com.zennero.stubserver.Store;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.model.FavorFlightParam;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.mvp.fav.fav_flight.FlightFavoritesFragment;
import com.zennero.travel.mvp.fav.fav_list.FavListFragment;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Collections;

/**
 * 收藏的航班 (D1, D2): 机票页的收藏入口列出收藏的航班; 条目的 "更多" 打开选项: 再次搜索用收藏的
 * 城市和日期开始搜索; 取消收藏后服务器上不再有它, 列表变空; 手指点航段打开航班摘要.
 */
@RunWith(RobolectricTestRunner.class)
public class FavListTest {

    /**
     * Runs once after all tests of the class and stops the stub server that each test reaches
     * through running().
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void favouritesEntryListsSavedFlightAndRemovesIt() throws Exception {
        // Each test passes a different string to start, and the member used below is looked up in
        // the stub store by the guid MemberAccount holds after start.
        MainActivity main = MemberTabSupport.start("13800000301");
        Store.Member member = StubServer.running().getStore().member(MemberAccount.getGuid());
        // LocalDate.toString gives yyyy-MM-dd, ten days from today, so the saved flight lies in
        // the future.
        String date = LocalDate.now().plusDays(10).toString();
        RecyclerView list = savedFlights(main, member, date);
        FavListFragment favList = MemberTabSupport.visible(main, FavListFragment.class);
        FlightFavoritesFragment page = MemberTabSupport.visible(main, FlightFavoritesFragment.class);
        // One saved flight gives exactly one adapter item, and with an item present the
        // empty-result frame stays gone.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.getView().findViewById(R.id.no_result_fl).getVisibility());

        // A finger on the first row's time text opens the option overlay whose visibility is
        // checked next.
        tapMore(list);
        assertEquals(View.VISIBLE, favList.getView().findViewById(R.id.fav_option_rl).getVisibility());

        // 再次搜索: 收藏的城市、舱位和日期
        MemberTabSupport.tap(favList, R.id.search_again_tv, 1000);
        // The activity's search data now carries the favourite's first leg, which shows that the
        // option reused the saved cities and date.
        SearchData search = main.getSearchData();
        assertEquals("SHA", search.getFromCity(0).getCode());
        assertEquals("BJS", search.getToCity(0).getCode());
        // Hyphens are stripped on both sides, so a day kept as yyyyMMdd still equals the
        // yyyy-MM-dd date built above.
        assertEquals(date.replace("-", ""), search.getSearchItem(0).getDay().replace("-", ""));
        // Going back leaves the search and returns to the favourites list, and running the looper
        // for 500 ms lets that settle before the first row is touched again.
        main.onBackPressed();
        StartSupport.runMainLooper(500);

        tapMore(list);
        // Cancelling is checked on both sides: the member's favourites in the stub store and the
        // empty-result frame on the page.
        MemberTabSupport.tap(favList, R.id.cancel_fav_tv, 1000);
        // Polls until both conditions hold, so the asserts below only restate the final state
        // after the delete and the list refresh have finished.
        StartSupport.waitFor(() -> member.favourites.isEmpty()
                && page.getView().findViewById(R.id.no_result_fl).getVisibility() == View.VISIBLE);
        assertTrue(member.favourites.isEmpty());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_result_fl).getVisibility());
    }

    @Test
    public void aFingerOnASavedFlightsCitiesOpensItsSummary() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000302");
        Store.Member member = StubServer.running().getStore().member(MemberAccount.getGuid());
        RecyclerView list = savedFlights(main, member, LocalDate.now().plusDays(10).toString());
        // This is a real finger touch on the first row's departure city, not a click call; the
        // test passes when a WeexFragment is among the visible fragments, and the failure message
        // lists them.
        MemberTabSupport.fingerTap(list.getChildAt(0).findViewById(R.id.dep_city_tv), 1000);
        assertTrue(StartSupport.visibleFragments(main).toString(), StartSupport.visibleFragments(main).contains(WeexFragment.class.getName()));
    }

    @Test
    public void aFlightSavedAfterAnEmptyListIsNotCoveredByTheEmptyScreen() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000303");
        Store.Member member = StubServer.running().getStore().member(MemberAccount.getGuid());
        // The favourites entry opens before anything is saved, so the page first shows its
        // empty-result frame.
        MemberTabSupport.tap(MemberTabSupport.visible(main, FindFlightsFragment.class), R.id.find_flight_favor, 1000);
        FlightFavoritesFragment page = MemberTabSupport.visible(main, FlightFavoritesFragment.class);
        View empty = page.getView().findViewById(R.id.no_result_fl);
        StartSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE, true);

        // The flight is saved only after the empty frame is up; refreshFavorites reloads the page,
        // and the frame is checked only once the list holds one item.
        save(member, LocalDate.now().plusDays(10).toString());
        page.refreshFavorites();
        RecyclerView list = page.getView().findViewById(R.id.fav_flights_rv);
        StartSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, true);
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** Saves a one-way SHA-BJS flight on the date for the member, as the results page does, and opens the favourites entry: the list of it. */
    private static RecyclerView savedFlights(MainActivity main, Store.Member member, String date) throws Exception {
        // Saving comes before the entry is opened, so the page's first load already finds the
        // favourite.
        save(member, date);
        FindFlightsFragment flights = MemberTabSupport.visible(main, FindFlightsFragment.class);
        MemberTabSupport.tap(flights, R.id.find_flight_favor, 1000);
        FlightFavoritesFragment page = MemberTabSupport.visible(main, FlightFavoritesFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.fav_flights_rv);
        // Waits for one adapter item and also one laid-out child, since callers reach the row
        // through getChildAt(0), which returns null until a row view exists.
        StartSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1, true);
        return list;
    }

    /** Saves a one-way SHA-BJS flight on the date for the member, as the results page does. */
    private static void save(Store.Member member, String date) throws Exception {
        // 航班结果页收藏一个单程航班时交给 addFavorite 的参数
        String fsk = ScheduleKeys.firstFlight("SHA", "BJS", date, "Economy");
        // The parameter mirrors a one-way search: fsk and a one-element fskList hold the same
        // schedule key, with an origin price of 1000 and the member's guid as user id.
        FavorFlightParam param = new FavorFlightParam();
        param.setFsk(fsk);
        param.setFskList(Collections.singletonList(fsk));
        param.setOriginPrice(1000);
        param.setUserId(MemberAccount.getGuid());
        // The query records one adult, the trip type and cabin as their message strings, and a
        // single item with the date and the SHA and BJS codes.
        FavorFlightParam.QueryParamBean query = new FavorFlightParam.QueryParamBean();
        query.setAdultAmount(1);
        FavorFlightParam.QueryParamBean.QueryObjBean queryObj = new FavorFlightParam.QueryParamBean.QueryObjBean();
        queryObj.setTripType(TripType.ONE_WAY.getMessage());
        queryObj.setCabinType(SeatClass.ECONOMY.getMessage());
        FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean item = new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean();
        item.setDate(date);
        item.setFrom(new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean.FromBean("SHA", "C"));
        item.setTo(new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean.FromBean("BJS", "C"));
        queryObj.setItem(Collections.singletonList(item));
        query.setQueryObj(queryObj);
        param.setQueryParam(query);
        // Both trailing arguments are null, so no result reaches this code; completion is detected
        // by polling the stub store's favourites list.
        FavoritesApi.addFavorite(param, null, null);
        StartSupport.waitFor(() -> !member.favourites.isEmpty());
        // Exactly one favourite must exist, because each test expects a one-item list.
        assertEquals(1, member.favourites.size());
    }

    /** A finger on the first item's time row with its "more" mark, which opens the option overlay. */
    private static void tapMore(RecyclerView list) throws Exception {
        // Only the first row is touched, so the caller's list is expected to hold its saved flight
        // at position 0.
        MemberTabSupport.fingerTap(list.getChildAt(0).findViewById(R.id.fav_time_tv), 300);
    }
}

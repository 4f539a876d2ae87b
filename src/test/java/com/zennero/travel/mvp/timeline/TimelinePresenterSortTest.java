/*
 * Unit-tests TimelinePresenter's sorting without any UI, through a proxy view that ignores every
 * call. Each test reads the presenter's sorters after a call and expects exactly one sorter, with
 * a server sort type, an order ("asc" or "des") and a voyage index. The tests cover sort keys
 * mapped to sorters, the departure and price buttons, the sorters chosen on load for a later leg,
 * and a separate sorter per selected date.
 */
package com.zennero.travel.mvp.timeline;

import com.zennero.travel.event.ValueEvent;
import com.zennero.travel.model.Sorter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 结果页排序：排序键 → 服务端排序条件，以及国内 B 模式的起飞时间/价格按钮
 */
@RunWith(RobolectricTestRunner.class)
public class TimelinePresenterSortTest {

    /**
     * Every view method returns null from the handler, so a presenter call to a view method
     * returning a primitive would throw NullPointerException when unboxing.
     */
    private static TimelinePresenter newPresenter() {
        TimeLineContract.TimeLineView view = (TimeLineContract.TimeLineView) Proxy.newProxyInstance(
                TimeLineContract.TimeLineView.class.getClassLoader(),
                new Class[]{TimeLineContract.TimeLineView.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                });
        return new TimelinePresenter(view);
    }

    /**
     * Checks that there is exactly one sorter and that its type, order and voyage all match.
     */
    private static void assertSorter(List<Sorter> sorters, String type, String order, int voyage) {
        assertEquals(1, sorters.size());
        assertEquals(type, sorters.get(0).getSortType());
        assertEquals(order, sorters.get(0).getSortOrder());
        assertEquals(voyage, sorters.get(0).getVoyage());
    }

    @Test
    public void sortKeysBecomeOneServerSorterForTheVoyage() {
        TimelinePresenter presenter = newPresenter();
        // Each row gives the sort key, the expected server sort type and the expected order.
        String[][] cases = {
                {"PRICE", "price", "asc"},
                {"RATING", "score", "des"},
                {"DURATION", "flightTime", "asc"},
                {"DURATION_DESC", "flightTime", "des"},
                {"DEPARTURE_DESC", "departureTime", "des"},
                {"ARRIVAL", "arriveTime", "asc"},
                {"FLIGHT_YEAR", "flightYear", "asc"},
        };
        for (String[] c : cases) {
            // One presenter serves every row, so each applySort must replace the previous sorter
            // rather than add to it, or the size check fails.
            presenter.applySort(1, new ValueEvent(c[0]));
            assertSorter(presenter.getSorters(), c[1], c[2], 1);
        }
    }

    @Test
    public void departureButtonTogglesOrderAndPriceButtonResetsIt() {
        TimelinePresenter presenter = newPresenter();

        // Repeated taps alternate the order: asc, then des, then asc again.
        presenter.sortByDeparture(0);
        assertSorter(presenter.getSorters(), "departureTime", "asc", 0);
        presenter.sortByDeparture(0);
        assertSorter(presenter.getSorters(), "departureTime", "des", 0);
        presenter.sortByDeparture(0);
        assertSorter(presenter.getSorters(), "departureTime", "asc", 0);

        presenter.sortByPrice(0);
        assertSorter(presenter.getSorters(), "price", "asc", 0);
        // after a price sort the departure button starts again from the earliest flight
        presenter.sortByDeparture(0);
        assertSorter(presenter.getSorters(), "departureTime", "asc", 0);
    }

    @Test
    public void aDomesticBSearchSortsByDepartureAndALaterLegSortsItsOwnVoyage() {
        TimelinePresenter presenter = newPresenter();
        // With these arguments, a first load for voyage 0 yields departure time ascending and sort
        // key DEPARTURE, the case the test name calls a domestic B search.
        presenter.loadSorters(0, true, false, null, false);
        assertSorter(presenter.getSorters(), "departureTime", "asc", 0);
        assertEquals("DEPARTURE", presenter.getSortKey());

        // the return leg starts from the saved price sort, for its own voyage
        presenter.sortByPrice(0);
        // Loading voyage 1 keeps the price sort chosen on voyage 0 but stamps the sorter with
        // voyage 1.
        presenter.loadSorters(1, true, false, null, false);
        assertSorter(presenter.getSorters(), "price", "asc", 1);
    }

    @Test
    public void eachComparedCityPairKeepsItsOwnSorter() {
        TimelinePresenter presenter = newPresenter();
        presenter.applySort(0, new ValueEvent("PRICE"));

        // Selecting date index 2 gives it its own sorter, and returning to index 0 restores the
        // price sort set before.
        presenter.selectDate(2);
        presenter.applySort(0, new ValueEvent("ARRIVAL_DESC"));
        assertSorter(presenter.getSorters(), "arriveTime", "des", 0);

        presenter.selectDate(0);
        assertSorter(presenter.getSorters(), "price", "asc", 0);
    }
}

/*
 * Checks FindFlightsPresenter and SearchData without a real screen: the presenter gets a view
 * built as a dynamic proxy. search builds a two-leg SearchData from the defaults for a given trip
 * type, pair of cities and date. Tests ask the presenter for cabin choices and for a low-price
 * calendar request, which sent turns into a Map through its JSON so fields can be checked by name.
 * The last test drives SearchData alone through a trip-type change and back.
 */
package com.zennero.travel.mvp.findFlights;

import com.zennero.travel.model.City;
import com.zennero.travel.model.CityGroup;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.request.PriceCalenderReq;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 机票搜索表单：舱位可选项与低价日历请求
 */
@RunWith(RobolectricTestRunner.class)
public class FindFlightsPresenterTest {

    /**
     * Tokyo differs from the other two cities in both boolean flags, and the first test shows that
     * a trip with it is offered four cabins instead of two.
     */
    private static final City SHANGHAI = new City("Shanghai", "Shanghai", "SHA", CityGroup.ASIA, false, true);
    private static final City BEIJING = new City("Beijing", "Beijing", "BJS", CityGroup.ASIA, false, true);
    private static final City TOKYO = new City("Tokyo", "Tokyo", "TYO", CityGroup.ASIA, true, false);

    private static FindFlightsPresenter newPresenter() {
        // Every call on the proxy returns null, so the presenter can be built without a screen; a
        // view method with a primitive return type would throw NullPointerException if called.
        FindFlightsContract.View2 view = (FindFlightsContract.View2) Proxy.newProxyInstance(
                FindFlightsContract.View2.class.getClassLoader(),
                new Class[]{FindFlightsContract.View2.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                });
        return new FindFlightsPresenter(view);
    }

    /**
     * Leg 0 goes from the first city to the second on the given date, and leg 1 comes back three
     * days later; the date is cloned so the caller's Calendar does not move.
     */
    private static SearchData search(TripType tripType, City from, City to, Calendar date) {
        SearchData data = SearchData.getDefaultSearchData();
        data.setTripType(tripType);
        Calendar back = (Calendar) date.clone();
        back.add(Calendar.DATE, 3);
        data.setSearchItem(date, from, to, 0);
        data.setSearchItem(back, to, from, 1);
        return data;
    }

    /**
     * Going through toJson and Gson shows the keys the request would carry, and a field absent
     * from the JSON reads back as null.
     */
    private static Map sent(PriceCalenderReq req) {
        return new Gson().fromJson(req.toJson(), Map.class);
    }

    @Test
    public void domesticTripsOfferTwoCabinsOthersOfferFour() {
        FindFlightsPresenter presenter = newPresenter();
        Calendar date = Calendar.getInstance();

        // Shanghai to Beijing offers the same two cabins for one-way and round trip.
        assertEquals(Arrays.asList(SeatClass.ECONOMY, SeatClass.BUSINESS_FIRST_CLASS),
                presenter.getSeatClasses(search(TripType.ONE_WAY, SHANGHAI, BEIJING, date)));
        assertEquals(Arrays.asList(SeatClass.ECONOMY, SeatClass.BUSINESS_FIRST_CLASS),
                presenter.getSeatClasses(search(TripType.ROUND_TRIP, SHANGHAI, BEIJING, date)));
        assertEquals(Arrays.asList(SeatClass.ECONOMY, SeatClass.PREMIUM_ECONOMY, SeatClass.BUSINESS, SeatClass.FIRST_CLASS),
                presenter.getSeatClasses(search(TripType.ROUND_TRIP, SHANGHAI, TOKYO, date)));
    }

    @Test
    public void priceCalendarSendsTheDepartureDateForOneWayOnly() {
        FindFlightsPresenter presenter = newPresenter();
        Calendar date = Calendar.getInstance();
        // Only year, month and day are set and the time of day stays; the request below must carry
        // that day as eight digits, yyyyMMdd, with no separators.
        date.set(2027, Calendar.MARCH, 5);

        SearchData oneWay = search(TripType.ONE_WAY, SHANGHAI, TOKYO, date);
        oneWay.setSeatClass(SeatClass.ECONOMY);
        Map req = sent(presenter.buildPriceCalenderReq(oneWay));
        assertEquals("SHA", req.get("from"));
        assertEquals("TYO", req.get("to"));
        assertEquals("20270305", req.get("depDate"));
        assertEquals(TripType.ONE_WAY.getMessage(), req.get("tripType"));

        // A round-trip request built from the same cities and date carries no depDate key at all.
        Map roundTrip = sent(presenter.buildPriceCalenderReq(search(TripType.ROUND_TRIP, SHANGHAI, TOKYO, date)));
        assertNull(roundTrip.get("depDate"));
    }

    @Test
    public void aTwoLegReturnTurnedRoundTripCanGoBackToMultiCity() {
        // With two legs going out and back, change switches the trip to round trip, and setting
        // multi-city again must keep leg 0's destination as Tokyo.
        SearchData data = search(TripType.MULTI_CITY, SHANGHAI, TOKYO, Calendar.getInstance());
        data.change();
        assertEquals(TripType.ROUND_TRIP, data.getTripType());

        data.setTripType(TripType.MULTI_CITY);
        assertEquals("TYO", data.getToCity(0).getCode());
    }
}

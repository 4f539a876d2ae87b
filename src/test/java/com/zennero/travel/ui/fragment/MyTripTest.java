/*
 * Walks a member's paid flight through the trips list and the pages it opens, and checks the web
 * bridge's token rule. OrderJobSupport books an order and posts its payment, and the order sits in
 * the stub server's store. flightRow then opens my trips from the member tab and finds the first
 * row that has a check-order button. The tests tap into that row and run the main looper after
 * each tap so the next fragment is on top. Saved hotel search data is read back to see what
 * booking a hotel stored.
 */
package com.zennero.travel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zennero.base.ui.WeexFragment;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.lounge.LoungeDetailFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * 我的行程, tapped with a finger: a member's paid flight shows on the trips list under its day,
 * "check order" opens that order (its lounge opens the lounge's detail), the row opens the trip's
 * flight page, whose itinerary opens the order's itinerary page, and "book hotel" (page or row)
 * keeps a hotel search in the arrival city and goes to the hotel entry (the flights tab).
 */
@RunWith(RobolectricTestRunner.class)
public class MyTripTest {

    /**
     * Stops the stub server once, after all three tests.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void paidFlightIsListedAndOpensItsOrder() throws Exception {
        MainActivity main = OrderJobSupport.start("13900000571");
        MemberTabSupport.agreeToPolicy(main);
        // Books for one passenger, then posts a successful payment notice for that order so the
        // trip counts as paid.
        String orderNo = OrderJobSupport.book("LI LEI");
        OrderJobSupport.post("payment/notify", "{\"orderId\":\"" + orderNo + "\",\"status\":\"SUCCESS\"}");
        // Gives the stored order a lounge bought for the same passenger. The lounge name contains
        // a space, which later appears encoded as %20 in the lounge page URL.
        StubServer.running().getStore().order(orderNo).lounge = new JsonParser().parse("{\"totalPrice\":\"120\",\"details\":"
                + "[{\"name\":\"T3 Lounge\",\"passengers\":[{\"name\":\"LI LEI\",\"status\":\"PAID_SUCCESS\"}]}]}").getAsJsonObject();

        View flight = flightRow(main);
        assertTrue(((TextView) flight.findViewById(R.id.flights_code_tv)).getText().length() > 0);
        assertTrue(((TextView) flight.findViewById(R.id.departure_city_tv)).getText().length() > 0);
        // Flight code and arrival city are read from the row so the later pages can be compared
        // with them.
        String flightCode = ((TextView) flight.findViewById(R.id.flights_code_tv)).getText().toString();
        String arrivalCity = ((TextView) flight.findViewById(R.id.arrive_city_tv)).getText().toString();

        // 行程详情: the trip's flight with its passengers
        StartSupport.tap(flight);
        StartSupport.runMainLooper(1000);
        View details = MemberTabSupport.visible(main, MyTripFlightsFragment.class).getView();
        // The trip page fills in after it opens, so waiting on the passenger name avoids reading
        // an empty field.
        StartSupport.waitFor(() -> "LI LEI".equals(((TextView) details.findViewById(R.id.passengers_tv)).getText().toString()));
        assertEquals(flightCode, ((TextView) details.findViewById(R.id.flights_code_tv)).getText().toString());
        assertEquals("LI LEI", ((TextView) details.findViewById(R.id.passengers_tv)).getText().toString());

        // 行程单: the order's itinerary page
        StartSupport.tap(scrolledTo(details.findViewById(R.id.trip_itinerary_tv)));
        StartSupport.runMainLooper(500);
        H5Fragment itinerary = MemberTabSupport.visible(main, H5Fragment.class);
        // The itinerary page's URL carries this order's number as orderId.
        assertTrue(itinerary.getArguments().getString("H5_URL").contains("orderId=" + orderNo));
        // Going back returns to the trip page, whose book-hotel button is used next.
        main.doGoBack();
        StartSupport.runMainLooper(500);

        // 订酒店 (trip page, then trip row): a hotel search in the arrival city, then the hotel entry (the flights tab)
        StartSupport.tap(scrolledTo(details.findViewById(R.id.book_hotel_tv)));
        StartSupport.runMainLooper(800);
        // The saved hotel search now holds the arrival city's name.
        assertEquals(arrivalCity, HotelSearchData.loadHotelSearchData().getCity().getName());
        MemberTabSupport.visible(main, FindFlightsFragment.class);

        // Resets the search to the default before the row's button is tried. The next check then
        // proves the row writes the arrival city itself, rather than seeing the page's earlier
        // save.
        HotelSearchData.saveHotelSearchData(HotelSearchData.getDefaultHotelSearchData());
        StartSupport.tap(flightRow(main).findViewById(R.id.book_hotel_tv));
        StartSupport.runMainLooper(800);
        assertEquals(arrivalCity, HotelSearchData.loadHotelSearchData().getCity().getName());
        MemberTabSupport.visible(main, FindFlightsFragment.class);

        // 查看订单: the paid order's detail shows its flight and passenger
        StartSupport.tap(flightRow(main).findViewById(R.id.check_order_tv));
        OrderJobSupport.run(2000);
        FlightsOrderDetailFragment detail = MemberTabSupport.visible(main, FlightsOrderDetailFragment.class);
        View order = detail.getView();
        // Waits until the booking number is filled before reading the flight segments and
        // passengers.
        StartSupport.waitFor(() -> ((TextView) order.findViewById(R.id.booking_number_tv)).getText().length() > 0, true);
        ViewGroup segments = order.findViewById(R.id.detail_flight_list_1);
        // The first flight segment shows the same flight code as the trip row.
        assertEquals(flightCode, ((TextView) segments.getChildAt(0).findViewById(R.id.flight_no_tv)).getText().toString());
        ViewGroup passengers = order.findViewById(R.id.passenger_ll);
        assertEquals("LI LEI", ((TextView) passengers.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());

        // 贵宾厅: the order's lounge, then that lounge's detail page
        MemberTabSupport.fingerTap(order.findViewById(R.id.lounge_layout), 500);
        // A finger tap on the order's lounge opens the lounge detail list, and the first row's
        // detail button then opens a Weex page.
        RecyclerView lounges = MemberTabSupport.visible(main, LoungeDetailFragment.class).getView().findViewById(R.id.rv_lounge_list);
        StartSupport.tap(OrderJobSupport.firstRow(main, lounges).findViewById(R.id.sll_detail_btn));
        StartSupport.runMainLooper(500);
        String lounge = MemberTabSupport.visible(main, WeexFragment.class).getUrl();
        // The Weex URL names the lounge detail script and carries the lounge's name with its space
        // encoded.
        assertTrue(lounge, lounge.contains("riceCarnival/loungeDetail.js?detail=") && lounge.contains("T3%20Lounge"));
    }

    @Test
    public void tripPageOpenedOfflineLoadsOnRetry() throws Exception {
        MainActivity main = OrderJobSupport.start("13900000572");
        MemberTabSupport.agreeToPolicy(main);
        String orderNo = OrderJobSupport.book("HAN MEI");
        OrderJobSupport.post("payment/notify", "{\"orderId\":\"" + orderNo + "\",\"status\":\"SUCCESS\"}");
        View flight = flightRow(main);

        // 无网络: the trip's page shows the retry panel; a tap where its itinerary lies does nothing
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be put back for the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // A null active network makes the app see no connection.
        network.setActiveNetworkInfo(null);
        StartSupport.tap(flight);
        StartSupport.runMainLooper(1000);
        View details = MemberTabSupport.visible(main, MyTripFlightsFragment.class).getView();
        assertEquals(View.VISIBLE, details.findViewById(R.id.no_network_fl).getVisibility());
        // A finger tap where the itinerary lies leaves the trip page on top, so visible still
        // finds MyTripFlightsFragment.
        MemberTabSupport.fingerTap(details.findViewById(R.id.trip_itinerary_tv), 300);
        MemberTabSupport.visible(main, MyTripFlightsFragment.class);

        // 重试, back online: the trip loads
        network.setActiveNetworkInfo(online);
        // With the network back, the retry button loads the trip, so the passenger appears and the
        // panel hides.
        MemberTabSupport.fingerTap(details.findViewById(R.id.refresh_btn), 500);
        StartSupport.waitFor(() -> "HAN MEI".equals(((TextView) details.findViewById(R.id.passengers_tv)).getText().toString()));
        assertEquals("HAN MEI", ((TextView) details.findViewById(R.id.passengers_tv)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.no_network_fl).getVisibility());
    }

    /** The web pages' bridge gives the member's token to the app's own page (an itinerary), not to another site's page (booking.com's). */
    @Test
    public void webBridgeGivesTokenToOwnPagesOnly() throws Exception {
        MainActivity main = OrderJobSupport.start("13900000573");
        // The own page uses the app's itinerary URL format, filled with a language and a number.
        // The other page is another site's address.
        H5Fragment own = H5Fragment.newInstance(String.format(ApiUrl.getInstance().flightItIneraryUrl, "en", "1"), true, false, " ");
        H5Fragment other = H5Fragment.newInstance("https://account.booking.com/?lang=en", true, false, "booking.com");
        main.addFragmentView(own);
        main.addFragmentView(other);
        StartSupport.runMainLooper(500);
        // The token must not be empty; otherwise the equality below could not tell the own page's
        // answer apart from the other page's empty string.
        assertTrue(MemberAccount.getToken().length() > 0);
        // MyJavascriptInterface is an inner class, so each instance belongs to its fragment. The
        // own page gets the member's token and the other page gets an empty string.
        assertEquals(MemberAccount.getToken(), own.new MyJavascriptInterface(main).toGetNativeToken());
        assertEquals("", other.new MyJavascriptInterface(main).toGetNativeToken());
    }

    /** The page scrolled (as a finger would) until the view shows. */
    private static View scrolledTo(View view) {
        // Asks the view's parents to bring its whole area on screen at once (immediate is true),
        // so a scroll view scrolls as a finger would. The view is returned so it can be passed
        // straight to a tap.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** Opens my trips from the member tab and returns the first flight trip's row. */
    private static View flightRow(MainActivity main) throws Exception {
        // Item 3 of the bottom bar is the member tab, which holds the my-trips row.
        main.onItemSelect(3, false);
        StartSupport.runMainLooper(800);
        MemberTabSupport.fingerTap(main.findViewById(R.id.my_trip_rl), 1000);
        View page = MemberTabSupport.visible(main, MyTripFragment.class).getView();
        // Neither the no-network panel nor the no-result panel may show, or the list would have no
        // rows to search.
        assertEquals(View.GONE, page.findViewById(R.id.no_network_fl).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.no_result_fl).getVisibility());
        RecyclerView list = page.findViewById(R.id.trip_rv);
        View flight = null;
        // Stops at the first row that has a check-order button, which marks a flight trip.
        for (int i = 0; i < list.getAdapter().getItemCount() && flight == null; i++) {
            list.scrollToPosition(i);
            // Scrolling alone does not lay the list out. Measuring and laying it out at its
            // current size makes the RecyclerView bind the row at i, so
            // findViewHolderForAdapterPosition returns a holder for it.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            flight = row.findViewById(R.id.check_order_tv) != null ? row : null;
        }
        // The failure message gives the number of rows searched.
        assertTrue("no flight row among " + list.getAdapter().getItemCount(), flight != null);
        return flight;
    }
}

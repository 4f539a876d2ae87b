package com.zennero.travel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的行程: a member's paid flight shows on the trips list under its day, "check order" opens that
 * order (whose picture can be shared), the row opens the trip's flight page, and "book hotel" keeps
 * a hotel search in the arrival city and goes to the hotel entry (the flights tab).
 */
@RunWith(RobolectricTestRunner.class)
public class MyTripTest {

    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void paidFlightIsListedAndOpensItsOrder() throws Exception {
        MainActivity main = OrderJobSupport.start("13900000571");
        String orderNo = OrderJobSupport.book("LI LEI");
        OrderJobSupport.post("payment/notify", "{\"orderId\":\"" + orderNo + "\",\"status\":\"SUCCESS\"}");

        main.onItemSelect(3, false);
        StartSupport.runMainLooper(800);
        main.findViewById(R.id.my_trip_rl).performClick();
        StartSupport.runMainLooper(1000);
        MyTripFragment trips = MemberTabSupport.visible(main, MyTripFragment.class);
        View page = trips.getView();
        assertEquals(View.GONE, page.findViewById(R.id.no_network_fl).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.no_result_fl).getVisibility());
        RecyclerView list = page.findViewById(R.id.trip_rv);
        StartSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View flight = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && flight == null; i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            flight = row.findViewById(R.id.check_order_tv) != null ? row : null;
        }
        assertTrue("no flight row among " + list.getAdapter().getItemCount(), flight != null);
        assertTrue(((TextView) flight.findViewById(R.id.flights_code_tv)).getText().length() > 0);
        assertTrue(((TextView) flight.findViewById(R.id.departure_city_tv)).getText().length() > 0);

        // 行程详情: the trip's flight with its passengers
        String flightCode = ((TextView) flight.findViewById(R.id.flights_code_tv)).getText().toString();
        flight.performClick();
        StartSupport.runMainLooper(1000);
        View details = MemberTabSupport.visible(main, MyTripFlightsFragment.class).getView();
        StartSupport.waitFor(() -> "LI LEI".equals(((TextView) details.findViewById(R.id.passengers_tv)).getText().toString()));
        assertEquals(flightCode, ((TextView) details.findViewById(R.id.flights_code_tv)).getText().toString());
        assertEquals("LI LEI", ((TextView) details.findViewById(R.id.passengers_tv)).getText().toString());

        // 查看订单: the paid order's detail shows its flight and passenger
        assertTrue(flight.findViewById(R.id.check_order_tv).performClick());
        OrderJobSupport.run(2000);
        View order = MemberTabSupport.visible(main, FlightsOrderDetailFragment.class).getView();
        StartSupport.waitFor(() -> ((TextView) order.findViewById(R.id.booking_number_tv)).getText().length() > 0, true);
        ViewGroup segments = order.findViewById(R.id.detail_flight_list_1);
        assertEquals(flightCode, ((TextView) segments.getChildAt(0).findViewById(R.id.flight_no_tv)).getText().toString());
        ViewGroup passengers = order.findViewById(R.id.passenger_ll);
        assertEquals("LI LEI", ((TextView) passengers.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());

        // 订酒店: a hotel search in the arrival city, then the hotel entry
        assertTrue(flight.findViewById(R.id.book_hotel_tv).performClick());
        StartSupport.runMainLooper(800);
        assertEquals(((TextView) flight.findViewById(R.id.arrive_city_tv)).getText().toString(),
                HotelSearchData.loadHotelSearchData().getCity().getName());
        MemberTabSupport.visible(main, FindFlightsFragment.class);
    }
}

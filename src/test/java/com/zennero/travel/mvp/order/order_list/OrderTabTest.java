package com.zennero.travel.mvp.order.order_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 订单页 (O1, D1): 登录的会员在订单页看到服务器上的待支付订单 (有"去支付"), 点这一行打开该订单的详情. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest {

    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void ordersTabListsMemberOrdersAndRowOpensDetail() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000301");
        String orderNo = OrderJobSupport.book("ZHANG/SAN");

        main.onItemSelect(2, false);
        StartSupport.runMainLooper(2500);
        OrderFragment orders = MemberTabSupport.visible(main, OrderFragment.class);
        assertEquals(View.GONE, orders.getView().findViewById(R.id.no_login_rl).getVisibility());
        View page = OrderJobSupport.allFlightOrders(main).getView();
        RecyclerView rows = page.findViewById(R.id.order_recycler_view);
        assertEquals(View.VISIBLE, page.findViewById(R.id.order_list_layout).getVisibility());
        View row = OrderJobSupport.firstRow(main, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.pay_btn).getVisibility());
        String status = ((TextView) row.findViewById(R.id.booking_status_tv)).getText().toString();
        assertTrue(status, status.equals("待支付") || status.equals("unpaid"));

        assertTrue(row.findViewById(R.id.order_btn).performClick());
        StartSupport.runMainLooper(500);
        FlightsOrderDetailFragment detail = MemberTabSupport.visible(main, FlightsOrderDetailFragment.class);
        assertEquals(orderNo, detail.getArguments().getString("ORDER_NUMBER"));
    }
}

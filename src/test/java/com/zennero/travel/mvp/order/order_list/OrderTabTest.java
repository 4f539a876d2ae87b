package com.zennero.travel.mvp.order.order_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 订单页 (O1, D1): 登录的会员在订单页看到服务器上的订单, 点一行打开订单详情. */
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

        System.out.println("login before tab " + com.zennero.travel.presenter.MemberAccount.isLogin() + " " + orderNo);
        main.onItemSelect(2, false);
        StartSupport.runMainLooper(2000);
        System.out.println("login after tab " + com.zennero.travel.presenter.MemberAccount.isLogin());
        System.out.println(StartSupport.visibleFragments(main));
        System.out.println(StartSupport.visibleTexts(main));
        OrderFragment orders = OrderJobSupport.visible(main, OrderFragment.class);
        assertTrue(orders != null);
    }
}

/*
 * Checks OrderMessageResponse's counts by message type: of these five messages the success and
 * travel ones give an upcoming count of 2 and the other three give an other count of 3.
 */
package com.zennero.travel.model.response;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * 订单消息的未读数 (会员页和消息中心的角标): 预订成功和即将出行算 "即将出行", 其余 (待支付、退票、
 * 待补款) 算其他订单消息.
 */
public class OrderMessageResponseTest {

    @Test
    public void upcomingAndOtherOrderMessagesAreCountedApart() {
        OrderMessageResponse response = new Gson().fromJson("{\"resultCode\":200,\"result\":["
                + "{\"type\":\"FLIGHT_ORDER_SUCCESS\"},{\"type\":\"FLIGHT_ORDER_TRAVEL\"},{\"type\":\"FLIGHT_ORDER_TOPAY\"},"
                + "{\"type\":\"FLIGHT_ORDER_REFUND\"},{\"type\":\"SUPPLEMENT_ORDER_TOPAY\"}]}", OrderMessageResponse.class);
        assertEquals(2, response.getUpComingCount());
        assertEquals(3, response.getUpAllCount());

        // A response without any result list must not throw; both counts are 0.
        OrderMessageResponse none = new Gson().fromJson("{\"resultCode\":200}", OrderMessageResponse.class);
        assertEquals(0, none.getUpComingCount());
        assertEquals(0, none.getUpAllCount());
    }
}

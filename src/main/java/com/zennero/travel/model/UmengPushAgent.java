/*
 * Groups push-related constants: a mutable static device token shared across the app, payload key
 * names, and the order status strings a push can carry.
 */
package com.zennero.travel.model;

public class UmengPushAgent {

    /**
     * Static and non-final, so any code can overwrite it; it is null until assigned.
     */
    public static String DeviceToken;

    public static final String ORDER_ID = "ORDER_ID";
    public static final String ORDER_STATU = "OrderStatus";

    /**
     * Payload fields; because this is a non-static inner class, creating one needs an enclosing
     * UmengPushAgent instance.
     */
    public class Custom {
        public String push_title;
        public String push_order_status;
        public String push_order_orderId;
        public String tmpId;

    }

    public class OrderStatus {
        public static final String ORDER__UNPAY = "PayRemind";
        //出票成功
        public static final String ORDER_ISSUED_SUCCESS = "HasBoughtTicket";
        //出票失败
        public static final String ORDER_ISSUED_FAILED = "FailedToBuyTicket";
        //退款中
        public static final String ORDER_REFINDING = "RefundingTicket";
        //订单取消
        public static final String ORDER_CANCELLDE = "OrderCancelSuccess";
    }
}

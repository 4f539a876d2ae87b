/*
 * Turns backend order-status codes into localized display strings from App.getContext() resources,
 * and tests for the success code.
 */
package com.zennero.travel.util;

import android.content.Context;

import com.zennero.travel.App;
import com.zennero.travel.R;

public class OrderStatusUtils {

    public static String getOrderStatusText(String orderStatus) {
        // Null or unmatched codes fall through every test and return the empty string; equals is
        // called on the literals, so null is allowed. Some codes share one string: PAID_SUCCESS
        // with PAID, and TICKETING with PENDING.
        String orderStatusText = "";
        Context context = App.getContext();
        if ("SUCCESS".equals(orderStatus)) {
            orderStatusText = context.getString(R.string.hotel_order_status_success);
        } else if ("NOT_PAID".equals(orderStatus)) {
            orderStatusText = context.getString(R.string.topup_order_status_not_paid);
        } else if ("PAID_SUCCESS".equals(orderStatus)) {
            orderStatusText = context.getString(R.string.topup_order_status_paid);
        } else if ("PAID".equals(orderStatus)) {
            orderStatusText = context.getString(R.string.topup_order_status_paid);
        } else if ("TICKETING".equals(orderStatus)) {
            orderStatusText = context.getString(R.string.hotel_order_status_process);
        } else if ("PENDING".equals(orderStatus)) {
            orderStatusText = context.getString(R.string.hotel_order_status_process);
        } else if ("CANCELLED".equals(orderStatus)) {
            orderStatusText = context.getString(R.string.hotel_order_status_canceled);
        } else if ("EXPIRED".equals(orderStatus)) {
            orderStatusText = context.getString(R.string.topup_order_status_refund_expired);
        } else if ("REFUNDING".equals(orderStatus)) {
            orderStatusText = context.getString(R.string.hotel_order_status_refunding);
        } else if ("REFUNDED".equals(orderStatus)) {
            orderStatusText = context.getString(R.string.hotel_order_status_refunded);
        }
        return orderStatusText;
    }


    /**
     * Maps a second set of codes, such as PAY_SUCCESS_CREATE_FAIL and REFUNDDONE, that
     * getOrderStatusText does not recognise.
     */
    public static String getOrderDetailText(String orderStatus) {
        String orderStatusText = "";
        Context context = App.getContext();
        // A switch on a String calls hashCode on it, so a null orderStatus throws
        // NullPointerException here, unlike getOrderStatusText.
        switch (orderStatus) {
            case "FAIL":
                orderStatusText = context.getString(R.string.hotel_fail);
                break;
            case "PAID_ORDER_PROCESSING":
            case "PAY_SUCCESS_CREATE_FAIL":
                orderStatusText = context.getString(R.string.hotel_booking);
                break;
            case "REFUNDED":
                orderStatusText = context.getString(R.string.hotel_refunded);
                break;
            case "REFUNDDONE":
                orderStatusText = context.getString(R.string.hotel_refundone);
                break;
            // These codes, like any code not listed, leave the text empty; only the failure,
            // booking and refund cases above produce text.
            case "ORDER_PAID":
            case "SUCCESS":
            case "CANCELLED":
            case "EXPIRED":
                break;
        }
        return orderStatusText;
    }



    public static boolean isOrderSuccess(String orderStatus) {

        // Exact, case-sensitive match on SUCCESS; null returns false.
        if ("SUCCESS".equals(orderStatus)) {
            return true;
        }
        return false;
    }
}

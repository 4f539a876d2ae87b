/*
 * Holds a list of order messages and counts how many are upcoming-trip messages versus all others,
 * using the type constants declared here.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class OrderMessageResponse extends ResponseModel {

    public static final String FLIGHT_ORDER_TRAVEL = "FLIGHT_ORDER_TRAVEL";//即将出行
    public static final String FLIGHT_ORDER_SUCCESS = "FLIGHT_ORDER_SUCCESS";//预订中,即将出行
    public static final String FLIGHT_ORDER_REFUND = "FLIGHT_ORDER_REFUND";//退票申请
    public static final String FLIGHT_ORDER_TOPAY = "FLIGHT_ORDER_TOPAY";//待支付
    public static final String SUPPLEMENT_ORDER_TOPAY = "SUPPLEMENT_ORDER_TOPAY";//待补款

    List<OrderMessage> result;


    public List<OrderMessage> getResult() {
        return result;
    }

    /**
     * Counts messages whose type is FLIGHT_ORDER_SUCCESS or FLIGHT_ORDER_TRAVEL; a null list gives
     * 0, and a null type in any message throws NullPointerException.
     */
    public int getUpComingCount() {
        if (result == null) {
            return 0;
        }
        int count = 0;
        for (OrderMessage item : result) {
            if (item.isUpcommingType()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Returns the number of messages that are not upcoming: 5 messages with 2 upcoming gives 3,
     * and a null result gives 0.
     */
    public int getUpAllCount() {
        return result == null ? 0 : result.size() - getUpComingCount();
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing response instance.
     */
    public class OrderMessage {
        String type;
        String title;
        String content;
        String comboOrderId;

        public boolean isUpcommingType() {
            return type.equals(FLIGHT_ORDER_SUCCESS) || type.equals(FLIGHT_ORDER_TRAVEL);
        }

        public String getType() {
            return type;
        }

        public String getComboOrderId() {
            return comboOrderId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }


    }
}

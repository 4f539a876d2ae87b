/*
 * Event wrapping a list of combo code strings; the list reference is stored without copying.
 */
package com.zennero.travel.event;

import java.util.ArrayList;

/**
 * 订单类型（comboCode）列表，收到后按这些类型重新加载订单
 */
public class OrderListEvent {
    public ArrayList<String> comboCodes;

    public OrderListEvent(ArrayList<String> comboCodes) {
        this.comboCodes = comboCodes;
    }
}

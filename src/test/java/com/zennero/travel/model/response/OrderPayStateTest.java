/*
 * Tests canPay and isOrderPayed on list orders parsed straight from JSON, with each case setting
 * only the fields that the rule reads.
 */
package com.zennero.travel.model.response;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** 订单能否支付 / 是否已付: 列表行的"去支付"和价格来源都看这两条规则. */
public class OrderPayStateTest {

    private static OrderListResponse.AbstractOrder order(String json) {
        return new Gson().fromJson(json, OrderListResponse.AbstractOrder.class);
    }

    @Test
    public void flightOrderPayableWhileNotPaidOrPayFailed() {
        // For a flights combo, canPay follows mainOrderStatus: NOT_PAID and PAID_FAIL can pay,
        // CANCELLED and TICKETING cannot.
        assertTrue(order("{comboCode:'FLIGHTS-DEFAULT',mainOrderStatus:'NOT_PAID'}").canPay());
        assertTrue(order("{comboCode:'FLIGHTS-DEFAULT',mainOrderStatus:'PAID_FAIL'}").canPay());
        assertFalse(order("{comboCode:'FLIGHTS-DEFAULT',mainOrderStatus:'CANCELLED'}").canPay());
        assertFalse(order("{comboCode:'FLIGHTS-DEFAULT',mainOrderStatus:'TICKETING'}").canPay());
    }

    @Test
    public void brbOrderPayableByItsOutputStatusInEitherLanguage() {
        // For BRB the displayed output status decides, in Chinese or English, not mainOrderStatus:
        // PAID with 待支付 or Unpaid can pay, NOT_PAID with 已支付 cannot.
        assertTrue(order("{comboCode:'BRB',mainOrderStatus:'PAID',mainOrderOutputStatus:'待支付'}").canPay());
        assertTrue(order("{comboCode:'BRB',mainOrderStatus:'PAID',mainOrderOutputStatus:'Unpaid'}").canPay());
        assertFalse(order("{comboCode:'BRB',mainOrderStatus:'NOT_PAID',mainOrderOutputStatus:'已支付'}").canPay());
    }

    @Test
    public void paidStatesCountAsPaidAndUnpaidOnesDoNot() {
        for (String status : new String[]{"PAID_SUCCESS", "TICKETING", "PENDING", "SUCCESS", "PAID"}) {
            // Each of these meta statuses counts as paid on its own, with no main status set.
            assertTrue(status, order("{metaOrderStatus:'" + status + "'}").isOrderPayed());
        }
        // With no meta status, ORDER_PAID in the main status also counts as paid.
        assertTrue(order("{mainOrderStatus:'ORDER_PAID'}").isOrderPayed());
        // NOT_PAID in both fields, or CANCELLED alone, counts as not paid.
        assertFalse(order("{metaOrderStatus:'NOT_PAID',mainOrderStatus:'NOT_PAID'}").isOrderPayed());
        assertFalse(order("{metaOrderStatus:'CANCELLED'}").isOrderPayed());
    }
}

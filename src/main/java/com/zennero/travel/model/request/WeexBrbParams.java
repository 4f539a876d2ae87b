/*
 * Request carrying a guid, a language code, a createOrderCurrency string and an order number. The
 * four-argument constructor sets all of them at once, and the empty constructor leaves every field
 * null.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class WeexBrbParams extends RequestModel {
    private String guid;
    private String languageCode;
    private String createOrderCurrency;
    private String orderNumber;

    public WeexBrbParams(String guid, String languageCode, String createOrderCurrency, String orderNumber) {
        this.guid = guid;
        this.languageCode = languageCode;
        this.createOrderCurrency = createOrderCurrency;
        this.orderNumber = orderNumber;
    }

    public WeexBrbParams() {
    }
}

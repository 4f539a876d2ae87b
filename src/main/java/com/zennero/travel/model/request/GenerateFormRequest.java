/*
 * Request built from a product id, with a combo code that defaults to "FLIGHTS-DEFAULT" and a
 * currency set to CNY.
 */
package com.zennero.travel.model.request;

public class GenerateFormRequest extends RequestModel {
    private static final String FLIGHTS_DEFAULT = "FLIGHTS-DEFAULT";

    private String productId;
    private String comboCode = FLIGHTS_DEFAULT;

    public GenerateFormRequest(String productId) {
        this.productId = productId;
        // The superclass constructor has already set currency from CurrencyManager. This call
        // overrides it for every instance unless setCurrency is called later.
        setCurrency("CNY");
    }

    public String getComboCode() {
        return comboCode;
    }

    public void setComboCode(String comboCode) {
        this.comboCode = comboCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}

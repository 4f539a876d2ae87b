/*
 * Holds the parameters for a receipt page (order id, source page, insurance codes and operator)
 * and renders them as JSON through toString.
 */
package com.zennero.travel.model.request;

import com.google.gson.Gson;

import java.util.List;

public class WeexReceiptParam {
    private String orderId;
    private String fromPage;

    private List<String> insuranceCodes;

    private String operator;

    /**
     * fromPage is always set to a fixed page name here. The codes list is stored by reference, so
     * later changes by the caller appear in the JSON.
     */
    public WeexReceiptParam(String orderId, List<String> codes, String operator) {
        super();
        this.orderId = orderId;
        this.fromPage = "nativeOrderDetail";
        this.insuranceCodes = codes;
        this.operator = operator;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public List<String> getInsuranceCodes() {
        return insuranceCodes;
    }

    public void setInsuranceCodes(List<String> insuranceCodes) {
        this.insuranceCodes = insuranceCodes;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

}

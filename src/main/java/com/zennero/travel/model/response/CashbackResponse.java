package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class CashbackResponse extends ResponseModel {
    private String statusCode;
    private String balance;

    public String getStatusCode() {
        return statusCode;
    }

    public String getBalance() {
        return balance;
    }

}

package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class CashbackResponse extends ResponseModel {
    private String statusCode;
    private int balance;

    public String getStatusCode() {
        return statusCode;
    }

    public int getBalance() {
        return balance;
    }

}

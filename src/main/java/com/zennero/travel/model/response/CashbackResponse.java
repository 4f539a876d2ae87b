/*
 * Carries a status code and an integer balance, both read-only here since the class has no
 * setters.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class CashbackResponse extends ResponseModel {
    private int statusCode;
    private int balance;

    public int getStatusCode() {
        return statusCode;
    }

    public int getBalance() {
        return balance;
    }
}

/*
 * RequestModel subclass carrying accountId and pw; both are write-only through setters and stored
 * as given, unchecked.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.RequestModel;

public class RegisterRequest extends RequestModel {
    private String accountId;
    private String pw;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }
}

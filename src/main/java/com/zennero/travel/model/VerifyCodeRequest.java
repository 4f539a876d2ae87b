/*
 * RequestModel subclass with write-only accountId and code strings, which its setters store
 * without any validation.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.RequestModel;

public class VerifyCodeRequest extends RequestModel {
    private String accountId;
    private String code;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

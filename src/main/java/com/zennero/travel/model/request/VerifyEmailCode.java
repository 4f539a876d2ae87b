/*
 * Request carrying a code and an email, each with a getter and a setter, plus a public countryCode
 * field that has neither.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class VerifyEmailCode extends RequestModel {
    private String code;
    private String email;
    public String countryCode;

    public String getEmail() {
        return email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

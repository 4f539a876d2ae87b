/*
 * Request carrying a mobile and a code, each readable and writable through its own getter and
 * setter. Nothing is checked when a value is set.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class VerifyLoginCode extends RequestModel {
    private String mobile;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

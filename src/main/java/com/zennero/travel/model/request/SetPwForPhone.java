/*
 * Request carrying mobile, code, area code, password and member id strings, each with its own
 * setter.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class SetPwForPhone extends RequestModel {
    private String mobile;
    private String code;
    private String areaCode;
    private String password;
    private String memberId;
    /**
     * A public field with no setter, so it can only be assigned directly. The other fields here
     * are set through their setters.
     */
    public String countryCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

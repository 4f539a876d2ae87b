/*
 * Request holding login inputs: account name, area code, password, booking, code and mobile
 * strings, each set on its own.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class LoginReq extends RequestModel {
    private String accountName;
    private String areaCode;
    private String password;
    private String booking;
    private String code;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBooking(String booking) {
        this.booking = booking;
    }

    /**
     * The setters are independent of one another, so any field a caller skips stays null. This
     * class does not require any particular combination of fields.
     */
    public void setCode(String code) {
        this.code = code;
    }
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

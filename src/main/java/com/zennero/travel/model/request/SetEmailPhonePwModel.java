/*
 * Request carrying an account, a password and a country code, all three set together by the
 * three-argument constructor.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

/**
 * 绑定手机/邮箱后设置账号密码：账号、密码（可以为 null）、手机区号
 */
public class SetEmailPhonePwModel extends RequestModel {
    private String account;
    private String password;
    /**
     * Only the constructor sets countryCode, because it has no setter. Account and password also
     * have setters.
     */
    private String countryCode;

    public SetEmailPhonePwModel(String account, String password, String countryCode) {
        this.account = account;
        this.password = password;
        this.countryCode = countryCode;
    }

    public SetEmailPhonePwModel() {
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

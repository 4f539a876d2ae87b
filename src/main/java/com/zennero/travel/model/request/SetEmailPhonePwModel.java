package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class SetEmailPhonePwModel extends RequestModel {
    private String account;
    private String password;
    private String userId;
    private Object arg1;
    private String countryCode;

    public SetEmailPhonePwModel(String userId, Object arg1, String countryCode) {
        this.userId = userId;
        this.arg1 = arg1;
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

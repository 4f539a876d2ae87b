package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class LoginResponse extends ResponseModel {
    private String data;
    private String access_token;
    private String user_guid;

    public String getData() {
        return data;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_guid() {
        return user_guid;
    }

}

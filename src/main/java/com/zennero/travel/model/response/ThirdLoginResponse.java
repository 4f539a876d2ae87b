package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class ThirdLoginResponse extends ResponseModel {
    private String data;

    public String getData() {
        return data;
    }

}

package com.zennero.travel.model.ricecarnival;

import com.zennero.travel.model.response.ResponseModel;

public class MainResponse extends ResponseModel {
    private String data;

    public String getData() {
        return data;
    }

}

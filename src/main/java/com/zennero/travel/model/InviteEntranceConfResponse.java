package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;

public class InviteEntranceConfResponse extends ResponseModel {
    private String data;

    public String getData() {
        return data;
    }

}

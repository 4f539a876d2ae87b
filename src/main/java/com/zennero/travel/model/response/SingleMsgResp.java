package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class SingleMsgResp extends ResponseModel {
    private String result;

    public String getResult() {
        return result;
    }

}

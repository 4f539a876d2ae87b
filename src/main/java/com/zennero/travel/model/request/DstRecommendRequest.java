package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class DstRecommendRequest extends RequestModel {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

}

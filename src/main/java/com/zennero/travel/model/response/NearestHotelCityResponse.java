package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class NearestHotelCityResponse extends ResponseModel {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

}

/*
 * Price request that adds an id and a cabin type to RequestModel, both set only through setters.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.RequestModel;

public class FlightsPriceRequest extends RequestModel {
    private String id;
    private String cabinType;

    public void setId(String id) {
        this.id = id;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }
}

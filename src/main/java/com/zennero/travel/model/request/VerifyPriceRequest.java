/*
 * Request that identifies a flight price to be checked again by its flightsPriceId.
 */
package com.zennero.travel.model.request;

public class VerifyPriceRequest extends RequestModel {
    private String flightsPriceId;

    public String getFlightsPriceId() {
        return flightsPriceId;
    }

    public void setFlightsPriceId(String flightsPriceId) {
        this.flightsPriceId = flightsPriceId;
    }
}

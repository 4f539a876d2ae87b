/*
 * Names the fare to re-check by flightsPriceId, on top of BaseRequest's fields.
 */
package com.zennero.travel.model;

public class VerifyPriceRequest extends BaseRequest {
	private String flightsPriceId;

    public String getFlightsPriceId() {
        return flightsPriceId;
    }

    public void setFlightsPriceId(String flightsPriceId) {
        this.flightsPriceId = flightsPriceId;
    }
}

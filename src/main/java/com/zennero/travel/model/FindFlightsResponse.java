/*
 * Flight search response that wraps a FindFlightsResult together with client id and ip strings,
 * readable only through getters.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;

public class FindFlightsResponse extends ResponseModel {
    private String clientId;
    private String ip;
    private FindFlightsResult result;

    public String getClientId() {
        return clientId;
    }

    public String getIp() {
        return ip;
    }

    public FindFlightsResult getResult() {
        return result;
    }
}

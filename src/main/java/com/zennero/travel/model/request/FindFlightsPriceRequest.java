/*
 * Request for the prices of a list of flights given as fsk values, with a flag set by
 * setMagicEnabled that defaults to false.
 */
package com.zennero.travel.model.request;

import java.util.List;

public class FindFlightsPriceRequest extends RequestModel {

    private boolean magicEnabled;
    private List<String> fskList;

    public void setFskList(List<String> fskList) {
        this.fskList = fskList;
    }

    public void setMagicEnabled(boolean magicEnabled) {
        this.magicEnabled = magicEnabled;
    }
}

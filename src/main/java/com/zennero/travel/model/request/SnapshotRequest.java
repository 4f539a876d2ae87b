/*
 * Request model carrying a single fsk string.
 */
package com.zennero.travel.model.request;

public class SnapshotRequest extends RequestModel {

    private String fsk;

    public String getFsk() {
        return fsk;
    }

    public void setFsk(String fsk) {
        this.fsk = fsk;
    }
}

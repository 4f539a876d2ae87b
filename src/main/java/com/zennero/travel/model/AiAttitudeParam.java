/*
 * Bundles three string values in a RequestModel subclass, each set and read through plain
 * accessors.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.request.RequestModel;

public class AiAttitudeParam extends RequestModel {
    private String aiResultID;
    private String fsk;
    private String declare;

    public String getAiResultID() {
        return aiResultID;
    }

    public void setAiResultID(String aiResultID) {
        this.aiResultID = aiResultID;
    }

    public String getFsk() {
        return fsk;
    }

    public void setFsk(String fsk) {
        this.fsk = fsk;
    }

    public String getDeclare() {
        return declare;
    }

    /**
     * Takes the value under the name dec and stores it in declare, the field getDeclare returns.
     */
    public void setDeclare(String dec) {
        this.declare = dec;
    }
}

/*
 * Request model carrying a session id and an fsk value. Both are set in the constructor and can be
 * changed through setters.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.request.RequestModel;

public class WeexAiSimilarParam extends RequestModel {

    private String sessionId;
    private String fsk;

    public WeexAiSimilarParam(String sessionId, String fsk) {
        this.sessionId = sessionId;
        this.fsk = fsk;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFsk() {
        return fsk;
    }

    public void setFsk(String fsk) {
        this.fsk = fsk;
    }

    @Override
    public String toString() {
        // Renders both fields in quotes. A null field prints as null inside the quotes.
        return "WeexAiSimilarParam{" +
                "sessionId='" + sessionId + '\'' +
                ", fsk='" + fsk + '\'' +
                '}';
    }
}

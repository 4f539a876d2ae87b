/*
 * Holds a session id along with a result flag, an international flag, a position and an error
 * message, on top of the shared result code fields.
 */
package com.zennero.travel.model.response;

public class SessionResponse extends ResponseModel {
    private String sessionId;

    /**
     * errorMessage and hasResult have getters only, so unless reflection fills them they stay null
     * and false.
     */
    private String errorMessage;

    private boolean hasResult;
    private boolean international;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isHasResult() {
        return hasResult;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}

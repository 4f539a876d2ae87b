/*
 * Request for one flight's details, identified by its fsk value. It has two flags that callers may
 * override: mustBeMagic, which defaults to false, and refreshRequired, which defaults to true, so
 * a caller that sets only fsk gets those defaults.
 */
package com.zennero.travel.model.request;

public class FlightDetailRequest extends RequestModel {

    private String fsk;
    private boolean mustBeMagic = false;
    private boolean refreshRequired = true;

    public String getFsk() {
        return fsk;
    }

    public void setFsk(String fsk) {
        this.fsk = fsk;
    }

    public boolean isMustBeMagic() {
        return mustBeMagic;
    }

    public void setMustBeMagic(boolean mustBeMagic) {
        this.mustBeMagic = mustBeMagic;
    }

    public boolean isRefreshRequired() {
        return refreshRequired;
    }

    public void setRefreshRequired(boolean refreshRequired) {
        this.refreshRequired = refreshRequired;
    }
}

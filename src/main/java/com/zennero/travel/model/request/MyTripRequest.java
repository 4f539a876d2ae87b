/*
 * Request carrying a history flag and a page number. Both are primitives, so values that are never
 * set read false and 0.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class MyTripRequest extends RequestModel {
    private boolean history;
    private int page;

    public void setHistory(boolean history) {
        this.history = history;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

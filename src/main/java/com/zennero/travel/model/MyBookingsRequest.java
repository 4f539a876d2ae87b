/*
 * Request body for listing the member's bookings by status and page. It fills language, currency
 * and member id at construction from app-wide helpers, so those values are fixed when it is built.
 */
package com.zennero.travel.model;

import com.zennero.travel.App;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.util.LanguageUtils;

public class MyBookingsRequest extends RequestModel {

    private String memberId;
    private String status;
    private int page;
    /**
     * Defaults to 999 items per page unless setSize changes it.
     */
    private int size = 999;

    /**
     * super() already sets currency, and it is set again here from the same source. memberId is
     * read once here, so a request built before login keeps the value App returned at that time.
     */
    public MyBookingsRequest(String status, int page) {
        super();
        this.status = status;
        this.page = page;
        setLang(LanguageUtils.getLanguageCode());
        setCurrency(CurrencyManager.getCurrencyCode());
        memberId = App.getMemberId();
    }

    public int getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

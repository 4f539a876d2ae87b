/*
 * Request parameters for a summary: the originating page, given as one of the page constants, a
 * session id, a search key and passenger counts.
 */
package com.zennero.travel.model;

public class SummaryParam  extends BaseModel{

    public static final String WISE_PAGE = "wise";
    public static final String AI_PAGE = "ai";
    public static final String FAVOR_PAGE = "favor";
    public static final String TIMELINE_PAGE = "timeline";

    private String fromPage;
    private String sessionId;
    /**
     * Filled from the constructor's searchKey argument.
     */
    private String fsk;
    private int adultAmount;
    private int childAmount;
    private int infantAmount;

    public SummaryParam(String fromPage, String sessionId, String searchKey, int adultAmount, int childAmount) {
        this.fromPage = fromPage;
        this.sessionId = sessionId;
        this.fsk = searchKey;
        this.adultAmount = adultAmount;
        this.childAmount = childAmount;
        // Always 0 from this constructor; the class has no other member that changes it.
        this.infantAmount = 0;
    }
}

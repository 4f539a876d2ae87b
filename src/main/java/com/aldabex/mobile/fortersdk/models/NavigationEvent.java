/*
 * Records one page view and serializes it with a type made from the "nav/" prefix followed by the
 * formatted page type. The page type therefore appears only in the envelope's "type" string.
 * getData carries the title, id, category and the free-form other text.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.interfaces.Event;
import com.aldabex.mobile.fortersdk.utils.CommonUtils;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationEvent implements Event {
    private String pageTitle;
    private String pageId;
    private String pageCategory;
    private String other;

    /**
     * setPageType stores the formatted string here, not the enum value.
     */
    private String pageType = null;

    private long timestamp = -1;

    public NavigationEvent() {
        this(System.currentTimeMillis());
    }

    public NavigationEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Passing null throws NullPointerException from toString before anything is stored.
     */
    public void setPageType(PageType pageType) {
        this.pageType = CommonUtils.formatName(pageType.toString());
    }

    @Override
    public String getType() {
        // This is only the prefix; toEnvelopeJson appends the page type to it.
        return  "nav/";
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public void setPageCategory(String pageCategory) {
        this.pageCategory = pageCategory;
    }

    @Override
    public JSONObject getData() {
        JSONObject data = new JSONObject();

        try {
            data.put("pageTitle", getPageTitle());
            data.put("pageID", getPageId());
            data.put("pageCategory", getPageCategory());
            // org.json omits null fields, and if an exception occurs, the keys already written are
            // kept.
            data.put("other", getOther());
        } catch (Exception e) {}

        return data;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @Override
    public JSONObject toEnvelopeJson() {
        JSONObject json = new JSONObject();

        try {
            // Before setPageType is called, pageType is null, and string concatenation renders the
            // type as "nav/null".
            json.put("type", getType() + getPageType());
            json.put("data", getData());
        } catch (JSONException e) {
            SDKLogger.logError(getClass().toString(), "Error while creating JSON");
        }

        return json;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageCategory() {
        return pageCategory;
    }

    public String getOther() {
        return other;
    }
}

/*
 * Describes one tracking event: a page, a view at a position within a page, or a URL, each with
 * optional extra string parameters and a timestamp taken when the object is built. Each of the
 * three static factories fills only the fields its kind uses and leaves the rest null. toString
 * prints every field, with the arrays printed element by element.
 */
package com.zennero.base.model;

import java.io.Serializable;
import java.util.Arrays;

public class TrackEvent implements Serializable {

    /**
     * Set when the object is constructed, so the factories stamp events at creation without a
     * separate call.
     */
    private long timestamp = System.currentTimeMillis();
    private String pageName;
    private String viewName;
    private int[] viewPosition;
    private String url;
    private String[] extraPara;

    /**
     * Calling with no extras passes an empty array, not null, because of Java varargs.
     */
    public static TrackEvent getPageEvent(String pageName, String... extraPara) {
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setPageName(pageName);
        trackEvent.setExtraPara(extraPara);
        return trackEvent;
    }

    /**
     * The position array is stored by reference, so later changes by the caller show up in the
     * event.
     */
    public static TrackEvent getViewEvent(String pageName, String viewName, int[] position, String... extraPara) {
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setPageName(pageName);
        trackEvent.setViewName(viewName);
        trackEvent.setViewPosition(position);
        trackEvent.setExtraPara(extraPara);
        return trackEvent;
    }

    /**
     * For a URL event, the page name and view name stay null.
     */
    public static TrackEvent getUrlEvent(String url, String... extraPara) {
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setUrl(url);
        trackEvent.setExtraPara(extraPara);
        return trackEvent;
    }

    /**
     * Returns the stored array itself, so changes made through it change the event.
     */
    public String[] getExtraPara() {
        return extraPara;
    }

    public void setExtraPara(String[] extraPara) {
        this.extraPara = extraPara;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public int[] getViewPosition() {
        return viewPosition;
    }

    public void setViewPosition(int[] viewPosition) {
        this.viewPosition = viewPosition;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array elements, and prints "null" for an array that was never
        // set.
        return "TrackEvent{" +
                "timestamp=" + timestamp +
                ", pageName='" + pageName + '\'' +
                ", viewName='" + viewName + '\'' +
                ", viewPosition=" + Arrays.toString(viewPosition) +
                ", url='" + url + '\'' +
                ", extraPara=" + Arrays.toString(extraPara) +
                '}';
    }
}

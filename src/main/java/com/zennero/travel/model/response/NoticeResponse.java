/*
 * Holds one notice record as plain fields: an active flag, two notice texts, a platform string, a
 * from/to active window kept as strings, and an int version.
 */
package com.zennero.travel.model.response;

public class NoticeResponse extends ResponseModel {

    /**
     * The active flag is stored apart from the window; nothing here compares any time with
     * fromActiveDateTime or toActiveDateTime, so the flag and the window can disagree.
     */
    private boolean active;
    private String fromActiveDateTime;
    private String noticeEn;
    private String noticeZh;
    private String platform;
    private String toActiveDateTime;
    /**
     * version is an int, so it defaults to 0 when never set.
     */
    private int version;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getFromActiveDateTime() {
        return fromActiveDateTime;
    }

    public void setFromActiveDateTime(String fromActiveDateTime) {
        this.fromActiveDateTime = fromActiveDateTime;
    }

    public String getNoticeEn() {
        return noticeEn;
    }

    public void setNoticeEn(String noticeEn) {
        this.noticeEn = noticeEn;
    }

    public String getNoticeZh() {
        return noticeZh;
    }

    public void setNoticeZh(String noticeZh) {
        this.noticeZh = noticeZh;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getToActiveDateTime() {
        return toActiveDateTime;
    }

    public void setToActiveDateTime(String toActiveDateTime) {
        this.toActiveDateTime = toActiveDateTime;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}

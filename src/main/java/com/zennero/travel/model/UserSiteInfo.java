/*
 * Read-only site settings: code, site, English and Chinese names and currCode, each a string
 * returned as stored; nothing here assigns them, so they start null.
 */
package com.zennero.travel.model;

public class UserSiteInfo {
    private String code;
    private String site;
    private String enName;
    private String cnName;
    private String currCode;

    public String getCode() {
        return code;
    }

    public String getSite() {
        return site;
    }

    public String getEnName() {
        return enName;
    }

    public String getCnName() {
        return cnName;
    }

    public String getCurrCode() {
        return currCode;
    }
}

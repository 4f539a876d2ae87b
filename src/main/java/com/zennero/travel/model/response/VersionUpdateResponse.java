/*
 * Describes an app version: version code and name, platform, a maxForceUpdateVersion threshold, a
 * download link and a release note, all read-only through getters.
 */
package com.zennero.travel.model.response;

public class VersionUpdateResponse extends ResponseModel {
    private int versionCode;
    private String versionName;
    private String platform;
    private int maxForceUpdateVersion;
    private String downloadLink;
    private String releaseNote;


    /**
     * Sets every field, so a fresh instance returns empty strings and zeros from its getters
     * instead of null.
     */
    public VersionUpdateResponse() {
        this.versionCode = 0;
        this.versionName = "";
        this.platform = "";
        this.maxForceUpdateVersion = 0;
        this.downloadLink = "";
        this.releaseNote = "";
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPlatform() {
        return platform;
    }

    public int getMaxForceUpdateVersion() {
        return maxForceUpdateVersion;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}

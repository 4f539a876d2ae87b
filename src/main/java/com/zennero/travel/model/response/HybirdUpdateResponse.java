/*
 * Plain data holder with two boolean flags and nine strings, each exposed through a getter and
 * setter that only read or write that field. It extends ResponseModel but, unlike the response
 * types beside it, does not implement Parcelable.
 */
package com.zennero.travel.model.response;

public class HybirdUpdateResponse extends ResponseModel {
    private boolean canUpdate;
    /**
     * Version values are kept as raw strings; nothing in this class parses or compares them, so
     * callers must do any ordering themselves.
     */
    private String currentAppMinV;
    private String currentAppV;
    private String currentBundleV;
    private boolean isPatchUpdate;
    private String jsBundleMd5;
    private String latestBundleV;
    private String msg;
    private String patchUrl;
    private String platform;
    /**
     * status is a String separate from the boolean canUpdate, and it is returned unchanged.
     */
    private String status;

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public String getCurrentAppMinV() {
        return currentAppMinV;
    }

    public void setCurrentAppMinV(String currentAppMinV) {
        this.currentAppMinV = currentAppMinV;
    }

    public String getCurrentAppV() {
        return currentAppV;
    }

    public void setCurrentAppV(String currentAppV) {
        this.currentAppV = currentAppV;
    }

    public String getCurrentBundleV() {
        return currentBundleV;
    }

    public void setCurrentBundleV(String currentBundleV) {
        this.currentBundleV = currentBundleV;
    }

    /**
     * The accessor pair is named isIsPatchUpdate and setIsPatchUpdate because the field name
     * already begins with is and the getter adds the prefix again.
     */
    public boolean isIsPatchUpdate() {
        return isPatchUpdate;
    }

    public void setIsPatchUpdate(boolean isPatchUpdate) {
        this.isPatchUpdate = isPatchUpdate;
    }

    public String getJsBundleMd5() {
        return jsBundleMd5;
    }

    public void setJsBundleMd5(String jsBundleMd5) {
        this.jsBundleMd5 = jsBundleMd5;
    }

    public String getLatestBundleV() {
        return latestBundleV;
    }

    public void setLatestBundleV(String latestBundleV) {
        this.latestBundleV = latestBundleV;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

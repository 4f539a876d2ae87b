/*
 * Carries a patch name and its download link as a response model with plain getters and setters;
 * nothing here checks, parses or fetches the link.
 */
package com.zennero.travel.model.response;

public class PatchUpdateResponse extends ResponseModel {

    private String patchName;
    private String patchDownloadLink;

    public String getPatchName() {
        return patchName;
    }

    public void setPatchName(String patchName) {
        this.patchName = patchName;
    }

    public String getPatchDownloadLink() {
        return patchDownloadLink;
    }

    public void setPatchDownloadLink(String patchDownloadLink) {
        this.patchDownloadLink = patchDownloadLink;
    }
}

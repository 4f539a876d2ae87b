/*
 * Response type that extends ResponseModel and carries a UserSiteInfo as its result.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;

public class SiteResponse extends ResponseModel{

    private UserSiteInfo result;

    public UserSiteInfo getResult() {
        return result;
    }

    public void setResult(UserSiteInfo result) {
        this.result = result;
    }
}

/*
 * Exposes the site info from a registration response; getCountry looks the country up by site
 * code, and both getters return null when site is absent.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.Country;
import com.zennero.travel.model.UserSiteInfo;

public class RegisterResponseModel extends ResponseModel {
    public UserSiteInfo site;

    public Country getCountry() {
        if (site == null) { return null; }
        return Country.getCountryByCode(site.getCode());
    }
    public String getSite() {
        if (site == null) { return null; }
        return site.getSite();
    }
}

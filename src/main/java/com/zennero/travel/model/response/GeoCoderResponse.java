/*
 * Wraps one country code string, read through a getter that has no matching setter.
 */
package com.zennero.travel.model.response;

public class GeoCoderResponse extends ResponseModel{
    private String countryCodeIso2;


    public GeoCoderResponse() {
    }

    public String getCountryCodeIso2() {
        return countryCodeIso2;
    }

}

/*
 * Read-only holder of a payment-details HTML string and a post URL; neither field has a setter
 * here.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.BaseModel;

public class XYFResponse extends BaseModel {
    private String pay_details_html;
    private String zennero_post_url;

    public String getPay_details_html() {
        return pay_details_html;
    }

    public String getZennero_post_url() {
        return zennero_post_url;
    }
}

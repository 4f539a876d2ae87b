/*
 * Request carrying one order number string. The constructor sets it, and the empty constructor
 * leaves it null.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class BrbServiceDetailRequest extends RequestModel {
    private String brbOrderNum;

    public BrbServiceDetailRequest(String brbOrderNum) {
        this.brbOrderNum = brbOrderNum;
    }

    public BrbServiceDetailRequest() {
    }
}

/*
 * Wraps a single MemberInfo payload, held in the result field, on top of the common response
 * fields.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.MemberInfo;

public class MemberInfoResponse extends ResponseModel {

    private MemberInfo result;

    public MemberInfo getResult() {
        return result;
    }

    public void setResult(MemberInfo result) {
        this.result = result;
    }

}

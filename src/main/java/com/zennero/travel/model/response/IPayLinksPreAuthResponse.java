/*
 * Holds a response code that callers read through getRespCode, and a result message that callers
 * can only set.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class IPayLinksPreAuthResponse extends ResponseModel {
    private String respCode;

    public String getRespCode() {
        return respCode;
    }
    private String resultMsg;

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}

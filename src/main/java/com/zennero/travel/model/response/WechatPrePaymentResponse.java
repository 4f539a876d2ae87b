/*
 * Holds the reply to a WeChat prepayment request: prepayId, mchId, an errorCode string and a
 * codeUrl, each with a plain setter and getter. No field is checked or given a default, so unset
 * ones stay null.
 */
package com.zennero.travel.model.response;

public class WechatPrePaymentResponse extends ResponseModel {

    private String prepayId;

    private String mchId;

    private String errorCode;

    private String codeUrl;

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getCodeUrl() {
        return codeUrl;
    }
}

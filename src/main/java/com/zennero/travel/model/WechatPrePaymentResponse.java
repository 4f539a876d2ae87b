/*
 * Holds the reply to a prepayment request: prepayId, mchId, result and error codes, and a code
 * URL. It only stores what is set; nothing here checks or interprets resultCode or errorCode, and
 * no field is derived from another.
 */
package com.zennero.travel.model;

public class WechatPrePaymentResponse extends BaseModel {
    private String prepayId;
    private String mchId;
    private String resultCode;
    private String errorCode;
    private String codeUrl;

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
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

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getCodeUrl() {
        return codeUrl;
    }
}

/*
 * Request for a verification code, addressed by email or by mobile with area code, plus captcha,
 * guid and account details. Unlike the RequestModel classes it extends BaseModel directly, so it
 * carries no timestamp, currency or language. Its toJson leaves imgCookie out of the serialized
 * text while keeping the value on the object.
 */
package com.zennero.travel.model.request;

import com.google.gson.Gson;
import com.zennero.travel.model.BaseModel;

public class GetCodeReq extends BaseModel {
    /**
     * A string, not a boolean, defaulting to "false"; setBooking replaces it.
     */
    private String isBooking = "false";
    private String email;
    private String accountName;
    private String captcha;
    private String thirdPartyAccountType;
    private String mobile;
    private String areaCode;
    private String guid;
    private boolean newFlag;
    private String imgCookie;


    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBooking(String isBooking) {
        this.isBooking = isBooking;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getGuid() {
        return guid;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getIsBooking() {
        return isBooking;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getThirdPartyAccountType() {
        return thirdPartyAccountType;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setThirdPartyAccountType(String thirdPartyAccountType) {
        this.thirdPartyAccountType = thirdPartyAccountType;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public String getImgCookie() {
        return imgCookie;
    }

    public void setImgCookie(String imgCookie) {
        this.imgCookie = imgCookie;
    }

    /**
     * Sets imgCookie to null while Gson serializes, because Gson skips null fields by default, and
     * then restores it. getImgCookie therefore returns the same value before and after the call.
     */
    @Override
    public String toJson() {
        String s = imgCookie;
        imgCookie = null;
        String json = new Gson().toJson(this);
        imgCookie = s;
        return json;
    }
}

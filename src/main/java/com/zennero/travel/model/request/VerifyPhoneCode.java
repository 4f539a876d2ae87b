/*
 * Collects an area code, a mobile and a code and renders them as a URL-encoded form body.
 */
package com.zennero.travel.model.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.zennero.travel.model.RequestModel;

public class VerifyPhoneCode extends RequestModel {
    private String areaCode;
    private String mobile;
    private String code;
    public String countryCode;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 表单格式的请求体（application/x-www-form-urlencoded）
     */
    public String toWWWStr() {
        // The order is areaCode, mobile, code, and countryCode is not included. With the area code
        // "+1" the body starts "areaCode=%2B1".
        return "areaCode=" + encode(areaCode) + "&mobile=" + encode(mobile) + "&code=" + encode(code);
    }

    private static String encode(String value) {
        try {
            // Null fields become empty values. UTF-8 is always available in Java, so the fallback
            // that returns the raw text is not expected to run.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

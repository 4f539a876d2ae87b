/*
 * Collects the details of one network request for reporting: result code, status, time spent,
 * headers, API, HTTP method, request and response bodies, and an error message with its time. The
 * setters shape the data as it comes in: the method is stored as a verb name, bodies are cut to a
 * bounded length, and one header is removed.
 */
package com.zennero.base.model;

import java.util.Map;

public class ReportMessage {

    int resultCode;
    int status;
    long requestSpendTime;
    Map requestHeader;
    String requestApi;
    String method;
    String requestBody;
    String responseBody;
    /**
     * Defaults to the moment the object is built, so a report created at failure time needs no
     * setErrorTime call.
     */
    long errorTime = System.currentTimeMillis();
    String errorMessage;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public long getRequestSpendTime() {
        return requestSpendTime;
    }

    public void setRequestSpendTime(long requestSpendTime) {
        this.requestSpendTime = requestSpendTime;
    }

    public Map getRequestHeader() {
        return requestHeader;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Maps an integer method code to its HTTP verb, from 0 for GET up to 7 for PATCH; for example,
     * 3 stores "DELETE". Any value outside 0 to 7 stores the empty string.
     */
    public void setMethod(int method){
        String mMethodStr = ""; //请求方式
        switch (method){
            case 0:
                mMethodStr = "GET";
                break;
            case 1:
                mMethodStr = "POST";
                break;
            case 2:
                mMethodStr = "PUT";
                break;
            case 3:
                mMethodStr = "DELETE";
                break;
            case 4:
                mMethodStr = "HEAD";
                break;
            case 5:
                mMethodStr = "OPTIONS";
                break;
            case 6:
                mMethodStr = "TRACE";
                break;
            case 7:
                mMethodStr = "PATCH";
                break;
        }
        this.method = mMethodStr;
    }

    public void setErrorTime(long errorTime) {
        this.errorTime = errorTime;
    }

    public long getErrorTime() {
        return errorTime;
    }

    public void setRequestApi(String requestApi) {
        this.requestApi = requestApi;
    }

    public void setRequestHeader(Map requestHeader) {
        // The caller's map itself is kept, not a copy, so removing the header below also removes
        // it from the caller's map.
        this.requestHeader = requestHeader;
        // A null map throws NullPointerException here, after the field has already been set.
        requestHeader.remove("wToken");
    }

    public void setRequestBody(String requestBody) {
        // A null body leaves any earlier value in place.
        if (requestBody == null){
            return;
        }
        // Bodies of 1000 characters or more keep only their first 999; for example, a body of 1500
        // characters keeps indices 0 to 998.
        if (requestBody.length() < 1000){
            this.requestBody = requestBody;
        } else {
            this.requestBody = requestBody.substring(0, 999);
        }
    }

    /**
     * Uses the same null rule and trimming as setRequestBody.
     */
    public void setResponseBody(String responseBody) {
        if (responseBody == null){
            return;
        }
        if (responseBody.toString().length() < 1000){
            this.responseBody = responseBody;
        } else {
            this.responseBody = responseBody.substring(0, 999);
        }
    }

    public String getRequestApi() {
        return requestApi;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

/*
 * Response model holding a result message plus jumpValue and jumpParam strings, all filled through
 * setters.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;

public class WeexPathResponse extends ResponseModel {

    private String resultMsg;
    private String jumpValue;
    private String jumpParam;

    /**
     * Overrides the inherited getter so it returns this class's own resultMsg field.
     */
    @Override
    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }
}

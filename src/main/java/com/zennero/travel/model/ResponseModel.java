/*
 * Base response with an error description and a boxed resultCode, which stays null if unset.
 */
package com.zennero.travel.model;

public class ResponseModel extends BaseModel {
    private String errorDescription;
    private Integer resultCode;

    public Integer getResultCode() {
        return resultCode;
    }
}

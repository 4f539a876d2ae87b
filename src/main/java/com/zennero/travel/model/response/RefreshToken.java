/*
 * Wraps a LoginResponse, exposed through getData, as the response data.
 */
package com.zennero.travel.model.response;

public class RefreshToken extends ResponseModel {

    LoginResponse data;

    public LoginResponse getData() {
        return data;
    }
}

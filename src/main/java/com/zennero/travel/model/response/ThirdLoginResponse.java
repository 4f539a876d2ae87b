/*
 * Returns login data using the same LoginResponse.DataBean type that LoginResponse uses.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class ThirdLoginResponse extends ResponseModel {
    private LoginResponse.DataBean data;

    public LoginResponse.DataBean getData() {
        return data;
    }
}

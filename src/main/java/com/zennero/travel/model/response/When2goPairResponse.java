/*
 * Reports a single valid flag, which is false unless it is set when filled.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class When2goPairResponse extends ResponseModel {
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}

/*
 * Adds an args list typed as List<Object> to ResponseModel, so each element needs a cast.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class WebSocketResponse extends ResponseModel {
    private List<Object> args;

    public List<Object> getArgs() {
        return args;
    }
}

/*
 * Carries labels as one string, not a list, so any splitting is left to callers.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class Where2GoLabelResponse extends ResponseModel {
    private String labels;

    public String getLabels() {
        return labels;
    }
}

/*
 * Wraps a passport-scan result as a raw Gson JsonObject and leaves field access to callers.
 */
package com.zennero.travel.model.response;

import com.google.gson.JsonObject;
import com.zennero.travel.model.response.ResponseModel;

public class ScanPassportResp extends ResponseModel {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}

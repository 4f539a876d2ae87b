/*
 * Gives subclasses JSON serialisation through Gson, an encoded form of that JSON, and a form-style
 * jsonFlightsRequest parameter built from it.
 */
package com.zennero.travel.model;

import com.google.gson.Gson;
import com.zennero.base.util.EncodeUtils;
import com.zennero.base.util.LogUtil;

public abstract class BaseModel {

    private final static String TAG = "BaseModel";

    public String toJson() {
        // A new Gson per call serialises the runtime subclass, so every subclass field lands in
        // the output.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String encodeJson() {
        return EncodeUtils.encode(toJson());
    }

    /**
     * Returns "jsonFlightsRequest=" followed by the JSON after EncodeUtils.encode.
     */
    public String jsonFlightsRequestStr() {
        LogUtil.debug(TAG, "jsonFlightsRequestStr: " + toJson());
        return "jsonFlightsRequest=" + encodeJson();
    }
}

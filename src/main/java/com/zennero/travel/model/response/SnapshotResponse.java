/*
 * Holds a key and a general description typed as Object, so any value the response carries fits,
 * and callers must cast it to use it.
 */
package com.zennero.travel.model.response;

public class SnapshotResponse extends ResponseModel {

    private Object generalDescription;
    private String key;

    public Object getGeneralDescription() {
        return generalDescription;
    }

    public void setGeneralDescription(Object generalDescription) {
        this.generalDescription = generalDescription;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}

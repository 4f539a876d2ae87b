/*
 * BaseModel subclass with a write-only hasLocation flag that stays false until set.
 */
package com.zennero.travel.model;

public class Location extends BaseModel {
    private boolean hasLocation;

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }
}

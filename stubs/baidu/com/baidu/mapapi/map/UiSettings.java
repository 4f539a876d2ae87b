// Stand-in for com.baidu.mapapi.map.UiSettings (Baidu map SDK): not served by Maven Central.
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean rotateGestures = true;
    private boolean overlookingGestures = true;
    private boolean allGestures = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGestures = enabled;
    }
}

// Stand-in for com.baidu.mapapi.map.Marker (Baidu map SDK): not served by Maven Central.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private LatLng position;
    private BitmapDescriptor icon;
    private boolean onTop;

    Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.extraInfo = options.getExtraInfo();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /**
     * Sets a flag only; Baidu's SDK draws the marker above others.
     */
    public void setToTop() {
        onTop = true;
    }
}

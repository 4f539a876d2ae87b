// Stand-in for com.baidu.mapapi.map.MapStatusUpdate (Baidu map SDK): not served by Maven Central.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    /** The status after this update: the given status, or the current zoom centred on the bounds. */
    MapStatus apply(MapStatus current) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target, status.zoom);
        }
        if (bounds != null) {
            return new MapStatus(bounds.getCenter(), current.zoom);
        }
        return current;
    }
}

// Stand-in for com.baidu.mapapi.clusterutil.clustering.ClusterItem (Baidu map SDK's cluster
// utilities, as the app uses them): not served by Maven Central.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();

    int getPrice();
}

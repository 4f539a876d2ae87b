// Stand-in for com.baidu.mapapi.clusterutil.clustering.ClusterManager (Baidu map SDK's cluster
// utilities): not served by Maven Central. It groups nothing: cluster() puts one marker for each
// item on the map, and a click on such a marker reaches the item click listener.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMarkerClickListener {

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, T> markers = new HashMap<>();
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        markers.clear();
        for (T item : items) {
            Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(item.getPosition()).icon(item.getBitmapDescriptor()));
            markers.put(marker, item);
        }
    }

    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = markers.get(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }
}

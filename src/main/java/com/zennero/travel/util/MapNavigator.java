/*
 * Lists which of four map apps are installed and opens a walking route to a destination in one of
 * them through a deep-link Intent. Each navigateTo method first checks its package with
 * isAppInstalled. If the app is present, it converts the MapLocation's coordinates in place (Baidu
 * coordinates for the Baidu app, GCJ coordinates for the other three), builds an app-specific URI
 * and starts it; otherwise it shows a toast asking the user to install a map. getInstalledMapApps
 * returns display labels, not package names, always in the order baidu, gaode, tencent, google.
 */
package com.zennero.travel.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;

import java.util.ArrayList;

public class MapNavigator {

    // 获取已经安装的地图软件
    public static ArrayList<String> getInstalledMapApps(Context context) {
        // Empty when none of the four packages is present; entries are labels from string
        // resources, so a caller matching a choice back to a navigateTo method has to compare
        // against the same resources.
        ArrayList<String> mapApps = new ArrayList<>();
        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            mapApps.add(ResourceUtil.getString(R.string.baidu));
        }
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            mapApps.add(ResourceUtil.getString(R.string.gaode));
        }
        if (isAppInstalled(context, "com.tencent.map")) {
            mapApps.add(ResourceUtil.getString(R.string.tencent));
        }
        if (isAppInstalled(context, "com.google.android.apps.maps")) {
            mapApps.add(ResourceUtil.getString(R.string.google));
        }
        return mapApps;
    }

    /**
     * The Intent here carries only the baidumap data URI, with no explicit action or package,
     * unlike the Amap and Google paths.
     */
    public static void navigateToBaidu(MapLocation location, Context context) {
        Intent intent = new Intent();
        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            // This overwrites the caller's MapLocation: afterwards its latitude and longitude hold
            // Baidu values, so passing the same object to a second navigateTo call converts the
            // already converted numbers again.
            MapLocation newLocation = convertToBaiduCoords(location);
            /*
            region 地点所在的城市名
            latlng: 纬度，经度
            mode 导航模式：transit driving navigation walking cycling
             */
            intent.setData(Uri.parse(
                    "baidumap://map/direction?"+
                            "region="+ 0+
                            "&destination=name:"+Uri.encode(newLocation.getName())+/*目的名称*/
                            "|latlng:"+newLocation.getLatitude()+","+
                            newLocation.getLongitude()+/*纬度，经度*/
                            "&mode=walking"/*导航模式：transit（公交）、driving（驾车）、navigation、walking（步行）、cycling（骑行）*/
            ));
            context.startActivity(intent); //启动调用
        } else {
            Toast toast = Toast.makeText(context, ResourceUtil.getString(R.string.install_map), Toast.LENGTH_SHORT);
            // For any non-null Toast the instanceof test is true, so the VdsAgent.showToast branch
            // is the one taken; the same pattern repeats in the other navigateTo methods.
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    public static void navigateToAmap(MapLocation location, Context context) {
        Intent intent = new Intent();
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            // Converts GPS to GCJ through convertToGcjCoords, which also rewrites the caller's
            // object.
            MapLocation newLocation = convertToGcjCoords(location);
            // The action, default category and explicit package pin the Intent to the Amap app, so
            // no other handler of the androidamap scheme is chosen.
            intent.setAction("android.intent.action.VIEW");
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            // dlat and dlon are the destination; the name is URI-encoded so characters such as &
            // or spaces in it cannot split the query string.
            intent.setData(Uri.parse(
                    "androidamap://route?" +
                            "sourceApplication=myapp"+
                            "&dlat="+ newLocation.getLatitude() +
                            "&dlon=" + newLocation.getLongitude() +
                            "&dname=" + Uri.encode(newLocation.getName()) +
                            "&dev=0" +
                            "&t=4"
            ));
            context.startActivity(intent); //启动调用
        } else {
            Toast toast = Toast.makeText(context, ResourceUtil.getString(R.string.install_map), Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    public static void navigateToTencent(MapLocation location, Context context) {
        Intent intent = new Intent();
        if (isAppInstalled(context, "com.tencent.map")) {

            /*
            type 导航模式：car(驾车,默认)bus(公交)riding(骑)walk(步行)nearby(周边)loc(坐标)
            to 位置，当type为loc时，此参数为自定义名称，其他时候作为to值
            tocoord 位置坐标
             */
            MapLocation newLocation = convertToGcjCoords(location);
            // tocoord is latitude then longitude joined by a comma, and type=walk keeps the same
            // walking mode the other apps use.
            intent.setData(Uri.parse(
                    "qqmap://map/routeplan?"+
                            "type=walk"+/*导航模式*/
                            "&to="+Uri.encode(newLocation.getName())+
                            "&tocoord="+newLocation.getLatitude() +","+
                            newLocation.getLongitude()+/*纬度，经度*/
                            "&policy=1"+
                            "&referer=myapp"
            ));
            context.startActivity(intent); //启动调用
        } else {
            Toast toast = Toast.makeText(context, ResourceUtil.getString(R.string.install_map), Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    public static void navigateToGoogle(MapLocation location, Context context) {
        if (isAppInstalled(context, "com.google.android.apps.maps")) {
            MapLocation newLocation = convertToGcjCoords(location);
            // The name is appended as a third comma-separated part of q after the coordinates, and
            // the Intent is pinned to the Google Maps package below.
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" +newLocation.getLatitude()
                    +","+newLocation.getLongitude()+","+ Uri.encode(newLocation.getName()) + "&mode=w");
            //地图类型：d 代表汽车，w代表步行，b代表自行车
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);
        } else {
            Toast toast = Toast.makeText(context, ResourceUtil.getString(R.string.install_map), Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    /**
     * Converts GPS coordinates with CoordinateUtils.gpsToBaidu and writes them into the given
     * object, returning that same instance rather than a new one; the name is untouched.
     */
    private static MapLocation convertToBaiduCoords(MapLocation location) {
        LatLng latLng = CoordinateUtils.gpsToBaidu(location.getLatitude(), location.getLongitude());
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    // 先转换成百度坐标，再转换成火星坐标
    private static MapLocation convertToGcjCoords(MapLocation location) {
        // Two conversions: GPS to Baidu first, then Baidu to GCJ with bd09ToGcj; only the final
        // pair is written back into the input.
        LatLng latLng = CoordinateUtils.gpsToBaidu(location.getLatitude(), location.getLongitude());
        latLng = CoordinateUtils.bd09ToGcj(latLng.latitude, latLng.longitude);
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }


    /*
    判断app是否安装
     */
    public static boolean isAppInstalled(Context context, String uri) {
        // The uri argument is used as a package name. getPackageInfo throws NameNotFoundException
        // for a package that is not installed; that exception, like any other from the lookup, is
        // caught and printed, leaving packageInfo null, so the method returns false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(uri,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Mutable destination holder with coordinates as doubles and a display name; the convert
     * methods overwrite its coordinates in place.
     */
    public static class MapLocation {
        private double longitude;
        private double latitude;
        private String name;

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Location{" +
                    "longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}

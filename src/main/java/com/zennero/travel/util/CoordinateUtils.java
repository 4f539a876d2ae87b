/*
 * Converts points between GPS (WGS-84), GCJ-02 and Baidu coordinates. gpsToBaidu uses the Baidu
 * SDK converter, and the rest is computed by hand: wgsToGcj adds an offset built from transformLat
 * and transformLng, wgs84ToBd09 subtracts that offset approximately, and bd09ToWgs84 chains
 * bd09ToGcj into wgs84ToBd09.
 */
package com.zennero.travel.util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class CoordinateUtils {

    public static LatLng gpsToBaidu(double latitude, double longitude) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(latitude, longitude));
        return converter.convert();
    }

    /**
     * 百度转换成WGS84
     */
    public static LatLng bd09ToWgs84(double latitude, double longitude) {
        //百度坐标转腾讯
        LatLng tempPoint = bd09ToGcj(latitude, longitude);
        //腾讯转WGS84
        return wgs84ToBd09(tempPoint.latitude, tempPoint.longitude);
    }

    /**
     * 腾讯（GCJ-02）坐标近似反算为WGS84
     */
    public static LatLng wgs84ToBd09(double latitude, double longitude) {
        // Reflects the point across its own forward offset: if wgsToGcj moves p to p + d, the
        // result is 2p - (p + d) = p - d. This only approximates the inverse, because the offset
        // at p - d differs slightly from the offset at p.
        LatLng tempPoint = wgsToGcj(latitude, longitude);
        double lng = longitude * 2 - tempPoint.longitude;
        double lat = latitude * 2 - tempPoint.latitude;
        return new LatLng(lat, lng);
    }

    public static double pi = 3.1415926535897932384626;
    public static double a = 6378245.0;
    public static double ee = 0.00669342162296594323;

    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0
                * pi)) * 2.0 / 3.0;
        return ret;
    }

    public static LatLng wgsToGcj(double wgLat, double wgLon) {
        if (isOutOfChina(wgLat, wgLon)) {
            return new LatLng(wgLat, wgLon);
        }
        // Both offsets are taken relative to longitude 105, latitude 35; at that point x = y = 0,
        // so transformLat gives -100 and transformLng gives 300.
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLng(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the metres per degree along the meridian and along the parallel at this
        // latitude; at latitude 35, longitude 105 this gives roughly -0.0009 degrees of latitude
        // and +0.0033 of longitude.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        return new LatLng(wgLat + dLat, wgLon + dLon);
    }

    /**
     * 判断是否在国内，不在国内则不做偏移
     */
    public static boolean isOutOfChina(double lat, double lon) {
        // 纬度0.8293~55.8271,经度72.004~137.8347
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    public static LatLng bd09ToGcj(double bd_lat, double bd_lon) {
        // Removes the fixed offsets, then slightly shrinks the radius and rotates the angle of the
        // point in polar form before turning it back into latitude and longitude; unlike wgsToGcj,
        // no isOutOfChina check is made.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi * 3000.0 / 180.0);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }


}

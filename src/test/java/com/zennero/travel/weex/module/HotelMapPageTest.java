package com.zennero.travel.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.taobao.weex.WXSDKInstance;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.HotelMapFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 酒店地图: a hotel page hands its map data to pageModule.showHotelMap, which opens the native map
 * with a marker for the centre, the POI and each hotel, framed to hold them all.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelMapPageTest {

    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void hotelPageOpensTheNativeMapWithEveryHotel() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        WXSDKInstance page = new WXSDKInstance(main);
        page.callModuleMethod("pageModule", "showHotelMap", "{center:{lat:31.23,lng:121.47,name:'People Square'},"
                + "poi:{lat:31.24,lng:121.49,name:'The Bund'},hotelDataList:["
                + "{lat:31.22,lng:121.45,nameEng:'Jingan Hotel',refPrice:688,hotelID:'H1'},"
                + "{lat:31.26,lng:121.52,nameEng:'River Hotel',refPrice:1288,hotelID:'H2'}]}");
        StartSupport.runMainLooper(500);

        HotelMapFragment map = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotelMapFragment && f.isVisible()) {
                map = (HotelMapFragment) f;
            }
        }
        assertNotNull(StartSupport.visibleFragments(main).toString(), map);
        BaiduMap baiduMap = ((TextureMapView) map.getView().findViewById(R.id.hotel_map_view)).getMap();
        int markers = 0;
        for (Overlay overlay : baiduMap.getOverlays()) {
            markers += overlay instanceof Marker ? 1 : 0;
        }
        assertEquals(4, markers);
        LatLng target = baiduMap.getMapStatus().target;
        assertTrue(String.valueOf(target), target.latitude > 31.2 && target.latitude < 31.3);
    }
}

/*
 * Tests MapPresenter without a real screen. The first test feeds parsed JSON straight into
 * buildMarkers and reads the Baidu MarkerOptions it returns. The second test runs showMarkers
 * through a proxy view that passes each animateMapStatus call to a real BaiduMap. It then reads
 * the map status that call leaves behind. A latch lets the test wait for that call without knowing
 * which thread makes it.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.google.gson.Gson;
import com.zennero.travel.R;
import com.zennero.travel.model.response.Where2GoResponse2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 去哪儿地图气泡: one marker per destination at its coordinates, tagged recommended or not; an empty
 * list gives no markers. Destinations spread over more than 150 degrees of longitude are framed on
 * the side of their mean that holds more of them.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPresenterTest {

    @Test
    public void markersCarryTheirZoneAndRecommendation() {
        // Gson's lenient reading accepts the single-quoted, unquoted-name JSON, and lat and lng
        // arrive as strings. realTime holds one city and nonRealTime two; the sizes asserted below
        // show that the boolean passed to buildMarkers picks between these two lists.
        Where2GoResponse2.DataEntity data = new Gson().fromJson("{symbol:'¥',"
                + "realTime:[{cityCode:'TYO',cityName:'Tokyo',lat:'35.55',lng:'139.78',price:1234}],"
                + "nonRealTime:[{cityCode:'PAR',cityName:'Paris',lat:'49.01',lng:'2.55',price:3999},"
                + "{cityCode:'LON',cityName:'London',lat:'51.47',lng:'-0.45',price:2999}]}", Where2GoResponse2.DataEntity.class);
        // The view is null here, so buildMarkers must build its options without calling the view.
        MapPresenter presenter = new MapPresenter(null);
        MarkerBubbleView bubble = new MarkerBubbleView(RuntimeEnvironment.getApplication(), R.layout.bubble_city_price);

        List<OverlayOptions> recommended = presenter.buildMarkers(bubble, data, true);
        List<OverlayOptions> others = presenter.buildMarkers(bubble, data, false);

        assertEquals(1, recommended.size());
        assertEquals(2, others.size());
        // Index 1 is London, the second nonRealTime entry, so markers come out in list order.
        MarkerOptions london = (MarkerOptions) others.get(1);
        assertEquals(-0.45, london.getPosition().longitude, 1e-9);
        // Each marker carries its source entity under the extra-info key "ZONE"; the isRecommend
        // flag tells recommended entries from the others.
        Where2GoResponse2.DataEntity.RealTimeEntity zone = london.getExtraInfo().getParcelable("ZONE");
        assertEquals("LON", zone.getCityCode());
        assertFalse(zone.isRecommend);
        assertTrue(((Where2GoResponse2.DataEntity.RealTimeEntity) ((MarkerOptions) recommended.get(0)).getExtraInfo()
                .getParcelable("ZONE")).isRecommend);

        // An empty list gives null, not an empty list, so callers of buildMarkers must check for
        // null.
        data.setRealTime(new java.util.ArrayList<Where2GoResponse2.DataEntity.RealTimeEntity>());
        assertNull(presenter.buildMarkers(bubble, data, true));
    }

    @Test
    public void acrossTheDateLineTheSideWithMoreDestinationsIsFramed() throws Exception {
        Where2GoResponse2.DataEntity data = new Gson().fromJson("{symbol:'¥',realTime:[],nonRealTime:["
                + "{cityCode:'TYO',lat:'35.55',lng:'139.78',price:1234},{cityCode:'SYD',lat:'-33.94',lng:'151.18',price:3999},"
                + "{cityCode:'AKL',lat:'-37.01',lng:'174.79',price:4999},{cityCode:'LAX',lat:'33.94',lng:'-118.41',price:5999}]}",
                Where2GoResponse2.DataEntity.class);
        // A real BaiduMap records the status handed to it, which the final assertions read.
        final BaiduMap map = new BaiduMap();
        final CountDownLatch framed = new CountDownLatch(1);
        // The proxy acts only on animateMapStatus; every other view method is ignored and returns
        // null.
        MapContract.MapView2 view = (MapContract.MapView2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MapContract.MapView2.class}, (proxy, method, args) -> {
                    if (method.getName().equals("animateMapStatus")) {
                        map.animateMapStatus((MapStatusUpdate) args[0]);
                        framed.countDown();
                    }
                    return null;
                });

        new MapPresenter(view).showMarkers(data, new MarkerBubbleView(RuntimeEnvironment.getApplication(), R.layout.bubble_city_price), false);

        // Waits up to ten seconds for the framing call.
        assertTrue(framed.await(10, TimeUnit.SECONDS));
        // Tokyo, Sydney and Auckland lie east of the mean, Los Angeles alone west of it
        assertEquals((139.78 + 174.79) / 2, map.getMapStatus().target.longitude, 1e-6);
        // Latitudes of the framed side run from Auckland's -37.01 to Tokyo's 35.55, so the centre
        // is -0.73; Sydney's -33.94 lies inside that range.
        assertEquals((35.55 - 37.01) / 2, map.getMapStatus().target.latitude, 1e-6);
    }
}

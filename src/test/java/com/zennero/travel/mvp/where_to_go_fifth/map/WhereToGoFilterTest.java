/*
 * Drives the real MainActivity against the stub server to check the preference page on the
 * where-to-go tab. The test records the markers first, then opens the search panel and the
 * preference page. It taps a visa row and a topic row and confirms, then searches again.
 * markersAfter from WhereToGoMapTest waits until the marker set differs from the earlier one
 * before the test compares them.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.mvp.where_to_go_fifth.preference.WhereToGoPreferenceFragment;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 去哪儿 偏好: visa and topic chosen on the preference page narrow the map's destinations.
 */
@RunWith(RobolectricTestRunner.class)
public class WhereToGoFilterTest {

    /**
     * Runs once after every test in the class, stopping the server that the test started.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void preferencesNarrowByVisaAndTopic() throws Exception {
        StubServer.startForTests();
        // The cast relies on StartSupport.launch starting a MainActivity.
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // Tab index 1 is the where-to-go tab, whose fragment is found below by the tag "1".
        main.onItemSelect(1, false);
        StartSupport.runMainLooper(800);
        View root = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        BaiduMap baiduMap = ((TextureMapView) root.findViewById(R.id.map)).getMap();
        // With an empty old list, this waits only until any marker shows.
        List<Marker> before = WhereToGoMapTest.markersAfter(baiduMap, new ArrayList<Marker>());

        // 条件 → 偏好: visa free, cities; OK, then search
        WhereToGoMapTest.openSearchPanel(root);
        root.findViewById(R.id.preference_btn).performClick();
        StartSupport.runMainLooper(500);
        View page = null;
        // Keeps the last WhereToGoPreferenceFragment in the manager's list; a fragment of any
        // other type leaves the value found so far.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            page = f instanceof WhereToGoPreferenceFragment ? f.getView() : page;
        }
        // The failure message lists the visible fragments, to show which page opened instead.
        assertNotNull(StartSupport.visibleFragments(main).toString(), page);
        tap(page.findViewById(R.id.visa_rv), R.id.where2go3_preference_tv, "Visa free");
        tap(page.findViewById(R.id.topic_rv), R.id.where2go3_topic_tv, "Cities");
        // sure_cv confirms the choices; the looper run lets the panel take them in before the
        // search.
        page.findViewById(R.id.sure_cv).performClick();
        StartSupport.runMainLooper(800);
        root.findViewById(R.id.search_btn).performClick();

        // Passing the earlier markers makes the wait go on until the map shows a set that is not
        // wholly contained in them.
        List<Marker> markers = WhereToGoMapTest.markersAfter(baiduMap, before);
        // The filtered set must be non-empty and strictly smaller than the unfiltered one.
        assertTrue(markers.size() + " of " + before.size(), !markers.isEmpty() && markers.size() < before.size());
        for (Marker marker : markers) {
            String city = ((Where2GoResponse2.DataEntity.RealTimeEntity) marker.getExtraInfo().getParcelable("ZONE")).getCityCode();
            // Every remaining destination must be one of these four city codes.
            assertTrue(city, Arrays.asList("BKK", "SIN", "KUL", "DXB").contains(city));
        }
    }

    /** Taps the row of the list whose text view shows this text. */
    private static void tap(RecyclerView list, int textId, String text) {
        // The list has to be measured and laid out before it has child rows; the AT_MOST height
        // lets it shrink to its content, up to 1920 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Only rows laid out within that height are searched, so a matching row further down is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when no row shows the text.
        throw new AssertionError("no row " + text);
    }
}

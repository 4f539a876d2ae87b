/*
 * End-to-end tests of the where-to-go map tab, run on MainActivity against the stub server. Each
 * test starts the server, launches the activity and switches to tab 1. The tests either reach into
 * views by id and click them, or call fragment methods directly. Map state is read by filtering
 * the BaiduMap's overlays down to Markers. Each marker's "ZONE" parcelable supplies the
 * destination to compare against. openSearchPanel and markersAfter are package-visible so that
 * WhereToGoFilterTest can reuse them.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.WhereToGoPreference;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.timeline.NativeTimeLineFragment;
import com.zennero.travel.mvp.where_to_go_fifth.destination.WhereToGoDestinationFragment;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 去哪儿 (tab 2): price bubbles for the from-city, a zone chosen in the search panel re-queries the
 * map, which frames all its results, and a destination's card opens its round-trip flights; the
 * map fills the tab, and the no-result panel shows only for an empty answer. On the zone page a
 * finger on Reset chooses "anywhere" again and one on the close icon closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WhereToGoMapTest {

    /**
     * Stops the stub server that each test starts, once all tests in the class are done.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void browseFilterByZoneAndOpenFlights() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        main.onItemSelect(1, false);
        StartSupport.runMainLooper(800);
        // The fragment added for tab 1 is tagged "1" and is a WhereToGoMapFragment.
        WhereToGoMapFragment map = (WhereToGoMapFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        View root = map.getView();
        BaiduMap baiduMap = ((TextureMapView) root.findViewById(R.id.map)).getMap();

        // The from-city comes from the Where2GoData singleton, the same object the tab reads its
        // search state from.
        String from = Where2GoData.getInstance().getFromCity().getCode();
        List<Marker> markers = markersAfter(baiduMap, new ArrayList<Marker>());
        assertFalse(markers.isEmpty());
        for (Marker marker : markers) {
            Where2GoResponse2.DataEntity.RealTimeEntity zone = marker.getExtraInfo().getParcelable("ZONE");
            // Every bubble must have a positive price and must not point back at the from-city.
            assertTrue(zone.getCityCode(), zone.getPrice() > 0 && !from.equals(zone.getCityCode()));
        }

        // 条件 → 目的地: choose the Oceania zone (zones read as words), OK, then search
        openSearchPanel(root);
        // to_btn opens the destination (zone) page.
        root.findViewById(R.id.to_btn).performClick();
        StartSupport.runMainLooper(500);
        WhereToGoDestinationFragment destination = null;
        // Keeps the last WhereToGoDestinationFragment in the manager's list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WhereToGoDestinationFragment) {
                destination = (WhereToGoDestinationFragment) f;
            }
        }
        assertNotNull(StartSupport.visibleFragments(main).toString(), destination);
        RecyclerView zones = destination.getView().findViewById(R.id.where2go3_destination_rv);
        View oceania = null;
        // Each position is scrolled to and laid out, because findViewHolderForAdapterPosition only
        // finds holders for rows that are currently bound. The loop stops once Oceania is found.
        for (int i = 0; i < zones.getAdapter().getItemCount() && oceania == null; i++) {
            zones.scrollToPosition(i);
            zones.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            zones.layout(0, 0, 1080, 1920);
            View row = zones.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.where2go3_preference_tv);
            // The ternary sets oceania back to null for a row that does not match, so the loop
            // goes on.
            oceania = "Oceania".equals(name.getText().toString()) ? row : null;
        }
        assertNotNull(oceania);
        oceania.performClick();
        // ok_cv confirms the chosen zone and closes the page.
        destination.getView().findViewById(R.id.ok_cv).performClick();
        StartSupport.runMainLooper(800);
        // The panel's destination field now shows the zone's name.
        assertEquals("Oceania", ((TextView) root.findViewById(R.id.to_tv)).getText().toString());
        root.findViewById(R.id.search_btn).performClick();
        // Waits for a marker set that differs from the unfiltered one, so the assertions do not
        // read the stale bubbles.
        markers = markersAfter(baiduMap, markers);
        assertFalse(markers.isEmpty());
        Marker first = markers.get(0);
        // Builds the smallest box around every result, to compare its centre with the camera
        // target.
        LatLngBounds.Builder all = new LatLngBounds.Builder();
        for (Marker marker : markers) {
            Where2GoResponse2.DataEntity.RealTimeEntity zone = marker.getExtraInfo().getParcelable("ZONE");
            // Each result must carry the zone among its labels; the message shows the code and
            // labels when it fails.
            assertTrue(zone.getCityCode() + " " + zone.getLabels(), zone.getLabels().contains("Oceania"));
            all.include(marker.getPosition());
        }
        // The address line ends with the chosen zone.
        assertTrue(((TextView) root.findViewById(R.id.address_tv)).getText().toString().endsWith("Oceania"));
        // the map centres on the box that holds every result (Sydney, Melbourne and Auckland)
        assertTrue(markers.size() > 2);
        LatLng centre = all.build().getCenter(), target = baiduMap.getMapStatus().target;
        assertEquals(centre.latitude, target.latitude, 1e-6);
        assertEquals(centre.longitude, target.longitude, 1e-6);

        // 点气泡 → 城市卡片 → 全部航班: the round trip from the from-city to that city
        map.onMarkerClick(first);
        StartSupport.runMainLooper(300);
        Where2GoResponse2.DataEntity.RealTimeEntity city = first.getExtraInfo().getParcelable("ZONE");
        // The city card is shown in the activity's bottom frame, mBottomFl.
        assertEquals(city.getCityName(), ((TextView) main.mBottomFl.findViewById(R.id.city_name_tv)).getText().toString());
        assertEquals("Oceania", ((TextView) main.mBottomFl.findViewById(R.id.city_desc_tv)).getText().toString());
        // all_rl opens the full flight list for the card's city.
        main.mBottomFl.findViewById(R.id.all_rl).performClick();
        StartSupport.runMainLooper(1000);
        NativeTimeLineFragment timeline = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NativeTimeLineFragment) {
                timeline = (NativeTimeLineFragment) f;
            }
        }
        assertNotNull(StartSupport.visibleFragments(main).toString(), timeline);
        // The timeline fragment receives its search through the "SEARCH_DATA" argument. The search
        // must be a round trip from the tab's from-city to the tapped city.
        SearchData search = timeline.getArguments().getParcelable("SEARCH_DATA");
        assertTrue(search.isRoundTrip());
        assertEquals(from, search.getFromCity(0).getCode());
        assertEquals(city.getCityCode(), search.getToCity(0).getCode());
    }

    @Test
    public void zonePageResetsToAnywhereAndClosesByFinger() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        MemberTabSupport.agreeToPolicy(main);
        main.onItemSelect(1, false);
        StartSupport.runMainLooper(800);
        View root = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        openSearchPanel(root);
        // From here on, taps go through MemberTabSupport.fingerTap instead of performClick.
        MemberTabSupport.fingerTap(root.findViewById(R.id.to_btn), 500);
        WhereToGoDestinationFragment destination = MemberTabSupport.visible(main, WhereToGoDestinationFragment.class);
        // The zone list is read from the page's "WHERE_TO_GO_DATA" argument. The choose checks
        // below show that the page changes these same objects.
        List<WhereToGoPreference> zones = destination.getArguments().<Where2GoData>getParcelable("WHERE_TO_GO_DATA").getZoneList2();
        RecyclerView grid = destination.getView().findViewById(R.id.where2go3_destination_rv);
        // Laying out the whole window gives the grid bound holders and gives its views sizes.
        layout(main.getWindow().getDecorView());
        // If the first zone is the unlimited one, the first real zone is at index 1; otherwise it
        // is at index 0.
        int other = WhereToGoPreference.UNLIMITED.equals(zones.get(0).id) ? 1 : 0;
        MemberTabSupport.fingerTap(grid.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.where2go3_preference_tv), 300);
        assertTrue(zones.get(other).choose);

        TextView reset = destination.getView().findViewById(R.id.reset_tv);
        assertEquals("Reset", reset.getText().toString());
        MemberTabSupport.fingerTap(reset, 300);
        for (WhereToGoPreference zone : zones) {
            // After Reset only entries whose id is UNLIMITED are chosen; any other zone left
            // chosen fails, and the message names its id.
            assertEquals(zone.id, WhereToGoPreference.UNLIMITED.equals(zone.id), zone.choose);
        }
        ImageView close = destination.getView().findViewById(R.id.where2go_close_iv);
        // The close icon must have an image to tap.
        assertNotNull(close.getDrawable());
        MemberTabSupport.fingerTap(close, 500);
        // The page must be hidden after a tap on its close icon.
        assertFalse(StartSupport.visibleFragments(main).toString(), destination.isVisible());
    }

    /**
     * Clicks add_new_trip_ll while it is visible, otherwise condition_rl. Either click opens the
     * search panel.
     */
    static void openSearchPanel(View root) throws Exception {
        View open = root.findViewById(R.id.add_new_trip_ll).getVisibility() == View.VISIBLE
                ? root.findViewById(R.id.add_new_trip_ll) : root.findViewById(R.id.condition_rl);
        open.performClick();
        StartSupport.runMainLooper(800);
    }

    /** The markers that the map shows once they are others than the old ones (waiting as StartSupport.waitFor does). */
    static List<Marker> markersAfter(BaiduMap map, List<Marker> old) throws Exception {
        // Keeps waiting while the map shows no markers, or shows only markers that were in old.
        StartSupport.waitFor(() -> !markers(map).isEmpty() && !old.containsAll(markers(map)));
        List<Marker> markers = markers(map);
        // The markers are captured before this short looper run, which lets pending main-thread
        // work such as framing finish before the caller asserts.
        StartSupport.runMainLooper(100);
        return markers;
    }

    @Test
    public void theMapFillsTheTabAndTheNoResultPanelShowsOnlyForAnEmptyAnswer() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        main.onItemSelect(1, false);
        StartSupport.runMainLooper(800);
        WhereToGoMapFragment map = (WhereToGoMapFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        View root = map.getView();
        View noResult = root.findViewById(R.id.no_result_fl);
        View panel = root.findViewById(R.id.search_dialog_v);
        // Measures the window at a fixed 1080×1920 so that view heights can be compared.
        layout(main.getWindow().getDecorView());
        // The map must be exactly as tall as the tab's root view.
        assertEquals(root.getHeight(), root.findViewById(R.id.map).getHeight());
        // isShown also needs every ancestor to be visible, so neither panel may appear on the
        // first load.
        assertFalse(noResult.isShown() || panel.isShown());

        // an answer with no city, as the presenter hands it on
        Where2GoResponse2.DataEntity none = new Where2GoResponse2.DataEntity();
        none.setRealTime(new ArrayList<Where2GoResponse2.DataEntity.RealTimeEntity>());
        none.setNonRealTime(new ArrayList<Where2GoResponse2.DataEntity.RealTimeEntity>());
        // Hands the empty answer straight to the fragment, with both lists empty and not null.
        map.showData(none, false);
        View change = root.findViewById(R.id.change_search_btn);
        assertTrue(noResult.isShown() && change.isShown());
        assertFalse(panel.isShown());

        // The change-search button hides the no-result panel and opens the search panel.
        change.performClick();
        StartSupport.runMainLooper(500);
        assertFalse(noResult.isShown());
        assertTrue(panel.isShown());
    }

    /**
     * Both dimensions are EXACTLY, unlike the list helper in WhereToGoFilterTest, so the root
     * fills the whole 1080×1920 frame.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Keeps only the Marker overlays, in the order getOverlays returns them.
     */
    private static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }
}

/*
 * Shows destinations on a Baidu map in two modes: zone mode draws one price bubble per zone, and
 * city mode feeds single cities into a ClusterManager. onCreateView sends three requests:
 * non-direct flights, direct flights and labels. Each flight response is cached, and only the one
 * matching whereToGoData.isDirectFlight() draws the zones and the origin pin and recenters the
 * map. Zoom changes switch between the modes at defaultZoom + 0.15, and the zone panel, filter
 * screen and city detail screen all read from whichever response is current.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.clusterutil.ui.IconGenerator;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiRequests;
import com.zennero.travel.api.RequestManager;
import com.zennero.travel.util.LoadingUtils;
import com.zennero.travel.util.PriceFormatter;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.model.Label;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.Where2GoLabelResponse;
import com.zennero.travel.model.response.Where2GoResponse;
import com.zennero.travel.view.Where2GoZoneRender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Where2GoMapFragment extends BaseFragment implements View.OnClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    /**
     * Mode tag compared against currentStatus with equals; zone mode shows zone bubbles, city mode
     * shows clustered cities.
     */
    String zoneStatus = "ZONE_STATUS";
    String cityStatus = "CITY_STATUS";
    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    @BindView(R.id.where2go_zone_layout)
    RelativeLayout mWhere2goZoneLayout;
    @BindView(R.id.zone_title_tv)
    TextView mZoneTitleTv;
    @BindView(R.id.filter_iv)
    ImageView filterIv;

    /**
     * Set only when the label request succeeds; until then the filter button does nothing, as it
     * also does until both flight responses are cached.
     */
    private boolean labelsLoaded;
    private Where2GoData whereToGoData;
    /**
     * Last accepted non-direct response; getCurrentResponse picks between this and directResponse
     * by whereToGoData.isDirectFlight(), so either mode's data is at hand without a new request.
     */
    private Where2GoResponse normalResponse;
    private Where2GoResponse directResponse;
    /**
     * Origin city position, or the fixed fallback coordinate when there is none; passed to the
     * zone panel together with the zones.
     */
    private LatLng centerLatLng;
    private static String customConfigFileName = "custom_config.txt";

    private Where2GoZoneRender zoneRender;

    /* --------- map ----------*/
    MapStatus mapStatus;
    BaiduMap baiduMap;
    /**
     * Minimum zoom and the zone-mode zoom; the mode switch point is this plus 0.15, i.e. 4.15 with
     * the value 4.
     */
    public static float defaultZoom = 4;
    /**
     * Starts in zone mode, matching the zone bubbles drawn when the first matching response
     * arrives.
     */
    String currentStatus = zoneStatus;
    private ClusterManager<CityClusterItem> clusterManager;
    private IconGenerator cityIconGenerator, zoneIconGenerator, selectZoneIconGenerator, locatedIconGenerator;

    /**
     * Currency codes whose prices get a symbol prefix; checked with String.contains, a substring
     * test on this comma-separated text.
     */
    private String supportedCurrencies = "USD,CNY,EUR,GBP,JPY,RUB";
    /**
     * True from onDestroyView until the next onCreateView; stops late responses from drawing on
     * the map after the view is gone.
     */
    private boolean destroyed = false;
    
    /**
     * Filled in place by the label listener and handed to the filter fragment, which needs an
     * ArrayList for putParcelableArrayList.
     */
    private ArrayList<Label> labels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("Where2GoMapFragment");
        // Reset so that responses to this view's requests may draw again.
        destroyed = false;
        View view = inflater.inflate(R.layout.fragment_where2go_map, container, false);
        // The TextureMapView created in onCreate is destroyed here, before ButterKnife replaces
        // the field with the map view from the inflated layout.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        unbinder = ButterKnife.bind(this, view);
        // Arguments must be present; the data's filter is cleared before loadData puts that data
        // into both flight requests.
        whereToGoData = getArguments().getParcelable("WHERE_TO_GO_DATA");
        if (whereToGoData != null) {
            whereToGoData.cleanFilter();
        }
        // initMap must run before loadData, since the response listeners draw on baiduMap and use
        // the icon generators set up there.
        initMap();
        loadData();
        return view;
    }

    @Override
    protected void setupStatusBar() {
        StatusBarUtils.fitStatusBar(getActivity(),
                new View[]{getView().findViewById(R.id.back_iv), getView().findViewById(R.id.zone_layout)});
    }

    private void initMap() {
        // Hides the map view's second child only when it is an ImageView or ZoomControls; any
        // other child there is left visible.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.clear();
        // Limits zoom to between defaultZoom (4) and 10; the maximum comes first, then the
        // minimum.
        baiduMap.setMaxAndMinZoomLevel(10, defaultZoom);

        cityIconGenerator = new IconGenerator(getContext(), R.layout.bubble_city);
        zoneIconGenerator = new IconGenerator(getContext(), R.layout.bubble_zone);
        selectZoneIconGenerator = new IconGenerator(getContext(), R.layout.bubble_select_zone);
        locatedIconGenerator = new IconGenerator(getContext(), R.layout.located);
        // Normal and selected zone bubbles get different text styles; onMarkerClick swaps a tapped
        // marker to the selected generator's icon.
        zoneIconGenerator.setTextAppearance(R.style.PinkSmallContentText);
        selectZoneIconGenerator.setTextAppearance(R.style.WhiteSmallContentText);

        baiduMap.setOnMapLoadedCallback(this);

        // Starts at defaultZoom with no target; each matching response later recenters the map on
        // the origin city.
        mapStatus = new MapStatus.Builder().zoom(defaultZoom).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        clusterManager = new ClusterManager<>(getContext(), baiduMap);
        // In city mode a tap on a single city opens the detail fragment with the shared data and
        // that city; returning true consumes the click.
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<CityClusterItem>() {
            @Override
            public boolean onClusterItemClick(CityClusterItem cityClusterItem) {
                return openCityDetail(cityClusterItem);
            }

            public boolean openCityDetail(CityClusterItem c) {
                Where2GoResponse.Zone.Where2GoCity city = c.getCity();
                Bundle bundle = new Bundle();
                bundle.putParcelable("WHERE_TO_GO_DATA", whereToGoData);
                bundle.putParcelable("WHERE_TO_GO_CITY", city);
                Where2GoCityDetailFragment cityDetailFragment = new Where2GoCityDetailFragment();
                cityDetailFragment.setArguments(bundle);
                baseActivity.addFragmentView(cityDetailFragment);
                return true;
            }
        });

        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(this);

        // Renders the zone list panel, which the zone_layout click shows and onBackPressed hides.
        zoneRender = new Where2GoZoneRender(mWhere2goZoneLayout, baiduMap, mZoneTitleTv);
    }

    /**
     * Copies an asset from customConfigdir into the app's files directory, replacing any existing
     * copy, then points TextureMapView at the copied file.
     */
    private void copyCustomMapStyle(Context mContext, String styleFileName) {
        InputStream is = null;
        FileOutputStream os = null;
        String filePath = null;
        try {
            is = mContext.getAssets().open("customConfigdir/" + styleFileName);
            // Sizes the buffer by available() and fills it with a single read call.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            filePath = mContext.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + styleFileName);
            // An existing copy is deleted first, so each call writes the current asset.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            os = new FileOutputStream(file);
            os.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes both streams whether or not copying failed.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        TextureMapView.setCustomMapStylePath(filePath + "/" + styleFileName);
    }

    private void loadData() {
        LoadingUtils.show();
        // One error listener serves all three requests.
        Response.ErrorListener errorListener = createErrorListener();
        Response.Listener<Where2GoLabelResponse> labelListener = new Response.Listener<Where2GoLabelResponse>() {
            @Override
            public void onResponse(Where2GoLabelResponse response) {
                handleLabelResponse(response);
            }

            // Replaces the label contents in place so the list object handed out stays the same,
            // then marks labels ready for the filter button.
            public void handleLabelResponse(Where2GoLabelResponse response) {
                labels.clear();
                labels.addAll(response.getLabels());
                labelsLoaded = true;
            }
        };
        // Both flight requests are sent at once with the same data and differ only in the boolean
        // passed to createWhere2GoRequest; the fragment is passed as the tag to RequestManager.
        RequestManager.addRequest(new GsonRequest<>(Request.Method.POST, ApiRequests.getWhere2GoUrl(), Where2GoResponse.class,
                ApiRequests.createWhere2GoRequest(false, whereToGoData).toJson(), RequestManager.getHeaders(), createResponseListener(false), errorListener), this);
        RequestManager.addRequest(new GsonRequest<>(Request.Method.POST, ApiRequests.getWhere2GoUrl(), Where2GoResponse.class,
                ApiRequests.createWhere2GoRequest(true, whereToGoData).toJson(), RequestManager.getHeaders(), createResponseListener(true), errorListener), this);
        RequestManager.addRequest(new GsonRequest<>(Request.Method.GET, ApiRequests.getWhere2GoLabelUrl(), Where2GoLabelResponse.class,
                RequestManager.getHeaders(), labelListener, errorListener), this);
    }

    /**
     * Builds the listener for one flight mode; isDirect decides which cache field the response
     * fills and whether it may draw.
     */
    private Response.Listener<Where2GoResponse> createResponseListener(final boolean isDirect) {
        return new Response.Listener<Where2GoResponse>() {
            @Override
            public void onResponse(Where2GoResponse response) {
                handleResponse(response);
            }

            public void handleResponse(Where2GoResponse response) {
                // Responses with no view, null or a result code other than 200 are dropped and
                // leave both caches unchanged.
                if (getView() != null && response != null && response.getResultCode() == 200) {
                    onResponseReceived(response);
                    if (isDirect) {
                        directResponse = response;
                    } else {
                        normalResponse = response;
                    }
                    // Since both flight requests run at once, the response for the other mode only
                    // fills its cache; e.g. with isDirectFlight() false, the direct response is
                    // stored but draws nothing, while the normal one sets the price bounds and
                    // draws.
                    if (!destroyed && isDirect == whereToGoData.isDirectFlight()) {
                        // The check above makes getCurrentResponse the response just stored, so
                        // its price and daily spending bounds are copied into the shared data.
                        whereToGoData.setHighestDailyPerCapitaConsumption(getCurrentResponse().getHighestDailyPerCapitaConsumption());
                        whereToGoData.setHighestPrices(getCurrentResponse().getHighestPrice());
                        whereToGoData.setLowestDailyPerCapitaConsumption(getCurrentResponse().getLowestDailyPerCapitaConsumption());
                        whereToGoData.setLowestPrices(getCurrentResponse().getLowestPrice());

                        // Zones are drawn first, then the origin pin, whose position becomes the
                        // new center at defaultZoom.
                        addZoneOverlays();
                        centerLatLng = addOrgCityMarker();
                        MapStatusUpdate newMapStatus = MapStatusUpdateFactory.newMapStatus(
                                new MapStatus.Builder().target(centerLatLng).zoom(defaultZoom).build());
                        baiduMap.animateMapStatus(newMapStatus);
                    }
                }
            }
        };
    }

    /**
     * Adds a pin at the current response's origin city, parsing its latitude and longitude
     * strings, and returns that position; with no response or no origin city no pin is added and a
     * fixed fallback coordinate is returned.
     */
    private LatLng addOrgCityMarker() {
        // add org marker
        Where2GoResponse response = getCurrentResponse();
        if (response != null && response.getOrgCity() != null) {
            double lat = Double.valueOf(response.getOrgCity().getLat());
            double lon = Double.valueOf(response.getOrgCity().getLng());
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lon)).icon(BitmapDescriptorFactory.fromResource(R.drawable.img_pin_location));
            baiduMap.addOverlay(markerOptions);
            return new LatLng(lat, lon);
        } else {
            return new LatLng(39.904211, 116.407395);
        }
    }

    /**
     * Adds one bubble per zone of the current response; both callers reach this only with a
     * non-null current response.
     */
    private void addZoneOverlays() {
        List<OverlayOptions> options = createZoneMarkers(getCurrentResponse());
        baiduMap.addOverlays(options);
    }

    private Where2GoResponse getCurrentResponse() {
        // Picks the cache by the current flight mode; null until that mode's request has
        // succeeded.
        return whereToGoData.isDirectFlight() ? directResponse : normalResponse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the style path and the custom-map switch are set before the
        // layout's map view is created.
        copyCustomMapStyle(baseActivity, customConfigFileName);
        mMapView = new TextureMapView(baseActivity, new BaiduMapOptions());
        MapView.setMapCustomEnable(true);
    }

    @Override
    public boolean onBackPressed() {
        // Back only closes the zone panel while it is visible; otherwise it returns false and
        // leaves the press to the caller.
        if (mWhere2goZoneLayout != null && mWhere2goZoneLayout.getVisibility() == View.VISIBLE) {
            zoneRender.hide();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Marks the view as gone before super so late responses skip drawing.
        destroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();

    }

    @Override
    public void onDestroy() {
        Log.e("Where2GoMapFragment", "onDestroy");
        // Clears the overlays before destroying the map view; custom map mode is turned off after
        // super.onDestroy.
        if (mMapView != null) {
            baiduMap.clear();
            mMapView.onDestroy();
            System.gc();
        }
        super.onDestroy();
        MapView.setMapCustomEnable(false);
    }

    /**
     * Wraps each city in a CityClusterItem at its parsed latitude and longitude; an empty list
     * gives an empty result, and a non-numeric coordinate throws NumberFormatException.
     */
    @NonNull
    private ArrayList<CityClusterItem> createClusterItems(List<Where2GoResponse.Zone.Where2GoCity>
                                                                  cities) {
        ArrayList<CityClusterItem> items = new ArrayList<>();
        for (Where2GoResponse.Zone.Where2GoCity city : cities) {
            LatLng latLng = new LatLng(Double.parseDouble(city.getLat()), Double.parseDouble(city.getLng()));
            CityClusterItem offsetItem = new CityClusterItem(latLng, city);
            items.add(offsetItem);
        }
        return items;
    }

    @Override
    @OnClick({R.id.back_iv, R.id.zone_layout, R.id.filter_iv})
    public void onClick(View v) {
        // Clicks that App.isDoubleRequest flags are dropped before any branch runs.
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_iv:
                goBack();
                break;
            case R.id.zone_layout:
                // The zone panel needs the current response, so until it arrives the click does
                // nothing.
                if (getCurrentResponse() == null || whereToGoData == null) {
                    return;
                }
                zoneRender.setZones(getCurrentResponse().getZoneList(whereToGoData), centerLatLng);
                zoneRender.show();
                break;
            case R.id.filter_iv:
                // The filter receives both flight responses and the labels, so a click does
                // nothing while any of them is missing.
                if (normalResponse == null || directResponse == null || !labelsLoaded || whereToGoData == null) {
                    return;
                }
                Where2GoFilterFragment fragment = new Where2GoFilterFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("WHERE_TO_GO_RES", normalResponse);
                bundle.putParcelable("WHERE_TO_GO_DIRECT_RES", directResponse);
                bundle.putParcelable("WHERE_TO_GO_DATA", whereToGoData);
                bundle.putParcelableArrayList("LABELS", labels);
                fragment.setArguments(bundle);
                // This fragment becomes the filter's callback target and is also passed to
                // addFragmentView with it.
                fragment.setCallbackFragment(this);
                fragment.prepareToShow();
                baseActivity.addFragmentView(fragment, this);
                break;
        }
    }

    /**
     * Called for each accepted response before it is cached; its body is empty.
     */
    private void onResponseReceived(Where2GoResponse response) {
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    /**
     * Switches mode when the zoom crosses defaultZoom + 0.15 and otherwise only reclusters. With
     * defaultZoom 4: city mode at zoom 4.1 returns to zone mode, zone mode at 4.2 enters city
     * mode, and at exactly 4.15 neither test holds.
     */
    private void updateClusterForZoom(MapStatus status) {
        if (getCurrentResponse() == null) {
            return;
        }
        if (status.zoom < defaultZoom + 0.15 &&
                currentStatus.equals(cityStatus)) {
            // toggle status to zone
            currentStatus = zoneStatus;
            // Clears the map, empties the cluster manager and reclusters it with no items, then
            // redraws the origin pin and zone bubbles and zooms back to defaultZoom.
            baiduMap.clear();
            clusterManager.clearItems();
            clusterManager.cluster();
            centerLatLng = addOrgCityMarker();
            addZoneOverlays();
            MapStatusUpdate newMapStatus = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().zoom(defaultZoom).build());
            baiduMap.animateMapStatus(newMapStatus);
        } else if (status.zoom > defaultZoom + 0.15 &&
                currentStatus.equals(zoneStatus)) {
            // toggle status to city
            currentStatus = cityStatus;
            // City mode draws only the origin pin and the clustered cities; the returned origin
            // position is not stored, so centerLatLng keeps its last value.
            baiduMap.clear();
            clusterManager.clearItems();
            addOrgCityMarker();
            Where2GoResponse response = getCurrentResponse();
            if (response != null) {
                List<Where2GoResponse.Zone.Where2GoCity> cities = response.getCityList(whereToGoData);
                clusterManager.addItems(createClusterItems(cities));
                clusterManager.cluster();
            }
        } else {
            // Without a mode change only the cluster manager reacts, and it gets the map's live
            // status rather than the passed one.
            clusterManager.onMapStatusChange(baiduMap.getMapStatus());
        }
        // Recording the status lets onMapStatusChange skip later events whose zoom has not
        // changed.
        mapStatus = baiduMap.getMapStatus();
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
        // Pans without a zoom change are ignored; before any update mapStatus is the starting
        // status built in initMap.
        if (mapStatus != null && mapStatus.zoom == status.zoom) {
            return;
        }
        updateClusterForZoom(status);
    }

    /**
     * At the end of a change, zone mode below defaultZoom animates back up to it, and zone mode
     * above 4.15 enters city mode with the same redraw as updateClusterForZoom.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom < defaultZoom &&
                currentStatus.equals(zoneStatus)) {
            MapStatusUpdate newMapStatus = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().zoom(defaultZoom).build());
            baiduMap.animateMapStatus(newMapStatus);
        } else if (status.zoom > defaultZoom + 0.15 &&
                currentStatus.equals(zoneStatus)) {
            // toggle status to city
            currentStatus = cityStatus;
            baiduMap.clear();
            clusterManager.clearItems();
            addOrgCityMarker();
            Where2GoResponse response = getCurrentResponse();
            if (response != null) {
                List<Where2GoResponse.Zone.Where2GoCity> cities = response.getCityList(whereToGoData);
                clusterManager.addItems(createClusterItems(cities));
                clusterManager.cluster();
            }
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Ignores clicks once the fragment is detached or not added, since the handler needs
        // baseActivity and string resources.
        if (!isAdded() || baseActivity == null || isDetached()) {
            return false;
        }
        // Zone bubbles carry their Zone under ZONE; markers without extra info, and every click in
        // city mode, go to the cluster manager.
        if (currentStatus.equals(zoneStatus) && marker.getExtraInfo() != null) {
            final Where2GoResponse.Zone zone = marker.getExtraInfo().getParcelable("ZONE");
            if (zone == null) {
                return false;
            }

            // Redraws the tapped bubble in the selected style; the bitmap is recycled once it has
            // become a descriptor.
            Bitmap markerBitmap = selectZoneIconGenerator.makeIcon(formatPriceWithCurrency(PriceFormatter.format((int) zone.getLowestPrice())),
                    String.format(getString(zone.getCityCount() > 1 ? R.string.zone_cities : R.string.zone_city),
                            zone.getCityCount()), zone.getZoneName());
            BitmapDescriptor icon = BitmapDescriptorFactory
                    .fromBitmap(markerBitmap);
            markerBitmap.recycle();
            marker.setIcon(icon);
            // Targets zoom defaultZoom + 1, i.e. 5, which is above 4.15, so the zoom change
            // switches the map to city mode around this zone; the animation starts 150 ms later.
            final MapStatus status = new MapStatus.Builder().zoom(defaultZoom + 1)
                    .target(new LatLng(Double.parseDouble(zone.getLat()), Double.parseDouble(zone.getLng()))).build();
            if (getView() != null) {
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
                    }
                }, 150);
            }
        } else {
            clusterManager.onMarkerClick(marker);
        }
        // Every branch returns false.
        return false;
    }

    /**
     * Builds one marker per zone from getZoneList for the current data, with a bubble showing
     * price, city count and zone name, and stores the Zone under ZONE for onMarkerClick. The price
     * is cast to int, so 1299.9 becomes 1299, and a count of 3 uses zone_cities while 1 uses
     * zone_city.
     */
    public List<OverlayOptions> createZoneMarkers(Where2GoResponse response) {
        List<OverlayOptions> options = new ArrayList<>();
        for (Where2GoResponse.Zone zone : response.getZoneList(whereToGoData)) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(Double.parseDouble(zone.getLat()), Double.parseDouble(zone.getLng())));
            Bitmap markerBitmap = zoneIconGenerator.makeIcon(formatPriceWithCurrency(PriceFormatter.format((int) zone.getLowestPrice())) + " ",
                    String.format(getString(zone.getCityCount() > 1 ? R.string.zone_cities : R.string.zone_city),
                            zone.getCityCount()), zone.getZoneName());
            BitmapDescriptor icon = BitmapDescriptorFactory
                    .fromBitmap(markerBitmap);
            markerBitmap.recycle();
            markerOptions.icon(icon);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ZONE", zone);
            markerOptions.extraInfo(bundle);
            options.add(markerOptions);
        }
        return options;
    }

    /**
     * Adds the symbol only when the currency code is found in supportedCurrencies; e.g. JPY gives
     * the symbol followed by the price, while a code not in the list returns the price alone.
     */
    public String formatPriceWithCurrency(String price) {
        if (supportedCurrencies.contains(CurrencyManager.getCurrencyCode())) {
            return String.format("%s%s", CurrencyManager.getCurrencySymbol(), price);
        }
        return price;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detach, sets the support Fragment's private mChildFragmentManager to null
            // through reflection; if the field is missing or cannot be accessed, a
            // RuntimeException is thrown.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Flips the mode tag, clears the map and replays the last recorded status, so the zoom decides
     * the redraw. In zone mode at zoom 4 the flip sets city mode, and 4 < 4.15 sends it back into
     * the zone branch, which redraws the zones; at zoom 6 neither switch matches and only
     * reclustering runs.
     */
    public void toggleZoneCityMode() {
        baiduMap.clear();
        if (currentStatus.equals(zoneStatus)) {
            // toggle status to city
            currentStatus = cityStatus;
        } else {
            currentStatus = zoneStatus;
        }
        updateClusterForZoom(mapStatus);
        // Counts the current response's cities for the toast; 0 when there is no response or no
        // city list.
        int cityCount = getCurrentResponse() != null &&
                getCurrentResponse().getCityList(whereToGoData) != null ?
                getCurrentResponse().getCityList(whereToGoData).size() : 0;
        ToastUtils.showMessage(String.format(getString(R.string.filter_count), cityCount + ""));
    }

    /**
     * Cluster item that holds one city; createClusterItems builds these, and the cluster click
     * listener reads the city back to open its detail.
     */
    public class CityClusterItem implements ClusterItem {
        private final LatLng position;
        private final Where2GoResponse.Zone.Where2GoCity city;

        public CityClusterItem(LatLng latLng, Where2GoResponse.Zone.Where2GoCity city) {
            this.position = latLng;
            this.city = city;
        }

        public Where2GoResponse.Zone.Where2GoCity getCity() {
            return city;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // City bubbles always add the currency symbol, unlike formatPriceWithCurrency, and
            // pass an empty third text to the city layout.
            String price = String.format("%s%s", CurrencyManager.getCurrencySymbol(), PriceFormatter.format(city.getPrice()));
            Bitmap bitmap = cityIconGenerator.makeIcon(price, city.getCityName(), "");
            BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(bitmap);
            bitmap.recycle();
            return bd;
        }

        @Override
        public int getPrice() {
            return city.getPrice();
        }
    }
}

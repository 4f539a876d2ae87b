/*
 * Map screen for destination search. It loads the saved trip criteria, asks MapPresenter to
 * search, and draws the returned cities as markers. The presenter answers through the MapView2
 * callbacks showData, setClickInterceptor, showOverlays and animateMapStatus, which may run off
 * the UI thread. Tapping a marker swaps its icon for a highlighted bubble and opens a city card;
 * tapping the map, or calling isDisplayable, restores the icon. The search dialog edits
 * pendingTripData, a copy of tripData. An UpdateCartEvent from the EventBus commits that copy and
 * starts a new search.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.AnimationPresets;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.CitySelectEvent;
import com.zennero.travel.event.CloseEvent;
import com.zennero.travel.event.SearchCitySelectEvent;
import com.zennero.travel.event.UpdateCartEvent;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.mvp.where_to_go_fifth.search_dialog.SearchDialogView;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.ThemeUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WhereToGoMapFragment extends BaseFragment implements BaiduMap.OnMapClickListener,
        BaiduMap.OnMarkerClickListener, MapContract.MapView2 {

    /**
     * Serves as the starting zoom, as the lowest zoom allowed in initMap, and as the zoom that
     * animateMapStatus returns to after an animated move.
     */
    public static float defaultZoom = 1.0F;
    private static String customConfigFile = "custom_config.txt";
    private static String customConfigNightFile = "custom_config_night.txt";
    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.add_new_trip_ll)
    LinearLayout mAddNewTripLl;
    @BindView(R.id.condition_rl)
    View mConditionRl;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.preference_desc_tv)
    TextView mPreferenceDescTv;
    @BindView(R.id.loading_fl)
    FrameLayout mLoadingFl;
    @BindView(R.id.no_result_fl)
    FrameLayout mNoResultFl;
    @BindView(R.id.search_dialog_v)
    SearchDialogView mSearchDialogV;
    @BindView(R.id.map)
    TextureMapView mMapView;
    /**
     * Bottom container owned by MainActivity. It is handed to the city card and shown again in
     * showFragment while a marker is selected.
     */
    View bottomView;
    private BaiduMap baiduMap;
    private MapPresenter mapPresenter = new MapPresenter(this);
    private Where2GoData tripData;
    /**
     * Working copy edited by the search dialog. Null means the next dialog opening starts from a
     * fresh copy of tripData.
     */
    private Where2GoData pendingTripData;
    private Where2GoResponse2.DataEntity responseData;
    private Marker selectedMarker;
    /**
     * The selected marker's own icon, kept so clearSelectedMarker can put it back when the
     * highlight is removed.
     */
    private BitmapDescriptor selectedMarkerIcon;
    private MarkerBubbleView bubbleRenderer;
    private WhereToGoCityInfoRender cityInfoRender;

    @Override
    public boolean isDisplayable() {
        if (mSearchDialogV != null && mSearchDialogV.isShowing()) {
            mSearchDialogV.hide();
            return true;
        }
        if (mSearchDialogV != null && selectedMarker != null) {
            onMapClick(null);
            return true;
        }
        return false;
    }

    @Override
    protected void adjustPadding() {
        StatusBarUtils.applyStatusBar(getActivity(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("WhereToGoMapFragment");
        // The style file is picked by night mode before the view exists, because initMap turns
        // custom map styling on.
        mapPresenter.copyCustomMapStyle(getActivity(), ThemeUtils.isNightMode() ? customConfigNightFile :
                customConfigFile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_where2go_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires the current activity to be a MainActivity; any other activity fails the cast
        // here.
        bottomView = ((MainActivity) App.mCurrentActivity).mBottomFl;
        Where2GoData where2GoData = Where2GoData.getFromSP();
        if (where2GoData == null) {
            mAddNewTripLl.setVisibility(View.VISIBLE);
            mConditionRl.setVisibility(View.GONE);
        } else {
            // A negative day count is treated as a departure date already in the past. The saved
            // dates are then reset and stored, and the add-trip prompt replaces the criteria bar.
            if (DateUtils.daysBetweenDates(Calendar.getInstance().getTime(), where2GoData.getDepartureDate()
                    .getTime()) < 0) {
                where2GoData.resetDate();
                where2GoData.saveToSP();
                mAddNewTripLl.setVisibility(View.VISIBLE);
                mConditionRl.setVisibility(View.GONE);
            } else {
                // Valid dates alone are not enough: the criteria bar shows only after a search has
                // been run with the saved data.
                if (!where2GoData.searched) {
                    mAddNewTripLl.setVisibility(View.VISIBLE);
                    mConditionRl.setVisibility(View.GONE);
                } else {
                    mAddNewTripLl.setVisibility(View.GONE);
                    mConditionRl.setVisibility(View.VISIBLE);
                }
            }
        }
        // Both overlays swallow every touch, so the map beneath gets no gestures while loading or
        // while the no-result panel is shown.
        mNoResultFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mLoadingFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The displayed trip comes from the presenter, not from where2GoData above. updateTripInfo
        // reads it directly, so it must be non-null.
        tripData = mapPresenter.getData();
        updateTripInfo();
        initMap();
        // Registered before the first search and unregistered in onDestroyView, so event handlers
        // touch views only while they exist.
        EventBus.getDefault().register(this);
        refreshData(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initMap() {
        MapView.setMapCustomEnable(true);
        // Of the map view's children, the second one is hidden when it is an ImageView or a
        // ZoomControls.
        if (mMapView.getChildCount() >= 2) {
            View child = mMapView.getChildAt(1);
            if (child != null &&
                    (child instanceof ImageView || child instanceof ZoomControls)) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.clear();
        // Zoom is limited to the range from defaultZoom up to 10. The animation below then starts
        // the map fully zoomed out.
        baiduMap.setMaxAndMinZoomLevel(10, defaultZoom);
        // A single bubble renderer produces the marker bitmaps, including the highlighted one in
        // onMarkerClick.
        bubbleRenderer = new MarkerBubbleView(getContext(), R.layout.bubble_city_price);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .zoom(defaultZoom)
                .build()));
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMarkerClickListener(this);
        if (Build.MANUFACTURER.toLowerCase().equals("")) {
            ViewGroup.LayoutParams layoutParams = mMapView.getLayoutParams();
            layoutParams.height = getContext().getResources().getDisplayMetrics().heightPixels;
            mMapView.setLayoutParams(layoutParams);
        }
    }

    private void updateTripInfo() {
        mAddressTv.setText(tripData.getFromCity().getCityName() + " - " + tripData.getDestStr());
        // With departure text A, return text B and preference P, this yields "A - B,P", or "A -
        // BP" in Chinese. With no preference it stays "A - B".
        StringBuilder preference = new StringBuilder(tripData.getDepartureDayMonth() +
                " - " + tripData.getReturnDayMonth());
        if (tripData.getPreferenceDesc() != null && !tripData.getPreferenceDesc().isEmpty()) {
            preference.append(LanguageUtils.isChinese() ? "" : ",");
            preference.append(tripData.getPreferenceDesc());
        }
        mPreferenceDescTv.setText(preference.toString());
    }

    /**
     * fetchFsk is passed through to the presenter: it is true on the first load and false after a
     * search is committed by an event.
     */
    private void refreshData(boolean fetchFsk) {
        mLoadingFl.setVisibility(View.VISIBLE);
        mapPresenter.search(fetchFsk, tripData);
    }

    @OnClick({R.id.add_new_trip_ll, R.id.condition_rl, R.id.change_search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_new_trip_ll:
                pendingTripData = null;
                openSearchDialog();
                break;
            case R.id.condition_rl:
                pendingTripData = null;
                openSearchDialog();
                break;
            case R.id.change_search_btn:
                pendingTripData = null;
                mNoResultFl.setVisibility(View.GONE);
                openSearchDialog();
                break;
        }
    }

    /**
     * Creates pendingTripData lazily as a copy, so dialog edits leave tripData alone until an
     * UpdateCartEvent commits them.
     */
    private void showSearchDialog(boolean show) {
        mapPresenter.showSearchResult(mSearchDialogV, pendingTripData == null ? (pendingTripData = tripData.copy()) :
                pendingTripData);
    }

    private void openSearchDialog() {
        showSearchDialog(true);
    }

    @Override
    public void showData(Where2GoResponse2.DataEntity data, boolean forceReset) {
        if (getView() == null) {
            return;
        }
        mLoadingFl.setVisibility(View.GONE);
        responseData = data;
        if (data == null || (((data.getNonRealTime() == null || data.getNonRealTime().size() < 1) && (data
                .getRealTime() == null || data.getRealTime().size() < 1)))) {
            mNoResultFl.setVisibility(View.VISIBLE);
        } else {
            mNoResultFl.setVisibility(View.GONE);
        }
        mapPresenter.showMarkers(data, bubbleRenderer, forceReset);
    }

    @Override
    public void setClickInterceptor(boolean displayable) {
        if (getView() == null) {
            return;
        }
        mLoadingFl.setVisibility(View.GONE);
        if (!NetworkUtils.isNetworkAvailable()) {
            mNoResultFl.setVisibility(View.VISIBLE);
        }
        mapPresenter.showMarkers(null, bubbleRenderer, displayable);
    }

    @Override
    public void showOverlays(final List<OverlayOptions> overlays) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                overlays.size();
                baiduMap.clear();
                baiduMap.addOverlays(overlays);
            }
        });
    }

    @Override
    public void animateMapStatus(final MapStatusUpdate ls, final boolean animation) {
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baiduMap.animateMapStatus(ls);
                    if (animation) {
                        mMapView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                                        .zoom(defaultZoom)
                                        .build()));
                            }
                        }, 500);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        clearSelectedMarker();
        if (cityInfoRender != null) {
            cityInfoRender.hide();
        }
        if (mTopV.getVisibility() != View.VISIBLE) {
            mTopV.setVisibility(View.VISIBLE);
            mTopV.startAnimation(AnimationPresets.showAnimation);
        }
    }

    private void clearSelectedMarker() {
        if (selectedMarker != null) {
            if (selectedMarkerIcon != null) {
                selectedMarker.setIcon(selectedMarkerIcon);
                selectedMarkerIcon = null;
            }
            selectedMarker = null;
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (!isAdded() || activity == null || isDetached()) {
            return false;
        }
        if (marker == selectedMarker) {
            return false;
        }
        if (cityInfoRender == null) {
            cityInfoRender = new WhereToGoCityInfoRender();
        }
        clearSelectedMarker();
        Bundle bundle = marker.getExtraInfo();
        Where2GoResponse2.DataEntity.RealTimeEntity realTime = bundle.getParcelable("ZONE");
        selectedMarkerIcon = marker.getIcon();
        selectedMarker = marker;
        // The highlighted bubble uses the price formatted by the presenter with responseData, so
        // showData must have stored a response first.
        Bitmap b = bubbleRenderer.updateContent(mapPresenter.formatPrice(responseData, realTime.getPrice()), realTime
                .getCityName(), true, realTime.isRecommend);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(b);
        b.recycle();
        marker.setIcon(icon);
        // Raises the highlighted marker above nearby markers so the bigger bubble is not covered.
        marker.setToTop();
        cityInfoRender.show(bottomView, tripData, realTime, responseData.getSymbol());
        // The top bar is hidden while the city card is open, and onMapClick shows it again.
        if (mTopV.getVisibility() == View.VISIBLE) {
            mTopV.startAnimation(AnimationPresets.hideAnimation);
            mTopV.setVisibility(View.GONE);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("", TextUtils.isEmpty(realTime.getCheapestFsk()) ? "1" : "0");
        params.put("", realTime.getCityCode());
        Analytics.trackEventWithMap("", params);
        return false;
    }

    @Subscribe
    public void showSearchDialogEvent(CloseEvent event) {
        showSearchDialog(false);
    }

    @Subscribe
    public void searchWhereToGoDataEvent(UpdateCartEvent event) {
        mAddNewTripLl.setVisibility(View.GONE);
        mConditionRl.setVisibility(View.VISIBLE);
        tripData = pendingTripData;
        updateTripInfo();
        refreshData(false);
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle fragmentBundles) {
        super.showFragment(fragmentClass, fragmentBundles);
        if (selectedMarker != null) {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mSearchDialogV.isShowing()) {
                mSearchDialogV.setVisibility(View.GONE);
            }
            if (mNoResultFl.getVisibility() == View.VISIBLE) {
                mNoResultFl.setVisibility(View.GONE);
            }
        } else {
            onMapClick(null);
        }
    }

    @Subscribe
    public void onCitySelectEvent(SearchCitySelectEvent searchCityEvent) {
        //Update city recent record
        LocationUtils.addFlightRecentCity(searchCityEvent.city);
    }


    @Subscribe
    public void onNearestCityReadyEvent(CitySelectEvent city) {
        if (mAddNewTripLl.getVisibility() != View.VISIBLE) {
            return;
        }
        if (tripData != null) {
            tripData.setFromCity(city.getCity());
        }
        if (pendingTripData != null) {
            pendingTripData.setFromCity(city.getCity());
        }
        if (mSearchDialogV.isShowing()) {
            mSearchDialogV.refreshCity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view's lifecycle is forwarded so the map pauses and resumes with the fragment.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        LogUtil.error("WhereToGoMapFragment", "onDestroy");
        if (mMapView != null) {
            baiduMap.clear();
            mMapView.onDestroy();
            System.gc();
        }
        super.onDestroy();
        MapView.setMapCustomEnable(false);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}

/*
 * Shows the search result as a map screen: it fills the header labels and departure text, builds
 * one price bubble marker per city in the result, and zooms the camera to fit the markers. The
 * bound views, the BaiduMap and the currently selected marker are shared by all the handlers.
 * Tapping a marker swaps its bubble for a highlighted one and slides up a city panel. Tapping the
 * same marker again, tapping empty map or pressing back clears the selection. A result event
 * arriving over EventBus replaces the data and redraws everything through refreshMap.
 */
package com.zennero.travel.mvp.whereToGo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.AnimationPresets;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.Where2GoResultEvent;
import com.zennero.travel.util.DateFormatUtil;
import com.zennero.travel.model.Label;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.mvp.where_to_go_fifth.map.BubbleIconRenderer;
import com.zennero.travel.tracking.AnalyticsTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Where2GoMapFragment2 extends BaseFragment implements View.OnClickListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {

    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    @BindView(R.id.back_iv2)
    ImageView mBackIv2;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.depart_info_tv)
    TextView mDepartInfoTv;
    @BindView(R.id.labels_container)
    HorizontalScrollView labels;
    @BindView(R.id.preference_ll)
    LinearLayout mPreference;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.where2go_map_layout)
    RelativeLayout mWhere2goMapLayout;
    @BindView(R.id.bottom_fl)
    View mBottomFl;
    @BindView(R.id.depart_layout)
    View departLayout;
    @BindView(R.id.preference_zone_tv)
    TextView zoneLabelTv;
    @BindView(R.id.preference_topic_tv)
    TextView topicLabelTv;
    @BindView(R.id.preference_budget_tv)
    TextView budgetLabelTv;
    @BindString(R.string.month_day2)
    String dateFormat;
    @BindString(R.string.where2go_depart)
    String departStr;

    String zoneStatus = "ZONE_STATUS";
    String cityStatus = "CITY_STATUS";
    String currentStatus = zoneStatus;

    private BubbleIconRenderer bubbleRenderer;
    private Where2GoResponse2.DataEntity where2GoResult;
    private SearchData searchData;
    private Where2GoData where2GoData;
    private String currencyCodes = "USD,CNY,EUR,GBP,JPY,RUB";
    private boolean viewDestroyed = false;
    private ArrayList<Label> labelList = new ArrayList<>();
    private Where2GoCityInfoRender cityInfoRender;

    public static float defaultZoom = 1;

    BaiduMap baiduMap;
    MapStatus mapStatus;

    /**
     * Set on ACTION_DOWN in the label strip's touch listener and compared with touchUpX there to
     * tell a tap from a horizontal scroll.
     */
    float touchDownX = 0;
    float touchUpX;

    private static String customConfigFileName = "custom_config.txt";
    /**
     * Marker whose bubble is currently drawn highlighted, or null when nothing is selected;
     * onMarkerClick is the only method that changes it.
     */
    private Marker selectedMarker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        setPageName("Where2GoMapFragment");
        viewDestroyed = false;
        View view = inflater.inflate(R.layout.fragment_where2go_map2, container, false);
        // Only a map view still held from onCreate can be non-null here; ButterKnife.bind on the
        // next line replaces the field with the layout's map view.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        where2GoData = arguments.getParcelable("WHERE_TO_GO_DATA");
        where2GoResult = arguments.getParcelable("WHERE_TO_GO_RESULT");
        searchData = SearchData.getFromSP();

        // A sideways movement under 10 px between down and up counts as a tap, which opens the
        // preference sheet. For example, down at 100 and up at 106 gives 6 and opens it, while up
        // at 150 gives 50 and is treated as a scroll. Returning false leaves the event to the
        // scroll view so scrolling still works.
        labels.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownX = motionEvent.getX();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    touchUpX = motionEvent.getX();
                    if (Math.abs(touchUpX - touchDownX) < 10) {
                        openPreferenceFragment();
                    }
                }
                return false;
            }
        });

        AnalyticsTracker.track("w2g_map");

        // initMap must run before refreshMap, which uses baiduMap and bubbleRenderer.
        initMap();
        refreshMap();
        return view;
    }

    private void initMap() {

        // Hides the map view's second child when it is an ImageView or ZoomControls; any other
        // view at that index stays as it is.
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
        // The minimum zoom is defaultZoom (1) and the maximum is 10, so the fit-to-bounds
        // animation in refreshMap can only zoom within that range.
        baiduMap.setMaxAndMinZoomLevel(10, defaultZoom);
        bubbleRenderer = new BubbleIconRenderer(getContext(), R.layout.bubble_city_2);
        mapStatus = new MapStatus.Builder().zoom(defaultZoom).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMarkerClickListener(this);
    }

    /**
     * Copies an asset from customConfigdir into the app's private files directory, replacing any
     * earlier copy, then points TextureMapView at that copy. It is called from onCreate before the
     * map view is constructed.
     */
    private void copyAndApplyMapStyle(Context context, String configFileName) {

        // 输入流对象
        InputStream content = null;
        String filePath = null;
        FileOutputStream fos = null;

        // 1. 把内容读到buffer中
        try {
            content = context.getAssets().open("customConfigdir/" + configFileName);
            // The buffer is sized from available() and filled by a single read, so the whole asset
            // is expected to arrive in one call.
            byte[] buffer = new byte[content.available()];
            content.read(buffer);

            // 2. 获取存储路径，即应用私有存储的路径
            filePath = context.getFilesDir().getAbsolutePath();

            // 3. 使用IO流创建文件
            File file = new File(filePath + "/" + configFileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            // 4. 使用io流把buffer中的内容写入文件当中
            fos = new FileOutputStream(file);
            fos.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != content) {
                    content.close();
                }

                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // 5. 设置自定义地图样式文件的路径
        TextureMapView.setCustomMapStylePath(filePath + "/" + configFileName);
    }

    /**
     * Redraws everything from where2GoData and where2GoResult: labels, departure text and markers.
     * It clears the map first, so calling it again (as the result event does) never leaves
     * duplicate markers behind.
     */
    private void refreshMap() {

        // Topic and budget labels are hidden with GONE when their text is empty, so the remaining
        // labels close up.
        zoneLabelTv.setText(where2GoData.getZoneName());
        if (!TextUtils.isEmpty(where2GoData.getTopicName())) {
            topicLabelTv.setVisibility(View.VISIBLE);
            topicLabelTv.setText(where2GoData.getTopicName());
        } else {
            topicLabelTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(where2GoData.getBudgetName())) {
            budgetLabelTv.setVisibility(View.VISIBLE);
            budgetLabelTv.setText(where2GoData.getBudgetName());
        } else {
            budgetLabelTv.setVisibility(View.GONE);
        }

        baiduMap.clear();

        // The departure text is the formatted departStr with the origin city name, then the
        // departure and return dates in dateFormat, joined by the separators shown.
        String departInfo = String.format(departStr, where2GoData.getFromCity().getName()) + "、" + DateFormatUtil.format(where2GoData.getDepartureDate(), dateFormat)
                + "-" + DateFormatUtil.format(where2GoData.getReturnDate(), dateFormat);
        mDepartInfoTv.setText(departInfo);

        List<OverlayOptions> overlayOptions = new ArrayList<>();

        // Non-real-time markers are added to the list before real-time ones. buildMarkers returns
        // null for an empty group, hence the null checks, and a toast is shown only when both
        // groups are empty.
        if (where2GoResult != null) {
            List<OverlayOptions> markers1 = buildMarkers(true);
            List<OverlayOptions> markers0 = buildMarkers(false);

            if (markers0 != null) {
                overlayOptions.addAll(markers0);
            }
            if (markers1 != null) {
                overlayOptions.addAll(markers1);
            }
            if (overlayOptions.size()==0){ToastUtils.showMessage(R.string.where2go_co_city);}
        }

        // Every marker is placed on the map here. The longitude filter below only changes which
        // markers the camera fits, not which ones are shown.
        baiduMap.addOverlays(overlayOptions);

        if (overlayOptions.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            double centerLng = 0;
            double maxLng = -Double.MAX_VALUE;
            double minLng = Double.MAX_VALUE;

            for (OverlayOptions option : overlayOptions) {
                if (option instanceof MarkerOptions) {
                    MarkerOptions markerOption = (MarkerOptions) option;
                    centerLng += markerOption.getPosition().longitude;
                    maxLng = Math.max(maxLng, markerOption.getPosition().longitude);
                    minLng = Math.min(minLng, markerOption.getPosition().longitude);
                }
            }

            // When the markers span too wide a longitude range, keep only the larger side
            if (maxLng - minLng > 150) {
                List<OverlayOptions> pair1 = new ArrayList<>();
                List<OverlayOptions> pair2 = new ArrayList<>();
                double center = centerLng / (double) overlayOptions.size();

                for (OverlayOptions overlay : overlayOptions) {
                    if (overlay instanceof MarkerOptions) {
                        MarkerOptions markerOption = (MarkerOptions) overlay;
                        if (markerOption.getPosition().longitude > center) {
                            pair1.add(overlay);
                        } else {
                            pair2.add(overlay);
                        }
                    }
                }

                if (pair1.size() > pair2.size()) {
                    overlayOptions = pair1;
                } else {
                    overlayOptions = pair2;
                }
            }

            // Each pass posts a camera update built from the bounds collected so far. All of them
            // use the same 300 ms delay, so the last one to run is the one that covers every kept
            // marker.
            for (OverlayOptions option : overlayOptions) {
                if (option instanceof MarkerOptions) {
                    MarkerOptions markerOption = (MarkerOptions) option;
                    builder.include(markerOption.getPosition());
                    final MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                    mMapView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            baiduMap.animateMapStatus(update);

                        }
                    }, 300);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style file has to be copied and its path set before the TextureMapView below is
        // created. Custom styling is then switched on, and onDestroy switches it off again.
        copyAndApplyMapStyle(mContext, customConfigFileName);
        mMapView = new TextureMapView(mContext, new BaiduMapOptions());
        MapView.setMapCustomEnable(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onBackPressed() {
        // Back first closes the departure panel, then the city panel by deselecting the marker.
        // Only when neither is visible does it return false and let the default back handling run.
        if (departLayout.getVisibility() == View.VISIBLE) {
            departLayout.setVisibility(View.GONE);
            return true;
        } else if (mBottomFl.getVisibility() == View.VISIBLE) {
            deselectMarker();
            return true;
        }
        return false;
    }

    /**
     * Passing the selected marker back into onMarkerClick takes the toggle-off branch, which
     * restores its plain bubble and hides the city panel.
     */
    public void deselectMarker() {
        onMarkerClick(selectedMarker);
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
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
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        Log.e("Where2GoMapFragment", "onDestroy");
        if (mMapView != null) {
            // The overlays are cleared before the map view is destroyed. Custom map styling is
            // turned off only after super.onDestroy.
            baiduMap.clear();
            mMapView.onDestroy();
            System.gc();
        }
        super.onDestroy();

        MapView.setMapCustomEnable(false);
    }

    @Override
    @OnClick({R.id.back_iv, R.id.preference_ll, R.id.back_iv2, R.id.depart_info_tv})
    @Instrumented
    public void onClick(View view) {
        // The analytics hook runs before the double-request guard, so it sees every click,
        // including ones that are then ignored.
        VdsAgent.onClick(this, view);
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_iv:
            case R.id.back_iv2:
                goBack();
                break;
            case R.id.preference_ll:
                openPreferenceFragment();
                break;
            case R.id.depart_info_tv:
                new Where2GoDepartRender().show(departLayout, where2GoData);
                break;
        }
    }

    /**
     * Restores the previous marker's plain bubble, then either toggles that same marker off or
     * highlights the new one and shows its city panel. The city data comes from the "ZONE" extra
     * set in buildMarkers, and the method returns false on every path. Here the bubble's fourth
     * render argument comes from whether cheapestFsk is non-empty, whereas buildMarkers passes
     * isRealTime.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Ignores taps when the fragment is not attached to an activity, because the panel and
        // renderer need its context.
        if (!isAdded() || mContext == null || isDetached())
            return false;
        if (selectedMarker != null) {
            Where2GoResponse2.DataEntity.RealTimeEntity realTimeEntity = (Where2GoResponse2.DataEntity.RealTimeEntity) selectedMarker.getExtraInfo().getParcelable("ZONE");
            if (realTimeEntity == null) {
                return false;
            }
            Bitmap bitmap = bubbleRenderer.render(formatPrice(realTimeEntity.getPrice()), realTimeEntity.getCityName(), false, !TextUtils.isEmpty(realTimeEntity.getCheapestFsk()));
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            bitmap.recycle();
            selectedMarker.setIcon(icon);
        }
        if (selectedMarker != null && selectedMarker == marker) {
            selectedMarker = null;
            showCityInfo(null);
        } else {
            Where2GoResponse2.DataEntity.RealTimeEntity realTimeEntity = (Where2GoResponse2.DataEntity.RealTimeEntity) marker.getExtraInfo().getParcelable("ZONE");
            if (realTimeEntity == null) {
                return false;
            }

            HashMap<String, String> param = new HashMap<>();
            // w2gCityStyle is "1" when the city has no cheapestFsk and "0" when it has one.
            param.put("w2gCityStyle", TextUtils.isEmpty(realTimeEntity.getCheapestFsk()) ? "1" : "0");
            param.put("w2gCityCode", realTimeEntity.getCityCode());
            AnalyticsTracker.track("w2g_city", param);

            Bitmap bitmap = bubbleRenderer.render(formatPrice(realTimeEntity.getPrice()), realTimeEntity.getCityName(), true, !TextUtils.isEmpty(realTimeEntity.getCheapestFsk()));
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            bitmap.recycle();
            marker.setIcon(icon);
            // Raises the highlighted marker above overlapping neighbours so its larger bubble is
            // not covered.
            marker.setToTop();

            selectedMarker = marker;

            showCityInfo(realTimeEntity);
        }
        return false;
    }

    /**
     * A null argument hides the city panel and brings back the header. A non-null one fills the
     * panel and swaps the header for the floating back button. The visibility checks make sure
     * each slide or fade animation plays only when the view actually changes state, so moving from
     * one marker to another only refills the panel.
     */
    private void showCityInfo(Where2GoResponse2.DataEntity.RealTimeEntity cityInfo) {
        if (cityInfo == null) {
            mBottomFl.startAnimation(AnimationPresets.slideOutBottom);
            mHeaderLayout.startAnimation(AnimationPresets.fadeIn);
            mHeaderLayout.setVisibility(View.VISIBLE);
            mBottomFl.setVisibility(View.GONE);
            mBackIv2.startAnimation(AnimationPresets.fadeOut);
            mBackIv2.setVisibility(View.GONE);
        } else {
            if (cityInfoRender == null) {
                cityInfoRender = new Where2GoCityInfoRender();
            }
            cityInfoRender.show(mBottomFl, where2GoData, cityInfo, where2GoResult.getSymbol());
            if (mHeaderLayout.getVisibility() == View.VISIBLE) {
                mHeaderLayout.startAnimation(AnimationPresets.fadeOut);
                mBackIv2.startAnimation(AnimationPresets.fadeIn);
                mHeaderLayout.setVisibility(View.GONE);
                mBackIv2.setVisibility(View.VISIBLE);
            }
            if (mBottomFl.getVisibility() == View.GONE) {
                mBottomFl.setVisibility(View.VISIBLE);
                mBottomFl.startAnimation(AnimationPresets.slideInBottom);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The city panel is visible only while a marker is selected, so this check makes sure a
        // tap on empty map only ever toggles off an existing selection.
        if (mBottomFl != null && mBottomFl.getVisibility() == View.VISIBLE) {
            onMarkerClick(selectedMarker);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * Returns null rather than an empty list when the chosen group has no cities. Latitude and
     * longitude come in as strings and are parsed with Double.parseDouble, which throws on text
     * that is not a number. Each entity is stored under "ZONE" so onMarkerClick can read it back
     * from the marker.
     */
    public List<OverlayOptions> buildMarkers(boolean isRealTime) {
        List<OverlayOptions> options = new ArrayList<>();
        List<Where2GoResponse2.DataEntity.RealTimeEntity> cities;
        if (isRealTime) {
            cities = where2GoResult.getRealTime();
        } else {
            cities = where2GoResult.getNonRealTime();
        }
        if (cities.size() == 0) {
            return null;
        }
        for (Where2GoResponse2.DataEntity.RealTimeEntity realTimeEntity : cities) {
            MarkerOptions options1 = new MarkerOptions();
            LatLng point = new LatLng(Double.parseDouble(realTimeEntity.getLat()), Double.parseDouble(realTimeEntity.getLng()));
            options1.position(point);
            Bitmap bitmap = bubbleRenderer.render(formatPrice(realTimeEntity.getPrice()), realTimeEntity.getCityName(), false, isRealTime);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            bitmap.recycle();
            options1.icon(bitmapDescriptor);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ZONE", realTimeEntity);
            options1.extraInfo(bundle);
            options.add(options1);
        }
        return options;
    }

    /**
     * Currency symbol from the result followed by the NumberFormatUtil output for the price as a
     * string.
     */
    public String formatPrice(int price) {
        return String.format("%s%s", where2GoResult.getSymbol(), NumberFormatUtil.formatAmountUp(price + ""));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering here pairs with the registration in onAttach, so result events reach the
        // fragment only while it is attached.
        EventBus.getDefault().unregister(this);
        try {
            // Sets the support Fragment's private mChildFragmentManager field to null through
            // reflection. If the field is missing or cannot be accessed, the checked exception is
            // rethrown unchecked.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onWhere2GoResultEvent(Where2GoResultEvent event) {
        where2GoResult = event.result;
        refreshMap();
    }

    private void openPreferenceFragment() {
        Where2GoPreferenceFragment fragment = new Where2GoPreferenceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("WHERE_TO_GO_DATA", where2GoData);
        // The extra flag lets the preference sheet know it was opened from the map screen.
        bundle.putBoolean("WHERE_TO_GO_FROM_MAP", true);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager());
    }
}

/*
 * Shows the detail page of one booked hotel stay. The page is built from a trip serialized to JSON
 * in the fragment arguments by newInstance. On view creation, showNoResult parses that JSON into
 * trip and builds hotelMapData. It then calls populateViews, which fills the text views and calls
 * setupMap to place a marker on an embedded map. The click handlers read the same trip to reopen
 * the hotel search, call the hotel, open the address card or itinerary, or launch an external
 * navigation app. Each navigation app needs a one-time confirmation that is remembered in app
 * preferences.
 */
package com.zennero.travel.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.clusterutil.ui.IconGenerator;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.request.HotelMapData;
import com.zennero.travel.model.response.MyTripResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.MapNavigator;
import com.zennero.travel.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Registers itself as the map's load callback in setupMap. The callback body does nothing, so map
 * loading does not change the page.
 */
@Deprecated
public class MyTripHotelFragment extends BaseFragment implements BaiduMap.OnMapLoadedCallback {

    @BindView(R.id.my_trip_hotel_back_iv)
    ImageView mBackBtnIv;

    @BindView(R.id.loading_fl)
    FrameLayout mLoadingFl;

    @BindView(R.id.no_network_fl)
    FrameLayout mNoNetworkFl;

    @BindView(R.id.no_result_fl)
    FrameLayout mNoResultFl;

    @BindView(R.id.refresh_btn)
    CornerButton mRefreshBtn;

    @BindView(R.id.my_trip_hotel_title_tv)
    TextView mHotelNameTv;

    @BindView(R.id.my_trip_hotel_subtitle_tv)
    TextView mHotelSubTitleTv;

    @BindView(R.id.my_trip_hotel_description)
    TextView mHotelDescriptionTv;

    @BindView(R.id.my_trip_hotel_guests)
    TextView mHotelGuestNameTv;

    @BindView(R.id.my_trip_hotel_check_in_date_tv)
    TextView mHotelCheckInDateTv;

    @BindView(R.id.my_trip_hotel_check_in_time_tv)
    TextView mHotelCheckInTimeTv;

    @BindView(R.id.my_trip_hotel_check_out_date_tv)
    TextView mHotelCheckOutDateTv;

    @BindView(R.id.my_trip_hotel_check_out_time_tv)
    TextView mHotelCheckOutTimeTv;

    @BindView(R.id.my_trip_hotel_night_count_tv)
    TextView mHotelNightCountTv;

    @BindView(R.id.my_trip_hotel_location_tv)
    TextView mHotelAddrTv;

    @BindView(R.id.my_trip_hotel_phone_tv)
    TextView mHotelPhoneTv;

    @BindView(R.id.my_trip_hotel_phone_iv)
    ImageView mHotelPhoneIv;

    @BindView(R.id.my_trip_hotel_location_map_mv)
    TextureMapView mHotelMapMv;

    @BindView(R.id.loading_rl)
    RelativeLayout mLoadingRl;

    /**
     * Obtained from the map view in setupMap and null before it. addHotelMarker adds the marker
     * overlay through it.
     */
    private BaiduMap baiduMap;

    private MapStatus mapStatus;

    /**
     * Parsed from the PAGE_DATA argument. It stays null when that argument is empty, and the click
     * handlers dereference it without checking.
     */
    private MyTripResponse.TripGroup.Trip trip;

    /**
     * Built from the trip's raw coordinates and names. It is shared by the marker's extra bundle
     * and both map click handlers, which pass its JSON to the full hotel map.
     */
    private HotelMapData hotelMapData;

    private boolean isHistory = false;

    /**
     * -1 tells the navigation dialog to preselect nothing. After a pick, it holds that index, so a
     * later dialog in the same fragment preselects the previous app.
     */
    private int selectedNaviIndex = -1;

    /**
     * Computed in populateViews. The phone click handler checks it, so no call dialog opens for an
     * empty number.
     */
    private boolean hasPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_trip_hotel, container, false);
        // Binding must happen before showNoResult, which immediately reads and writes the bound
        // views.
        ButterKnife.bind(this, view);
        setBackButton(mBackBtnIv);
        // Despite its name, this loads the arguments and fills the whole page, or shows the
        // overlay when there is no data.
        showNoResult();
        return view;
    }

    /**
     * Refresh clicks also call this, so it must be repeatable: it reparses the arguments and
     * rebuilds hotelMapData and the map marker each time. Arguments must be non-null; newInstance
     * always sets them.
     */
    protected void showNoResult() {

        if (getArguments().getString("PAGE_DATA") != null &&
                !TextUtils.isEmpty(getArguments().getString("PAGE_DATA"))) {
            setClickInterceptor(false);
        } else {
            setClickInterceptor(true);
            return;
        }

        // isHistory comes from the same arguments bundle and defaults to false when newInstance
        // did not supply it.
        trip = new Gson().fromJson(getArguments().getString("PAGE_DATA"), MyTripResponse.TripGroup.Trip.class);
        isHistory = getArguments().getBoolean("isHistory", false);

        hotelMapData = new HotelMapData();
        hotelMapData.setHotelAddress(trip.getSecondPage().getAddress());
        // Names swap by market. For an international hotel the subtitle becomes the Chinese name
        // and the main title the English one. For a domestic hotel it is the reverse.
        hotelMapData.setHotelNameZH(trip.getSecondPage().getDetailPreFill().isIsInternational() ?
                trip.getSecondPage().getSubTitle() : trip.getSecondPage().getMainTitle());
        hotelMapData.setHotelNameEN(trip.getSecondPage().getDetailPreFill().isIsInternational() ?
                trip.getSecondPage().getMainTitle() : trip.getSecondPage().getSubTitle());

        HotelMapData.LocateEntity locateEntity = new HotelMapData.LocateEntity();
        // Raw coordinates are stored unconverted. Map code converts them through
        // convertToBaiduCoord, while navi passes them to external apps as they are.
        locateEntity.setLat(trip.getSecondPage().getLocationLat());
        locateEntity.setLng(trip.getSecondPage().getLocationLng());
        hotelMapData.setLocate(locateEntity);
        populateViews();
    }

    /**
     * true shows the no-network overlay over the page, and false hides it.
     */
    private void setClickInterceptor(boolean status) {
        mNoNetworkFl.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    private void populateViews() {
        if (trip == null || getContext() == null)
            return;

        // title
        mHotelNameTv.setText(trip.getSecondPage().getMainTitle());
        mHotelSubTitleTv.setText(trip.getSecondPage().getSubTitle());

        mHotelSubTitleTv.setVisibility(
                TextUtils.isEmpty(trip.getSecondPage().getSubTitle()) ? View.GONE : View.VISIBLE);
        // When only a subtitle exists, it is promoted to the title line and the subtitle row is
        // hidden. For example, main "" and subtitle "Grand Hotel" shows "Grand Hotel" once, as the
        // title.
        if (TextUtils.isEmpty(trip.getSecondPage().getMainTitle()) && !TextUtils.isEmpty(trip.getSecondPage().getSubTitle())) {
            mHotelNameTv.setText(trip.getSecondPage().getSubTitle());
            mHotelSubTitleTv.setVisibility(View.GONE);
        }

        // hotel description
        mHotelDescriptionTv.setText(trip.getSecondPage().getHotelService());

        // hotel guests
        mHotelGuestNameTv.setText(trip.getSecondPage().getGuestsTitle() + trip.getSecondPage().getGuests());

        // hotel check in date and time
        mHotelCheckInDateTv.setText(trip.getSecondPage().getCheckinDate());
        mHotelCheckInTimeTv.setText(trip.getSecondPage().getCheckinTime());

        // hotel check out date and time
        mHotelCheckOutDateTv.setText(trip.getSecondPage().getCheckoutDate());
        mHotelCheckOutTimeTv.setText(trip.getSecondPage().getCheckoutTime());

        // hotel night count
        mHotelNightCountTv.setText(trip.getSecondPage().getDuration());
        // Past stays show the night count in dark gray, and current stays in the highlight color.
        mHotelNightCountTv.setTextColor(getContext().getResources().getColor(
                isHistory ? R.color.text_color_323232 : R.color.text_color_1E32AA));

        // hotel address
        String addressStr = trip.getSecondPage().getAddressTitle() + trip.getSecondPage().getAddress();
        mHotelAddrTv.setText(addressStr);

        // hotel phone
        hasPhone = !TextUtils.isEmpty(trip.getSecondPage().getPhone());
        mHotelPhoneIv.setImageResource(hasPhone ? R.drawable.ic_my_trip_hotel_phone_enable : R.drawable.ic_my_trip_hotel_phone_disable);
        mHotelPhoneTv.setTextColor(getContext().getResources().getColor(
                !hasPhone ? R.color.text_color_C8C8C8 : R.color.text_color_323232));

        // Runs last because the marker and click handlers need hotelMapData, which showNoResult
        // has already built.
        setupMap();
    }

    private void setupMap() {
        // The map view's child at index 1 is hidden only when it is an image or a zoom control.
        // INVISIBLE keeps its layout space.
        View child = mHotelMapMv.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mHotelMapMv.showScaleControl(false);
        mHotelMapMv.showZoomControls(false);

        baiduMap = mHotelMapMv.getMap();
        // 不允许旋转
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);

        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // Clearing first means a refresh replaces the hotel marker instead of stacking a second
        // one.
        baiduMap.clear();
        baiduMap.setOnMapLoadedCallback(this);
        mapStatus = new MapStatus.Builder().zoom(15).build();

        // The marker is added before the camera move, and the returned point is the converted
        // hotel position the camera centers on.
        LatLng targetLatLng = addHotelMarker();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(targetLatLng).zoom(15).build());
        // Animates to the hotel at zoom level 15, which matches the zoom stored in mapStatus.
        baiduMap.animateMapStatus(mapStatusUpdate);

        // 设置地图点击事件
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图点击事件处理
             */
            @Override
            public void onMapClick(LatLng point) {
                LogUtil.error("loc", hotelMapData.toJson());
                // A tap anywhere on the small map opens the full hotel map screen with the same
                // hotel data as JSON.
                HotelMapFragment.showHotelMap(hotelMapData.toJson());
            }

            /**
             * 地图内 Poi 点击事件处理
             */
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                LogUtil.error("loc", hotelMapData.toJson());
                HotelMapFragment.showHotelMap(hotelMapData.toJson());
                // Returning false leaves the map's default handling of the point-of-interest tap
                // in place after the full map is opened.
                return false;
            }
        });
    }

    /**
     * Returns a fixed fallback coordinate without adding a marker when there is no trip or no
     * second page. Otherwise it adds a marker at the converted hotel position and returns that
     * position. The marker carries the hotel data under HOTEL_DATA.
     */
    private LatLng addHotelMarker() {
        if (trip == null || trip.getSecondPage() == null)
            return new LatLng(39.904211, 116.407395);
        // add flag on map
        MarkerOptions option = new MarkerOptions()
                .position(convertToBaiduCoord(trip.getSecondPage().getLocationLat(), trip.getSecondPage().getLocationLng()))
                .icon(BitmapDescriptorFactory.fromBitmap(createBubbleIcon()));

        // 在marker中保存hotel的信息
        Bundle bundle = new Bundle();
        bundle.putSerializable("HOTEL_DATA", hotelMapData);
        option.extraInfo(bundle);

        baiduMap.addOverlay(option);
        // hotelMapData's location was copied from the same trip fields, so this conversion yields
        // the same point as the marker position above.
        return convertToBaiduCoord(hotelMapData.getLocate().getLat(), hotelMapData.getLocate().getLng());
    }

    /**
     * Treats the input as GPS coordinates and converts them into the map library's own coordinate
     * system. Markers and camera targets must use that system to line up with the map tiles.
     */
    private LatLng convertToBaiduCoord(double latitude,double longitude){
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(latitude, longitude));
        return converter.convert();
    }

    /**
     * Uses the same bubble layout and view holder as the full hotel map, but hides the hotel info
     * section so only the pin graphic is drawn. IconGenerator renders the inflated layout into a
     * bitmap for the marker.
     */
    public Bitmap createBubbleIcon() {
        ViewGroup msgIconLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.bubble_hotel, null);
        HotelMapFragment.ViewHolder viewHolder = new HotelMapFragment.ViewHolder(msgIconLayout);
        viewHolder.mHotelInfoLl.setVisibility(View.GONE);
        IconGenerator iconFactory = new IconGenerator(msgIconLayout);

        return iconFactory.makeIcon();
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    /**
     * One handler serves every clickable view on the page and dispatches on the view id.
     */
    @OnClick({R.id.my_trip_hotel_title_arrow_iv, R.id.refresh_btn, R.id.my_trip_hotel_road_card_iv
            , R.id.my_trip_hotel_road_card_tv, R.id.my_trip_hotel_phone_iv, R.id.my_trip_hotel_phone_tv,
            R.id.my_trip_hotel_title_tv, R.id.my_trip_hotel_subtitle_tv, R.id.my_trip_hotel_book_flight_tv,
            R.id.my_trip_hotel_navi_tv, R.id.my_trip_hotel_navi_iv, R.id.my_trip_hotel_trip_itinerary_tv,
            R.id.my_trip_hotel_location_map_mv})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // When App.isDoubleRequest returns true for this view, the click is ignored before any
        // case runs.
        if(App.isDoubleRequest(v)){
            return;
        }
        switch (v.getId()) {
            case R.id.refresh_btn:
                if(App.isDoubleRequest(v)){
                    return;
                }
                showNoResult();
                break;
            case R.id.my_trip_hotel_subtitle_tv:
            case R.id.my_trip_hotel_title_arrow_iv:
            case R.id.my_trip_hotel_title_tv:
                // Tapping the hotel name prefills the saved hotel search from the booking's
                // prefill data. The search is saved before the hotel detail page script opens.
                HotelSearchData hotelSearchData = HotelSearchData.loadHotelSearchData();

                String checkInDate = trip.getSecondPage().getDetailPreFill().getCheckinDate();
                String checkOutDate = trip.getSecondPage().getDetailPreFill().getCheckoutDate();
                hotelSearchData.setRoom(trip.getSecondPage().getDetailPreFill().getRoomCount());
                hotelSearchData.setAdult(trip.getSecondPage().getDetailPreFill().getAdult());
                hotelSearchData.setChild(trip.getSecondPage().getDetailPreFill().getChildren());
                // Child ages are reset to an empty list rather than taken from the booking.
                hotelSearchData.setChildAge(new ArrayList<String>());
                // A past check-in date, or any history entry, cannot be rebooked as is. The dates
                // become tomorrow and the day after, with 1 room, 2 adults and 0 children. For
                // example, on day D the check-in is D+1 and the check-out is D+2, both formatted
                // yyyy-MM-dd.
                if (DateUtils.isPastDate(trip.getSecondPage().getDetailPreFill().getCheckinDate()) || isHistory) {
                    Date checkInDateObject = DateUtils.nextDay(new Date());
                    Date checkOutDateObject = DateUtils.nextDay(checkInDateObject);
                    checkInDate = DateUtils.formatDate(checkInDateObject, "yyyy-MM-dd");
                    checkOutDate = DateUtils.formatDate(checkOutDateObject, "yyyy-MM-dd");
                    hotelSearchData.setRoom(1);
                    hotelSearchData.setAdult(2);
                    hotelSearchData.setChild(0);
                }
                hotelSearchData.setCheckInDate(checkInDate);
                hotelSearchData.setCheckOutDate(checkOutDate);
                // The search city is rebuilt from the prefill's name, id and international flag.
                // The point-of-interest data below is reset to an empty entity.
                City city = new City("");
                city.setName(trip.getSecondPage().getDetailPreFill().getCityName());
                city.setInternational(trip.getSecondPage().getDetailPreFill().isIsInternational());
                city.setCode(trip.getSecondPage().getDetailPreFill().getCityId());
                hotelSearchData.setCity(city);
                hotelSearchData.setHotelId(trip.getSecondPage().getDetailPreFill().getHotelId());
                hotelSearchData.setPoiData(new HotelSearchData.PoiDataEntity());
                HotelSearchData.saveHotelSearchData(hotelSearchData);
                WeexFragment.open(PatchPresenter.getInstance().getHotelPath()+"/weex/dist/weex/views/HotelResultDetail.js", false);
                break;
            case R.id.my_trip_hotel_book_flight_tv:
                ((MainActivity)App.mCurrentActivity).showFindFlight();
                break;
            case R.id.my_trip_hotel_navi_iv:
            case R.id.my_trip_hotel_navi_tv:
                navi();
                break;
            case R.id.my_trip_hotel_road_card_iv:
            case R.id.my_trip_hotel_road_card_tv:
                // The same address card opens either way; only the analytics event name depends on
                // isHistory.
                if (isHistory) {
                    Analytics.trackEvent("trips_history_to_hoteladdresscard");
                } else {
                    Analytics.trackEvent("trips_current_to_hoteladdresscard");
                }

                App.mCurrentActivity.addFragmentView(AddressCardFragment.Companion.newInstance(trip.getHotelId()));
                break;
            case R.id.my_trip_hotel_phone_iv:
            case R.id.my_trip_hotel_phone_tv:
                if (hasPhone) {
                    DialogUtils.showCallDialog(this, trip.getSecondPage().getPhone(), "%s");
                }
                break;
            case R.id.my_trip_hotel_trip_itinerary_tv:

                // The itinerary URL template is filled with the current language code and the
                // trip's order id, then shown in a web fragment.
                H5Fragment h5Fragment = H5Fragment.newInstance(String.format(ApiUrl.getInstance().hotelItIneraryUrl,
                        LanguageUtils.getLanguageCode(),
                        trip.getOrderId()), true, false, " ");
                h5Fragment.showNoResult();
                App.mCurrentActivity.addFragmentView(h5Fragment);
                break;
            default:
                break;
        }
    }

    /**
     * The destination uses the trip's raw, unconverted coordinates and main title. With no map app
     * installed, a toast asks the user to install one. Otherwise a single-choice dialog lists the
     * installed apps.
     */
    private void navi() {
        final MapNavigator.MapLocation endMapLocation = new MapNavigator.MapLocation();
        endMapLocation.setLatitude(trip.getSecondPage().getLocationLat());
        endMapLocation.setLongitude(trip.getSecondPage().getLocationLng());
        endMapLocation.setName(trip.getSecondPage().getMainTitle());

        final ArrayList<String> naviApps = MapNavigator.getInstalledMapApps(App.mCurrentActivity);
        if (naviApps.size() == 0) {
            Toast toast = Toast.makeText(App.mCurrentActivity, ResourceUtil.getString(R.string.install_map), Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
            return;
        }
        new MaterialDialog.Builder(App.mCurrentActivity)
                .items(naviApps)
                .itemsCallbackSingleChoice(selectedNaviIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        selectedNaviIndex = which;
                        String naviApp = naviApps.get(selectedNaviIndex);
                        // Each app is matched by its display name. The first launch of an app goes
                        // through a confirmation dialog. Once confirmed, the stored flag (BDMAP,
                        // GDMAP, TXMAP or GGMAP) lets later picks navigate directly. Indices 0 to
                        // 3 map to these four apps in that order.
                        if (naviApp.equals(ResourceUtil.getString(R.string.baidu))) {
                            if(!(boolean) PreferenceUtils.getAppPreference("share_config", "BDMAP", false)){
                                showNaviConfirmDialog(0, endMapLocation);
                            }else{
                                MapNavigator.navigateToBaidu(endMapLocation, App.mCurrentActivity);
                            }
                        } else if (naviApp.equals(ResourceUtil.getString(R.string.gaode))) {
                            if(!(boolean) PreferenceUtils.getAppPreference("share_config", "GDMAP", false)){
                                showNaviConfirmDialog(1, endMapLocation);
                            }else {
                                MapNavigator.navigateToAmap(endMapLocation, App.mCurrentActivity);
                            }
                        } else if (naviApp.equals(ResourceUtil.getString(R.string.tencent))) {
                            if(!(boolean) PreferenceUtils.getAppPreference("share_config", "TXMAP", false)){
                                showNaviConfirmDialog(2, endMapLocation);
                            }else {
                                MapNavigator.navigateToTencent(endMapLocation, App.mCurrentActivity);
                            }
                        } else if (naviApp.equals(ResourceUtil.getString(R.string.google))) {
                            if(!(boolean) PreferenceUtils.getAppPreference("share_config", "GGMAP", false)){
                                showNaviConfirmDialog(3, endMapLocation);
                            }else {
                                MapNavigator.navigateToGoogle(endMapLocation, App.mCurrentActivity);
                            }
                        }
                        // Returning true accepts the selection, so the choice dialog treats the
                        // pick as valid.
                        return true;
                    }
                })
                .show();
    }

    @OnLongClick({R.id.my_trip_hotel_location_tv})
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.my_trip_hotel_location_tv:
                if (getActivity() != null) {
                    ((ClipboardManager) getActivity().getSystemService(App.mCurrentActivity.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(null, trip.getSecondPage().getAddress()));
                    ToastUtils.showMessage(R.string.my_trip_hotel_clipboard);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * Maps appId 0 to 3 to a prompt naming the app and to the preference key for that app.
     * Cancelling stores nothing, so the prompt appears again on the next pick of that app.
     */
    private void showNaviConfirmDialog(final int appId, final MapNavigator.MapLocation endPoint) {
        String message = "";
        String tag = "";
        switch (appId) {
            case 0:
                message = String.format(ResourceUtil.getString(R.string.open_navi), ResourceUtil.getString(R.string.baidu));
                tag = "BDMAP";
                break;
            case 1:
                message = String.format(ResourceUtil.getString(R.string.open_navi), ResourceUtil.getString(R.string.gaode));
                tag = "GDMAP";
                break;
            case 2:
                message = String.format(ResourceUtil.getString(R.string.open_navi), ResourceUtil.getString(R.string.tencent));
                tag = "TXMAP";
                break;
            case 3:
                message = String.format(ResourceUtil.getString(R.string.open_navi), ResourceUtil.getString(R.string.google));
                tag = "GGMAP";
                break;
            default:
                break;
        }
        final String preferenceKey = tag;

        MaterialDialog confirmDialog = new MaterialDialog.Builder(App.mCurrentActivity)
                .content(message)
                .positiveText(R.string.ok3)
                .negativeText(R.string.cancel1)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The flag is saved before navigating, so later picks of this app skip the
                        // prompt even if the launch itself fails.
                        PreferenceUtils.putAppPreference("share_config", preferenceKey, true);
                        switch (appId) {
                            case 0:
                                MapNavigator.navigateToBaidu(endPoint, App.mCurrentActivity);
                                break;
                            case 1:
                                MapNavigator.navigateToAmap(endPoint, App.mCurrentActivity);
                                break;
                            case 2:
                                MapNavigator.navigateToTencent(endPoint, App.mCurrentActivity);
                                break;
                            case 3:
                                MapNavigator.navigateToGoogle(endPoint, App.mCurrentActivity);
                                break;
                            default:
                                break;
                        }
                    }
                }).build();
        VdsAgent.showDialog((Dialog) confirmDialog);
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed before the fragment's own teardown, so its resources are
        // released together with the view hierarchy.
        mHotelMapMv.onDestroy();
        super.onDestroyView();
    }

    /**
     * Returns nothing. It serializes the trip to JSON in the arguments, records isHistory, and
     * immediately adds the new fragment to the current activity.
     */
    public static void newInstance(MyTripResponse.TripGroup.Trip trip, boolean isHistory) {
        MyTripHotelFragment myTripHotelFragment = new MyTripHotelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PAGE_DATA", new Gson().toJson(trip));
        bundle.putBoolean("isHistory", isHistory);
        myTripHotelFragment.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(myTripHotelFragment);
    }
}

/*
 * Shows a map of hotels from a JSON payload. showHotelMap stores the JSON string in the fragment
 * arguments, and onCreateView parses it with Gson into a HotelMapData. addMarkers then collects
 * the center, the POI and the hotel list into one list of points. createMarkerIcon renders each
 * point's bubble layout to a Bitmap that becomes its marker icon. The camera is animated to the
 * bounds of all points. The TextureMapView's lifecycle is driven from the fragment's onResume,
 * onPause and onDestroyView.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.clusterutil.ui.IconGenerator;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.weex.HotelData;
import com.zennero.travel.model.weex.HotelMapData;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店地图: 按 HotelMapData (JSON) 在地图上标出中心点、POI 和各酒店 (名称和起价), 视野包含所有标记.
 */
public class HotelMapFragment extends BaseFragment {

    /**
     * Argument key under which showHotelMap stores the raw JSON and onCreateView reads it back.
     */
    private static final String DATA = "DATA";

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.hotel_map_view)
    TextureMapView mMapView;

    /**
     * Puts the unparsed JSON string into the arguments bundle, which the fragment manager keeps
     * with the fragment; parsing waits until the view is built. App.mCurrentActivity must be
     * non-null when this is called.
     */
    public static void showHotelMap(String hotelMapDataJson) {
        HotelMapFragment fragment = new HotelMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DATA, hotelMapDataJson);
        fragment.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    /**
     * 地图气泡 (bubble_hotel): 酒店信息一行和下面的标记
     */
    public static class ViewHolder {
        @BindView(R.id.hotel_info_ll)
        public LinearLayout mHotelInfoLl;
        @BindView(R.id.hotel_name_tv)
        public TextView mHotelNameTv;
        @BindView(R.id.hotel_price_tv)
        public TextView mHotelPriceTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        setBackButton(mBackIv);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        // Gson returns null for a null argument string, which the check below skips; malformed
        // JSON throws JsonSyntaxException instead.
        HotelMapData hotelMapData = new Gson().fromJson(getArguments().getString(DATA), HotelMapData.class);
        if (hotelMapData != null) {
            addMarkers(mMapView.getMap(), hotelMapData);
        }
        return view;
    }

    /**
     * Points are added in the order center, POI, then hotels, and duplicates are kept. For
     * example, a center plus three hotels gives four markers, and the bounds span those four
     * positions. If nothing is present, the method returns before clear(), so any overlays already
     * on the map stay.
     */
    private void addMarkers(BaiduMap baiduMap, HotelMapData hotelMapData) {
        List<HotelData> points = new ArrayList<>();
        if (hotelMapData.getCenter() != null) {
            points.add(hotelMapData.getCenter());
        }
        if (hotelMapData.getPoi() != null) {
            points.add(hotelMapData.getPoi());
        }
        if (hotelMapData.getHotelDataList() != null) {
            points.addAll(hotelMapData.getHotelDataList());
        }
        if (points.isEmpty()) {
            return;
        }
        // Removes earlier overlays so a repeated call replaces the markers instead of stacking
        // them.
        baiduMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (HotelData hotelData : points) {
            baiduMap.addOverlay(new MarkerOptions().position(hotelData.getLatLng())
                    .icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(hotelData))));
            builder.include(hotelData.getLatLng());
        }
        // The builder has included every marker position, so the animated view frames all of them.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * 有价格的 (酒店) 显示名称和起价, 其余只显示名称
     */
    private Bitmap createMarkerIcon(HotelData hotelData) {
        // The bubble is inflated with no parent, so it lives only long enough for IconGenerator to
        // draw it into a Bitmap.
        ViewGroup bubble = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.bubble_hotel, null);
        ViewHolder viewHolder = new ViewHolder(bubble);
        viewHolder.mHotelNameTv.setText(hotelData.getName());
        // A refPrice of 0 or below hides the price row entirely, so the bubble shrinks to the name
        // alone.
        if (hotelData.getRefPrice() > 0) {
            viewHolder.mHotelPriceTv.setText(CurrencyManager.getCurrency().getCurrSymbol() + StringUtils.formatGroupedDouble(hotelData.getRefPrice()));
        } else {
            viewHolder.mHotelPriceTv.setVisibility(View.GONE);
        }
        return new IconGenerator(bubble).makeIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextureMapView does not follow the fragment lifecycle on its own, so each callback is
        // forwarded to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases the map together with the fragment's view, before the base class tears the view
        // down.
        mMapView.onDestroy();
        super.onDestroyView();
    }
}

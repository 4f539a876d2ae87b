/*
 * Drives the map screen. search persists the parameters, asks the model for results, retries after
 * a server-requested wait and hands code-200 data to the view. showMarkers turns a result into
 * price-bubble markers on a worker thread and frames the camera around them, with MarkerBubbleView
 * drawing each bubble as a bitmap. copyCustomMapStyle copies a bundled style asset into app
 * storage and registers its path with TextureMapView.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.App;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.mvp.where_to_go_fifth.search_dialog.SearchDialogView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapPresenter {
    private MapContract.MapView2 view;
    private MapContract.MapModel model;

    public MapPresenter(MapContract.MapView2 view) {
        this.view = view;
        this.model = new MapModelImpl();
    }

    public void showSearchResult(SearchDialogView searchDialogView, Where2GoData data){
        searchDialogView.show(data);
    }


    /**
     * With saveBeforeSearch false, the parameters are marked searched and saved first. Every
     * delayed retry passes false, so a retry saves again and shows its results with the
     * search-button flag false.
     */
    public void search(final boolean saveBeforeSearch, final Where2GoData data) {
        if (!saveBeforeSearch){
            data.searched = true;
            data.saveToSP();
        }

        model.requestData(saveBeforeSearch, data,new ResultCallback<Where2GoResponse2>() {
            @Override
            public void onStart() {
                view.setClickInterceptor(saveBeforeSearch);
            }

            @Override
            public void onResult(Where2GoResponse2 response) {

                // Code 202 asks the client to wait: the wait in seconds becomes milliseconds (3
                // gives 3000), then search reruns through the current activity's root view, so the
                // retry runs on the main thread.
                if (response.getResultCode() == 202) { // 需要等待
                    int waitSeconds = response.getData().getNeedWait(); // second
                    waitSeconds = waitSeconds*1000; // ms
                    App.mCurrentActivity.getRootView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            search(false, data);
                        }
                    }, waitSeconds);
                } else {
                    // Only 200 reaches showData; any other code just resets the click interceptor
                    // through the view.
                    if (response.getResultCode() == 200){
                        view.showData(response.getData(), saveBeforeSearch);
                    } else {
                        view.setClickInterceptor(saveBeforeSearch);
                    }
                }
            }
        });
    }

    /**
     * Builds markers on a new thread, so showOverlays and animateMapStatus are called off the main
     * thread. Concurrent calls share one MarkerBubbleView, so marker building is serialized on it.
     */
    public void showMarkers(final Where2GoResponse2.DataEntity data, final MarkerBubbleView markerBubbleView, final boolean animate) {
        // The work runs on a new thread each call, so calls can overlap and finish in any order;
        // the last one to reach showOverlays decides what is shown.
        new Thread(){
            @Override
            public void run() {
                List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();
                if (data != null){
                    // 实时的水滴放在最后，优先显示

                    List<OverlayOptions> triggeredNonRealTimeZonesOverlays;
                    List<OverlayOptions> unTriggeredNonRealTimeZonesOverlays;
                    synchronized (markerBubbleView) {
                        triggeredNonRealTimeZonesOverlays =
                                buildMarkers(markerBubbleView, data, true);

                        unTriggeredNonRealTimeZonesOverlays =
                                buildMarkers(markerBubbleView, data, false);
                    }

                    // buildMarkers returns null rather than an empty list when its source list is
                    // empty, hence both null checks.
                    if (unTriggeredNonRealTimeZonesOverlays != null){
                        overlayOptions.addAll(unTriggeredNonRealTimeZonesOverlays);
                    }

                    if (triggeredNonRealTimeZonesOverlays != null){
                        overlayOptions.addAll(triggeredNonRealTimeZonesOverlays);
                    }

                }

                // Called even with an empty list, for example when data is null; the camera is
                // moved only when there are markers.
                view.showOverlays(overlayOptions);
                if (overlayOptions.size() > 0) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    // Starting from the opposite extremes lets the first marker set both the
                    // minimum and the maximum.
                    double minLongitude = 180;
                    double maxLongitude = -180;
                    double countLongitude = 0;

                    for (OverlayOptions overlayOption:overlayOptions) {
                        if (overlayOption instanceof MarkerOptions) {
                            LatLng position = ((MarkerOptions)overlayOption).getPosition();
                            countLongitude +=  position.longitude;
                            maxLongitude = Math.max(maxLongitude, position.longitude);
                            minLongitude = Math.min(minLongitude, position.longitude);
                        }
                    }

                    // 排除东半球、西半球分隔线的图标对屏幕缩放的影响
                    double difLongitude = (maxLongitude - minLongitude);
                    // A spread over 150 degrees would stretch the bounds across most of the globe.
                    // Markers are split at the mean longitude and only the larger side is framed;
                    // for markers at -170 and 170 the mean is 0, each side holds one, and the tie
                    // keeps wastList.
                    if (difLongitude > 150) {
                        List<OverlayOptions> eastList = new ArrayList<OverlayOptions>();
                        List<OverlayOptions> wastList = new ArrayList<OverlayOptions>();

                        // The divisor counts every overlay; buildMarkers produces only
                        // MarkerOptions, so it equals the number of longitudes summed.
                        double midLongitude = countLongitude/overlayOptions.size();
                        for (OverlayOptions overlayOption : overlayOptions) {
                            if (overlayOption instanceof MarkerOptions) {
                                if (((MarkerOptions) overlayOption).getPosition().longitude > midLongitude) {
                                    eastList.add(overlayOption);
                                } else {
                                    wastList.add(overlayOption);
                                }
                            }
                        }

                        // This reassignment only narrows the camera bounds; the view has already
                        // received the full list.
                        overlayOptions = (eastList.size() > wastList.size())?eastList:wastList;
                    }

                    if (overlayOptions.size() > 0){
                        for (OverlayOptions overlayOption : overlayOptions) {
                            if (overlayOption instanceof MarkerOptions){
                                builder.include(((MarkerOptions) overlayOption).getPosition());
                            }
                        }
                        // The bounds enclose every kept marker position, and the animate flag
                        // passed to showMarkers is forwarded unchanged.
                        MapStatusUpdate mapStatusUpdateBounds = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                        view.animateMapStatus(mapStatusUpdateBounds, animate);
                    }
                }
            }
        }.start();
    }

    /**
     * isRecommend true reads getRealTime and false reads getNonRealTime, and each entity is tagged
     * with that flag. Lat and lng strings go through Double.parseDouble, so a non-numeric value
     * throws NumberFormatException, which on the showMarkers thread stops it before showOverlays.
     */
    public List<OverlayOptions> buildMarkers(MarkerBubbleView markerBubbleView, Where2GoResponse2.DataEntity data, boolean isRecommend){
        List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();
        List<Where2GoResponse2.DataEntity.RealTimeEntity> realTimeEntities;
        if (isRecommend){
            realTimeEntities = data.getRealTime();
        }else {
            realTimeEntities = data.getNonRealTime();
        }

        if (realTimeEntities.size() == 0) return null;

        for (Where2GoResponse2.DataEntity.RealTimeEntity realTimeEntity:realTimeEntities) {
            realTimeEntity.isRecommend = isRecommend;
            MarkerOptions markerOptions = new MarkerOptions();
            LatLng latLng = new LatLng(Double.parseDouble(realTimeEntity.getLat()),
                    Double.parseDouble(realTimeEntity.getLng()));

            markerOptions.position(latLng);

            // Every bubble is drawn unfocused with the formatted price and city name. The bitmap
            // is the one markerBubbleView keeps, and it is recycled here once the descriptor has
            // been created.
            Bitmap bitmap = markerBubbleView.updateContent(formatPrice(data, realTimeEntity.getPrice()), realTimeEntity.getCityName(), false, isRecommend);

            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            bitmap.recycle();
            markerOptions.icon(icon);

            Bundle bundle = new Bundle();
            bundle.putParcelable("ZONE", realTimeEntity); // Saves the desired zone data in the marker options.
            markerOptions.extraInfo(bundle);

            overlayOptions.add(markerOptions);

        }

        return overlayOptions;
    }

    public String formatPrice(Where2GoResponse2.DataEntity data, int price){
        // Joins the response's currency symbol with formatAmountUp applied to the price as a
        // string, so a symbol "$" and a price of 1200 give "$" followed by formatAmountUp("1200").
        return String.format("%s%s", data.getSymbol(), NumberFormatUtil.formatAmountUp(price + ""));
    }

    public Where2GoData getData(){
        // Delegates to the model, which returns the shared Where2GoData instance.
        return model.getData();
    }

    /**
     * 复制地图样式文件
     */
    public void copyCustomMapStyle(Context context, String customMapStyleFileName) {
        String customMapStylePath = null;
        FileOutputStream out = null;
        InputStream inputStream = null;
        String moduleName = "customConfigdir";
        try {
            // Reads the whole asset customConfigdir/<name> into a buffer sized by available(),
            // then replaces any existing copy in getFilesDir with a freshly created file.
            inputStream = context.getAssets().open(moduleName + "/" + customMapStyleFileName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            customMapStylePath = context.getFilesDir().getAbsolutePath();
            File file = new File(customMapStylePath + "/" + customMapStyleFileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not the copy threw, each only if it was
            // opened.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is registered after the streams are closed, and this line runs even when an
        // IOException was caught.
        TextureMapView.setCustomMapStylePath(customMapStylePath + "/" + customMapStyleFileName);
    }
}

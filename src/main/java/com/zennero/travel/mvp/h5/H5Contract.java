/*
 * Declares the contract for the hybrid web page screen. The view calls a Presenter, which answers
 * mostly by forwarding to a DataSource with matching methods, and adds web settings and url
 * handling of its own. Image saving runs the other way: the DataSource reports through
 * SaveCallback, and the presenter passes the outcome back to H5View.
 */
package com.zennero.travel.mvp.h5;

import android.graphics.Picture;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.HybirdHotelDetailData;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.ShareInfo;
import com.zennero.travel.model.WxShareMiniProgram;
import com.tencent.smtt.sdk.WebSettings;

public interface H5Contract {

    interface H5View extends BaseView {
        /**
         * Receives whether the save succeeded in useFld, along with a path supplied by the data
         * source.
         */
        void onImageSaved(boolean useFld, String path);
    }

    interface Presenter {
        String getAppName();

        void configureWebSettings(WebSettings webSettings);

        /**
         * Returns true when the web view should not load the url itself.
         */
        boolean shouldOverrideUrl(String url);

        String getGuid();

        String getToken();

        String getUserIds();

        SearchData parseSearchData(String json);

        ShareInfo parseShareInfo(String json);

        String getUserInfoJson();

        void saveHotelSearch(String json);

        String getDeviceId();

        HybirdHotelDetailData parseHotelDetail(String json);

        WxShareMiniProgram parseMiniProgram(String json);

        void saveImage(Picture picture);
    }

    interface DataSource {
        String getAppName();

        String getGuid();

        String getToken();

        String getUserIds();

        SearchData parseSearchData(String json);

        ShareInfo parseShareInfo(String json);

        String getUserInfoJson();

        void saveHotelSearch(String json);

        String getDeviceId();

        HybirdHotelDetailData parseHotelDetail(String json);

        WxShareMiniProgram parseMiniProgram(String json);

        void saveItineraryImage(Picture picture, SaveCallback callback);
    }

    interface SaveCallback {
        void onSuccess(String path);

        void onFailure(String path);
    }
}

/*
 * Serves the hybrid web screen's view: it configures the web view, decides which urls leave it,
 * and forwards account, parsing and storage calls unchanged to an H5DataSourceImpl it creates
 * itself. Image saving goes through a callback, which the presenter turns into a call on the view.
 */
package com.zennero.travel.mvp.h5;

import android.content.Intent;
import android.graphics.Picture;
import android.net.Uri;
import android.text.TextUtils;

import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.model.HybirdHotelDetailData;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.ShareInfo;
import com.zennero.travel.model.WxShareMiniProgram;
import com.tencent.smtt.sdk.WebSettings;

public class H5PresenterImpl implements H5Contract.Presenter {
    private H5Contract.H5View view;

    private H5Contract.DataSource dataSource;

    public H5PresenterImpl(H5Contract.H5View view) {
        this.view = view;
        this.dataSource = new H5DataSourceImpl();
    }

    @Override
    public String getAppName() {
        return dataSource.getAppName();
    }

    @Override
    public void configureWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);

        // Appends the app marker to the user agent only when it is missing, so calling this again
        // on the same settings does not add it twice.
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgent(ua.contains("zennero") ? ua : ua + " zennero");
    }

    // Non-http urls are always intercepted; known app schemes are opened in the external app.
    @Override
    public boolean shouldOverrideUrl(String url) {
        LogUtil.error("shouldIntercept", url);
        // Lowercasing makes the checks case-insensitive. Since "https" starts with "http", both
        // stay in the web view, and a null or empty url is never intercepted.
        if (!TextUtils.isEmpty(url) && !url.toLowerCase().startsWith("http")) {

            String[] TEL = new String[]{"weixin", "alipays", "qyer"};
            boolean uri = false;
            // For example, "tel:123" matches no prefix, so it is intercepted but nothing opens,
            // while a url starting with a listed prefix also launches a VIEW intent.
            for (String head : TEL) {
                if (url.toLowerCase().startsWith(head)) {
                    uri = true;
                }
            }

            if (uri) {
                // 用Intent启动客户端程序
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));

                try {
                    // The launch goes through the app's current activity; if no app handles the
                    // scheme, the exception is logged and the url is still reported as handled.
                    App.mCurrentActivity.startActivity(intent);
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String getGuid() {
        return dataSource.getGuid();
    }

    @Override
    public String getToken() {
        return dataSource.getToken();
    }

    @Override
    public String getUserIds() {
        return dataSource.getUserIds();
    }

    @Override
    public SearchData parseSearchData(String json) {
        return dataSource.parseSearchData(json);
    }

    @Override
    public ShareInfo parseShareInfo(String json) {
        return dataSource.parseShareInfo(json);
    }

    @Override
    public String getUserInfoJson() {
        return dataSource.getUserInfoJson();
    }

    @Override
    public void saveHotelSearch(String json) {
        dataSource.saveHotelSearch(json);
    }

    @Override
    public String getDeviceId() {
        return dataSource.getDeviceId();
    }

    @Override
    public HybirdHotelDetailData parseHotelDetail(String json) {
        return dataSource.parseHotelDetail(json);
    }

    @Override
    public WxShareMiniProgram parseMiniProgram(String json) {
        return dataSource.parseMiniProgram(json);
    }

    @Override
    public void saveImage(Picture picture) {
        // Success and failure map to onImageSaved with true or false, passing along whatever path
        // the data source gives, which in H5DataSourceImpl is its root directory.
        dataSource.saveItineraryImage(picture, new H5Contract.SaveCallback() {
            @Override
            public void onSuccess(String path) {
                view.onImageSaved(true, path);
            }

            @Override
            public void onFailure(String path) {
                view.onImageSaved(false, path);
            }
        });
    }
}

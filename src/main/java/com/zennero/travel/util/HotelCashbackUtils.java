/*
 * Fetches the hotel booking cashback settings from the server, stores them as JSON under
 * BOOKIING_CASHBACK_CONFIG in the share_config preferences, and answers whether cashback is
 * enabled. isCashbackEnabled reloads the stored settings and caches the percent in
 * cashbackPercent, which getCashbackPercentText formats, so the text reflects the value from the
 * last isCashbackEnabled call.
 */
package com.zennero.travel.util;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.HotelCashbackConfigResponse;
import com.zennero.travel.mvp.h5.H5FragmentWithWeex;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;

public class HotelCashbackUtils {
    /**
     * Written only by isCashbackEnabled and loadCashbackConfig; starts at 0.
     */
    private static float cashbackPercent;

    public static void fetchCashbackConfig() {
        String url = ApiUrl.getInstance().getHotelCashbackUrl();
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.GET, url, HotelCashbackConfigResponse.class,
                ApiHelper.getJsonHeaders(),
                new Response.Listener<HotelCashbackConfigResponse>() {
                    @Override
                    public void onResponse(HotelCashbackConfigResponse response) {
                        // A missing response, data or cashback bean leaves the stored settings
                        // unchanged.
                        if (response == null) return;
                        LogUtil.debug("Ivo", "hotel cashback config onResponse: " + response.toJson());
                        if (response.getData() == null) return;
                        if (response.getData().getBookingCashbackConfig() != null) {
                            saveCashbackConfig(response.getData().getBookingCashbackConfig());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.debug("Ivo", "hotel cashback config onResponse fail: " + error);
                    }
                }));
    }

    public static boolean isCashbackEnabled() {
        HotelCashbackConfigResponse.HotelCashbackConfig.BookingCashbackConfigBean config =
                loadCashbackConfig();
        // The percent is assigned only when a config exists and its status is on; e.g. status true
        // with percent 3 caches 3 and returns true, while percent 0 caches 0 and returns false.
        return config != null &&
                config.getStatus() &&
                (cashbackPercent = config.getPercent()) > 0;
    }

    public static HotelCashbackConfigResponse.HotelCashbackConfig.BookingCashbackConfigBean loadCashbackConfig() {
        String config = (String) PreferenceUtils.getAppPreference(
                "share_config", "BOOKIING_CASHBACK_CONFIG", "");
        // With nothing stored the percent is reset, and Gson returns null for the empty string, so
        // isCashbackEnabled returns false.
        if (TextUtils.isEmpty(config)) {
            cashbackPercent = 0f;
        }
        try {
            return new Gson().fromJson(config,
                    HotelCashbackConfigResponse.HotelCashbackConfig.BookingCashbackConfigBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveCashbackConfig(HotelCashbackConfigResponse.HotelCashbackConfig.BookingCashbackConfigBean bean) {
        PreferenceUtils.putAppPreference("share_config",
                "BOOKIING_CASHBACK_CONFIG",
                new Gson().toJson(bean));
    }

    public static String getCashbackPercentText() {
        // Formats the float's string form, such as "3.0".
        return NumberFormatUtil.trimTrailingZeros(cashbackPercent + "");
    }

    public static void openCashbackTipPage() {
        // The tip page receives the member's guid and the source "booking" as its query
        // parameters.
        String params = "userId=" + MemberAccount.getGuid() + "&source=booking";
        H5FragmentWithWeex.show(PatchPresenter.getInstance().getFlyaPath()
                        + "/weex/dist-flya/weex/views/common/jumpTipPage.js",
                null, params, false);
        AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.TAP, null);
    }

    public static void clearCashbackConfig() {
        // After this, isCashbackEnabled returns false until new settings are saved.
        PreferenceUtils.removeAppPreference("share_config",
                "BOOKIING_CASHBACK_CONFIG");
    }
}

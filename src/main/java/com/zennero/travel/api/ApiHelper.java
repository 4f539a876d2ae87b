/*
 * Provides the request plumbing that the endpoint classes use: it builds their header maps and
 * queues their Volley requests. Sending runs from sendRequest to sendRequestWithTimeout, then to
 * sendWithWafToken and the inherited addRequest. A request carrying the authorization header
 * either gets the current token, or, when MemberAccount reports the token expired, waits behind a
 * refresh call built by refreshAndRetry. Header maps are built in layers: base device and member
 * headers, then client, location and token headers, then JSON or form content headers, with a new
 * map on each call.
 */
package com.zennero.travel.api;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.net.RequestHelper;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.DeviceUtil;
import com.zennero.base.util.EncodeUtils;
import com.zennero.base.util.FileManager;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.ApiRequest;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.request.RefreshTokenRequest;
import com.zennero.travel.model.request.ScanPassport;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.response.PriceCalender;
import com.zennero.travel.model.response.ScanPassportResp;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.thirdsdk.WAFSDKConnector;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.PreferenceUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ApiHelper extends RequestHelper {

    /**
     * Default timeout in milliseconds for both sendRequest overloads. It is static and not final,
     * and callers that need another value pass it to sendRequestWithTimeout.
     */
    private static int timeout = 60000;

    public static void sendRequest(Request request) {
        // The tag is the selected fragment of the activity held in App.mCurrentActivity; if that
        // field is null, this call throws NullPointerException.
        Object tag = App.mCurrentActivity.getSelectedFragment();
        sendRequestWithTimeout(request, tag, timeout);
    }

    public static void sendRequest(Request request, Object tag) {
        sendRequestWithTimeout(request, tag, timeout);
    }

    // Authorized requests refresh an expired token first, otherwise they get the current token.
    public static void sendRequestWithTimeout(Request request, Object tag, int timeout) {
        try {
            // getHeaders may throw AuthFailureError; the catch below then only prints the trace,
            // and nothing is queued.
            Map<String, String> headers = request.getHeaders();
            if (headers.containsKey(AUTHORIZATION_HEADER)) {
                if (MemberAccount.isTokenExpired()) {
                    // With an expired token the original request is not queued here: the refresh
                    // request is sent under tag "ZenneroApi", and its success listener sends the
                    // original.
                    sendWithWafToken(refreshAndRetry(request, tag, headers), "ZenneroApi",
                            new DefaultRetryPolicy(timeout, 1, 0.5f));
                } else {
                    // The current token is written into the map returned by getHeaders, and that
                    // same map goes to TokenRetryPolicy together with the caller's timeout.
                    request.getHeaders().put(AUTHORIZATION_HEADER, "token " + MemberAccount.getToken());
                    sendWithWafToken(request, tag, new TokenRetryPolicy(request.getHeaders(), timeout));
                }
            } else {
                // DefaultRetryPolicy(timeout, 1, 0.5f) allows one retry and grows the timeout by
                // half, so with the 60000 ms default the retry waits 90000 ms.
                sendWithWafToken(request, tag, new DefaultRetryPolicy(timeout, 1, 0.5f));
            }
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    /**
     * For example, a template ending in "/{lang}/invite/{memberGuid}" with lang "en" and guid "g1"
     * becomes "/en/invite/g1"; a null argument makes replace throw.
     */
    public static String getInviteUrl(String lang, String memberGuid) {
        return ApiUrl.getInstance().getUserInviteUrl()
                .replace("{memberGuid}", memberGuid)
                .replace("{lang}", lang);
    }

    /**
     * getBaseHeaders creates a new HashMap on each call, so each caller gets its own map and can
     * add entries such as Session-Id without affecting other requests.
     */
    public static Map<String, String> getJsonHeaders() {
        Map<String, String> headers = getCommonHeaders();
        headers.put("Content-Type", "application/json; charset=UTF-8");
        headers.put("Accept-Encoding", "gzip");
        headers.put("Accept", "application/json");
        headers.put("lang", LanguageUtils.getLanguageCode());
        return headers;
    }


    public static Map<String, String> getHeadersWithCookie(String setCookieString) {
        Map<String, String> headers = getJsonHeaders();
        if (setCookieString != null) {
            // Example: "SID=abc=1; Path=/" gives the key "SID". Removing "SID=" leaves "abc=1;
            // Path=/", and cutting at the first ";" gives "abc=1". That value is sent in a header
            // named SID, not in a Cookie header.
            String key = setCookieString.split("=")[0];
            String value = setCookieString.replace(key + "=", "");
            if (value.contains(";")) {
                value = value.split(";")[0];
            }
            headers.put(key, value);
        }
        return headers;
    }

    public static Map<String, String> getCommonHeaders() {
        Map<String, String> headers = getBaseHeaders();
        headers.put("source", "youngTravel");
        headers.put("User-Agent", "android mobile");
        headers.put("zennero-client", "android_native");
        headers.put("lng", LocationUtils.longitudeText);
        headers.put("lat", LocationUtils.latitudeText);
        // Authorization is added only when a token is stored, in the same "token <value>" form
        // that the sending and refresh code write.
        if (!TextUtils.isEmpty(MemberAccount.getToken())) {
            headers.put("Authorization", "token " + MemberAccount.getToken());
        }
        return headers;
    }

    public static Map<String, String> getBaseHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Channel", ApiVersionUtils.getChannel());
        headers.put("OS-version", Build.VERSION.SDK_INT + "");
        headers.put("Device-Type", Build.BRAND + " " + Build.MODEL);
        headers.put("Device-Id", DeviceUtil.getSerialNumber());
        headers.put("Aldabex-Device-Id", AldabexSDKConnector.getInstance().getDeviceId());
        headers.put("Version-Number", ApiVersionUtils.getVersionNumber());
        headers.put("Version-Name", ApiVersionUtils.getVersionName());
        // guid and site appear only for non-empty member values, so a request without a member
        // carries only the device, version and withoutPriceTax headers.
        if (!TextUtils.isEmpty(MemberAccount.getGuid())) {
            headers.put("guid", MemberAccount.getGuid());
        }
        if (!TextUtils.isEmpty(MemberAccount.getUserSite())) {
            headers.put("site", MemberAccount.getUserSite());
        }
        headers.put("withoutPriceTax", "true");
        return headers;
    }

    public static Map<String, String> getFormHeaders() {
        Map<String, String> headers = getCommonHeaders();
        headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        return headers;
    }

    /**
     * Only builds the request; refreshAndRetry returns it and sendRequestWithTimeout queues it.
     * The body is a new RefreshTokenRequest, and getJsonHeaders still attaches the current token
     * if one is stored.
     */
    public static GsonRequest refreshToken(Response.Listener<LoginResponse> listener,
                                           Response.ErrorListener errorListener) {

        RefreshTokenRequest request = new RefreshTokenRequest();

        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getRefreshTokenUrl(), LoginResponse.class,
                request.toJson(), getJsonHeaders(), listener, errorListener);
    }

    /**
     * On success the new token, refresh token and expiry go into "share_member" before the
     * original request is resent with its original tag. A null response or data triggers
     * checkForceLogout, and a network error only shows a toast; in both cases the original request
     * is not sent. An answer that comes after a logout is dropped with its request.
     */
    public static Request refreshAndRetry(final Request request, final Object tag, final Map headers) {
        Response.Listener<LoginResponse> successListener = new Response.Listener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                // Checked before anything is stored, so no token is written back for a member who
                // logged out in the meantime.
                if (!MemberAccount.isLogin()) {
                    return;
                }
                // expires_in is stored as an absolute time. At now = T ms, an expires_in of "7200"
                // stores T + 7,200,000. A non-numeric value makes Long.parseLong throw after the
                // token and refresh token have already been saved.
                if (response != null && response.getData() != null) {
                    // store token
                    PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_ACCOUNT_TOKEN, response.getData().getToken());
                    // store refresh_token
                    PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_REFRESH_TOKEN, response.getData().getRefresh_token());
                    // store expires_in
                    PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_EXPIRES_IN, Long.valueOf(new Date().getTime() + Long.parseLong(response.getData().getExpires_in()) * 1000L));
                    // The new token goes into the header map that sendRequestWithTimeout read from
                    // the original request, and that map is then given to the retry policy.
                    headers.put(AUTHORIZATION_HEADER, "token " + response.getData().getToken());
                    // This TokenRetryPolicy constructor takes no timeout, so the caller's timeout
                    // is not passed on here.
                    sendWithWafToken(request, tag, new TokenRetryPolicy(headers));
                } else {
                    MemberAccount.forceLogout();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The original request's own listeners never fire on this path, so its caller gets
                // no callback.
                ToastUtils.showMessage(R.string.no_connection_error2);
            }
        };
        return refreshToken(successListener, errorListener);
    }

    public static void fetchApiUrls(Response.Listener<ApiUrl> listener,
                                    Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest();
        // Custom channels always ask for the "prod" configuration; other builds ask for the
        // configuration named after their channel.
        if (EnvironmentUtils.isCustomChannel()) {
            request.setEnvironment("prod");
        } else {
            request.setEnvironment(EnvironmentUtils.getChannel());
        }
        final GsonRequest<ApiUrl> gsonRequest = new GsonRequest<>(Request.Method.POST,
                EnvironmentUtils.getAppConfigUrl(), ApiUrl.class,
                request.toJson(), getJsonHeaders(),
                listener, errorListener);
        // Sent directly with a null tag, a 2000 ms timeout and no retries, skipping the token
        // check in sendRequestWithTimeout.
        sendWithWafToken(gsonRequest, null, new DefaultRetryPolicy(2000, 0, 0.5f));
    }

    public static void scanPassport(Bitmap passport,
                                    Response.Listener<ScanPassportResp> listener,
                                    Response.ErrorListener errorListener) {
        // A copy of the photo is saved as "passport.jpg" only on non-custom channels; the upload
        // happens in both cases.
        if (!EnvironmentUtils.isCustomChannel()) {
            FileManager.getInstance().saveBitmap(passport, "passport.jpg");
        }
        ScanPassport scanPassport = new ScanPassport();
        scanPassport.setImgBase64(EncodeUtils.bitmapToBase64(passport));
        LogUtil.info("CameraFragment", "scanPassport");
        final GsonRequest<ScanPassportResp> gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().passportScanUrl, ScanPassportResp.class,
                scanPassport.toJson(), getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, null);
    }

    public static void getLowerPriceCalendar(PriceCalenderReq priceCalenderReq,
                                             Response.Listener<PriceCalender> listener,
                                             Response.ErrorListener errorListener) {
        final GsonRequest<PriceCalender> gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getLowerPriceCalender(), PriceCalender.class,
                priceCalenderReq.toJson(), getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, null);
    }

    /**
     * All sending in this class ends here. The WAF connector sets its token on the request, then
     * addRequest queues it with the given tag and retry policy.
     */
    public static void sendWithWafToken(Request request, Object tag, DefaultRetryPolicy retryPolicy) {
        WAFSDKConnector.getInstance().setToken(request);
        addRequest(request, tag, retryPolicy);
    }
}

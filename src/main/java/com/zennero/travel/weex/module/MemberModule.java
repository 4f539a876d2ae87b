/*
 * Gives Weex scripts the member's login state and access token, refreshing the token through
 * ApiHelper.refreshToken when needed. isLogin and getToken refresh only when a stored token exists
 * and MemberAccount reports it expired; otherwise they answer at once with the stored token.
 * refreshToken sends the refresh request on every call. A successful refresh stores the new token,
 * the refresh token and the expiry time in the share_member preferences, then reads the token back
 * through MemberAccount. Each path invokes the callback once; the three methods differ in what
 * they return and in whether a failed refresh logs the member out.
 */
package com.zennero.travel.weex.module;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.PreferenceUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MemberModule extends WXModule {
    /**
     * Map keys read by the scripts; the phone number is sent twice, under PHONE and under MOBILE.
     */
    private static final String LOGIN = "login";
    private static final String TOKEN = "token";
    private static final String GUID = "guid";
    private static final String AVATAR_URL = "avatarUrl";
    private static final String PHONE = "phone";
    private static final String NICK_NAME = "nick_name";
    private static final String EMAIL = "email";
    private static final String MOBILE = "mobile";
    private static final String SITE = "site";

    @JSMethod
    public void isLogin(final JSCallback callback) {
        // The profile fields are filled in before any refresh, so they reflect the account at call
        // time; the token is added last, possibly from a response listener.
        final Map<String, Object> result = new HashMap<>();
        result.put(LOGIN, MemberAccount.isLogin());
        result.put(GUID, MemberAccount.getGuid());
        result.put(AVATAR_URL, MemberAccount.getFigureUrl());
        result.put(PHONE, MemberAccount.getPhoneNumber());
        result.put(MOBILE, MemberAccount.getPhoneNumber());
        result.put(NICK_NAME, MemberAccount.getNickName());
        result.put(EMAIL, MemberAccount.getEmail());
        result.put(SITE, MemberAccount.getUserSite());
        // An empty stored token skips the refresh and that empty token is returned as it is, so a
        // logged-out member causes no network call.
        if (!TextUtils.isEmpty(MemberAccount.getToken()) && MemberAccount.isTokenExpired()) {
            ApiHelper.sendRequest(ApiHelper.refreshToken(new Response.Listener<LoginResponse>() {
                @Override
                public void onResponse(LoginResponse response) {
                    if (response != null && response.getData() != null) {
                        PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_ACCOUNT_TOKEN, response.getData().getToken());
                        PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_REFRESH_TOKEN, response.getData().getRefresh_token());
                        // The expiry is stored as milliseconds since the epoch, with expires_in
                        // read as seconds: "7200" gives now plus 7,200,000 ms. expires_in must be
                        // decimal digits for Long.parseLong.
                        PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_EXPIRES_IN,
                                new Date().getTime() + Long.parseLong(response.getData().getExpires_in()) * 1000);
                        // The token is read back through MemberAccount after the preferences are
                        // written, not taken from the response.
                        result.put(TOKEN, MemberAccount.getToken());
                        callback.invoke(result);
                    } else {
                        // Unlike getToken, missing data here does not call forceLogout.
                        result.put(TOKEN, "");
                        callback.invoke(result);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network failure the script gets the stored, expired token instead of an
                    // empty one.
                    result.put(TOKEN, MemberAccount.getToken());
                    callback.invoke(result);
                }
            }), TOKEN);
        } else {
            result.put(TOKEN, MemberAccount.getToken());
            callback.invoke(result);
        }
    }

    @JSMethod
    public void getToken(final JSCallback callback) {
        final Map<String, Object> result = new HashMap<>();
        // Same refresh condition as isLogin, but every failure here ends with an empty token.
        if (!TextUtils.isEmpty(MemberAccount.getToken()) && MemberAccount.isTokenExpired()) {
            ApiHelper.sendRequest(ApiHelper.refreshToken(new Response.Listener<LoginResponse>() {
                @Override
                public void onResponse(LoginResponse response) {
                    if (response != null && response.getData() != null) {
                        PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_ACCOUNT_TOKEN, response.getData().getToken());
                        PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_REFRESH_TOKEN, response.getData().getRefresh_token());
                        PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_EXPIRES_IN,
                                new Date().getTime() + Long.parseLong(response.getData().getExpires_in()) * 1000);
                        result.put(TOKEN, MemberAccount.getToken());
                        callback.invoke(result);
                    } else {
                        // Missing data triggers forceLogout before the script receives an
                        // empty token.
                        MemberAccount.forceLogout();
                        result.put(TOKEN, "");
                        callback.invoke(result);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request shows the no_connection_error2 message and returns an empty
                    // token without logging out, unlike the missing-data case above.
                    ToastUtils.showMessage(R.string.no_connection_error2);
                    result.put(TOKEN, "");
                    callback.invoke(result);
                }
            }), TOKEN);
        } else {
            result.put(TOKEN, MemberAccount.getToken());
            callback.invoke(result);
        }
    }

    @JSMethod
    public void refreshToken(final JSCallback callback) {
        // The request is sent without checking the stored token's expiry, and also when no token
        // is stored.
        final Map<String, Object> result = new HashMap<>();
        ApiHelper.sendRequest(ApiHelper.refreshToken(new Response.Listener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                if (response != null && response.getData() != null) {
                    PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_ACCOUNT_TOKEN, response.getData().getToken());
                    PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_REFRESH_TOKEN, response.getData().getRefresh_token());
                    PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_EXPIRES_IN,
                            new Date().getTime() + Long.parseLong(response.getData().getExpires_in()) * 1000);
                    result.put(TOKEN, MemberAccount.getToken());
                    callback.invoke(result);
                } else {
                    // A reply without data logs the member out and returns an empty token, as
                    // getToken does.
                    MemberAccount.forceLogout();
                    result.put(TOKEN, "");
                    callback.invoke(result);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No logout happens on a failed request; the script gets an empty token after the
                // message is shown.
                ToastUtils.showMessage(R.string.no_connection_error2);
                result.put(TOKEN, "");
                callback.invoke(result);
            }
        }), TOKEN);
    }
}

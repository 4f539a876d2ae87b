/*
 * Implements a Volley retry policy that refreshes the access token on an authorisation failure
 * before the request's one retry. retry sends a refresh request through ApiHelper, then polls a
 * volatile flag for up to about two seconds while the refresh callbacks run. A successful refresh
 * stores the new token, refresh token and expiry in preferences and writes the Authorization
 * header into the headers map. A failed refresh uses up the retry count and then either forces
 * logout or shows a connection toast. Calls to the parent retry are synchronised on the policy
 * because both retry and the callbacks advance its count.
 */
package com.zennero.travel.api;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.net.RequestHelper;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.R;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.PreferenceUtils;

import java.util.Date;
import java.util.Map;

public class TokenRetryPolicy extends DefaultRetryPolicy {
    /**
     * Set only by a successful refresh. It is volatile so the wait loop in retry sees the write
     * made from the response callback.
     */
    private volatile boolean tokenRefreshed = false;
    /**
     * The map given to the constructor. A refreshed token is written into this same object, so
     * anyone holding it sees the new Authorization value.
     */
    private final Map headers;

    public TokenRetryPolicy(Map headers) {
        // Timeout of 8000 ms, at most one retry and no backoff: Volley lets the first retry
        // through and throws on the second.
        super(8000, 1, 0.0f);
        this.headers = headers;
    }

    public TokenRetryPolicy(Map headers, int timeout) {
        // Same single retry and zero backoff, with a caller-chosen timeout in milliseconds.
        super(timeout, 1, 0.0f);
        this.headers = headers;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        LogUtil.error("GsonRequest", "retry: count" + getCurrentRetryCount());
        if (error instanceof AuthFailureError) {
            Request request = refreshTokenRequest(error);
            // The refresh request gets its own policy: a 5000 ms timeout and no retries.
            ApiHelper.sendWithWafToken(request, this, new DefaultRetryPolicy(5000, 0, 0.5f));
            // Wait up to two seconds for the token refresh to complete
            int i = 0;
            // Each pass sleeps 100 ms before checking the flag. An interrupt ends the wait early
            // and falls through to the parent retry.
            while (i < 20) {
                try {
                    Thread.sleep(100);
                    if (tokenRefreshed) {
                        break;
                    }
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        synchronized (this) {
            // Counts this retry. Example: if the refresh already failed, its callback has moved
            // the count from 0 to 1, so this call makes it 2, above the limit of 1, and the error
            // is thrown instead of retrying. If the wait simply ran out, the count goes from 0 to
            // 1 and the request is retried with whatever header the map holds.
            super.retry(error);
        }
    }

    public Request refreshTokenRequest(VolleyError error) {
        return ApiHelper.refreshToken(new Response.Listener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                handleRefreshResponse(response);
            }

            public void handleRefreshResponse(LoginResponse responseModel) {
                // A null response, a resultCode other than 200 or missing data all count as a
                // failed refresh.
                if (responseModel == null || responseModel.getResultCode() != 200 || responseModel.getData() == null) {
                    try {
                        synchronized (TokenRetryPolicy.this) {
                            // Uses up the single allowed retry, so the parent retry that retry()
                            // makes afterwards throws.
                            TokenRetryPolicy.super.retry(error);
                        }
                    } catch (VolleyError e) {
                        e.printStackTrace();
                    }
                    MemberAccount.forceLogout();
                } else {
                    PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_ACCOUNT_TOKEN,
                            responseModel.getData().getToken());
                    PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_REFRESH_TOKEN,
                            responseModel.getData().getRefresh_token());
                    PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_EXPIRES_IN,
                            Long.valueOf(new Date().getTime() + Long.parseLong(responseModel.getData().getExpires_in()) * 1000L));
                    headers.put(RequestHelper.AUTHORIZATION_HEADER, "token " + responseModel.getData().getToken());
                    tokenRefreshed = true;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    synchronized (TokenRetryPolicy.this) {
                        // As in the failed-response branch, this spends the retry so the pending
                        // retry throws; here a toast is shown instead of logging out.
                        TokenRetryPolicy.super.retry(error);
                    }
                } catch (VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
                ToastUtils.showMessage(R.string.no_connection_error2);
            }
        });
    }
}

package com.zennero.travel.thirdsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennero.travel.App;
import com.zennero.travel.account.UserSession;
import com.zennero.travel.model.ThirdPartyUser;
import com.tencent.connect.b.d;
import com.tencent.open.a.f;
import com.tencent.tauth.b_2;
import com.tencent.tauth.c_2;

import org.json.JSONObject;

/**
 * Single shared connector. Login results go to the QQLoginListener passed to the most recent login
 * call.
 */
public class QQLoginSDKConnector extends ThirdPartyConnector {
    private static final String TAG = "QQLoginSDKConnector";

    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static QQLoginSDKConnector mQQLoginSDKConnector;
    private c_2 mTencent;
    private b_2 mTencentLoginListener;
    private QQLoginListener mQQLoginListener;

    /**
     * Built only through getInstance, with APP_ID and the application context.
     */
    private QQLoginSDKConnector() {
        mTencent = c_2.a(APP_ID, App.getContext());
    }

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public static QQLoginSDKConnector getInstance() {
        if (mQQLoginSDKConnector == null) {
            mQQLoginSDKConnector = new QQLoginSDKConnector();
        }

        return mQQLoginSDKConnector;
    }

    /**
     * True only when mTencent exists and mTencent.a() returns true.
     */
    public boolean isValid() {
        new StringBuilder("iaValid -->").append(mTencent != null && mTencent.a());
        return mTencent != null && mTencent.a();
    }

    /**
     * Does nothing when mTencent is null, so the caller then gets no callback. Each call replaces
     * both listeners, so only the latest caller is notified.
     */
    public void login(QQLoginListener mQQLoginListener) {
        if (mTencent != null) {
            this.mQQLoginListener = mQQLoginListener;
            mTencentLoginListener = new QQLoginTencentListener();
            f.c("openSDK_LOG.Tencent", "login() with activity, scope is " + "all");
            d auth = mTencent.a;
            f.c("openSDK_LOG.QQAuth", "login()");
            f.c("openSDK_LOG.QQAuth", "-->login activity: " + mActivity);
            auth.a(mActivity, "all", mTencentLoginListener);
        }
    }

    /**
     * Both hand-offs pass mTencentLoginListener, which stays null until login has run once.
     */
    @Override
    void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        b_2 mIUiListener = mTencentLoginListener;
        com.tencent.open.a.f.c("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (data == null)
                + ", listener = null ? " + (mIUiListener == null));

        com.tencent.connect.common.b_2.a().a(requestCode, resultCode, data, mIUiListener);

        if (resultCode == 11101) {
            b_2 listener = mTencentLoginListener;
            com.tencent.open.a.f.c("openSDK_LOG.Tencent", "handleResultData() data = null ? " + (data == null)
                    + ", listener = null ? " + (listener == null));

            com.tencent.connect.common.b_2.a();
            com.tencent.connect.common.b_2.a(data, listener);
        }
    }

    public interface QQLoginListener {
        void onLoginSucceed(ThirdPartyUser user);

        void onLoginFailed(UserSession.ErrorCode errorCode);
    }

    /**
     * Reports the outcome to mQQLoginListener, skipping the report whenever that listener is null.
     */
    private final class QQLoginTencentListener implements b_2 {
        @Override
        public void a(Object response) {
            new StringBuilder("qqLoginResponse---->").append(response.toString());
            JSONObject res = (JSONObject) response;
            try {
                String at = res.getString("access_token");
                String expires = res.getString("expires_in");
                String openId = res.getString("openid");

                // Token and openid are stored only when all three values are non-empty. Otherwise
                // the check below works with whatever mTencent already holds.
                if (!TextUtils.isEmpty(at) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                    // store the access token
                    f.a("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + expires);
                    d tokenAuth = mTencent.a;
                    f.a("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + expires);
                    tokenAuth.a.a(at, expires);

                    // store the open id
                    f.a("openSDK_LOG.Tencent", "setOpenId() --start");
                    d openIdAuth = mTencent.a;
                    Context context = com.tencent.open.d.b_2.a();
                    f.a("openSDK_LOG.QQAuth", "setOpenId() --start");
                    // The openid written here is read back from mTencent.a.a when the user-info
                    // response arrives.
                    openIdAuth.a.c = openId;
                    com.tencent.connect.a.a_2.b(context, openIdAuth.a);
                    f.a("openSDK_LOG.QQAuth", "setOpenId() --end");
                    f.a("openSDK_LOG.Tencent", "setOpenId() --end");
                }

                // Starts the user-info request only if mTencent.a() passes after storing.
                // Otherwise it reports SERVER_ERROR.
                if (mTencent != null && mTencent.a()) {
                    b_2 listener = new b_2() {
                        @Override
                        public void a(Object response) {
                            new StringBuilder("qqGetUserInfoRespone---->").append(response.toString());
                            Gson gson = new Gson();
                            // The user comes from the raw response JSON. Its openid is then
                            // overwritten with the stored one.
                            ThirdPartyUser user = gson.fromJson(response.toString(), ThirdPartyUser.class);
                            user.setOpenid(mTencent.a.a.c);
                            if (mQQLoginListener != null) {
                                mQQLoginListener.onLoginSucceed(user);
                            }
                        }

                        @Override
                        public void a(com.tencent.tauth.d d) {
                            new StringBuilder("qqGetUserInfoError:code:").append(d.a).append(", msg:").append(d.b)
                                    .append(", detail:").append(d.c);
                            if (mQQLoginListener != null) {
                                mQQLoginListener.onLoginFailed(UserSession.ErrorCode.SERVER_ERROR);
                            }
                        }

                        @Override
                        public void a() {
                            if (mQQLoginListener != null) {
                                mQQLoginListener.onLoginFailed(UserSession.ErrorCode.CANCEL_ERROR);
                            }
                        }
                    };
                    // Built from mTencent.a.a, the object that just received the token and openid.
                    com.tencent.connect.a_2 info = new com.tencent.connect.a_2(mTencent.a.a);
                    info.a(listener);
                } else {
                    if (mQQLoginListener != null) {
                        mQQLoginListener.onLoginFailed(UserSession.ErrorCode.SERVER_ERROR);
                    }
                }
            } catch (Exception e) {

            }
        }

        /**
         * Every login error maps to SERVER_ERROR whatever d.a holds. A cancel maps to
         * CANCEL_ERROR.
         */
        @Override
        public void a(com.tencent.tauth.d d) {
            new StringBuilder("qqLoginError:code:").append(d.a).append(", msg:").append(d.b).append(", detail:")
                    .append(d.c);
            if (mQQLoginListener != null) {
                mQQLoginListener.onLoginFailed(UserSession.ErrorCode.SERVER_ERROR);
            }
        }

        @Override
        public void a() {
            if (mQQLoginListener != null) {
                mQQLoginListener.onLoginFailed(UserSession.ErrorCode.CANCEL_ERROR);
            }
        }
    }
}

/*
 * Drives QQ login through the Tencent SDK as a lazily created single instance that owns one
 * Tencent object built from APP_ID. login() stores the caller's QQLoginListener, creates a fresh
 * SDK listener and starts authorization on mActivity. The host must then pass its activity result
 * to onMainActivityResult so the SDK can deliver the outcome to that listener. On successful
 * authorization the listener stores the access token and openid in the Tencent object's QQAuth,
 * then requests the user's profile and turns it into a ThirdPartyUser. Outcomes reach the caller
 * through onLoginSucceed, or through onLoginFailed with SERVER_ERROR or CANCEL_ERROR.
 */
package com.zennero.travel.thirdsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennero.travel.App;
import com.zennero.travel.account.UserSession;
import com.zennero.travel.model.ThirdPartyUser;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.common.UIListenerManager;
import com.tencent.open.log.SLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLoginSDKConnector extends ThirdPartyConnector {
    private static final String TAG = "QQLoginSDKConnector";

    private static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Created by the first getInstance() call and returned by every later call.
     */
    private static QQLoginSDKConnector mQQLoginSDKConnector;
    private Tencent mTencent;
    /**
     * Replaced on every login() call; onMainActivityResult forwards results to whichever listener
     * is current.
     */
    private IUiListener mTencentLoginListener;
    /**
     * Last listener passed to login(); every callback checks it for null first, so results that
     * arrive with no listener set are dropped.
     */
    private QQLoginListener mQQLoginListener;

    private QQLoginSDKConnector() {
        // Relies on App.getContext() being available when getInstance() is first called.
        mTencent = Tencent.createInstance(APP_ID, App.getContext());
    }

    public static QQLoginSDKConnector getInstance() {
        if (mQQLoginSDKConnector == null) {
            mQQLoginSDKConnector = new QQLoginSDKConnector();
        }

        return mQQLoginSDKConnector;
    }

    /**
     * True only when mTencent exists and mTencent.isSessionValid() returns true.
     */
    public boolean isValid() {
        new StringBuilder("iaValid -->").append(mTencent != null && mTencent.isSessionValid());
        return mTencent != null && mTencent.isSessionValid();
    }

    public void login(QQLoginListener mQQLoginListener) {
        // When mTencent is null the call returns without invoking either QQLoginListener method.
        if (mTencent != null) {
            this.mQQLoginListener = mQQLoginListener;
            mTencentLoginListener = new QQLoginTencentListener();
            SLog.i("openSDK_LOG.Tencent", "login() with activity, scope is " + "all");
            QQAuth auth = mTencent.getQQAuth();
            SLog.i("openSDK_LOG.QQAuth", "login()");
            SLog.i("openSDK_LOG.QQAuth", "-->login activity: " + mActivity);
            // Requests scope "all"; the outcome arrives later through onMainActivityResult, not
            // from this call.
            auth.login(mActivity, "all", mTencentLoginListener);
        }
    }

    @Override
    void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        IUiListener mIUiListener = mTencentLoginListener;
        SLog.i("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (data == null)
                + ", listener = null ? " + (mIUiListener == null));

        // Lets the SDK match the result to the pending request and call mIUiListener.
        UIListenerManager.getInstance().onActivityResult(requestCode, resultCode, data, mIUiListener);

        // Only for resultCode 11101 is the returned data also handed directly to the current
        // listener via handleDataToListener.
        if (resultCode == 11101) {
            IUiListener listener = mTencentLoginListener;
            SLog.i("openSDK_LOG.Tencent", "handleResultData() data = null ? " + (data == null)
                    + ", listener = null ? " + (listener == null));

            UIListenerManager.getInstance().handleDataToListener(data, listener);
        }
    }

    /**
     * Callback contract for the caller of login(); failures carry a UserSession.ErrorCode.
     */
    public interface QQLoginListener {
        void onLoginSucceed(ThirdPartyUser user);

        void onLoginFailed(UserSession.ErrorCode errorCode);
    }

    /**
     * Receives the authorization result; login() creates a new instance each time it is called.
     */
    private final class QQLoginTencentListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            new StringBuilder("qqLoginResponse---->").append(response.toString());
            try {
                // A response that is not a JSONObject, or that lacks any of the three keys, throws
                // here and ends in the catch block with SERVER_ERROR.
                JSONObject res = (JSONObject) response;
                String at = res.getString("access_token");
                String expires = res.getString("expires_in");
                String openId = res.getString("openid");

                // If any value is empty the storing is skipped, but the session check below still
                // runs and decides the result.
                if (!TextUtils.isEmpty(at) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                    // store the access token
                    SLog.d("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + expires);
                    QQAuth tokenAuth = mTencent.getQQAuth();
                    SLog.d("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + expires);
                    // The expiry is passed on exactly as the string received in the response.
                    tokenAuth.setAccessToken(at, expires);

                    // store the open id
                    SLog.d("openSDK_LOG.Tencent", "setOpenId() --start");
                    QQAuth openIdAuth = mTencent.getQQAuth();
                    Context context = com.tencent.open.utils.Global.getContext();
                    SLog.d("openSDK_LOG.QQAuth", "setOpenId() --start");
                    // The openid written here is read back from mTencent.getQQToken() when the user-info
                    // response arrives.
                    openIdAuth.setOpenId(context, openId);
                    SLog.d("openSDK_LOG.QQAuth", "setOpenId() --end");
                    SLog.d("openSDK_LOG.Tencent", "setOpenId() --end");
                }

                // Starts the user-info request only if mTencent.isSessionValid() passes after storing.
                // Otherwise it reports SERVER_ERROR.
                if (mTencent != null && mTencent.isSessionValid()) {
                    IUiListener listener = new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            new StringBuilder("qqGetUserInfoRespone---->").append(response.toString());
                            Gson gson = new Gson();
                            // The profile JSON is mapped onto ThirdPartyUser as a whole, and the
                            // openid is then set from mTencent rather than taken from that JSON.
                            ThirdPartyUser user = gson.fromJson(response.toString(), ThirdPartyUser.class);
                            user.setOpenid(mTencent.getOpenId());
                            if (mQQLoginListener != null) {
                                mQQLoginListener.onLoginSucceed(user);
                            }
                        }

                        @Override
                        public void onError(UiError d) {
                            new StringBuilder("qqGetUserInfoError:code:").append(d.errorCode).append(", msg:").append(d.errorMessage)
                                    .append(", detail:").append(d.errorDetail);
                            // Profile request failures are reported as SERVER_ERROR whatever
                            // d.errorCode holds.
                            if (mQQLoginListener != null) {
                                mQQLoginListener.onLoginFailed(UserSession.ErrorCode.SERVER_ERROR);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (mQQLoginListener != null) {
                                mQQLoginListener.onLoginFailed(UserSession.ErrorCode.CANCEL_ERROR);
                            }
                        }
                    };
                    // Built from mTencent.getQQToken(), the object that just received the token and openid.
                    com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(App.getContext(), mTencent.getQQToken());
                    // Asynchronous: success or failure arrives in the listener above, not as a
                    // return value.
                    info.getUserInfo(listener);
                } else {
                    if (mQQLoginListener != null) {
                        mQQLoginListener.onLoginFailed(UserSession.ErrorCode.SERVER_ERROR);
                    }
                }
            } catch (Exception e) {
                // Covers the cast, JSON and token-storing steps above; exceptions thrown later
                // inside the profile listener's callbacks are not caught here.
                if (mQQLoginListener != null) {
                    mQQLoginListener.onLoginFailed(UserSession.ErrorCode.SERVER_ERROR);
                }
            }
        }

        /**
         * Every login error maps to SERVER_ERROR whatever d.errorCode holds. A cancel maps to
         * CANCEL_ERROR.
         */
        @Override
        public void onError(UiError d) {
            new StringBuilder("qqLoginError:code:").append(d.errorCode).append(", msg:").append(d.errorMessage).append(", detail:")
                    .append(d.errorDetail);
            if (mQQLoginListener != null) {
                mQQLoginListener.onLoginFailed(UserSession.ErrorCode.SERVER_ERROR);
            }
        }

        @Override
        public void onCancel() {
            // Matches the profile listener's onCancel, so callers see CANCEL_ERROR whichever step
            // was cancelled.
            if (mQQLoginListener != null) {
                mQQLoginListener.onLoginFailed(UserSession.ErrorCode.CANCEL_ERROR);
            }
        }
    }
}

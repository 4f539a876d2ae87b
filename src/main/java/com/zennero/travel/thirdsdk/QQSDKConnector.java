/*
 * Wraps the Tencent QQ SDK for login and for sharing links and images to QQ friends and QQ Zone.
 * onAppCreate must run first to build mTencent, and login and sharing then use the inherited
 * mActivity as the host screen. Each share stores the caller's ShareListener in mListener and
 * sends SDK results through the shared shareListener, which records an analytics event and then
 * forwards the result. Login goes through LoginListener, which stores the token and openid on
 * mTencent, fetches the user profile and reports through QQLoginListener. onMainActivityResult has
 * to be called for SDK results to reach these listeners.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.FileManager;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.ThirdPartyUser;
import com.zennero.travel.share.ShareListener;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description QQ分享
 */

public class QQSDKConnector extends LifecycleListener {
    /**
     * The single instance, created lazily by getInstance.
     */
    private static QQSDKConnector mQQSDKConnector;

    private static final String TAG = "QQSDKConnector";

    /**
     * Null until onAppCreate runs. While it is null, login does nothing and isValid returns false.
     */
    private Tencent mTencent;
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * isInstall looks for this package name as a substring of installed package names.
     */
    private static final String pg = "com.tencent.mobileqq";
    /**
     * Both bitmap-sharing methods write to this one file name, so each bitmap share overwrites the
     * image saved by the one before.
     */
    private static final String IMAGE_TO_SHARE = "share.jpg";
    /**
     * Replaced on every login call, so only the most recent caller receives login results.
     */
    private QQLoginListener mQQLoginListener;
    /**
     * Replaced on every share call. shareListener reports only to the latest caller and does
     * nothing while this is null.
     */
    private ShareListener mListener;
    /**
     * Set on each share: true only for a text share whose title is the invite title. While true,
     * shares report me_shareapp events.
     */
    private boolean isFromMember = false;
    /**
     * A new LoginListener is made on each login. The same object is also handed to the SDK's
     * activity-result handling.
     */
    private IUiListener mTencentLoginListener;

    /**
     * Scans every installed package and matches any name that contains pg. For example,
     * com.tencent.mobileqq matches, and so does any longer name that contains it. An empty package
     * list returns false.
     */
    public boolean isInstall() {
        List<PackageInfo> pinfo = mActivity.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn != null && pn.contains(pg)) {
                return true;
            }
        }
        return false;
    }

    public static QQSDKConnector getInstance() {
        if (mQQSDKConnector == null) {
            mQQSDKConnector = new QQSDKConnector();
        }
        return mQQSDKConnector;
    }

    private QQSDKConnector() {

    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        // Needs to run before login, isValid or any share, since those all go through mTencent.
        mTencent = Tencent.createInstance(APP_ID, app);
    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded whatever its requestCode. mTencentLoginListener stays null
        // until login() runs. A resultCode of 11101 also goes to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, mTencentLoginListener);
        if (resultCode == 11101) {
            Tencent.handleResultData(data, mTencentLoginListener);
        }
    }

    /**
     * Asks for the "all" scope with mActivity as host. If onAppCreate has not run, no listener is
     * stored and no callback ever fires.
     */
    public void login(final QQLoginListener qqListener) {
        if (mTencent != null) {
            this.mQQLoginListener = qqListener;
            mTencentLoginListener = new LoginListener();
            mTencent.login(mActivity, "all", mTencentLoginListener);
        }
    }

    /**
     * True only after onAppCreate and once the SDK reports a valid session, for example after
     * LoginListener has set the token and openid.
     */
    public boolean isValid() {
        LogUtil.debug(TAG, "iaValid -->" + (mTencent != null && mTencent.isSessionValid()));
        return mTencent != null && mTencent.isSessionValid();
    }

    /**
     * If QQ is missing, this shows a toast and returns without calling the listener. Otherwise it
     * sends req_type 1 with title, summary, target URL and app name.
     */
    public void shareToFriend(String targetUrl, String title, String summary, String imageUrl, ShareListener listener) {
        if (!isInstall()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.qq_is_not_install));
            return;
        }
        this.mListener = listener;
        // A null title counts as not the invite title, so isFromMember becomes false.
        isFromMember = title != null && title.equals(ResourceUtil.getString(R.string.invite_title));
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // TextUtils.isEmpty treats null and "" alike, and both fall back to the fixed image URL.
        // appName is set the same way in both branches.
        if (TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", "http://wx4.sinaimg.cn/large/005O00I8gy1fgil33ts5rj303c03cglf.jpg");
            params.putString("appName", mActivity.getString(R.string.app_name));
        } else {
            params.putString("imageUrl", imageUrl);
            params.putString("appName", mActivity.getString(R.string.app_name));
        }

        mTencent.shareToQQ(mActivity, params, shareListener);
    }

    /**
     * Shares a single image given by URL with req_type 5 and cflag 2. isFromMember is cleared, so
     * results are logged under the summary_ events.
     */
    public void shareBitmapToFriend(String imageUrl, ShareListener listener) {
        if (!isInstall()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.qq_is_not_install));
            return;
        }
        this.mListener = listener;
        isFromMember = false;

        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putInt("cflag", 2);
        params.putString("imageUrl", imageUrl);
        mTencent.shareToQQ(mActivity, params, shareListener);
    }

    /**
     * Same request as the URL version, but the bitmap is first saved to IMAGE_TO_SHARE through
     * FileManager. The file's path is read only after saving and is sent as imageLocalUrl.
     */
    public void shareBitmapToFriend(Bitmap bitmap, ShareListener listener) {
        if (!isInstall()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.qq_is_not_install));
            return;
        }
        this.mListener = listener;
        isFromMember = false;

        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putInt("cflag", 2);
        FileManager.getInstance().saveBitmap(bitmap, IMAGE_TO_SHARE);
        String imagePath = FileManager.getInstance().getFile(IMAGE_TO_SHARE).getPath();
        params.putString("imageLocalUrl", imagePath);
        mTencent.shareToQQ(mActivity, params, shareListener);
    }

    /**
     * 不再支持
     */
    @Deprecated
    public void shareBitmapToZone(Bitmap bitmap, ShareListener listener) {
        // Sends the saved local image to Qzone with req_type 5 and an empty imageUrl list.
        if (!isInstall()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.qq_is_not_install));
            return;
        }
        this.mListener = listener;
        isFromMember = false;
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        FileManager.getInstance().saveBitmap(bitmap, IMAGE_TO_SHARE);
        String imagePath = FileManager.getInstance().getFile(IMAGE_TO_SHARE).getPath();
        params.putString("imageLocalUrl", imagePath);
        params.putStringArrayList("imageUrl", new ArrayList<String>());
        mTencent.shareToQzone(mActivity, params, shareListener);
    }

    /**
     * Qzone takes imageUrl as a list, so the single URL, or the fixed fallback when it is empty,
     * is wrapped in a one-element list.
     */
    public void shareToZone(String targetUrl, String title, String summary, String imageUrl, ShareListener listener) {
        if (!isInstall()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.qq_is_not_install));
            return;
        }
        this.mListener = listener;
        isFromMember = title.equals(ResourceUtil.getString(R.string.invite_title));
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("appName", mActivity.getString(R.string.app_name));
        ArrayList<String> imageUrls = new ArrayList<>();
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrls.add("http://wx4.sinaimg.cn/large/005O00I8gy1fgil33ts5rj303c03cglf.jpg");
        } else {
            imageUrls.add(imageUrl);
        }
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", mActivity.getString(R.string.app_name));
        mTencent.shareToQzone(mActivity, params, shareListener);
    }

    /**
     * All share methods share this one listener. isFromMember picks the event prefix: a
     * shareToFriend call with the invite title that succeeds records me_shareapp_sharesucceed, and
     * any other share records summary_sharesucceed.
     */
    private IUiListener shareListener = new IUiListener() {
        @Override
        public void onCancel() {
            LogUtil.info(TAG, "shareToQQ onCancel");
            if (mListener != null) {
                if (isFromMember) {
                    Analytics.trackEvent("me_shareapp_sharecanceled");
                } else {
                    Analytics.trackEvent("summary_sharecanceled");
                }
                mListener.onCancel();
            }
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.info(TAG, "shareToQQ onError");
            if (mListener != null) {
                if (isFromMember) {
                    Analytics.trackEvent("me_shareapp_sharefailed");
                } else {
                    Analytics.trackEvent("summary_sharefailed");
                }
                // Only the SDK's errorDetail reaches the caller; the error code and message are
                // dropped.
                mListener.onFailure(uiError.errorDetail);
            }
        }

        @Override
        public void onComplete(Object response) {
            LogUtil.info(TAG, "shareToQQ success");
            if (mListener != null) {
                if (isFromMember) {
                    Analytics.trackEvent("me_shareapp_sharesucceed");
                } else {
                    Analytics.trackEvent("summary_sharesucceed");
                }
                mListener.onSuccess();
            }
        }
    };

    @Override
    public void onMainActivityPause() {

    }

    @Override
    public void onMainActivityNewIntent(Intent intent) {

    }

    @Override
    public void onMainActivityResume() {
    }

    @Override
    public void onMainActivityStop() {

    }

    @Override
    public void onMainActivityDestroy() {
    }

    @Override
    public void onMainActivityOnStart() {
    }

    /**
     * These are the callbacks for login(). If handling the login response throws, onLoginFailed is
     * called.
     */
    public interface QQLoginListener {
        void onLoginSucceed(ThirdPartyUser user);

        void onLoginFailed();

        void onLoginCancel();
    }

    /**
     * Handles the login step. On success it chains a second request for the user profile, so a
     * caller's QQLoginListener gets exactly one of succeed, failed or cancel from whichever stage
     * ends the flow.
     */
    private class LoginListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // the response carries the access token, so it is not logged
            LogUtil.debug(TAG, "qqLoginResponse received");
            // The response must be a JSONObject with access_token, expires_in and openid. A missing
            // key is caught below and reported through onLoginFailed.
            JSONObject json = (JSONObject) response;
            try {
                String accessToken = json.getString("access_token");
                String expiresIn = json.getString("expires_in");
                String openId = json.getString("openid");
                //设置openid和access_token给mTencent
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
                    mTencent.setAccessToken(accessToken, expiresIn);
                    mTencent.setOpenId(openId);
                }
                //获取个人信息
                if (mTencent != null && mTencent.isSessionValid()) {
                    // Handles the profile request. Its error and cancel map to the login failed
                    // and cancel callbacks, so callers cannot tell which stage failed.
                    IUiListener listener = new IUiListener() {
                        @Override
                        public void onError(UiError uiError) {
                            LogUtil.debug(TAG, "qqGetUserInfoError:code:" + uiError.errorCode + ", msg:"
                                    + uiError.errorMessage + ", detail:" + uiError.errorDetail);
                            if (mQQLoginListener != null) {
                                mQQLoginListener.onLoginFailed();
                            }
                        }

                        @Override
                        public void onComplete(Object response) {
                            LogUtil.debug(TAG, "qqGetUserInfoRespone---->" + response.toString());
                            // Gson maps the profile JSON onto ThirdPartyUser by field name.
                            ThirdPartyUser qqUser = new Gson().fromJson(response.toString(), ThirdPartyUser.class);
                            // The openid comes from mTencent.getOpenId(), not from the user-info JSON.
                            qqUser.setOpenid(mTencent.getOpenId());
                            if (mQQLoginListener != null) {
                                mQQLoginListener.onLoginSucceed(qqUser);
                            }
                        }

                        @Override
                        public void onCancel() {
                            LogUtil.debug(TAG, "qqGetUserInfo onCancel");
                            if (mQQLoginListener != null) {
                                mQQLoginListener.onLoginCancel();
                            }
                        }
                    };
                    // The profile request uses the token just stored on mTencent, and its result
                    // arrives in the listener above.
                    UserInfo info = new UserInfo(App.getContext(), mTencent.getQQToken());
                    info.getUserInfo(listener);
                } else {
                    // Reached when the session is not valid after the token was set.
                    if (mQQLoginListener != null) {
                        mQQLoginListener.onLoginFailed();
                    }
                }
            } catch (Exception e) {
                if (mQQLoginListener != null) {
                    mQQLoginListener.onLoginFailed();
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.debug(TAG, "qqLoginError:code:" + uiError.errorCode + ", msg:"
                    + uiError.errorMessage + ", detail:" + uiError.errorDetail);
            // Login errors are logged with code, message and detail, then reported as a plain
            // failure.
            if (mQQLoginListener != null) {
                mQQLoginListener.onLoginFailed();
            }
        }

        @Override
        public void onCancel() {
            LogUtil.debug(TAG, "qqLogin onCancel");
            if (mQQLoginListener != null) {
                mQQLoginListener.onLoginCancel();
            }
        }
    }

}

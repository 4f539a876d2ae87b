/*
 * Wraps the Weibo SDK for sign-in and sharing as an eagerly created singleton driven by lifecycle
 * callbacks. onAppCreate installs the SDK with the app key, redirect URL and scope, and
 * onMainActivityCreate binds the SSO and share handlers to the main activity. The share methods
 * and result forwarding depend on onMainActivityCreate having run. Each share method checks that
 * Weibo is installed, stores the caller's listener and an invite flag, and hands a
 * WeiboMultiMessage to the share handler. Results come back through onMainActivityNewIntent into
 * the WbShareCallback methods, which log, track an analytics event chosen by the flag, and notify
 * the stored listener.
 */
package com.zennero.travel.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.share.ShareListener;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.util.List;

/**
 * Implements WbShareCallback so that doResultIntent can report share results back to this same
 * instance.
 */
public class WeiBoSDKConnector extends LifecycleListener implements WbShareCallback {

    private static String TAG = "WeiBoSDKConnector";

    /**
     * 微博开放平台的 APP_KEY
     */
    public static final String APP_KEY      = "YOUR_WEIBO_APP_KEY";

    /**
     * 授权回调页
     */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * 申请的权限
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    /**
     * 微博分享的接口实例
     */
    private WbShareHandler mWbShareHandler;

    /**
     * 单例对象.
     */
    private static final WeiBoSDKConnector ourInstance = new WeiBoSDKConnector();

    /**
     * Holds the listener of the most recent share; each share call overwrites it, so only the
     * latest caller is notified.
     */
    private ShareListener mShareListener;

    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static WeiBoSDKConnector getInstance() {
        return ourInstance;
    }

    private SsoHandler mSsoHandler;

    /**
     * True only when the last shareText title matched invite_title; it picks the me_shareapp_
     * events over the summary_ events.
     */
    private boolean isFromMember = false;

    private WeiBoSDKConnector() {
    }

    @Override
    public void onAppCreate(Application app) {
        // Installs the SDK once at app creation using App's context instead of the app parameter.
        WbSdk.install(App.getContext(), new AuthInfo(App.getContext(), APP_KEY, REDIRECT_URL, SCOPE));
    }

    @Override
    public void onMainActivityCreate(Bundle savedInstanceState, Activity activity) {
        // Both handlers are bound to the main activity, so sharing and SSO results are tied to
        // that activity's lifecycle.
        super.onMainActivityCreate(savedInstanceState, activity);
        // 快速授权时，第一步:创建一个SsoHandler对象
        mSsoHandler = new SsoHandler(activity);

        // 创建微博分享类的实例
        mWbShareHandler = new WbShareHandler(activity);
        // 注册到微博
        mWbShareHandler.registerApp();
    }

    /**
     * 是否安装微博
     */
    public boolean isInstall() {
        // Relies on mActivity from the base listener and scans every installed package; any
        // package whose name contains com.sina.weibo counts as installed.
        PackageManager manager = mActivity.getPackageManager();
        List<PackageInfo> info = manager.getInstalledPackages(0);
        for (int j = 0; j < info.size(); j++) {
            String packName = info.get(j).packageName;
            if (packName != null && packName.contains(WEIBO_PACKAGE)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the activity result to the SSO handler only once it exists; otherwise the
        // result is ignored.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onMainActivityNewIntent(Intent intent) {
        // Requires onMainActivityCreate to have run, since mWbShareHandler is created there.
        mWbShareHandler.doResultIntent(intent, this);
    }

    /**
     * 微博图片分享
     */
    public void shareImage(Bitmap bitmap, ShareListener shareListener, boolean withText) {
        // When Weibo is missing, only a toast is shown and the listener is never called.
        if (!isInstall()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.weibo_is_not_install));
            return;
        }
        mShareListener = shareListener;
        // Cleared here so that results of this share are tracked as summary_ events.
        isFromMember = false;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        TextObject textObject = new TextObject();
        // The text object is always attached; when withText is false its text stays unset.
        if (withText) {
            textObject.text = ResourceUtil.getString(R.string.weibo_text);
        }
        weiboMessage.imageObject = imageObject;
        weiboMessage.textObject = textObject;
        mWbShareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 微博网页分享
     */
    public void shareWebPage(String shareUrl, String shareTitle, String shareText, Bitmap shareImage, ShareListener shareListener) {
        if (!isInstall()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.weibo_is_not_install));
            return;
        }
        mShareListener = shareListener;
        isFromMember = false;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();// 生成分享标识
        mediaObject.title = shareTitle;
        mediaObject.description = shareText;
        // Without a caller image, the launcher drawable is decoded as the thumbnail.
        if (shareImage != null) {
            mediaObject.setThumbImage(shareImage);
        } else {
            mediaObject.setThumbImage(BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.launcher_no_corner));
        }
        mediaObject.actionUrl = shareUrl;
        mediaObject.defaultText = shareText;
        weiboMessage.mediaObject = mediaObject;
        TextObject textObject = new TextObject();
        // The post text is the title followed by "@ExampleTravel".
        textObject.text = shareTitle + "@ExampleTravel";
        weiboMessage.textObject = textObject;
        mWbShareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 微博文字分享
     */
    public void shareText(String shareUrl, String shareTitle, String shareText, ShareListener shareListener) {
        if (!isInstall()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.weibo_is_not_install));
            return;
        }
        // For example, a title equal to the invite_title string sets the flag, and the result is
        // tracked as me_shareapp_sharesucceed, canceled or failed.
        isFromMember = shareTitle.equals(ResourceUtil.getString(R.string.invite_title));
        mShareListener = shareListener;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.identify = Utility.generateGUID();// 生成分享标识
        textObject.title = shareTitle;
        textObject.description = shareText;
        // Decodes the thumbnail from mActivity's resources, so an attached activity is needed
        // here.
        textObject.setThumbImage(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.launcher_no_corner));
        textObject.actionUrl = shareUrl;
        // Concatenates with no separator: shareText "Join" and a URL give "Join" immediately
        // followed by the URL.
        textObject.text = shareText + shareUrl;
        weiboMessage.textObject = textObject;
        mWbShareHandler.shareMessage(weiboMessage, false);
    }


    @Override
    public void onWbShareSuccess() {
        LogUtil.info(TAG, "onWbShareSuccess");
        // With no stored listener, neither analytics nor a callback happens; only the log line
        // remains.
        if (mShareListener != null) {
            if (isFromMember) {
                Analytics.trackEvent("me_shareapp_sharesucceed");
            } else {
                Analytics.trackEvent("summary_sharesucceed");
            }
            mShareListener.onSuccess();
        }
    }

    @Override
    public void onWbShareCancel() {
        LogUtil.info(TAG, "onWbShareCancel");
        if (mShareListener != null) {
            if (isFromMember) {
                Analytics.trackEvent("me_shareapp_sharecanceled");
            } else {
                Analytics.trackEvent("summary_sharecanceled");
            }
            mShareListener.onCancel();
        }
    }

    @Override
    public void onWbShareFail() {
        LogUtil.info(TAG, "onWbShareFail");
        if (mShareListener != null) {
            if (isFromMember) {
                Analytics.trackEvent("me_shareapp_sharefailed");
            } else {
                Analytics.trackEvent("summary_sharefailed");
            }
            // The SDK failure callback carries no error detail, so the listener receives null.
            mShareListener.onFailure(null);
        }
    }
}

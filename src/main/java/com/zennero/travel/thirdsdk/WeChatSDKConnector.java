/*
 * Wraps the WeChat Open SDK for sharing, login and payment, and receives WeChat's replies as an
 * IWXAPIEventHandler. onAppCreate must run first because it creates the IWXAPI used everywhere
 * else. Each share, login or pay call stores its listener and sends a request. When handleIntent
 * receives WeChat's returning intent, onResp routes the reply by type to the stored listener.
 * Login continues with two Volley GETs, code to access token and then token to profile, before a
 * ThirdPartyUser is delivered. Mini-program images are loaded with Glide and shrunk in a
 * BitmapGenerateTask.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.AsyncTaskUtil;
import com.zennero.base.util.FileMd5Util;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.share.ActionCallback;
import com.zennero.travel.share.ShareListener;
import com.zennero.travel.model.ThirdPartyUser;
import com.zennero.travel.model.WeChatToken;
import com.zennero.travel.model.WeChatUser;
import com.zennero.travel.model.WxShareMiniProgram;
import com.zennero.travel.util.ShareBitmapUtil;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.weex.module.NativeModule;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.api.ApiHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatSDKConnector extends LifecycleListener implements IWXAPIEventHandler {

    private static final String TAG = "WeChatSDKConnector";
    /**
     * Used to create and register the IWXAPI, as PayReq.appId, and in the token URL.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;
    /**
     * The literal words APPID, SECRET and CODE are replaced with String.replace in onResp before
     * the request is sent.
     */
    public static final String WX_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    /**
     * ACCESS_TOKEN and OPENID are replaced from the WeChatToken response in handleToken.
     */
    public static final String WX_USER_URL = " https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    private static final String WX_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * login clears mWeChatPayListener and pay clears this field, so at most one of the two set by
     * those methods is live at a time.
     */
    private WeChatLoginListener mWeChatLoginListener;
    private ActionCallback mWeChatPayListener;
    private static WeChatSDKConnector mWeChatSDKConnector = null;
    /**
     * Set by the share entry points that take a listener. It is set to null after it fires for
     * success, cancel or failure, so each listener is notified at most once.
     */
    private ShareListener mShareListener;
    /**
     * Chooses between the me_shareapp_* and summary_* analytics events in onResp. It is true only
     * for web page shares whose title equals the invite_title string.
     */
    private boolean isFromMember = false;

    private WeChatSDKConnector() {
    }

    public static WeChatSDKConnector getInstance() {
        if (mWeChatSDKConnector == null) {
            mWeChatSDKConnector = new WeChatSDKConnector();
        }
        return mWeChatSDKConnector;
    }

    @Override
    public void onAppCreate(Application application) {
        // The passed application is not used; App.getContext() supplies the context. The true
        // argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(App.getContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Give this the intent carrying WeChat's reply. The SDK then calls onReq or onResp on this
     * instance, and that is the only path by which listeners here are notified.
     */
    public void handleIntent(Intent intent) {
        api.handleIntent(intent, this);
    }

    public boolean isWXAvailable() {
        return api.isWXAppInstalled();
    }

    public boolean isWXInstalled() {
        return api.isWXAppInstalled();
    }

    public void openWeChat() {
        api.openWXApp();
    }

    /**
     * Web page shares always ask for a thumbnail. When thumbData is null, share substitutes the
     * launcher icon.
     */
    private void shareWebPager(int ty, String webpageUrl, String title, String description, Bitmap thumbData) {
        WXWebpageObject webpage = new WXWebpageObject(webpageUrl);
        share(ty, webpage, title, description, thumbData, true);
    }

    public void shareWebPagerToFriend(String webpageUrl, String title, String description, Bitmap thumbData, ShareListener shareListener) {
        // A null title leaves isFromMember false without calling equals.
        isFromMember = title != null && title.equals(ResourceUtil.getString(R.string.invite_title));
        mShareListener = shareListener;
        shareWebPager(SendMessageToWX.Req.WXSceneSession, webpageUrl, title, description, thumbData);
    }

    public void shareWebPagerToMoments(String webpageUrl, String title, String description, Bitmap thumbData, ShareListener shareListener) {
        isFromMember = title != null && title.equals(ResourceUtil.getString(R.string.invite_title));
        mShareListener = shareListener;
        shareWebPager(SendMessageToWX.Req.WXSceneTimeline, webpageUrl, title, description, thumbData);
    }

    /**
     * The music, video and text shares do not touch mShareListener or isFromMember. A reply to
     * them goes to whatever listener an earlier share left set.
     */
    private void shareMusic(int ty, String musicUrl, String title, String description) {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;
        share(ty, music, title, description, null, true);
    }

    public void shareMusicToFriend(String musicUrl, String title, String description) {
        shareMusic(SendMessageToWX.Req.WXSceneSession, musicUrl, title, description);
    }

    public void shareMusicToMoments(String musicUrl, String title, String description) {
        shareMusic(SendMessageToWX.Req.WXSceneTimeline, musicUrl, title, description);
    }

    private void shareVideo(int ty, String videoUrl, String title, String description) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        share(ty, video, title, description, null, true);
    }

    public void shareVideoToFriend(String videoUrl, String title, String description) {
        shareVideo(SendMessageToWX.Req.WXSceneSession, videoUrl, title, description);
    }

    public void shareVideoToMoments(String videoUrl, String title, String description) {
        shareVideo(SendMessageToWX.Req.WXSceneTimeline, videoUrl, title, description);
    }

    /**
     * The bitmap becomes the image itself, not a thumbnail, so share is told not to attach one.
     */
    private void shareImage(int ty,  String title, String description, Bitmap thumbData) {
        WXImageObject image = new WXImageObject(thumbData);
        share(ty, image, title, description, null, false);
    }

    /**
     * Shares a file by path instead of an in-memory bitmap, again without a thumbnail.
     */
    private void shareImage(int ty, String title, String description, String imagePath) {
        WXImageObject image = new WXImageObject();
        image.imagePath = imagePath;
        share(ty, image, title, description, null, false);
    }

    public void shareImageToFriend(Bitmap thumbData, ShareListener shareListener) {
        isFromMember = false;
        mShareListener = shareListener;
        // Title and description are empty strings because an image share carries only the picture.
        shareImage(SendMessageToWX.Req.WXSceneSession,  "", "", thumbData);
    }

    public void shareImageToMoments(Bitmap thumbData, ShareListener shareListener) {
        isFromMember = false;
        mShareListener = shareListener;
        shareImage(SendMessageToWX.Req.WXSceneTimeline,  "", "", thumbData);
    }

    /**
     * Text shares send null title and description and no thumbnail.
     */
    private void shareText(int ty, String text){
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        share(ty, textObject, null, null, null, false);
    }

    public void shareTextToFriend(String text) {
        shareText(SendMessageToWX.Req.WXSceneSession, text);
    }

    public void shareTextToMoments(String text) {
        shareText(SendMessageToWX.Req.WXSceneTimeline, text);
    }

    /**
     * Always sends to the chat session scene. When an image URL is present, the send waits for
     * Glide to load it and for the bitmap to be compressed. Otherwise it is sent at once without a
     * thumbnail.
     */
    public void shareMiniProgram(final WxShareMiniProgram wxShareMiniProgram, ShareListener shareListener) {
        isFromMember = false;
        mShareListener = shareListener;
        if (!isWXAvailable()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
        } else {
            final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = wxShareMiniProgram.getWebpageUrl();
            miniProgramObj.miniprogramType = wxShareMiniProgram.getMiniprogramType();
            miniProgramObj.userName = wxShareMiniProgram.getUserName();
            miniProgramObj.path = wxShareMiniProgram.getPath();
            miniProgramObj.withShareTicket = wxShareMiniProgram.isWithShareTicket();
            if (!TextUtils.isEmpty(wxShareMiniProgram.getImgUrl())) {
                // Glide requires into() to be called on the main thread, so the load is posted to
                // the current activity's UI thread.
                App.mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ImageTarget turns both Glide outcomes into one onBitmapReady call,
                        // passing null when loading fails.
                        Glide.with(App.getContext()).load(wxShareMiniProgram.getImgUrl()).asBitmap().into(new ImageTarget(new IconCallback() {
                            @Override
                            public void onBitmapReady(Bitmap resource) {
                                final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                msg.description = wxShareMiniProgram.getDescription();
                                msg.title = wxShareMiniProgram.getTitle();
                                // A null bitmap means the load failed. The share listener gets
                                // onFailure and is cleared, and nothing is sent.
                                if (resource != null) {
                                    // A cancelled AsyncTask skips onPostExecute. Only the newest
                                    // compression task can therefore deliver a thumbnail and send
                                    // a message.
                                    if (generateTask != null) {
                                        generateTask.cancel(true);
                                    }
                                    generateTask = new BitmapGenerateTask();
                                    // The callback is set before execute, while result is still
                                    // null, so it fires from onPostExecute on the main thread.
                                    generateTask.setCallback(new NativeModule.BitmapCallback() {
                                        @Override
                                        public void onBitmapReady(Bitmap result) {
                                            msg.setThumbImage(result);
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            // The millisecond timestamp gives each request a
                                            // distinct transaction string. onResp does not compare
                                            // it.
                                            req.transaction = String.valueOf(System.currentTimeMillis());
                                            req.message = msg;
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            api.sendReq(req);
                                        }
                                    });
                                    generateTask.execute(resource);

                                } else if (mShareListener != null) {
                                    mShareListener.onFailure(null);
                                    mShareListener = null;
                                }
                            }
                        }));
                    }
                });
            } else {
                final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.description = wxShareMiniProgram.getDescription();
                msg.title = wxShareMiniProgram.getTitle();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }
    }

    /**
     * When WeChat is not installed, only a toast is shown. No listener is called and
     * mShareListener stays set.
     */
    private void share(int scene, WXMediaMessage.IMediaObject mediaObject, String title, String description, Bitmap thumbData, boolean isNeedThumb){
        if (!isWXAvailable()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
        } else {
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = mediaObject;
            msg.description = description;
            msg.title = title;
            if(isNeedThumb){
                if(thumbData == null){
                    // Falls back to the launcher_no_corner drawable, decoded fresh on every share
                    // that has no thumbnail.
                    msg.setThumbImage(BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.launcher_no_corner));
                }else{
                    msg.setThumbImage(thumbData);
                }
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        }
    }

    /**
     * Asks for the snsapi_userinfo scope so the later userinfo call is allowed. The state value
     * "login" is not checked in onResp.
     */
    public void login(WeChatLoginListener listener) {
        mWeChatLoginListener = listener;
        mWeChatPayListener = null;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);

    }

    public void pay(String partnerId, String prepayId, ActionCallback callback) {
        LogUtil.info(TAG, "" + partnerId);
        LogUtil.info(TAG, "" + prepayId);
        mWeChatPayListener = callback;
        mWeChatLoginListener = null;
        // Payment is attempted only when getWXAppSupportAPI returns more than 570425345. Otherwise
        // the pay listener gets onFailure at once and nothing is sent.
        if (api.getWXAppSupportAPI() > 570425345) {
            LogUtil.info(TAG, "pay");
            final PayReq request = new PayReq();
            request.appId = APP_ID;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = "Sign=WXPay";
            // 32 random alphanumeric characters. The timestamp is in whole seconds; for example,
            // 1234567890123 ms becomes "1234567890".
            request.nonceStr = StringUtils.randomAlphanumeric(32);
            request.timeStamp = System.currentTimeMillis() / 1000 + "";
            // The signature is the uppercase MD5 of the parameters in ascending key order (appid,
            // noncestr, package, partnerid, prepayid, timestamp) followed by &key. Changing any
            // value or the order after signing makes the signature mismatch.
            request.sign = FileMd5Util.md5("appid=" + request.appId
                    + "&noncestr=" + request.nonceStr
                    + "&package=" + request.packageValue
                    + "&partnerid=" + request.partnerId
                    + "&prepayid=" + request.prepayId
                    + "&timestamp=" + request.timeStamp
                    + "&key=" + "YOUR_WECHAT_PAY_KEY").toUpperCase();

            api.sendReq(request);
        }else {
            if (mWeChatPayListener != null) {
                mWeChatPayListener.onFailure(null);
            }
        }
    }

    /**
     * Requests initiated by WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        LogUtil.info(TAG, "" + baseResp);

        // A null reply notifies every listener still set. Only the share listener is cleared, so
        // the login and pay listeners can fire again on a later reply.
        if(baseResp == null){
            if (mWeChatLoginListener != null) {
                mWeChatLoginListener.onLoginCancel();
            }

            if (mWeChatPayListener != null) {
                mWeChatPayListener.onFailure(null);
            }

            if(mShareListener != null){
                mShareListener.onFailure(null);
                mShareListener = null;
            }

        }else if (baseResp instanceof SendAuth.Resp) {
            final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            LogUtil.info(TAG, "onResp===>" + baseResp.errCode);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The authorisation code from the reply is exchanged for an access token.
                // getWeChatTokenListener continues the login chain.
                final String tokenUrl = WX_TOKEN_URL.replace("APPID", APP_ID).replace("SECRET", WX_SECRET).replace("CODE", resp.code);
                ApiHelper.sendRequest(new GsonRequest(Request.Method.GET, tokenUrl, WeChatToken.class, ApiHelper.getJsonHeaders(), getWeChatTokenListener(), errorListener("getWeChatTokenListener")), this);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                if (mWeChatLoginListener != null) {
                    mWeChatLoginListener.onLoginCancel();
                }
            } else {
                if (mWeChatLoginListener != null) {
                    mWeChatLoginListener.onLoginFailed();
                }
            }
        } else if (baseResp instanceof PayResp) {
            // The pay listener is not cleared after use. ERR_OK maps to onSuccess, ERR_USER_CANCEL
            // to onFinish2, and any other code to onFailure.
            if (mWeChatPayListener != null) {
                final PayResp response = (PayResp) baseResp;
                LogUtil.info(TAG, "onResp===>" + baseResp.errCode);
                if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                    mWeChatPayListener.onSuccess();
                } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    mWeChatPayListener.onFinish2();
                } else {
                    mWeChatPayListener.onFailure(null);
                }
            }
        } else if (baseResp instanceof SendMessageToWX.Resp){
            // Example: a share titled with invite_title that returns ERR_OK tracks
            // "me_shareapp_sharesucceed", then calls onSuccess and clears the listener.
            if(mShareListener != null){
                if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
                    if(isFromMember)
                        Analytics.trackEvent("me_shareapp_sharesucceed");
                    else
                        Analytics.trackEvent("summary_sharesucceed");
                    if(mShareListener != null) {
                        mShareListener.onSuccess();
                        mShareListener = null;
                    }
                }else if(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                    if(isFromMember)
                        Analytics.trackEvent("me_shareapp_sharecanceled");
                    else
                        Analytics.trackEvent("summary_sharecanceled");
                    if(mShareListener != null) {
                        mShareListener.onCancel();
                        mShareListener = null;
                    }
                }else{
                    if(isFromMember)
                        Analytics.trackEvent("me_shareapp_sharefailed");
                    else
                        Analytics.trackEvent("summary_sharefailed");
                    if(mShareListener != null) {
                        mShareListener.onFailure(null);
                        mShareListener = null;
                    }
                }
            }
        }
    }

    /**
     * Handles the token response by starting a background AsyncTask. The login listener may
     * therefore be called off the main thread from here.
     */
    private Response.Listener<WeChatToken> getWeChatTokenListener() {
        return new Response.Listener<WeChatToken>() {
            @Override
            public void onResponse(WeChatToken response) {
                handleToken(response);
            }

            public void handleToken(final WeChatToken token) {
                AsyncTaskUtil.executeParallel(new AsyncTask<Object, Object, Object>() {
                    @Override
                    protected Object doInBackground(Object... params) {
                        // A response without access_token ends the login with onLoginFailed.
                        if (token.getAccess_token() != null) {
                            // The token's openid fills the OPENID slot of the profile URL.
                            final String userUrl = WX_USER_URL.replace("ACCESS_TOKEN", token.getAccess_token()).replace("OPENID", token.getOpenid());
                            ApiHelper.sendRequest(new GsonRequest(Request.Method.GET, userUrl, WeChatUser.class, ApiHelper.getJsonHeaders(), getWeChatUserListener(), errorListener("getWeChatUserListener")), this);
                        } else {
                            if (mWeChatLoginListener != null) {
                                mWeChatLoginListener.onLoginFailed();
                            }
                        }
                        return null;
                    }
                });
            }

        };
    }

    /**
     * Final step of login: turns the WeChat profile into a ThirdPartyUser on a background thread.
     */
    private Response.Listener<WeChatUser> getWeChatUserListener() {
        return new Response.Listener<WeChatUser>() {
            @Override
            public void onResponse(WeChatUser response) {
                handleUser(response);
            }

            public void handleUser(final WeChatUser user) {
                AsyncTaskUtil.executeParallel(new AsyncTask<Object, Object, Object>() {
                    @Override
                    protected Object doInBackground(Object... params) {
                        if (user != null) {
                            if (mWeChatLoginListener != null) {
                                ThirdPartyUser tpu = new ThirdPartyUser();
                                // ThirdPartyUser's openid field receives the user's unionid, not
                                // the openid.
                                tpu.setOpenid(user.getUnionid());
                                tpu.setNickname(user.getNickname());
                                tpu.setFigureurl(user.getHeadimgurl());
                                mWeChatLoginListener.onLoginSucceed(tpu);
                            }
                        } else {
                            if (mWeChatLoginListener != null) {
                                mWeChatLoginListener.onLoginFailed();
                            }
                        }
                        return null;
                    }
                });
            }

        };
    }

    /**
     * Replaces the pay listener directly without starting a payment or clearing the login
     * listener.
     */
    public void setmWeChatPayListener(ActionCallback mWeChatPayListener) {
        this.mWeChatPayListener = mWeChatPayListener;
    }

    /**
     * The same failure path serves both the token and the profile request. listenerName only
     * labels the log line, and either failure reports onLoginFailed.
     */
    private Response.ErrorListener errorListener(final String listenerName) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogUtil.info(TAG, "errorListener-->" + listenerName);
                if (mWeChatLoginListener != null) {
                    mWeChatLoginListener.onLoginFailed();
                }
            }

        };
    }

    public interface IconCallback {
        void onBitmapReady(Bitmap resource);
    }
    /**
     * Adapts a Glide bitmap load to IconCallback. It passes the bitmap on success and null on
     * failure, so the caller handles both cases in one method.
     */
    private class ImageTarget extends SimpleTarget<Bitmap> {
        private IconCallback callback;

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            if(callback != null){
                callback.onBitmapReady(null);
            }
        }

        public ImageTarget(IconCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.error("resource", "ready");
            if(callback != null){
                callback.onBitmapReady(resource);
            }
        }
    }

    /**
     * For each login attempt, onResp and the request listeners report onLoginSucceed,
     * onLoginFailed or onLoginCancel. A null reply or ERR_USER_CANCEL gives onLoginCancel.
     */
    public interface WeChatLoginListener {

        void onLoginSucceed(ThirdPartyUser tpu);

        void onLoginFailed();

        void onLoginCancel();
    }

    /**
     * The most recent compression task. shareMiniProgram cancels it before starting another.
     */
    BitmapGenerateTask generateTask;

    /**
     * Compresses a bitmap in the background with ShareBitmapUtil.compressToMaxKb at a 128.0 limit.
     * The callback fires whether it is set before the task finishes, through onPostExecute, or
     * after, through setCallback using the stored result.
     */
    public class BitmapGenerateTask extends AsyncTask<Bitmap, Integer, Bitmap> {

        private NativeModule.BitmapCallback callback;
        private Bitmap result;

        public BitmapGenerateTask() {
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // params[0] is the single bitmap passed to execute.
            return ShareBitmapUtil.compressToMaxKb(params[0], 128.0);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            LogUtil.error("share", "combind finish");
            result = bitmap;
            if (callback != null) {
                callback.onBitmapReady(bitmap);
            }
        }

        public void setCallback(NativeModule.BitmapCallback callback) {
            this.callback = callback;
            // Lets a callback attached after completion still receive the bitmap. It assumes
            // callback is not null whenever result is set.
            if (this.result != null) {
                callback.onBitmapReady(result);
            }
        }
    }

}

/*
 * Connects the app to the Umeng push and analytics SDKs through one lazily created lifecycle
 * listener. onAppCreate starts the push agent and registers the device. When registration succeeds
 * in the main process, it stores the token, uploads it for the logged-in member through setEnable,
 * and adds or removes HAVE_COUPON_TAG according to the member's coupon list. In the main process
 * it also installs a click handler that reopens MainActivity and a message handler that calls
 * every UmengPushListener and turns order-status messages into local notifications.
 * onMainActivityNewIntent opens the page named by the intent extras. onAppCreate must run before
 * any method that uses mPushAgent.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.account.UserSession;
import com.zennero.travel.api.ApiClient;
import com.zennero.travel.api.ApiConfig;
import com.zennero.travel.api.CouponRequestFactory;
import com.zennero.travel.api.MemberSettingErrorListener;
import com.zennero.travel.api.MemberSettingSuccessListener;
import com.zennero.travel.util.NotificationHelper;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.FlightsOrderDetailFragment;
import com.zennero.travel.ui.fragment.H5Fragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;

public class UmengPushSDKConnector extends LifecycleListener {
    private static final String TAG = "UmengPushSDKConnector";
    /**
     * The single shared instance, created on the first getInstance call and never replaced
     * afterwards.
     */
    private static UmengPushSDKConnector mUmengPushSDKConnector;
    /**
     * Key in the "share_config" preferences under which the device token is kept across restarts.
     */
    private static final String DEVICE_TOKEN = "UmengPushMessage.DEVICE_TOKEN";
    private PushAgent mPushAgent;
    /**
     * In-memory copy of the push device token. It stays empty until registration stores one or
     * getDeviceToken reloads it from preferences.
     */
    private String mDeviceToken;
    /**
     * Listeners called on every custom push message, before the message is parsed. addPushListener
     * and removePushListener change this list directly.
     */
    private List<UmengPushListener> mPushListeners = new ArrayList<>();

    /**
     * Push tag kept on the device while the logged-in member has at least one coupon in the list
     * response; onAppCreate decides whether to add or remove it.
     */
    public static String HAVE_COUPON_TAG = "有仍未使用的优惠券的用户";

    /**
     * Intent extra keys and Gson payload shapes for the custom JSON carried by a push message.
     */
    public static class UmengPushMessage {
        public static final String ORDER_ID = "ORDER_ID";
        public static final String ORDER_STATU = "OrderStatus";
        public static final String H5_URL = "H5_URL";

        /**
         * Gson target for a message's custom JSON. The message handler first turns every "." into
         * "_", so a key such as push.order.status fills push_order_status. The click handler
         * parses without that step and reads only h5url.
         */
        public class Custom {
            public String push_title; //推送标题
            public String tmpId;
            public String push_order_orderId; //订单号
            public String push_order_status; //订单状态
            public String h5url; //H5的url
        }

        /**
         * Values of push_order_status that the message handler maps to notification text. Any
         * other value leaves the content empty.
         */
        public class OrderStatus {
            public static final String ORDER_PAY_REMIND = "PayRemind";
            public static final String ORDER_CANCELLED = "OrderCancelSuccess";
            public static final String ORDER_REFUNDING = "RefundingTicket";
            public static final String ORDER_ISSUED_SUCCESS = "HasBoughtTicket";
            public static final String ORDER_ISSUED_FAILED = "FailedToBuyTicket";
        }

    }

    /**
     * Callback for code that must react when a custom push message arrives. It receives no
     * payload.
     */
    public interface UmengPushListener {

        void onUmengPush();
    }

    public static UmengPushSDKConnector getInstance() {
        if (mUmengPushSDKConnector == null) {
            mUmengPushSDKConnector = new UmengPushSDKConnector();
        }
        return mUmengPushSDKConnector;
    }

    private UmengPushSDKConnector() {
        // The flag is assigned directly because the overridden setEnable returns early when nobody
        // is logged in, and when enabling it also sends a network request.
        mEnable = false; // 默认关闭
    }

    @Override
    public boolean mainProcessOnly() {
        return false;
    }

    /**
     * Keeps the token both in memory and in preferences, so getDeviceToken can return it after a
     * restart, before registration reports again.
     */
    private void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
        PreferenceUtils.put("share_config", DEVICE_TOKEN, mDeviceToken);
    }

    /**
     * Returns the in-memory token, reloading it from preferences when it is empty. It returns ""
     * when no token was ever stored.
     */
    public String getDeviceToken() {
        if (StringUtils.isEmpty(mDeviceToken)) {
            mDeviceToken = (String) PreferenceUtils.get("share_config", DEVICE_TOKEN, "");
        }
        new StringBuilder().append(Build.MODEL).append(" - >").append(mDeviceToken);
        return mDeviceToken;
    }

    public void addPushListener(UmengPushListener listener) {
        mPushListeners.add(listener);
    }

    public void removePushListener(UmengPushListener listener) {
        mPushListeners.remove(listener);
    }

    @Override
    public void onAppCreate(final Application application) {
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(false);
        mPushAgent = PushAgent.getInstance(application);
        mPushAgent.setDebugMode(false);
        mPushAgent.onAppStart();
        // The callback runs when registration finishes. All of its work is restricted to the main
        // process.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                if (((App) application).isMainProcess()) {
                    // The reported token is stored only when it is non-empty and no token is held
                    // in memory yet, so an existing token is not replaced.
                    if (StringUtils.isEmpty(mDeviceToken) && !TextUtils.isEmpty(deviceToken)) {
                        setDeviceToken(deviceToken);
                    }
                    // Uploads the token for the logged-in member. It has no effect when nobody is
                    // logged in.
                    setEnable(true);


                    // Coupon tag sync: a non-empty coupon list adds HAVE_COUPON_TAG. A null or
                    // empty response, a request error or no login removes it, so the tag follows
                    // the member's coupons on each successful registration.
                    if (UserSession.isLoggedIn()) {
                        ApiClient.addRequest(CouponRequestFactory.listCoupons(new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                ListCouponsResponse couponsResponse = (ListCouponsResponse) response;
                                if (couponsResponse != null && couponsResponse.getCouponList() != null && couponsResponse.getCouponList().size() > 0) {
                                    addTag(HAVE_COUPON_TAG);
                                } else {
                                    removeTag(HAVE_COUPON_TAG);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                getInstance().removeTag(HAVE_COUPON_TAG);
                            }
                        }), this);
                    } else {
                        removeTag(HAVE_COUPON_TAG);
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });

        // The notification click and message handlers are installed only in the main process.
        if (((App) application).isMainProcess()) {
            UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

                @Override
                public void dealWithCustomAction(Context context, UMessage msg) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the handler's context need not be
                    // an Activity.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UmengPushMessage.Custom custom = new Gson().fromJson(msg.custom, UmengPushMessage.Custom.class);
                    // Only h5url is forwarded. onMainActivityNewIntent reads it as H5_URL and
                    // opens it in an H5Fragment.
                    if (!TextUtils.isEmpty(custom.h5url)) {
                        intent.putExtra(UmengPushMessage.H5_URL, custom.h5url);
                    }
                    context.startActivity(intent);
                }
            };
            mPushAgent.setNotificationClickHandler(notificationClickHandler);
            // For a logged-in member this uploads any token already stored in preferences, without
            // waiting for registration to report one.
            setEnable(true);

            UmengMessageHandler messageHandler = new UmengMessageHandler() {

                @Override
                public void dealWithCustomMessage(Context context, UMessage msg) {
                    new StringBuilder("msg:").append(msg.custom);
                    // Every listener fires for every custom message, whatever its content, before
                    // the payload is parsed.
                    for (UmengPushListener listener : mPushListeners) {
                        listener.onUmengPush();
                    }
                    // Dots anywhere in the payload become underscores, values included. For
                    // example, {"push.order.orderId":"A.1"} gives push_order_orderId "A_1".
                    UmengPushMessage.Custom custom = new Gson().fromJson(msg.custom.replace(".", "_"),
                            UmengPushMessage.Custom.class);
                    String title = App.getContext().getString(R.string.app_name);
                    String content = "";
                    // Order number that is formatted into the status templates below. It is null
                    // when the payload lacks it.
                    String orderNumber = custom.push_order_orderId;
                    // A missing or unknown status leaves the content empty.
                    switch (custom.push_order_status == null ? "" : custom.push_order_status) {
                        case UmengPushMessage.OrderStatus.ORDER_PAY_REMIND:
                            content = App.getContext().getString(R.string.order_unpay);
                            break;
                        case UmengPushMessage.OrderStatus.ORDER_ISSUED_FAILED:
                            content = String.format(App.getContext().getString(R.string.order_issue_failed), orderNumber);
                            break;
                        case UmengPushMessage.OrderStatus.ORDER_ISSUED_SUCCESS:
                            content = String.format(App.getContext().getString(R.string.order_issued), orderNumber);
                            break;
                        case UmengPushMessage.OrderStatus.ORDER_CANCELLED:
                            content = String.format(App.getContext().getString(R.string.order_cancelled), orderNumber);
                            break;
                        case UmengPushMessage.OrderStatus.ORDER_REFUNDING:
                            content = String.format(App.getContext().getString(R.string.order_refinding), orderNumber);
                            break;
                    }
                    // The content is built in every case, but a notification appears only while
                    // the inherited mEnable flag is true. The constructor starts that flag as
                    // false.
                    if (mEnable) {
                        NotificationHelper.showOrderNotification(title, content, orderNumber);
                    }
                }
            };
            mPushAgent.setMessageHandler(messageHandler);
        }
    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onMainActivityOnStart() {
        // Called each time the main activity starts. mPushAgent is set only in onAppCreate, which
        // must have run first.
        mPushAgent.onAppStart();
    }

    @Override
    public void onMainActivityResume() {

    }

    @Override
    public void onMainActivityNewIntent(Intent intent) {
        // Each branch removes its extra after reading it, so handling the same intent again does
        // not reopen the page.
        String orderId = intent.getStringExtra(UmengPushMessage.ORDER_ID);
        if (orderId != null) {
            intent.removeExtra(UmengPushMessage.ORDER_ID);
            FlightsOrderDetailFragment flightOrderDetailFragment = new FlightsOrderDetailFragment();
            Bundle bundle = new Bundle();
            // The detail fragment gets the order number, an empty Contact, and the account id from
            // the "share_member" preferences, which defaults to "".
            bundle.putString("ORDER_NUMBER", orderId);
            bundle.putParcelable("SELECTED_CONTACT", new Contact());
            bundle.putString("ACCOUNT_ID",
                    (String) PreferenceUtils.get("share_member",
                            "ACCOUNT_ID", ""));
            flightOrderDetailFragment.setArguments(bundle);
            ((MainActivity) mActivity).openFragment(flightOrderDetailFragment);
            // 点击跳转到订单详情页 清除Notification item
            NotificationHelper.cancelAll(mActivity);
        }

        // A non-empty H5_URL, as set by the notification click handler, opens that page on top of
        // the current fragment and then clears all notifications.
        String umengPushUrl = intent.getStringExtra(UmengPushMessage.H5_URL);
        if (!TextUtils.isEmpty(umengPushUrl)) {
            intent.removeExtra(UmengPushMessage.H5_URL);
            H5Fragment fragment = H5Fragment.newInstance(umengPushUrl, true,
                    true, mActivity.getString(R.string.zennero_name));
            ((MainActivity) mActivity).addFragment(R.id.content_frame, ((MainActivity) mActivity).getCurrentFragment(), fragment, 0, 0, "BaseFragment");
            // 清除Notification item
            NotificationHelper.cancelAll(mActivity);
        }
    }

    @Override
    public void onMainActivityPause() {

    }

    @Override
    public void onMainActivityStop() {

    }

    @Override
    public void onMainActivityDestroy() {

    }

    @Override
    public void setEnable(boolean enable) {
        // Nothing changes while no member is logged in, not even the inherited state. Disabling
        // otherwise only calls super.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        super.setEnable(enable);
        if (enable) {
            String deviceToken = getDeviceToken();
            String memberId = UserSession.getMemberId();
            // The upload is skipped when the token or member id is empty or no ApiConfig exists; a
            // later setEnable(true) tries again.
            if (StringUtils.isEmpty(deviceToken)
                    || StringUtils.isEmpty(memberId)
                    || ApiConfig.getInstance() == null) {
                return;
            }
            if (UserSession.isLoggedIn()) {
                // For example, memberId 42 and token abc give memberPushTokenUrl with {memberId}
                // replaced by 42 and the body {"token":"abc"}. The response is read as a String by
                // the member-setting listeners.
                String url = ApiConfig.getInstance().memberPushTokenUrl.replace("{memberId}", memberId);
                Class clazz = String.class;
                String body = "{\"token\":\"" + deviceToken + "\"}";
                GsonRequest request = new GsonRequest(Request.Method.POST, url, clazz, body, ApiClient.getHeaders(),
                        new MemberSettingSuccessListener(), new MemberSettingErrorListener());
                ApiClient.addRequest(request, App.getContext());
            }
        }
    }

    /**
     * Adds a push tag through the agent's tag manager, so mPushAgent must already exist. When the
     * first callback reports a null result, the add is sent once more and the second outcome is
     * ignored.
     */
    public void addTag(final String newtag) {
        mPushAgent.getTagManager().add(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                new StringBuilder("addTag:").append(result);
                if (result == null) {
                    mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                            new StringBuilder("addTag:").append(result);
                        }
                    }, newtag);
                }
            }
        }, newtag);
    }

    /**
     * Deletes a tag using the same pattern as addTag: a null result leads to one more delete whose
     * outcome is ignored.
     */
    public void removeTag(final String newtag) {
        mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                new StringBuilder("removeTag:").append(result);
                if (result == null) {
                    mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                            new StringBuilder("addTag:").append(result);
                        }
                    }, newtag);
                }
            }
        }, newtag);
    }
}

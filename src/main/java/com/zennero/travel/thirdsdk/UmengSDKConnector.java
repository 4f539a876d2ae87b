/*
 * Connects the app to Umeng analytics and push. onAppCreate starts the SDKs, registers the push
 * agent and installs the click and custom-message handlers. A successful registration stores the
 * device token and, in the main process, calls doInitRequest, which registers the device with the
 * account API and sets or clears a coupon tag. A custom message is parsed into a Custom, handed to
 * push listeners and, when it targets the current member and language, posted as a notification
 * that reopens MainActivity carrying the JSON. onMainActivityResume then routes that JSON to a
 * page, and NotificationBroadcastReceiver reports dismissals; both paths read and clear the shared
 * mMessage.
 */
package com.zennero.travel.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.AccountApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberCouponApi;
import com.zennero.travel.api.WeexPathApi;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Custom;
import com.zennero.travel.model.WeexPathResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.model.response.SingleMsgResp;
import com.zennero.travel.mvp.coupon.coupon_list.CouponListFragment;
import com.zennero.travel.mvp.fav.fav_list.FavListFragment;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.MessageCenterPresenter;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.MessageCenterFragment;
import com.zennero.travel.ui.fragment.MessageListFragment;
import com.zennero.travel.ui.fragment.TopupOrderDetailFragment;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.NotificationUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that receives application and MainActivity lifecycle callbacks;
 * mActivity, mEnable and the callback order come from LifecycleListener.
 */
public class UmengSDKConnector extends LifecycleListener {

    private static final String TAG = "UmengSDKConnector";
    /**
     * Preference key, in the "share_config" file, under which the push device token is persisted.
     */
    private static final String DEVICE_TOKEN = "UmengPushMessage.DEVICE_TOKEN";

    /**
     * The one shared instance. NotificationBroadcastReceiver also reads mMessage and
     * mNotificationId through it.
     */
    private static UmengSDKConnector mUmengSDKConnector;

    private PushAgent mPushAgent;
    /**
     * In-memory copy of the token; it is refilled from preferences when empty.
     */
    private String mDeviceToken;
    /**
     * Set on the first call of doInitRequest that passes its checks, so that body runs at most
     * once per process; nothing shown resets it.
     */
    private boolean mIsInitRequest;

    /**
     * Every push notification posted here uses this one id, so a newer notification replaces the
     * previous one. The same value travels as the TYPE extra so the receiver can match it.
     */
    private final int mNotificationId = 545;
    /**
     * Last custom message received. It is cleared once its click or its dismissal has been
     * reported, so each is reported at most once.
     */
    private UMessage mMessage;

    /**
     * Action set on the notification's delete intent; the receiver compares against it to tell a
     * dismissal from other broadcasts.
     */
    private final String notification_cancelled = "notification_cancelled";

    /**
     * Returns the cached token, or on a cache miss the persisted one, and "" if registration never
     * succeeded. The lookup runs again on each call while the result stays empty.
     */
    public String getDeviceToken() {
        if (StringUtils.isEmpty(mDeviceToken)) {
            mDeviceToken = (String) PreferenceUtils.getAppPreference("share_config", DEVICE_TOKEN, "");
        }

        LogUtil.info("UmengSDKConnector", Build.MODEL + " - >" + mDeviceToken);

        return mDeviceToken;
    }

    /**
     * Updates the cache and the preference together, so the next process start can read the token
     * before registration finishes.
     */
    private void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
        PreferenceUtils.putAppPreference("share_config", DEVICE_TOKEN, mDeviceToken);
    }

    /**
     * Private so that instances come only from getInstance; the inherited mEnable flag starts
     * false.
     */
    private UmengSDKConnector() {
        mEnable = false;
    }

    /**
     * Lazily creates the instance on first use. Every later call returns the same object, so state
     * set in onAppCreate is visible to the receiver and to activity callbacks.
     */
    public static UmengSDKConnector getInstance() {
        if (mUmengSDKConnector == null) {
            mUmengSDKConnector = new UmengSDKConnector();
        }
        return mUmengSDKConnector;
    }

    /**
     * Umeng tag attached to this device while the logged-in member holds unused coupons;
     * doInitRequest adds or removes it.
     */
    public static String HAVE_COUPON_TAG = "有仍未使用的优惠券的用户";

    /**
     * Listeners told about every parsed custom message on the UI thread, whether or not a
     * notification is shown.
     */
    private List<UmengPushListener> mPushListeners = new ArrayList<>();

    /**
     * Asks the Umeng tag manager to add the tag. mPushAgent must already be set by onAppCreate. A
     * null result triggers exactly one retry, whose outcome is only logged.
     */
    public void addTag(final String tag) {
        mPushAgent.getTagManager().add(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, ITagManager.Result result) {
                LogUtil.info(TAG, "addTag:" + result);
                // A null result is treated as a failed call. A non-null result with isSuccess
                // false is not retried.
                if (result == null) {
                    mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(final boolean isSuccess, ITagManager.Result result) {
                            LogUtil.info(TAG, "addTag:" + result);
                        }
                    }, tag);
                }
            }
        }, tag);
    }

    /**
     * Mirror of addTag for deletion, with the same single retry when the first result is null.
     */
    public void removeTag(final String tag) {
        mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, ITagManager.Result result) {
                LogUtil.info(TAG, "removeTag:" + result);
                if (result == null) {
                    mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(final boolean isSuccess, ITagManager.Result result) {
                            LogUtil.info(TAG, "addTag:" + result);
                        }
                    }, tag);
                }
            }
        }, tag);
    }

    /**
     * Runs only once MainActivity is current and reports its API as ready. If either check fails,
     * nothing happens and mIsInitRequest stays false, so a later call can still run the body.
     */
    public void doInitRequest() {
        if (mActivity instanceof MainActivity) {
            if (((MainActivity) mActivity).mIsApiReady && !mIsInitRequest) {
                // Set before any request is sent, so a failed request is not repeated by later
                // calls.
                mIsInitRequest = true;
                if (MemberAccount.isLogin()) {
                    // Links the current push token to the member's guid on the server; the token
                    // may be "" if none was ever stored.
                    AccountApi.registerDevice(getDeviceToken(), MemberAccount.getGuid());
                    Request request = MemberCouponApi.listReadyCoupons(new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            onCouponList((ListCouponsResponse) response);
                        }

                        void onCouponList(ListCouponsResponse response) {
                            // A non-empty coupon list adds the tag, while a null response, null
                            // list or empty list removes it. For example, two ready coupons lead
                            // to addTag and zero lead to removeTag.
                            if (response != null && response.getCouponList() != null && response.getCouponList().size() > 0) {
                                addTag(HAVE_COUPON_TAG);
                            } else {
                                removeTag(HAVE_COUPON_TAG);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed coupon query also clears the tag, so the device is never
                            // tagged on an unknown result.
                            UmengSDKConnector.getInstance().removeTag(HAVE_COUPON_TAG);
                        }
                    });

                    ApiHelper.sendRequest(request,this);
                } else {
                    // Logged-out users never carry the coupon tag.
                    removeTag(HAVE_COUPON_TAG);
                }
            }
        }
    }

    @Override
    public void onAppCreate(final Application application) {
        LogUtil.debug(TAG, "onAppCreate: ");

        // The common SDK is initialised first, with the app key and build channel, before the
        // analytics and push components below rely on it.
        UMConfigure.init(application, application.getString(R.string.umeng_appkey), ApiVersionUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, application.getString(R.string.umeng_appkey));

        //集成SDK-统计log
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(application.getApplicationContext(), application.getString(R.string.umeng_appkey), ApiVersionUtils.getChannel());
        MobclickAgent.startWithConfigure(config);
        // Turns off the SDK's automatic per-Activity page timing.
        MobclickAgent.openActivityDurationTrack(false);
        //详细log
        MobclickAgent.setDebugMode(false);

        mPushAgent = PushAgent.getInstance(application);
        // Tells the push SDK the app has started; onMainActivityOnStart repeats this on each
        // activity start.
        mPushAgent.onAppStart();

        // The callback may arrive on an SDK thread; this code only stores the token and issues
        // requests from it.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // An empty token leaves the previously persisted one in place.
                if (!TextUtils.isEmpty(deviceToken)) {
                    setDeviceToken(deviceToken);
                    LogUtil.debug(TAG, "onMyPageSuccess: " + deviceToken);
                }

                // Only the main process issues the init request, so a push service process never
                // calls the account or coupon APIs.
                if (((App) application).isMainProcess()) {
                    doInitRequest();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {
                LogUtil.info(TAG, "onMyPageFailure: " + errorCode + " " + errorDesc);
            }
        });

        // Handles taps on notifications that the SDK itself shows with a custom action. It builds
        // the same CUSTOM/SENDER extras as handlerCustomMsg, so both kinds of tap reach
        // onMainActivityResume.
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                if (!((App) application).isMainProcess()) return;
                Intent intencent = new Intent(context, MainActivity.class);
                // NEW_TASK is needed because the context handed in here is not necessarily an
                // Activity.
                intencent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intencent.putExtra(CUSTOM, msg.custom);
                // A broadcast PendingIntent created by this package, whose creator
                // onMainActivityResume checks before acting on CUSTOM.
                intencent.putExtra(SENDER, PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                context.startActivity(intencent);
            }
        };
        mPushAgent.setNotificationClickHandler(clickHandler);
        // Custom (pass-through) messages are not displayed by the SDK. In the main process they go
        // to handlerCustomMsg, which builds its own notification.
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                if (!((App) application).isMainProcess()) return;
                handlerCustomMsg(msg);
            }
        });

    }

    /**
     * Intent extra key holding the raw JSON of a push message's custom field.
     */
    public static final String CUSTOM = "CUSTOM";
    /** A PendingIntent of this app beside CUSTOM: MainActivity is exported, so only a message that this app put there is followed. */
    public static final String SENDER = "SENDER";

    /**
     * String values of Custom.type that onMainActivityResume, isOrderMsg and isActivityMsg switch
     * on.
     */
    public static class UmengPushMessage {
        public static class OrderStatus {
            public static final String FLIGHT_ORDER_TOPAY = "FLIGHT_ORDER_TOPAY";//新创建机票订单
            public static final String FLIGHT_ORDER_SUCCESS = "FLIGHT_ORDER_SUCCESS";
            public static final String FLIGHT_ORDER_TRAVEL = "FLIGHT_ORDER_TRAVEL";
            public static final String FLIGHT_ORDER_REFUND = "FLIGHT_ORDER_REFUND";//提交退/改签
            public static final String FLIGHT_FAVORITE_LOW_PRICE = "FLIGHT_FAVORITE_LOW_PRICE";//降价提醒
            public static final String COUPON_NEW = "COUPON_NEW";//新增优惠券
            public static final String COUPON_EXPIRE = "COUPON_EXPIRE";//优惠券临期
            public static final String ACTIVITY = "ACTIVITY";//新的活动消息
            public static final String JUMP = "JUMP";//跳转消息
            public static final String SUPPLEMENT_ORDER_TOPAY = "SUPPLEMENT_ORDER_TOPAY";//新补退款订单
        }

        /**
         * Values of Custom.jumpType used when type is JUMP. H5 is matched by the string "jump",
         * not "h5".
         */
        public static class JumpType {
            public static final String H5 = "jump";
            public static final String API = "api";
            public static final String WEEX = "weex";
            public static final String PAGE = "page";
        }
    }

    /**
     * Parses the payload, notifies listeners and then, subject to member and language filters,
     * posts the notification. The raw JSON goes into the intent so routing happens later, when
     * MainActivity resumes.
     */
    private void handlerCustomMsg(UMessage msg) {
        // Kept so the eventual click, in onMainActivityResume, or dismissal, in the receiver, can
        // be reported for this message.
        mMessage = msg;
        LogUtil.info(TAG, "msg:" + mMessage.custom);
        final Custom custom = new Gson().fromJson(msg.custom, Custom.class);

        // Listeners are skipped when no live activity exists, but the notification below is still
        // posted.
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (UmengPushListener umengPushListener : mPushListeners) {
                        umengPushListener.onUmengPush(custom);
                    }
                }
            });

        }

        // Title and body come from the ZH or EN fields according to the current app language.
        String content = LanguageUtils.isChinese() ? custom.contentZH : custom.contentEN;
        String title = LanguageUtils.isChinese() ? custom.titleZH : custom.titleEN;

        // An empty guid means the message is for everyone; otherwise it must equal the logged-in
        // member's guid. For example, guid "A" while member "B" is logged in posts no
        // notification, although listeners were already called.
        if (StringUtils.isEmpty(custom.guid) || StringUtils.isEqualNullSafe(custom.guid, MemberAccount.getGuid())) {
            // The same rule applies to language: an empty lang matches any language, otherwise it
            // must equal the current language code.
            if (StringUtils.isEmpty(custom.lang) || StringUtils.isEqualNullSafe(custom.lang, LanguageUtils.getLanguageCode())) {
                Intent mainAction = new Intent();
                // An explicit component, so the tap always reaches MainActivity in this package.
                mainAction.setComponent(new ComponentName(ApiVersionUtils.getPackageName(), MainActivity.class.getName()));
                mainAction.putExtra(CUSTOM, msg.custom);
                mainAction.putExtra(SENDER, PendingIntent.getBroadcast(App.getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                // Request code 0 with UPDATE_CURRENT means each new notification overwrites the
                // extras of the one pending intent. Together with the shared id, only the latest
                // message's JSON is reachable.
                PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(),
                        0, mainAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                // Delete intent aimed at NotificationBroadcastReceiver, tagged with the cancel
                // action and the notification id that onReceive checks.
                Intent intent = new Intent(App.getContext(), NotificationBroadcastReceiver.class);
                intent.setAction(notification_cancelled);
                intent.putExtra(NotificationBroadcastReceiver.TYPE, mNotificationId);


                // ONE_SHOT lets the dismissal broadcast fire at most once.
                PendingIntent pendIntentCancel = PendingIntent.getBroadcast(App.getContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getContext())
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(pendingIntent)
                        .setTicker(content)
                        .setSmallIcon(R.drawable.launcher1) //设置小图标，在下拉通知栏中的左边显示
                        .setDefaults(Notification.DEFAULT_ALL)//设置默认的音效、震动、呼吸灯
                        .setDeleteIntent(pendIntentCancel);

                // Android O and later drop notifications that have no channel. Creating a channel
                // whose id already exists does not make a second one, so repeating this per
                // message is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "channel_" + App.getContext().getPackageName();
                    NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                    manager.createNotificationChannel(channel);
                    builder.setChannelId(channelId);
                }

                Notification notification = builder.build();

                // The fixed id means this replaces any earlier push notification still showing.
                NotificationUtils.showNotification(notification, mNotificationId);

                // Refreshes the message centre so the new message appears without a manual reload.
                MessageCenterPresenter.getInstance().refreshAll(false);
            }
        }
    }

    /**
     * True only for the four FLIGHT_ORDER_* statuses TOPAY, SUCCESS, TRAVEL, REFUND and
     * SUPPLEMENT_ORDER_TOPAY. A null type is mapped to "" first, so it returns false instead of
     * throwing.
     */
    public boolean isOrderMsg(Custom custom) {
        boolean flag = false;

        switch (custom.type == null ? "" : custom.type) {
            case UmengPushMessage.OrderStatus.FLIGHT_ORDER_REFUND:
            case UmengPushMessage.OrderStatus.FLIGHT_ORDER_SUCCESS:
            case UmengPushMessage.OrderStatus.FLIGHT_ORDER_TOPAY:
            case UmengPushMessage.OrderStatus.FLIGHT_ORDER_TRAVEL:
            case UmengPushMessage.OrderStatus.SUPPLEMENT_ORDER_TOPAY:
                flag = true;
                break;
            default:
                break;
        }

        return flag;
    }

    /**
     * Calls equals on the constant, so a null type yields false.
     */
    public boolean isActivityMsg(Custom custom) {
        return UmengPushMessage.OrderStatus.ACTIVITY.equals(custom.type);
    }

    @Override
    public void onMainActivityCreate(Bundle savedInstanceState, Activity context) {
        super.onMainActivityCreate(savedInstanceState, context);
        LogUtil.info(TAG, "onMainActivityCreate ");
    }

    /**
     * Acts only when MainActivity's current intent carries CUSTOM and a SENDER whose creator
     * package is this app. Every early return leaves the intent untouched.
     */
    @Override
    public void onMainActivityResume() {

        final Intent intent = mActivity.getIntent();
        if (intent == null) return;
        if (intent.getStringExtra(CUSTOM) == null) return;
        PendingIntent sender = intent.getParcelableExtra(SENDER);
        if (sender == null || !App.getContext().getPackageName().equals(sender.getCreatorPackage())) return;

        final String msg = intent.getStringExtra(CUSTOM);
        final Custom custom = new Gson().fromJson(msg, Custom.class);
        // For order types this is an order number; for ACTIVITY it is the message id passed to
        // loadMessageInfo.
        final String no = custom.value;
        // Posted to the current thread's looper, so routing runs after onResume has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Every routed tap is tracked with its type, including unknown ones.
                Analytics.trackEventWithParam("message_click", "type", custom.type);
                switch (custom.type == null ? "" : custom.type) {
                    case UmengPushMessage.OrderStatus.FLIGHT_ORDER_REFUND: {
                        // Refund messages open the Weex refund list under the patch base path,
                        // passing the order number as "orderNo".
                        String url = PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/refund/refundList.js";
                        WeexFragment.open(url, "orderNo", no, false);
                    }
                    break;
                    case UmengPushMessage.OrderStatus.FLIGHT_ORDER_SUCCESS:
                    case UmengPushMessage.OrderStatus.FLIGHT_ORDER_TOPAY:
                    case UmengPushMessage.OrderStatus.FLIGHT_ORDER_TRAVEL: {
                        // Order detail needs an order number, a contact (an empty one here) and
                        // the stored member account id.
                        FlightsOrderDetailFragment fragment = new FlightsOrderDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("ORDER_NUMBER", no);
                        bundle.putParcelable("SELECTED_CONTACT", new Contact());
                        bundle.putString("ACCOUNT_ID", (String) PreferenceUtils.getAppPreference("share_member", "ACCOUNT_ID", ""));
                        fragment.setArguments(bundle);
                        ((MainActivity) mActivity).addFragmentView(fragment);
                    }
                    break;
                    case UmengPushMessage.OrderStatus.FLIGHT_FAVORITE_LOW_PRICE: {
                        FavListFragment fragment = new FavListFragment();
                        ((MainActivity) mActivity).addFragmentView(fragment);
                    }
                    break;
                    case UmengPushMessage.OrderStatus.SUPPLEMENT_ORDER_TOPAY: {
                        TopupOrderDetailFragment fragment = TopupOrderDetailFragment.newInstance(no);
                        ((MainActivity) mActivity).addFragmentView(fragment);
                    }
                    break;
                    case UmengPushMessage.OrderStatus.COUPON_NEW:
                    case UmengPushMessage.OrderStatus.COUPON_EXPIRE: {
                        CouponListFragment couponListFragment = new CouponListFragment();
                        ((MainActivity) mActivity).addFragmentView(couponListFragment);
                    }
                    break;
                    // Fetches the activity message by id. A 200 result marked as a link opens its
                    // jump value in H5; any other outcome opens the message list.
                    case UmengPushMessage.OrderStatus.ACTIVITY: {
                        MessageCenterPresenter.getInstance().loadMessageInfo(custom.value, new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                onActivityMsg((SingleMsgResp) response);
                            }

                            private void onActivityMsg(SingleMsgResp singleMsgResp) {
                                if (singleMsgResp != null && singleMsgResp.getResultCode() == 200
                                        && singleMsgResp.getResult() != null && singleMsgResp.getResult().isLink()) {
                                    H5Fragment fragment = H5Fragment.newInstance(singleMsgResp.getResult().getJumpValue(), true, true, App.getContext().getString(R.string.zennero_name));
                                    ((MainActivity) mActivity).addFragmentView(fragment);
                                } else {
                                    MessageListFragment.showActivity((BaseActivity) mActivity);
                                }

                            }
                        });

                    }
                    break;
                    case UmengPushMessage.OrderStatus.JUMP: {
                        Analytics.trackEvent("Service Notice");
                        // Dispatches on jumpType. PAGE and unmatched values do nothing here,
                        // although the notification is still cancelled below.
                        switch (custom.jumpType) {
                            case UmengPushMessage.JumpType.H5:
                                H5Fragment fragment = H5Fragment.newInstance(custom.jumpValue, true, true, App.getContext().getString(R.string.zennero_name));
                                ((MainActivity) mActivity).addFragmentView(fragment);
                                break;
                            case UmengPushMessage.JumpType.WEEX:
                                // Turns the pushed value into an absolute path under the local
                                // patch base. With base "/p" and value "views/a.js", it becomes
                                // "/views/a.js" and then "/p/weex/dist-flya/views/a.js". A value
                                // already starting with "/p" is used as is.
                                if (custom.jumpValue == null) {
                                    break;
                                }
                                String weexPath = custom.jumpValue;
                                if (!weexPath.startsWith("/")) {
                                    weexPath = "/" + weexPath;
                                }

                                if (!weexPath.startsWith(PatchPresenter.getInstance().getFlyaPath())) {
                                    if (weexPath.startsWith("/weex/dist-flya")) {
                                        weexPath = PatchPresenter.getInstance().getFlyaPath() + weexPath;
                                    } else {
                                        weexPath = PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya" + weexPath;
                                    }
                                }
                                LogUtil.error(TAG, "weexPath:" + weexPath);

                                File jsFile = new File(weexPath);
                                // The page opens only if that bundle exists on disk; otherwise the
                                // tap does nothing visible.
                                if (jsFile.exists()) {
                                    String params = TextUtils.isEmpty(custom.jumpParam) ? "" : custom.jumpParam;
                                    WeexFragment.open(weexPath, "pushData", params, false);
                                }

                                break;
                            case UmengPushMessage.JumpType.API:
                                // Asks the server to resolve jumpValue into a Weex path, which is
                                // then normalised and checked exactly like the WEEX case.
                                WeexPathApi.getWeexPath(custom.jumpValue, new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        onWeexPath((WeexPathResponse) response);
                                    }

                                    private void onWeexPath(WeexPathResponse response) {
                                        // A null response, missing jump value or non-200 code
                                        // stops here, showing the server's message only when one
                                        // is present.
                                        if (response == null || response.getJumpValue() == null || response.getResultCode() != 200) {
                                            if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                                                ToastUtils.showMessage(response.getResultMsg());
                                            }
                                            return;
                                        }

                                        String weexPath = response.getJumpValue();

                                        if (!weexPath.startsWith("/")) {
                                            weexPath = "/" + weexPath;
                                        }

                                        if (!weexPath.startsWith(PatchPresenter.getInstance().getFlyaPath())) {
                                            if (weexPath.startsWith("/weex/dist-flya")) {
                                                weexPath = PatchPresenter.getInstance().getFlyaPath() + weexPath;
                                            } else {
                                                weexPath = PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya" + weexPath;
                                            }
                                        }
                                        LogUtil.error(TAG, "weexPath_api:" + weexPath);

                                        File jsFile = new File(weexPath);
                                        if (jsFile.exists()) {
                                            String params = TextUtils.isEmpty(response.getJumpParam()) ? "" : response.getJumpParam();
                                            WeexFragment.open(weexPath, "pushData", params, false);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // On a network failure the message centre is opened
                                        // instead.
                                        if (mActivity != null && mActivity instanceof MainActivity) {
                                            ((MainActivity) mActivity).addFragmentView(new MessageCenterFragment());
                                        }
                                    }
                                });

                                break;
                            case UmengPushMessage.JumpType.PAGE:

                                break;
                        }
                    }

                    break;

                    default: {
                    }
                    break;
                }
                // Runs after every type, so the tapped notification is removed even for types with
                // no route.
                NotificationUtils.cancelNotification(mNotificationId);


                // h5url is handled separately from the type, so a message with both can add two
                // fragments.
                if (!TextUtils.isEmpty(custom.h5url)) {
                    H5Fragment fragment = H5Fragment.newInstance(custom.h5url, true, true, mActivity.getString(R.string.zennero_name));
                    fragment.setTransitionEnabled(false);
                    ((MainActivity) mActivity).addFragmentView(fragment);
                }


                // Removing CUSTOM makes later resumes of the same intent return at the CUSTOM
                // check, so routing happens once per tap.
                intent.removeExtra(CUSTOM);

                // The click is reported only when the stored message is the one tapped. If a newer
                // message arrived in between, mMessage holds different JSON and no click is
                // reported.
                if (mMessage != null && msg != null) {
                    if (msg.equals(mMessage.custom)) {
                        UTrack.getInstance(mActivity).trackMsgClick(mMessage);
                        mMessage = null;
                    }
                }
            }
        });

    }

    /**
     * Receives the notification's delete intent and reports the dismissal of the stored message
     * through UTrack.
     */
    public static class NotificationBroadcastReceiver extends BroadcastReceiver {
        public static final String TYPE = "type";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // -1 is the value when TYPE is absent, which never equals the notification id, so such
            // broadcasts are ignored.
            int type = intent.getIntExtra(TYPE, -1);
            if (type == UmengSDKConnector.getInstance().mNotificationId) {
                NotificationUtils.cancelNotification(UmengSDKConnector.getInstance().mNotificationId);
                // Only the cancel action reports a dismissal; mMessage is then cleared, so a later
                // click on that message is not reported too.
                if (UmengSDKConnector.getInstance().notification_cancelled.equals(action)) {
                    if (UmengSDKConnector.getInstance().mMessage != null) {
                        UTrack.getInstance(UmengSDKConnector.getInstance().mActivity).trackMsgDismissed(UmengSDKConnector.getInstance().mMessage);
                        UmengSDKConnector.getInstance().mMessage = null;
                    }
                }
            }
        }
    }

    /**
     * Replacing the activity's intent lets the following onMainActivityResume see the extras of a
     * notification tapped while MainActivity was already running.
     */
    @Override
    public void onMainActivityNewIntent(Intent intent) {
        mActivity.setIntent(intent);
    }

    @Override
    public void onMainActivityPause() {

    }

    @Override
    public void onMainActivityStop() {

    }

    @Override
    public void onMainActivityOnStart() {
        // Keeps the push SDK's start count current each time MainActivity becomes visible.
        mPushAgent.onAppStart();
    }



    @Override
    public void onMainActivityDestroy() {

    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Callback for components that want every parsed custom message; it is always called on the UI
     * thread.
     */
    public interface UmengPushListener {
        void onUmengPush(Custom custom);
    }

    /**
     * No duplicate check: adding the same listener twice makes it fire twice per message.
     */
    public void addPushListener(UmengPushListener pushListener) {
        mPushListeners.add(pushListener);
    }

    /**
     * Removes one matching occurrence of the listener.
     */
    public void removePushListener(UmengPushListener pushListener) {
        mPushListeners.remove(pushListener);
    }

    /**
     * Returns false to the base class. Process filtering is done instead by the isMainProcess
     * checks inside onAppCreate's callbacks.
     */
    @Override
    public boolean mainProcessOnly() {
        return false;
    }
}

/*
 * Exposes native Android features to Weex JavaScript pages: opening native pages and web views,
 * sharing and page screenshots, login and payment flows, date and area-code pickers,
 * permission-gated location, QR-image saving and customer chat, photo capture, and a key-value
 * store in app preferences. Almost every method acts on the static App.mCurrentActivity, and many
 * cast it to MainActivity, so they assume that activity is in front. Results go back to JS through
 * JSCallback, either at once or later from a listener, dialog or background task. Share state
 * lives in statics (mShareCallback, canShow, combineTask) that outlive module instances, while the
 * photo callback and its listener belong to one instance.
 */
package com.zennero.travel.weex.module;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.PhoneUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.base.util.ViewUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.analytics.CacheKeys;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.event.BackEvent;
import com.zennero.travel.event.DestinationEvent;
import com.zennero.travel.event.DismissEvent;
import com.zennero.travel.event.ExitEvent;
import com.zennero.travel.event.TabSwitchEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.Location;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.WeexCity;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.weex.CalenderPicker;
import com.zennero.travel.model.weex.CalenderPickerResp;
import com.zennero.travel.mvp.bind.bind_phone.BindPhoneFragment;
import com.zennero.travel.mvp.brbOrderDetails.BrbOrderDetailFragment;
import com.zennero.travel.mvp.calendar.CalendarContract;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.h5.H5FragmentWithWeex;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.pay.payment.PaymentFragment;
import com.zennero.travel.presenter.EventPresenter;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.MessageCenterPresenter;
import com.zennero.travel.presenter.SharePresenter;
import com.zennero.travel.thirdsdk.BaiduMapSDKConnector;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.thirdsdk.WAFSDKConnector;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.ui.fragment.CameraFragment;
import com.zennero.travel.ui.fragment.CarnivalMainFragment;
import com.zennero.travel.ui.fragment.FMExchangeFragment;
import com.zennero.travel.ui.fragment.FindHotelFragment;
import com.zennero.travel.ui.fragment.HotelOrderDetailFragment;
import com.zennero.travel.ui.fragment.ImageFragment;
import com.zennero.travel.ui.fragment.ListDialogFragment;
import com.zennero.travel.ui.fragment.MessageListFragment;
import com.zennero.travel.ui.fragment.ShareFragment;
import com.zennero.travel.ui.fragment.ShareFragment1;
import com.zennero.travel.ui.fragment.UserVerifyFragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.FileDownloader;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.ShareBitmapUtil;
import com.zennero.travel.util.ThemeUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.aldabex.mobile.fortersdk.models.ActionType;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class NativeModule extends WXModule {

    private static final String TAG = "NativeModule";
    /**
     * Merge task for the most recent screenshot; a new capture cancels and replaces it, and
     * dismissing the share dialog cancels it, so at most one merge feeds the visible dialog.
     */
    private static CombineTask combineTask;

    /**
     * Receives the merged share bitmap; the share dialog hands one in through requestBitmap and
     * CombineTask calls it once the merge result exists.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Sent to JS by the login callbacks when the login page finishes.
     */
    private static final String SUCCESS = "SUCCESS";
    private static final String FAILURE = "FAILURE";
    /**
     * Global event names fired to every Weex page around a capture, so pages can return to their
     * initial layout before drawing and restore afterwards.
     */
    public static final String START_SCREENSHOT = "appWillTakeScreenshot";
    public static final String FINISH_SCREENSHOT = "appFinishedTakeScreenshot";

    /**
     * Map keys under which getCurrency returns the code and symbol.
     */
    private static final String CURRENCY_SYMBOL = "currency_symbol";
    private static final String CURRENCY = "currency";

    @JSMethod(uiThread = true)
    public void makeCall(String phoneNumber) {
        PhoneUtil.callPhone(App.mCurrentActivity, phoneNumber);
    }

    @JSMethod(uiThread = true)
    public void getUserIp(JSCallback callback) {
        // Replies with the first non-loopback IPv4 address found, or an empty string when there is
        // none.
        callback.invoke(getIpAddressString());
    }

    @JSMethod(uiThread = false)
    public void isNativeTimeline(JSCallback callback) {
        // Replies with the string "1" or "0", not a boolean; the cast fails if the current
        // activity is not a MainActivity.
        if (((MainActivity) App.mCurrentActivity).isNateveTimeline()) {
            callback.invoke("1");
        } else {
            callback.invoke("0");
        }
    }

    public static String getIpAddressString() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                 .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAdd = networkInterface.getInetAddresses();
                     enumIpAdd.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAdd.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * JS callback of the latest share request; each openShare or openShareSummary call overwrites
     * it, and it is cleared after its first use.
     */
    private static JSCallback mShareCallback;

    /**
     * One-shot: the stored callback gets the status once and is then dropped, so later calls do
     * nothing until another share request stores a callback.
     */
    public static void callShareCallBack(String status) {
        if (mShareCallback != null) {
            mShareCallback.invoke(status);
            mShareCallback = null;
        }
    }

    /**
     * Static guard against repeated screenshot taps. It goes false when a capture starts and
     * becomes true again when the share dialog is dismissed or no content bitmap can be built.
     */
    public static boolean canShow = true;

    @JSMethod(uiThread = true)
    public void openShareSummary(final JSCallback callback) {
        // Stored before any view checks, so a later callShareCallBack reaches this page's
        // callback.
        mShareCallback = callback;
        final MainActivity activity = (MainActivity) App.mCurrentActivity;
        ViewGroup contentFrame = activity.getContentFrame();
        // The last child of the content frame is the topmost page, which is the one captured.
        final ViewGroup contentChild = (ViewGroup) contentFrame.getChildAt(activity.getContentFrame().getChildCount() - 1);
        final ScrollView scrollView = ViewUtils.findScrollView(contentChild);

        // A page without a ScrollView is not captured: no events fire and canShow is untouched.
        if (scrollView == null) {
            return;
        }

        // The scroll view's first child holds the full scrollable content, including the part off
        // screen, and is drawn later as the long image.
        View contentView = scrollView.getChildAt(0);

        // crop starts as the page height outside the scroll view, such as a title bar: a 2000 px
        // page with an 1800 px scroll view gives 200.
        int crop = contentChild.getHeight() - scrollView.getHeight();
        try {
            boolean hasPhysicsKey;
            // hasNav is true only when one of the two navigationbar_is_min settings reads 0; a
            // missing setting returns the default -1, which counts as non-zero, so if neither
            // exists hasNav starts false.
            boolean hasNav = (!(Settings.System.getInt(activity.getContentResolver(), "navigationbar_is_min", -1) != 0 && Settings.Global.getInt(activity.getContentResolver(), "navigationbar_is_min", -1) != 0));
            // If the dimension is absent, getIdentifier returns 0 and getDimensionPixelSize
            // throws, which the catch below absorbs, leaving crop without the status bar added.
            int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            // An enabled force_fsg_nav_bar setting, gesture navigation, or either listed
            // manufacturer each force hasNav to false, whatever the earlier reading was.
            if (Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) != 0)   //虚拟键盘是否打开
                hasNav = false;
            if (Settings.Secure.getInt(activity.getContentResolver(), "navigation_gesture_on", 0) != 0)   //手势是否打开
                hasNav = false;

            if (Build.MANUFACTURER.toLowerCase().equals("smartisan"))
                hasNav = false;

            if (Build.MANUFACTURER.toLowerCase().equals("huawei"))
                hasNav = false;

            // hasPhysicsKey is simply the inverse; only this flag decides the adjustment below.
            hasPhysicsKey = !hasNav;

            // Both branches add the status bar height; only the no-navigation-bar branch also
            // subtracts the navigation bar height. With crop 200, status bar 60 and navigation bar
            // 120, a device with a navigation bar gets 260 and one without gets 140.
            if (!hasPhysicsKey) {
                crop += StatusBarUtils.getStatusBarHeight(activity);
            } else {
                crop += StatusBarUtils.getStatusBarHeight(activity);
                crop -= navigationBarHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The visible page is drawn now, before START_SCREENSHOT, and cut to the crop height by
        // cropToHeight; this happens even when a capture is already running and canShow is false.
        final Bitmap screenBitmap = ShareBitmapUtil.cropToHeight(ShareBitmapUtil.drawViewToBitmap(contentChild, null), crop);

        // Fired outside the guard, so every call notifies the pages, including repeated taps.
        activity.fireGlobalEventCallback(START_SCREENSHOT, null);//通知所有控制器回到最初的状态方便截取

        //防止连续点击set的截屏
        if (canShow) {//防止多次截屏。
            // Cleared before the delayed work so taps within the next 100 ms and while the dialog
            // is open start no second capture.
            canShow = false;
            // The Handler binds to the main looper because this method runs on the UI thread; the
            // 100 ms delay gives pages time to react to START_SCREENSHOT before the content is
            // drawn.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Draws the whole scroll content, filling with the given background colour.
                    Bitmap contentViewBitmap = ShareBitmapUtil.createViewBitmap(contentView, ResourceUtil.getColor(R.color.bg_color_F3F3F3));
                    // FINISH_SCREENSHOT fires whether or not the content bitmap was built, so
                    // pages can restore their state either way.
                    activity.fireGlobalEventCallback(FINISH_SCREENSHOT, null);
                    // If the content bitmap cannot be built, the guard is reset and no dialog is
                    // shown.
                    if (contentViewBitmap == null) {
                        canShow = true;
                        return;
                    }

                    // Cancelling with true means AsyncTask will not run onPostExecute for the old
                    // task, so its result cannot reach the new dialog.
                    if (combineTask != null)
                        combineTask.cancel(true);

                    combineTask = new CombineTask();
                    // The argument order matters: combineBitmaps reads index 0 as the cropped
                    // header, 1 as the content and 2 as the share logo.
                    combineTask.execute(screenBitmap, contentViewBitmap, ShareBitmapUtil.getShareLogo());

                    // The dialog opens at once while the merge runs in the background; the merged
                    // image reaches it through requestBitmap.
                    ShareFragment1.showBitmapShareDialogWithCallback(activity, null, true, new ShareFragment1.ShareCallback() {
                        @Override
                        public void onShown() {
                            // Keeps the guard set while the dialog is visible.
                            canShow = false;
                        }

                        @Override
                        public void onDismissed() {
                            // Dismissal is the normal point where captures are allowed again; an
                            // unfinished merge is cancelled so it does nothing after the dialog is
                            // gone.
                            canShow = true;
                            if (combineTask != null)
                                combineTask.cancel(true);
                        }

                        @Override
                        public void requestBitmap(BitmapCallback callback) {
                            // Hands the dialog's callback to the current task, which delivers at
                            // once if the merge already finished or later from onPostExecute.
                            if (combineTask != null)
                                combineTask.setCallback(callback);
                        }
                    });
                }
            }, 100);
        }
    }

    /**
     * Merges the three bitmaps off the UI thread and keeps the result, so the share callback is
     * served whether it is registered before or after the merge ends: whichever of setCallback and
     * deliverResult comes second makes the call.
     */
    public class CombineTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private Bitmap result;
        private BitmapCallback callback;

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // Runs on the AsyncTask worker thread; the result goes to onPostExecute on the main
            // thread unless the task was cancelled.
            return combineBitmaps(bitmaps);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            deliverResult(result);
        }

        protected Bitmap combineBitmaps(Bitmap... bitmaps) {
            // Expects exactly three bitmaps, in the order passed to execute; fewer throws
            // ArrayIndexOutOfBoundsException.
            return ShareBitmapUtil.mergeBitmaps(null, bitmaps[0], bitmaps[1], bitmaps[2]);
        }

        protected void deliverResult(Bitmap bitmap) {
            // Calls the base AsyncTask onPostExecute before storing the result.
            super.onPostExecute(bitmap);
            LogUtil.error("share", "combind finish");
            // The result is kept so a callback registered afterwards through setCallback still
            // receives it.
            result = bitmap;
            if (callback != null)
                callback.onBitmapReady(result);
        }

        public void setCallback(BitmapCallback callback) {
            this.callback = callback;
            // If the merge is already done, the new callback is served immediately; otherwise it
            // waits for deliverResult.
            if (result != null) {
                callback.onBitmapReady(result);
            }
        }

    }

    @JSMethod(uiThread = false)
    public void getHeaderInfo(JSCallback callback) {
        // Runs on the JS thread and returns whatever ApiHelper.getBaseHeaders builds.
        callback.invoke(ApiHelper.getBaseHeaders());
    }

    @JSMethod(uiThread = true)
    public void openShare(int type, String title, String content, String imageUrl, String url, JSCallback callback) {

        // Type 1 opens the text share dialog with the title only, type 2 the hidden-refresh share
        // with all fields, and type 3 shares straight to a friend through SharePresenter. The
        // callback is stored for types 1 to 3, even when type 3 shares nothing because title is
        // null; any other type does nothing and keeps the previous callback.
        if (type == 1) {
            mShareCallback = callback;
            ShareFragment1.showTextShareDialog((MainActivity) App.mCurrentActivity, title, true);
        } else if (type == 2) {
            mShareCallback = callback;
            ShareFragment.showHiddenRefreshShare(url, title, content, imageUrl);
        } else if (type == 3) {
            mShareCallback = callback;
            if (title != null) {
                new SharePresenter(url, title, content, imageUrl).shareToWeChatFriend();
            }
        }
    }

    @JSMethod(uiThread = true)
    public void openBindPhone() {

        // A third-party account without a phone number gets the verification page. Every other
        // account gets the bind-phone page.
        if (MemberAccount.hasThirdPartyAccount() && !MemberAccount.hasPhoneNumber()) {
            // Passes the isQQBound flag so the verification page knows which binding the account
            // has.
            UserVerifyFragment.show(MemberAccount.isQQBound());
        } else {
            BindPhoneFragment.show(App.mCurrentActivity, true, null);
        }
    }

    @JSMethod(uiThread = true)
    public void openFlightDetail(String orderNumber) {
        FlightsOrderDetailFragment f = new FlightsOrderDetailFragment();
        Bundle bundle = new Bundle();
        // The order number travels to the detail page in the fragment arguments under
        // ORDER_NUMBER.
        bundle.putString("ORDER_NUMBER", orderNumber);
        f.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(f);
    }

    @JSMethod(uiThread = true)
    public void openFlightBrbDetail(String orderNum, String brbNumber) {
        BrbOrderDetailFragment.start(orderNum, brbNumber);
    }

    @JSMethod(uiThread = true)
    public void openHotelDetail(String orderNum) {
        HotelOrderDetailFragment.openOrderDetail(orderNum, false, null);
    }

    @JSMethod(uiThread = true)
    public void openLoginPage(final JSCallback callback) {
        LoginFragment loginFragment = new LoginFragment();
        // JS receives SUCCESS only through the finish listener; a null callback is allowed and the
        // page still opens.
        loginFragment.setFinishListener(new LoginFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                if (callback != null)
                    callback.invoke(SUCCESS);
            }
        });
        App.mCurrentActivity.addFragmentView(loginFragment);
    }

    @JSMethod(uiThread = true)
    public void openLoginPageInJumpTip(final JSCallback callback) {
        LoginFragment loginFragment = new LoginFragment();
        // Same flow as openLoginPage except that the login page gets its click interceptor
        // enabled.
        loginFragment.setClickInterceptor(true);
        loginFragment.setFinishListener(new LoginFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                if (callback != null)
                    callback.invoke(SUCCESS);
            }
        });
        App.mCurrentActivity.addFragmentView(loginFragment);
    }

    @JSMethod(uiThread = true)
    public void onCitySelected(String city) {
        Gson gson = new Gson();
        // Gson throws on malformed JSON, so nothing is posted; otherwise the city is wrapped in a
        // City and broadcast as a DestinationEvent.
        WeexCity weexCity = gson.fromJson(city, WeexCity.class);
        EventBus.getDefault().post(new DestinationEvent(new City(weexCity)));
    }

    @JSMethod(uiThread = true)
    public void onCountrySelected(String country) {
        Gson gson = new Gson();
        Country selectedCountry = gson.fromJson(country, Country.class);
        // The listener is a static on Country; if none is registered, the selection is dropped.
        if (Country.getmCountrySelectListener() != null) {
            Country.getmCountrySelectListener().onCountrySelect(selectedCountry);
        }
    }

    @JSMethod(uiThread = true)
    public void openFlightPayment(String orderNumber) {
        // Flight payments always use the fixed product code FLIGHTS-DEFAULT.
        PaymentFragment.open(App.mCurrentActivity, "FLIGHTS-DEFAULT", orderNumber, true, true);
    }

    @JSMethod(uiThread = true)
    public void openBrbPayment(String channelNumber, String orderNumber, String currency) {
        LogUtil.debug("Robin", "openBrbPayment params: " + " brbId: " + channelNumber + " originalId: " + orderNumber + " " + " currency: " + currency);
        // The currency argument is only logged; the payment page is opened with the channel number
        // and the order number.
        PaymentFragment.openWithBrbOrder(App.mCurrentActivity, "BRB", channelNumber, true, true, false, orderNumber);
    }

    @JSMethod(uiThread = true)
    public void updateBaggageDetail() {
        LogUtil.debug("Robin", "weex updateBaggageDetail");
        // Posts an ExitEvent; no baggage data is passed.
        EventBus.getDefault().post(new ExitEvent());
    }

    @JSMethod(uiThread = true)
    public void showNativeTimeline() {
        ((MainActivity) App.mCurrentActivity).showNativeTimeline();
    }

    @JSMethod(uiThread = false)
    public void getDisplayHeight(JSCallback callback) {
        // Prefers the decor view height once the window is laid out (height above 0) and falls
        // back to the screen height; with no current activity the callback is not invoked at all.
        if (App.mCurrentActivity != null && App.mCurrentActivity.getWindow() != null && App.mCurrentActivity.getWindow().getDecorView() != null && App.mCurrentActivity.getWindow().getDecorView().getHeight() > 0) {
            callback.invoke(App.mCurrentActivity.getWindow().getDecorView().getHeight());
        } else if (App.mCurrentActivity != null) {
            callback.invoke(ScreenUtil.getScreenHeight(App.mCurrentActivity));
        }
    }

    @JSMethod(uiThread = true)
    public void openCustomerPage() {
        // Chat starts only when the phone-state permission is granted; a denial or an error gives
        // JS no reply because this method has no callback.
        new RxPermissions(App.mCurrentActivity).request(
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        handlePermission(granted);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            UdeskSDKConnector.getInstance().startChat();
                        }

                    }
                });
    }

    @JSMethod(uiThread = true)
    public void openWeChat(final JSCallback callback) {
        // Replies "error" when WeChatSDKConnector reports it unavailable, otherwise "success"
        // right after asking it to open, without waiting for any outcome.
        if (!WeChatSDKConnector.getInstance().isWXAvailable()) {
            if (callback != null)
                callback.invoke("error");
        } else {
            WeChatSDKConnector.getInstance().openWeChat();
            if (callback != null)
                callback.invoke("success");
        }
    }

    @JSMethod(uiThread = true)
    public void qRCodeUrl(final String url, final JSCallback callback) {
        // An empty url returns without invoking the callback.
        if (TextUtils.isEmpty(url))
            return;
        new RxPermissions(App.mCurrentActivity).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed permission request reports "error"; the callback must not be
                        // null here.
                        callback.invoke("error");
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        handlePermission(granted);
                    }

                    public void handlePermission(Boolean granted) {
                        // Saving runs whatever the grant result is, and the downloader receives
                        // the callback to report the result itself.
                        FileDownloader.saveImageToGallery(url, "travelapp_wechat.jpeg", callback);
                    }

                });
    }

    @JSMethod(uiThread = true)
    public void toMemberHome() {
        App.mCurrentActivity.addFragmentView(new MemberShipHomeFragment());
    }

    @JSMethod(uiThread = true)
    public void checkNetWorkStatus(final JSCallback callback) {
        // NetworkUtils type 0 maps to NONE and 1 to WIFI; every other value, including unknown
        // ones, is reported as 3G/4G.
        Map<String, Object> result = new HashMap<>();
        int netType = NetworkUtils.getNetworkType(App.getContext());
        if (netType == 0) {
            // Not Reachable
            result.put("status", "NONE");
        } else if (netType == 1) {
            // Reachable via wifi
            result.put("status", "WIFI");
        } else {
            result.put("status", "3G/4G");
        }
        callback.invoke(result);
    }

    @JSMethod(uiThread = true)
    public void onHotelEvent(String eventName) {
        // Only the three listed names are tracked; any other event name is ignored.
        if ("findHotel".equals(eventName)) {
            TDSDKConnector.getInstance().onFindHotel();
        } else if ("goBooking".equals(eventName)) {
            TDSDKConnector.getInstance().onGoBookingHotel();
        } else if ("createOrder".equals(eventName)) {
            TDSDKConnector.getInstance().onCreateHotelOrder();
        }
    }

    @JSMethod(uiThread = false)
    public void getWToken(final String appKey, final JSCallback callback) {
        try {
            // dev and sit channels get an empty token without calling the SDK; appKey must be
            // non-null because its UTF-8 bytes are taken.
            if (EnvironmentUtils.getChannel().equals("dev") || EnvironmentUtils.getChannel().equals("sit")) {
                callback.invoke("");
            } else {
                String wToken = WAFSDKConnector.getInstance().getWToken(appKey.getBytes("utf-8"));
                // A null token is turned into "" so JS always receives a string.
                callback.invoke(wToken == null ? "" : wToken);
            }
        } catch (UnsupportedEncodingException e) {
            callback.invoke("");
            e.printStackTrace();
        }
    }

    @JSMethod(uiThread = true)
    public void onFlightEvent(String eventName) {
        if ("findFlight".equals(eventName)) {
            TDSDKConnector.getInstance().onFindFlight();
        } else if ("goBooking".equals(eventName)) {
            TDSDKConnector.getInstance().onGoBookingFlight();
        } else if ("createOrder".equals(eventName)) {
            TDSDKConnector.getInstance().onCreateFlightOrder();
        }
    }

    @JSMethod(uiThread = false)
    public void getCurrentTimeMillis(JSCallback callback) {
        // Epoch milliseconds as a long, read on the JS thread.
        callback.invoke(new Date().getTime());
    }

    @JSMethod(uiThread = true)
    public void openAreaCodeSelector(String areaCode, final JSCallback callback) {
        // Shows every country's code label with the entry matching areaCode preselected; the
        // chosen position indexes the same getCountries list, and the whole Country object is sent
        // back to JS.
        DialogUtils.showListDialog(Country.countryCodeLabels(Country.getCountries()), App.mCurrentActivity.getSelectedFragment().getFragmentManager(), new ListDialogFragment.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                callback.invoke(Country.getCountries().get(position));
            }
        }, Country.getCountryPosition(Country.getCountries(), Country.getCountryByAreaCode(areaCode)));
    }

    @JSMethod
    public void getCurrency(final JSCallback callback) {
        Map<String, String> map = new HashMap<>();
        // JS receives a map with the currency code under "currency" and its symbol under
        // "currency_symbol".
        map.put(CURRENCY, CurrencyManager.getCurrencyCode());
        map.put(CURRENCY_SYMBOL, CurrencyManager.getCurrencySymbol());
        callback.invoke(map);
    }

    @JSMethod(uiThread = true)
    public void getLocation(final JSCallback callback) {
        // A permission error replies with a Location JSON whose hasLocation is false; a denial
        // gives no reply.
        new RxPermissions(App.mCurrentActivity).request(
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Location location = new Location();
                        location.setHasLocation(false);
                        callback.invoke(location.toJson());
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        handlePermission(granted);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            BaiduMapSDKConnector.getInstance().loadLocation(new BDLocationListener() {
                                @Override
                                public void onReceiveLocation(BDLocation bdLocation) {
                                    VdsAgent.onReceiveLocation(this, bdLocation);
                                    // With an address, JS receives a map with lat and lng; without
                                    // one it receives an empty map, a different shape from the
                                    // error reply above.
                                    if (bdLocation.hasAddr()) {
                                        Location location = new Location();
                                        location.setHasLocation(true);
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("lat", bdLocation.getLatitude());
                                        map.put("lng", bdLocation.getLongitude());
                                        callback.invoke(map);
                                    } else {
                                        Map<String, Object> map = new HashMap<>();
                                        callback.invoke(map);
                                    }
                                }
                            });
                        }

                    }
                });
    }

    @JSMethod(uiThread = true)
    public void openWebView(String url, String title, boolean hideNav, JSCallback callback) {
        // A BackEvent is posted before the web page is added.
        EventBus.getDefault().post(new BackEvent());
        App.mCurrentActivity.addFragmentView(H5Fragment.newInstance(url, true, hideNav, title));
    }

    @JSMethod(uiThread = true)
    public void openWebViewWithHomeAndCaskBack(String url, String title, boolean hideNav, boolean clickInterceptor, JSCallback callback) {
        EventBus.getDefault().post(new BackEvent());
        // Updates the shared Weex-backed web container rather than pushing a new H5Fragment.
        H5FragmentWithWeex.update(url, true, hideNav, title, true, clickInterceptor, true);
    }

    @JSMethod(uiThread = true)
    public void hotelWebviewUrl(String url, String title, boolean hideNav, JSCallback callback) {
        // Unlike the other web-view methods, no BackEvent is posted before the container is
        // updated.
        H5FragmentWithWeex.update(url, true, false, title, true, hideNav, false);
    }

    @JSMethod(uiThread = true)
    public void removeWeexBackCashController() {
        H5FragmentWithWeex.hideWeexContainer();
    }

    @JSMethod(uiThread = true)
    public void weexPopToHomeController() {
        ((MainActivity) App.mCurrentActivity).showFindFlight();
    }

    @JSMethod(uiThread = true)
    public void openWebViewInJumpTip(String url, String title, boolean hideNav, boolean clickInterceptor, JSCallback callback) {
        // Same behaviour as openWebViewWithHomeAndCaskBack, passing every argument through.
        openWebViewWithHomeAndCaskBack(url, title, hideNav, clickInterceptor, callback);
    }

    @JSMethod(uiThread = true)
    public void openNativeWebView(String url, String title, boolean hideNav, boolean sideBack, JSCallback callback) {
        EventBus.getDefault().post(new BackEvent());
        // sideBack is inverted before it is passed to newInstanceCanGoBack.
        App.mCurrentActivity.addFragmentView(H5Fragment.newInstanceCanGoBack(url, true, hideNav, title, !sideBack));
    }

    @JSMethod(uiThread = true)
    public void openNativeWebViewWithBackTitle(String url, String title, boolean hideNav, boolean sideBack, String backTitle, JSCallback callback) {
        EventBus.getDefault().post(new BackEvent());
        // Same as openNativeWebView plus a back-button title; sideBack is inverted the same way.
        App.mCurrentActivity.addFragmentView(H5Fragment.newInstanceWithBackTitle(url, true, hideNav, title, !sideBack, backTitle));
    }

    @JSMethod(uiThread = true)
    public void datePicker(String json, JSCallback callback) {
        Gson gson = new Gson();
        // The picker JSON must contain at least one segment; the price request below reads segment
        // 0 whatever the trip type, and get(0) throws on an empty list.
        CalenderPicker calenderPicker = gson.fromJson(json, CalenderPicker.class);

        PriceCalenderReq priceCalenderReq = new PriceCalenderReq();
        priceCalenderReq.setSeatClass(calenderPicker.getCabinType());
        priceCalenderReq.setTripType(calenderPicker.getTripType().getMessage());
        // Prices are requested for one-way and round trips but not for multi-city trips.
        priceCalenderReq.setShowPrice(calenderPicker.getTripType() != TripType.MULTI_CITY);
        priceCalenderReq.setDepDate(calenderPicker.getSegments().get(0).getDate());
        priceCalenderReq.setFrom(calenderPicker.getSegments().get(0).getDepCity().getC());
        priceCalenderReq.setFromType(calenderPicker.getSegments().get(0).getDepCity().getT());
        priceCalenderReq.setTo(calenderPicker.getSegments().get(0).getArrCity().getC());
        priceCalenderReq.setToType(calenderPicker.getSegments().get(0).getArrCity().getT());
        CalendarContract.OnDatesSelectedListener onDatesSelectedListener = new CalendarContract.OnDatesSelectedListener() {
            @Override
            public void onDatesSelected(boolean roundTrip, Calendar depDate, Calendar returnDate) {
                // Dates go back as "yyyy-MM-dd" strings; the return date is added only for round
                // trips, so JS gets one date or two.
                if (callback != null) {
                    CalenderPickerResp resp = new CalenderPickerResp();
                    resp.selectDate.add(DateUtils.formatCalendar(depDate, "yyyy-MM-dd"));
                    if (roundTrip) {
                        resp.selectDate.add(DateUtils.formatCalendar(returnDate, "yyyy-MM-dd"));
                    }
                    callback.invoke(resp.toJson());
                }
            }
        };
        // For multi-city, voyage indexes the segment being edited and its date is the default. The
        // earliest selectable date is today for voyage 0 and the previous segment's date
        // otherwise. maxDates stays -1 on the last segment; otherwise it is the day difference up
        // to the next segment's date, plus one when voyage is 0. With two segments, voyage 0 gets
        // today and that difference plus one, and voyage 1 gets segment 0's date and -1.
        if (calenderPicker.getTripType() == TripType.MULTI_CITY) {
            Calendar defaultDate = DateUtils.parseCalendar(calenderPicker.getSegments().get(calenderPicker.getVoyage()).getDate(), "yyyy-MM-dd");
            Calendar selectAbleDate = Calendar.getInstance();
            int maxDates = -1;
            if (calenderPicker.getVoyage() > 0) {
                selectAbleDate = DateUtils.parseCalendar(calenderPicker.getSegments().get(calenderPicker.getVoyage() - 1).getDate(), "yyyy-MM-dd");
            }
            if (calenderPicker.getVoyage() < calenderPicker.getSegments().size() - 1) {
                Calendar endDate = DateUtils.parseCalendar(calenderPicker.getSegments().get(calenderPicker.getVoyage() + 1).getDate(), "yyyy-MM-dd");
                maxDates = DateUtils.dayDifferenceIgnoringTime(selectAbleDate.getTime(), endDate.getTime());
                if (calenderPicker.getVoyage() == 0) {
                    maxDates++;
                }
            }
            CalendarFragment.startCalendarWithMaxDays(
                    defaultDate, selectAbleDate, maxDates,
                    onDatesSelectedListener);
        } else {
            // One-way and round trips use the top-level departure and return dates plus the price
            // request, with round-trip mode chosen from the trip type.
            CalendarFragment.startCalendarWithRequestTwice(
                    DateUtils.parseCalendar(calenderPicker.getDepDate(), "yyyy-MM-dd"),
                    DateUtils.parseCalendar(calenderPicker.getReturnDate(), "yyyy-MM-dd"),
                    true,
                    calenderPicker.getTripType() == TripType.ROUND_TRIP,
                    priceCalenderReq,
                    onDatesSelectedListener);
        }
    }

    @JSMethod(uiThread = true)
    public void passportRecognize(final JSCallback callback) {
        // The analytics event and the scan result are sent only when a callback was supplied.
        CameraFragment.open(new CameraFragment.PassportScanListener() {
            @Override
            public void onScanResult(String result) {
                if (callback != null) {
                    Analytics.trackEvent("success_page");
                    callback.invoke(result);
                }
            }
        });
    }

    @JSMethod(uiThread = true)
    public void backToExchangePage() {
        // If an exchange page is already in the stack, back2Fragment returns to it; otherwise the
        // stack goes back to the carnival main page and a new exchange page is pushed on it.
        if (!App.mCurrentActivity.back2Fragment(FMExchangeFragment.class)) {
            App.mCurrentActivity.back2Fragment(CarnivalMainFragment.class);
            App.mCurrentActivity.addFragmentView(new FMExchangeFragment());
        }
    }

    @JSMethod(uiThread = true)
    public void backToCarnivalMainPage() {
        App.mCurrentActivity.back2Fragment(CarnivalMainFragment.class);
    }

    @JSMethod(uiThread = true)
    public void backToExplore() {
        // Goes home first, then switches the main activity to the explore tab.
        App.mCurrentActivity.goHome();
        ((MainActivity) App.mCurrentActivity).switchFragment(MainActivity.EXPLORE);
    }

    @JSMethod(uiThread = false)
    public void abTestNew(String key, JSCallback callback) {
        // Answers false for every key.
        callback.invoke(false);
    }

    @JSMethod(uiThread = false)
    public void setTimelineMode(String mode) {
        // Stored in the share_data preferences under TIMELINE_MODE.
        PreferenceUtils.putAppPreference("share_data", "TIMELINE_MODE", mode);
    }

    @JSMethod(uiThread = false)
    public void loadStorageData(String key, JSCallback callback) {
        // Keys are prefixed with "WEEX_" to match saveStorageData; a missing or empty value
        // returns without invoking the callback, so JS gets no reply.
        String ret = (String) PreferenceUtils.getAppPreference("share_data", "WEEX_" + key, "");
        if (TextUtils.isEmpty(ret))
            return;
        callback.invoke(ret);
    }

    @JSMethod(uiThread = false)
    public void saveStorageData(String key, String value) {
        // Empty values are ignored, so an entry cannot be cleared by saving "".
        if (TextUtils.isEmpty(value))
            return;
        // Saving a hotel search key flags the hotel search page to reload its data.
        if (CacheKeys.hotelSearchData.contains(key)) {
            FindHotelFragment.needsReload = true;
        }
        PreferenceUtils.putAppPreference("share_data", "WEEX_" + key, value);
    }

    /**
     * Callback of the latest photo request on this module instance; it is not cleared after use,
     * so every later result from the listener goes to it.
     */
    private JSCallback mPhotoCallback;

    @JSMethod(uiThread = true)
    public void openPhotoCallback(final JSCallback callback) {
        mPhotoCallback = callback;

        BottomSelectorFragment.show(App.mCurrentActivity.getSelectedFragment(),
                new BottomSelectorFragment.IndexSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        // A selection is ignored when the network is unavailable; position 0 takes
                        // a photo and 1 picks from the gallery, both reporting to the listener
                        // below.
                        if (App.mCurrentActivity.checkNetworkIsEnable()) {
                            switch (position) {
                                case 0:
                                    // take photo
                                    EventPresenter.getInstance().takePhoto(listener);
                                    break;
                                case 1:
                                    // choose photo
                                    EventPresenter.getInstance().pickFromGallery(listener);
                                    break;
                            }
                        }
                    }
                }, new BottomSelectorFragment.TextOptions().addItem(ResourceUtil.getString(R.string.take_photo)).addItem(ResourceUtil.getString(R.string.choose_photo)), false);
    }

    EventPresenter.EventListener listener = new EventPresenter.EventListener() {
        @Override
        public void onSuccess(String taskId, String imgPath) {
            if (mPhotoCallback != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("status","success");
                map.put("id",taskId);
                map.put("src","file://" + imgPath);
                LogUtil.debug(TAG, "onCropFinish: " + map.toString());
                mPhotoCallback.invoke(map);
            }
        }

        @Override
        public void onCancel() {
            Map<String, Object> map = new HashMap<>();
            if (mPhotoCallback != null) {
                map.put("status","cancel");
                mPhotoCallback.invoke(map);
            }
        }

        @Override
        public void onError(String msg) {
            if (mPhotoCallback != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("status","error");
                map.put("src",msg);
                mPhotoCallback.invoke(map);
            }
        }

        @Override
        public void onTooLarge() {
            Map<String, Object> map = new HashMap<>();
            if (mPhotoCallback != null) {
                map.put("status","fail");
                map.put("src","photo too large");
                mPhotoCallback.invoke(map);
            }
        }
    };

    @JSMethod(uiThread = true)
    public void openCustomerPageCallback() {
        // The event is tracked before the network check, so it is recorded even when chat does not
        // open.
        Analytics.trackEvent("me_customerservices_online");
        // Chat opens only when the network is available, but the Aldabex action is tracked either
        // way.
        if (App.mCurrentActivity.checkNetworkIsEnable()) {
            UdeskSDKConnector.getInstance().startChat();
        }
        AldabexSDKConnector.getInstance().trackAction(ActionType.APP_ACTIVE, null);
    }

    @JSMethod(uiThread = true)
    public void imageViewer(String[] imageUrls) {
        ImageFragment.show(imageUrls);
    }

    @JSMethod(uiThread = true)
    public void onOrderStatusChange() {
        // Posts a DismissEvent with no payload for listeners of order changes.
        EventBus.getDefault().post(new DismissEvent());
    }

    @JSMethod(uiThread = true)
    public void hideRefundRedDot(String id) {
        // The refund message is marked read before the TabSwitchEvent is posted, so listeners see
        // the updated state.
        MessageCenterPresenter.getInstance().markRefundRead(id);
        EventBus.getDefault().post(new TabSwitchEvent());
    }

    @JSMethod(uiThread = true)
    public void aldabexSDKTrackAction() {
        AldabexSDKConnector.getInstance().trackAction(ActionType.OTHER, null);
    }

    @JSMethod(uiThread = true)
    public void openMsgList() {
        // The Weex page is closed first; the message list opens only for a logged-in user when it
        // is not already the selected fragment.
        App.mCurrentActivity.closeWeexFragment();
        if (MemberAccount.isLogin() && (App.mCurrentActivity.getSelectedFragment() == null ||
                !(App.mCurrentActivity.getSelectedFragment() instanceof MessageListFragment)))
            MessageListFragment.showService(App.mCurrentActivity);
    }

    @JSMethod(uiThread = true)
    public void getThemeType(JSCallback callback) {
        // Replies "dark" in night mode and "light" otherwise.
        callback.invoke(ThemeUtils.isNightMode() ?
                "dark" : "light");
    }
}

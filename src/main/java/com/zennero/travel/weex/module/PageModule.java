/*
 * Routes Weex JavaScript requests to native screens such as login, payment, calendars, hotel views
 * and coupon picking. Results are returned to JavaScript through JSCallback maps. openPage
 * dispatches on the target name, and any name it does not know is ignored. Coupon picking is
 * asynchronous: showCoupon keeps the callback and registers the module on the default EventBus.
 * The first CouponSelectedEvent then answers the callback and unregisters the module.
 * onActivityDestroy also unregisters and drops the callback, so nothing stays subscribed after the
 * activity is gone.
 */
package com.zennero.travel.weex.module;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zennero.travel.App;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.model.response.HotelHomeRecommendResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.mvp.aiRecommend.AiRecommendFragment;
import com.zennero.travel.mvp.calendar.CalendarContract;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.order.order_coupon.CouponSelectedEvent;
import com.zennero.travel.mvp.order.order_coupon.OrderCouponFragment;
import com.zennero.travel.mvp.pay.payment.PaymentFragment;
import com.zennero.travel.mvp.whenToGo.When2GoFragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.HotelMapFragment;
import com.zennero.travel.ui.fragment.HotelRecommendFragment;
import com.zennero.travel.util.DateUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PageModule extends WXModule {

    /**
     * Target names accepted by openPage, plus map keys read from or written to the JavaScript
     * side.
     */
    static final String AIRECOMMEND = "aiRecommend";
    static final String WHEN2GO = "whenToFly";
    static final String WHERE2GO = "whereToFly";
    static final String LOGIN = "login";
    static final String GUID = "guid";
    static final String MOBILE_NUM = "mobileNum";
    static final String CALENDAR_CHECK_IN = "calendar_check_in";
    static final String CALENDAR_CHECK_OUT = "calendar_check_out";
    static final String CHECK_IN_DATE = "checkInDate";
    static final String CHECK_OUT_DATE = "checkOutDate";
    static final String MEMBER = "member";
    static final String FLIGHTS = "flights";
    static final String TOPAY = "topay";
    static final String ORDER_ID = "orderId";
    static final String CITY = "city";

    private static final String SELECT_COUPON = "select_coupon";
    /**
     * Holds the callback of the most recent showCoupon call. A newer call overwrites it, so only
     * the latest caller receives the selection.
     */
    private JSCallback mCouponSelectCallback;

    @JSMethod(uiThread = true)
    public void openPage(String from, String to, Map result, JSCallback jsCallback) {
        switch (to) {
            case AIRECOMMEND: {
                // The event is tracked before the double-request check, so it is recorded even
                // when the duplicate check makes the method return early.
                Analytics.trackEvent("ai15_similarFlights");
                if (App.isDoubleRequestPage(AIRECOMMEND)) {
                    return;
                }
                AiRecommendFragment.showWithParams(result);
                break;
            }
            case LOGIN: {
                showLogin(result, jsCallback);
                break;
            }
            case WHEN2GO: {
                When2GoFragment.showNoResult();
                break;
            }
            case MEMBER: {
                ((MainActivity) App.mCurrentActivity).showMemberView();
                break;
            }
            case FLIGHTS: {
                ((MainActivity) App.mCurrentActivity).showFindFlight();
                break;
            }
            case TOPAY: {
                // The order id must be a String under "orderId" in the result map. The payment
                // page is opened with the fixed "HOTEL-DEFAULT" type.
                String orderId = (String) result.get(ORDER_ID);
                PaymentFragment.open(App.mCurrentActivity, "HOTEL-DEFAULT", orderId, true, true);
                break;
            }
            // Both calendar targets share showCalendar; the flag is true only for the check-in
            // target.
            case CALENDAR_CHECK_IN:
                showCalendar(result, jsCallback, true);
                break;
            case CALENDAR_CHECK_OUT:
                showCalendar(result, jsCallback, false);
                break;
        }
    }

    private void showLogin(Map result, JSCallback jsCallback) {
        String mobileNum = (String) result.get(MOBILE_NUM);

        LoginFragment fragment = new LoginFragment();
        // When login finishes, JavaScript receives a map with "login" set to true.
        fragment.setFinishListener(new LoginFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put(LOGIN, true);
                jsCallback.invoke(resultMap);
            }
        });
        App.mCurrentActivity.addFragmentView(fragment);
    }

    @JSMethod(uiThread = true)
    public void showHotelRecommend(String schemaUrl, String json, int index) {
        Gson gson = new Gson();
        // The json string is parsed with Gson into a HotelHomeRecommendResponse and handed on with
        // the index.
        HotelHomeRecommendResponse item = gson.fromJson(json, HotelHomeRecommendResponse.class);
        HotelRecommendFragment.open(schemaUrl, item, index);
    }

    private void showCalendar(Map result, JSCallback jsCallback, boolean isCheckIn) {
        // Both dates are read and written as "yyyy-MM-dd" strings under the same keys. This lets
        // JavaScript read back the result in the shape it sent.
        String checkInDate = (String) result.get(CHECK_IN_DATE);
        String checkOutDate = (String) result.get(CHECK_OUT_DATE);
        CalendarFragment.startHotelCalendar(DateUtils.parseCalendar(checkInDate, "yyyy-MM-dd"), DateUtils.parseCalendar(checkOutDate, "yyyy-MM-dd"),
                isCheckIn, new CalendarContract.OnDatesSelectedListener() {
                    @Override
                    public void onDatesSelected(boolean isHotel, Calendar checkInCalendar, Calendar checkOutCalendar) {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put(CHECK_IN_DATE, DateUtils.formatCalendar(checkInCalendar, "yyyy-MM-dd"));
                        resultMap.put(CHECK_OUT_DATE, DateUtils.formatCalendar(checkOutCalendar, "yyyy-MM-dd"));
                        jsCallback.invoke(resultMap);
                    }
                });
    }

    @JSMethod
    public void showHotelMap(String data) {
        HotelMapFragment.showHotelMap(data);
    }

    @Override
    public void onActivityDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mCouponSelectCallback = null;
    }

    @JSMethod
    public void showCoupon(String selectedCoupon, String myCoupons, JSCallback jsCallback) {
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // Both JSON strings are parsed with Gson and passed to the coupon page as Parcelable
        // arguments under "MY_COUPONS" and "SELECTED_COUPON".
        Coupon coupon = gson.fromJson(selectedCoupon, Coupon.class);
        ListCouponsResponse listCouponsResponse = gson.fromJson(myCoupons, ListCouponsResponse.class);
        bundle.putParcelable("MY_COUPONS", listCouponsResponse);
        bundle.putParcelable("SELECTED_COUPON", coupon);
        OrderCouponFragment fragment = new OrderCouponFragment();
        fragment.setArguments(bundle);
        mCouponSelectCallback = jsCallback;
        // listen for the coupon chosen on the coupon page
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        App.mCurrentActivity.addFragmentView(fragment);
    }

    @Subscribe
    public void onCouponSelectEvent(CouponSelectedEvent event) {
        Coupon coupon = event.getCoupon();
        Map<String, Object> result = new HashMap<>();
        // The chosen coupon goes back as a JSON string under "select_coupon". Unregistering
        // afterwards means one selection answers one request.
        result.put(SELECT_COUPON, new Gson().toJson(coupon));
        mCouponSelectCallback.invoke(result);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

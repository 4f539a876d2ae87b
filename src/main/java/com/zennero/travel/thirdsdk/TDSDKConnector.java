/*
 * Reports app events to TalkingData. The agent is started with the app id and release channel when
 * the application is created. Afterwards each method sends one named event, some with an order
 * number or user guid as the label. Every method takes its context from App rather than from an
 * activity.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;

import com.tendcloud.tenddata.TCAgent;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.travel.App;
import com.zennero.travel.util.ApiVersionUtils;

/**
 * TalkingData 统计: 查询、预订、下单、支付、注册和登录事件
 */
public class TDSDKConnector extends LifecycleListener {

    private static final String TAG = "TDSDKConnector";

    private static final String APP_ID = "YOUR_TALKINGDATA_APP_ID";

    private static TDSDKConnector ourInstance = null;

    public static TDSDKConnector getInstance() {
        if (ourInstance == null) {
            ourInstance = new TDSDKConnector();
        }
        return ourInstance;
    }

    private TDSDKConnector() {
    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        // Init runs in onAppCreate so that the agent is ready before any event method below is
        // called.
        TCAgent.init(app, APP_ID, ApiVersionUtils.getChannel());
    }

    public void onFindFlight() {
        // The event ids are the keys the statistics are grouped by, so renaming one starts a new
        // series.
        TCAgent.onEvent(App.getContext(), "findFlight");
    }

    public void onGoBookingFlight() {
        TCAgent.onEvent(App.getContext(), "goBookingFlight");
    }

    public void onCreateFlightOrder() {
        TCAgent.onEvent(App.getContext(), "createFlightOrder");
    }

    public void onFindHotel() {
        TCAgent.onEvent(App.getContext(), "findHotel");
    }

    public void onGoBookingHotel() {
        TCAgent.onEvent(App.getContext(), "goBookingHotel");
    }

    public void onCreateHotelOrder() {
        TCAgent.onEvent(App.getContext(), "createHotelOrder");
    }

    public void onHotelPaySucceed() {
        TCAgent.onEvent(App.getContext(), "hotelPaySucceed");
    }

    /**
     * 支付成功 (SDK 回调). Every caller passes false as the second argument.
     */
    public void onPay(String orderNumber, boolean repeat) {
        // The order number is sent as the event label.
        TCAgent.onEvent(App.getContext(), "pay", orderNumber);
    }

    public void onRegister(String guid) {
        TCAgent.onEvent(App.getContext(), "register", guid);
    }

    public void onLogin(String guid) {
        TCAgent.onEvent(App.getContext(), "login", guid);
    }
}

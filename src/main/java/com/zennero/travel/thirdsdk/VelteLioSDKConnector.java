/*
 * Handles deep links for the main activity. onAppCreate passes the build channel from
 * ApiVersionUtils and fixed flags to setup calls. onMainActivityCreate registers link handlers,
 * and the find-flight handler stores the link's data through setData into the static DATA. Each
 * resume opens a screen named by a page query and, after 500 ms, runs findFlight. findFlight reads
 * and clears DATA, so one link starts at most one search, and a new intent also clears DATA.
 */
package com.zennero.travel.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.veltelio.b;
import cn.veltelio.c;
import cn.veltelio.d;
import cn.veltelio.e;
import cn.veltelio.h;
import cn.veltelio.mlink.a_2;

import com.google.gson.Gson;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.ShareFlights;
import com.zennero.travel.model.TripType;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LocationUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * @description 魔窗，获取航班查询的信息
 */

public class VelteLioSDKConnector extends LifecycleListener {
    /**
     * The single instance, created lazily by getInstance.
     */
    private static VelteLioSDKConnector velteLioSDKConnector;
    private static final String TAG = "VelteLioSDKConnector";

    private static final String app_id = "YOUR_VELTELIO_APP_ID";

    /**
     * Decoded JSON from the latest find-flight link. It is null when nothing is pending and
     * static, so it is shared across activity instances.
     */
    private static String DATA;
    /**
     * The key under which the find-flight handler is registered.
     */
    private static final String FIND_FLIGHT_LINK = "findFlight";
    /**
     * Set in onMainActivityCreate.
     */
    private b mLinkAPI;

    private VelteLioSDKConnector() {
    }

    public static VelteLioSDKConnector getInstance() {
        if (velteLioSDKConnector == null) {
            velteLioSDKConnector = new VelteLioSDKConnector();
        }
        return velteLioSDKConnector;
    }

    @Override
    public void onAppCreate(Application app) {
        // Built with App.getContext(); the app argument is passed separately to h.a below.
        d builder = new d(App.getContext());
        builder.a(ApiVersionUtils.getChannel())
                .b(false)
                .c(true)
                .a(0);

        e.a(builder);
        h.a(app);
    }

    @Override
    public void onMainActivityCreate(Bundle savedInstanceState, Activity activity) {
        super.onMainActivityCreate(savedInstanceState, activity);
        // Built from mActivity right after the base call. Both handlers are registered between a()
        // and b(). The find-flight handler keeps the link's data for findFlight().
        mLinkAPI = c.a(mActivity);
        mLinkAPI.a();
        //注册回调
        mLinkAPI.a(new a_2() {
            @Override
            public void a(Map<String, String> params, Uri magicUri, Context context) {
                // The default handler only logs the link and stores nothing.
                LogUtil.info(TAG, "registerDefault Uri = " + magicUri);
            }
        });
        mLinkAPI.a(FIND_FLIGHT_LINK, new a_2() {

            @Override
            public void a(Map<String, String> params, Uri magicUri, Context context) {
                LogUtil.info(TAG, "register Uri = " + magicUri);
                // Links under FIND_FLIGHT_LINK are the only ones that feed DATA.
                setData(magicUri);
            }
        });
        mLinkAPI.b();

        LogUtil.info(TAG, "onMainActivityCreate Uri = " + activity.getIntent().getData());


    }

    @Override
    public void onMainActivityPause() {

    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onMainActivityNewIntent(Intent intent) {
        //把采样重置掉
        DATA = null;
        LogUtil.info(TAG, "onMainActivityNewIntent Uri = " + intent.getData());
        intent.getData();
    }

    @Override
    public void onMainActivityResume() {
        LogUtil.info(TAG, "onMainActivityResume Uri = " + mActivity.getIntent().getData());
        // Posted on a Handler for the calling thread, so the search runs 500 ms after the page
        // switch below has already happened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findFlight();
            }
        }, 500);
        // Only the host com.zennero.travel is handled, and the page query picks the screen. A
        // missing or unknown page does nothing. The intent is read again on every resume, so the
        // same link acts each time.
        Uri uri = mActivity.getIntent().getData();
        if(uri != null){
            LogUtil.info("DeepLink", uri.getHost() + " 3");
            LogUtil.info("DeepLink", uri.getQueryParameter("page") + " 3");
        }
        if (uri != null && "com.zennero.travel".equals(uri.getHost())) {
            String page = uri.getQueryParameter("page");
            if (page != null) {
                //CHECKSTYLE.OFF: EmptyBlock
                switch (page) {
                    case "flight":
                        ((MainActivity) mActivity).showFindFlight();
                        break;
                    case "hotel":
                        ((MainActivity) mActivity).showHotelView();
                        break;
                    case "explore":
                        ((MainActivity) mActivity).goHome();
                        ((MainActivity) mActivity).switchFragment(MainActivity.EXPLORE);
                        break;
                    default:
                        break;
                }
                //CHECKSTYLE.ON: EmptyBlock
            }
        }
    }

    /**
     * A null URI leaves DATA unchanged. A URI without a data parameter sets DATA to null, which
     * drops any pending search.
     */
    private void setData(Uri magicUri) {
        if (magicUri == null) {
            return;
        }
        try {
            DATA = magicUri.getQueryParameter("data");
            if (DATA == null) {
                return;
            }
            // The value is URL-decoded as UTF-8. For example, %7B%22type%22%3A1%7D%26x%3D2 decodes
            // to {"type":1}&x=2.
            DATA = URLDecoder.decode(DATA, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Keeps only the text before the first '&', so the example above becomes {"type":1}.
        if (DATA.contains("&")) {
            String tempData = DATA.split("&")[0];
            DATA = tempData;
        }
    }

    /**
     * Runs from the delayed post in onMainActivityResume and returns at once when nothing is
     * pending.
     */
    private void findFlight() {
        LogUtil.error(TAG, "findFlight()");
        if (TextUtils.isEmpty(DATA)) {
            return;
        }
        String tempData = DATA;
        // DATA is cleared before parsing, so a link whose JSON fails is still used up and not
        // retried.
        DATA = null;
        LogUtil.error(TAG, "findFlight: " + tempData);
        try {
            ShareFlights shareFlights = new Gson().fromJson(tempData, ShareFlights.class);
            LogUtil.info(TAG, "findFlight :" + shareFlights);
            LogUtil.info(TAG, "findFlight :" + LocationUtils.getCachedFlightCities());
            // Without cached flight cities the link is dropped without any search.
            if (null != shareFlights && null != LocationUtils.getCachedFlightCities()) {
                // Starts from the default search and sets trip type and seat class from the link's
                // codes.
                SearchData searchData = SearchData.getDefaultSearchData();
                searchData.setTripType(TripType.getTripType(shareFlights.getType()));
                searchData.setSeatClass(SeatClass.getSeatClass(shareFlights.getSeatClass()));
                City dep = LocationUtils.findCity(shareFlights.getDcode());
                // Only a known departure city leads to a search. The arrival lookup may return
                // null, and that null is passed on as it is.
                if (dep != null) {
                    City arr = LocationUtils.findCity(shareFlights.getAcode());
                    // The first leg at index 0 uses flights[0]'s time, parsed as "yyyy-MM-dd
                    // HH:mm".
                    searchData.setSearchItem(DateUtils.parseCalendar(
                            shareFlights.getFlights().get(0).getDt(),
                            "yyyy-MM-dd HH:mm"), dep, arr, 0);
                    // For a round trip, the return leg at index 1 uses flights[1]'s time with
                    // departure and arrival swapped.
                    if (searchData.isRoundTrip()) {
                        arr = LocationUtils.findCity(shareFlights.getAcode());
                        dep = LocationUtils.findCity(shareFlights.getDcode());
                        searchData.setSearchItem(DateUtils.parseCalendar(
                                shareFlights.getFlights().get(1).getDt(),
                                "yyyy-MM-dd HH:mm"), arr, dep, 1);
                    }
                    // The search is checked before the activity goes home and starts the flight
                    // search.
                    searchData.check();
                    LogUtil.info(TAG, "findFlight");
                    ((MainActivity) mActivity).goHome();
                    ((MainActivity) mActivity).findFlights(searchData);
                }

            }
        } catch (Exception e) {
            //CHECKSTYLE.OFF: EmptyBlock
            //CHECKSTYLE.ON: EmptyBlock
        }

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
}

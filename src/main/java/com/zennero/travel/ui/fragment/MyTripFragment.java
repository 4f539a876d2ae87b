/*
 * Shows the user's current trips. On view creation it checks connectivity and either shows a
 * no-network panel or asks MyTripApi for trips, then shows a loading panel, an empty panel, the
 * no-network panel on error, or a RecyclerView list built by TripAdapter. Click handlers open trip
 * history, flight search or the hotel view, or retry the load. While the fragment is started it
 * listens on the EventBus for SearchKeywordEvent to open an address card. ButterKnife binds the
 * view fields in onCreateView and releases them in onDestroyView, so async callbacks check
 * getView() before touching them.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.MyTripApi;
import com.zennero.travel.event.SearchKeywordEvent;
import com.zennero.travel.model.request.MyTripRequest;
import com.zennero.travel.model.response.MyTripResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.TripAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单界面
 */
@Deprecated
public class MyTripFragment extends BaseFragment {

    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;

    @BindView(R.id.history_iv)
    ImageView mHistoryIv;

    @BindView(R.id.trip_rv)
    RecyclerView mTripRv;

    @BindView(R.id.loading_rl)
    RelativeLayout mLoadingRl;

    @BindView(R.id.loading_fl)
    FrameLayout mLoadingFl;

    @BindView(R.id.refresh_btn)
    CornerButton mRefreshBtn;

    @BindView(R.id.no_network_fl)
    FrameLayout mNoNetworkFl;

    @BindView(R.id.no_result_fl)
    FrameLayout mNoResultFl;

    private TripAdapter tripAdapter;

    private MyTripResponse tripResponse;

    private Unbinder mUnbinder;

    /**
     * Always reports false to BaseFragment.
     */
    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_trip, container, false);
        // Binding must come before setBackButton and showNoResult, because both use the bound
        // fields.
        mUnbinder = ButterKnife.bind(this, view);
        setBackButton(mLeftArrowIv);
        showNoResult();
        return view;
    }

    /**
     * Despite its name, this does not show the empty panel. Offline it shows the no-network panel;
     * otherwise it starts a trip request.
     */
    protected void showNoResult() {
        if (NetworkUtils.isNetworkUnavailable()) {
            showNoNetwork();
        } else {
            requestTrips();
        }
    }

    /**
     * The no-network panel is hidden first, so a retry from the refresh button swaps it for the
     * loading indicator.
     */
    protected void requestTrips() {
        mNoNetworkFl.setVisibility(View.GONE);
        mLoadingFl.setVisibility(View.VISIBLE);
        MyTripApi.getMyTrips(new MyTripRequest(), new Response.Listener<MyTripResponse>() {
            @Override
            public void onResponse(MyTripResponse response) {
                // The response can arrive after the view is destroyed, when the bound fields are
                // already null, so it returns early.
                if (getView() == null) {
                    return;
                }
                mLoadingFl.setVisibility(View.GONE);
                // For a null response or any result code other than 200, loading is hidden but no
                // other panel is shown.
                if (response != null && response.getResultCode() == 200) {

                    // Zero orders shows the empty panel and leaves tripResponse unchanged. One or
                    // more orders stores the response and fills the list.
                    if (response.getOrders().size() == 0) {
                        mNoResultFl.setVisibility(View.VISIBLE);
                    } else {
                        tripResponse = response;
                        showTrips();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same destroyed-view guard as the success path. Any request error is shown as the
                // no-network panel.
                if (getView() == null) {
                    return;
                }
                mLoadingFl.setVisibility(View.GONE);
                showNoNetwork();
            }
        });
    }

    private void showNoNetwork() {
        mNoNetworkFl.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adapter and layout manager on each call, replacing any earlier list. The false
     * flag is passed to TripAdapter as-is.
     */
    private void showTrips() {
        if (tripResponse != null) {
            tripAdapter = new TripAdapter(tripResponse, false);
            mTripRv.setLayoutManager(new LinearLayoutManager(App.getContext()));
            mTripRv.setAdapter(tripAdapter);
        }
    }

    /**
     * One handler for four ids; the switch on view.getId() chooses the action, and unlisted ids do
     * nothing.
     */
    @OnClick({R.id.find_flight_button, R.id.history_iv, R.id.find_hotel_button, R.id.refresh_btn})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before any branch can return.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.history_iv:
                // App.isDoubleRequest filters repeat taps for history and refresh only. The
                // find-flight and find-hotel cases have no such guard.
                if (App.isDoubleRequest(view)) {
                    return;
                }
                Analytics.trackEvent("trips_current_to_history");
                MyHistoryTripFragment.showHistoryTrip();
                break;
            // Assumes the host activity is a MainActivity.
            case R.id.find_flight_button:
                ((MainActivity) activity).showFindFlight();
                break;
            case R.id.find_hotel_button:
                ((MainActivity) activity).showHotelView();
                break;
            case R.id.refresh_btn:
                if (App.isDoubleRequest(view)) {
                    return;
                }
                // Refresh reruns the connectivity check, so it can show the no-network panel again
                // or start a new request.
                showNoResult();
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so SearchKeywordEvents posted while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onTripEvent(SearchKeywordEvent event) {
        // Opens an AddressCardFragment for the event's keyword on top of the current activity.
        activity.addFragmentView(AddressCardFragment.Companion.newInstance(event.keyword));
    }

    @Override
    public void onDestroyView() {
        // The null check and reset keep unbind from running twice, since a second ButterKnife
        // unbind throws.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Adds a new instance to App.mCurrentActivity, so that activity must be set when this is
     * called.
     */
    public static void showInActivity() {
        MyTripFragment fragment = new MyTripFragment();
        App.mCurrentActivity.addFragmentView(fragment);
    }

}

/*
 * Shows the user's saved flights in a RecyclerView, fetching them when the view is created, when
 * the refresh button is tapped and whenever a FavUpdateEvent arrives on EventBus. loadFavorites
 * checks connectivity, restores the detail switch from the "share_data"/"FAV" preference and calls
 * requestFavorites. A successful non-empty reply is stored in favResponse, and bindAdapter then
 * builds a new adapter from it. The switch row flips switchOn, saves it under the same key and
 * rebuilds the adapter so the list shows the new state. Events are received only between onStart
 * and onStop, and each network callback returns early once getView() is null.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.PreferenceUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.RequestSender;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.analytics.AnalyticsTracker;
import com.zennero.travel.event.FavUpdateEvent;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesFlightsResponse;
import com.zennero.travel.ui.adapter.FavFlightsAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

@Instrumented
public class FlightFavoritesFragment extends Fragment{

    /**
     * These fields are filled by FlightFavoritesFragment_ViewBinding during ButterKnife.bind in
     * onCreateView, so they are null before that call.
     */
    @BindView(R.id.fav_flights_rv)   RecyclerView mFavRv;
    @BindView(R.id.fav_flights_detail_tv)   TextView mFavDetailTv;
    @BindView(R.id.fav_flights_header_rl)   RelativeLayout mFavHeaderRl;
    @BindView(R.id.switch_iv)   ImageView mSwitchIv;
    @BindView(R.id.loading_fl)      FrameLayout mLoadingFl;
    @BindView(R.id.refresh_btn)      CornerButton mRefreshBtn;
    @BindView(R.id.no_network_fl)      FrameLayout mNoNetworkFl;
    @BindView(R.id.no_result_fl)      FrameLayout mNoResultFl;
    @BindView(R.id.loading_rl)      RelativeLayout mLoadingRl;
    @BindView(R.id.notice_tv1)      TextView mNoticeTv1;
    @BindView(R.id.notice_tv2)      TextView mNoticeTv2;

    private FavFlightsAdapter adapter;
    /**
     * Detail switch state: it is read from preferences on each loadFavorites, toggled by the
     * switch row and passed to each new adapter.
     */
    private boolean switchOn;
    /**
     * Holds the last successful non-empty response. An empty reply leaves it unchanged, so a later
     * bindAdapter draws the previous list again.
     */
    private FavoritesFlightsResponse favResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AnalyticsTracker.track("my_favorite_page");
        View view = inflater.inflate(R.layout.fragment_flights_favorite, container, false);
        // Binding must come before loadFavorites, because that path sets the visibility of
        // mNoNetworkFl and mLoadingFl.
        ButterKnife.bind(this, view);
        loadFavorites();
        return view;
    }

    /**
     * 加载机票收藏
     */
    protected void loadFavorites(){
        // With no connection the request is skipped and only the no-network panel is shown;
        // switchOn is not reloaded in that case.
        if (NetworkUtils.isNetworkUnavailable()) {
            showNoNetwork();
            return;
        }
        // restore the saved detail switch state
        switchOn = (boolean) PreferenceUtils.getAppPreference("share_data", "FAV", false);
        // Passing true selects the loading overlay inside this fragment rather than the activity's
        // progress layout.
        requestFavorites(true);
    }

    /**
     * loading picks which indicator is shown now and hidden in both callbacks: true uses
     * mLoadingFl, false uses the progress layout of App.mCurrentActivity. The no-network panel is
     * hidden first, so a retry clears an earlier error state.
     */
    protected void requestFavorites(final boolean loading){
        mNoNetworkFl.setVisibility(View.GONE);
        if(loading){
            mLoadingFl.setVisibility(View.VISIBLE);
        }else{
            App.mCurrentActivity.showProgressLayout();
        }
        RequestSender.send(FavoritesApi.getFlightFavorites(new FavoritesRequest(), new Response.Listener<FavoritesFlightsResponse>() {
            @Override
            public void onResponse(FavoritesFlightsResponse response) {
                // A reply that arrives after the view is destroyed would touch released views, so
                // it is dropped.
                if (getView() == null) {
                    return;
                }
                if(loading){
                    mLoadingFl.setVisibility(View.GONE);
                }else{
                    App.mCurrentActivity.hideProgressLayout();
                }
                // Only result code 200 changes the list; a null response or any other code just
                // hides the indicator. An empty list shows the no-result panel and keeps the old
                // favResponse.
                if (response != null && response.getResultCode() == 200) {
                    if(response.getFavItems().size() == 0){
                        mNoResultFl.setVisibility(View.VISIBLE);
                    }else{
                        mNoResultFl.setVisibility(View.GONE);
                        favResponse = response;
                        bindAdapter();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                if(loading){
                    mLoadingFl.setVisibility(View.GONE);
                }else{
                    App.mCurrentActivity.hideProgressLayout();
                }
                // Every Volley failure, not only a lost connection, shows the no-network panel,
                // and its refresh button calls loadFavorites again.
                showNoNetwork();
            }
        }), this);
    }

    private void showNoNetwork() {
        mNoNetworkFl.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定adapter
     */
    private void bindAdapter(){
        // Each call builds a fresh FavFlightsAdapter and a new layout manager, so a switch toggle
        // redraws the whole list from favResponse. Before the first successful load favResponse is
        // null and nothing is done.
        if(favResponse != null){
            if(switchOn){
                mSwitchIv.setImageResource(R.drawable.switch_activated);
            }else {
                mSwitchIv.setImageResource(R.drawable.switch_default);
            }
            adapter = new FavFlightsAdapter(favResponse);
            adapter.setSwitchOn(switchOn);
            // Up to 10 off-screen rows are kept bound, so they are not rebound when scrolled back
            // into view.
            mFavRv.setItemViewCacheSize(10);
            mFavRv.setLayoutManager(new LinearLayoutManager(App.getContext()));
            mFavRv.setAdapter(adapter);
        }
    }

    /**
     * Handles both the refresh button and the switch row, after reporting the click to VdsAgent.
     */
    @OnClick({R.id.refresh_btn, R.id.switch_ll})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.refresh_btn:
                // Taps that App.isDoubleRequest reports as repeats are ignored, so a burst of taps
                // sends one request.
                if(!App.isDoubleRequest(view)) {
                    loadFavorites();
                }
                break;
            case R.id.switch_ll:
                // The new state is saved before redrawing so that the next loadFavorites reads it
                // back. Example: off, tap, then true is stored under "FAV" and switch_activated is
                // shown.
                switchOn = !switchOn;
                PreferenceUtils.putAppPreference("share_data", "FAV", switchOn);
                if(switchOn){
                    AnalyticsTracker.track("my_favorite_flightdetail_on");
                    mSwitchIv.setImageResource(R.drawable.switch_activated);
                }else {
                    AnalyticsTracker.track("my_favorite_flightdetail_off");
                    mSwitchIv.setImageResource(R.drawable.switch_default);
                }
                bindAdapter();
                break;
        }
    }

    /**
     * Fetches the list again when a FavUpdateEvent is posted. No indicator is shown before the
     * request; the activity progress layout is hidden on success, and mLoadingFl is also hidden on
     * error.
     */
    @Subscribe
    public void onFavUpdateEvent(FavUpdateEvent event) {
        RequestSender.send(FavoritesApi.getFlightFavorites(new FavoritesRequest(), new Response.Listener<FavoritesFlightsResponse>() {
            @Override
            public void onResponse(FavoritesFlightsResponse response) {
                if (getView() == null) {
                    return;
                }
                App.mCurrentActivity.hideProgressLayout();
                // Same rule as requestFavorites: only code 200 with a non-empty list replaces
                // favResponse and rebuilds the adapter.
                if (response != null && response.getResultCode() == 200) {
                    if(response.getFavItems().size() == 0){
                        mNoResultFl.setVisibility(View.VISIBLE);
                    }else{
                        mNoResultFl.setVisibility(View.GONE);
                        favResponse = response;
                        bindAdapter();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                App.mCurrentActivity.hideProgressLayout();
                mLoadingFl.setVisibility(View.GONE);
            }
        }), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events posted while the fragment is
        // stopped do not reach onFavUpdateEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * This override and the three below call the superclass first and then pass the same lifecycle
     * event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        VdsAgent.setFragmentUserVisibleHint(this, visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }
}

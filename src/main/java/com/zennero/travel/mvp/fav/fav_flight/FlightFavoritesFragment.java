/*
 * Shows the user's favorite flights in a RecyclerView and switches between no-network, no-result
 * and loading overlays around it. On view creation it checks connectivity, reads the saved
 * detail-mode switch and asks FavoritesPresenter for data; the presenter calls back into
 * showFavorites or hideLoading, which clear the loading indicators before the list is updated. The
 * switch state lives in switchOn and in the "share_data"/"FAV" preference, and each adapter
 * rebuild applies it. While started, the fragment is registered on the default EventBus, so a
 * DismissLoadingEvent triggers a reload that shows no overlay first.
 */
package com.zennero.travel.mvp.fav.fav_flight;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.DismissLoadingEvent;
import com.zennero.travel.model.response.FavoritesFlightsResponse;
import com.zennero.travel.ui.adapter.FavFlightsAdapter;
import com.zennero.travel.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class FlightFavoritesFragment extends Fragment implements FavoritesContract.View2 {
    /**
     * Created during field initialization, before any view exists, so presenter callbacks must
     * check getView() before touching bound views.
     */
    private FavoritesPresenter presenter = new FavoritesPresenter(this);
    @BindView(R.id.fav_flights_rv)
    RecyclerView mFavRv;
    @BindView(R.id.no_network_fl)
    FrameLayout mNoNetworkFl;
    @BindView(R.id.no_result_fl)
    FrameLayout mNoResultFl;
    @BindView(R.id.loading_fl)
    FrameLayout mLoadingFl;
    @BindView(R.id.loading_rl)
    RelativeLayout mLoadingRl;
    @BindView(R.id.switch_iv)
    ImageView mSwitchIv;
    @BindView(R.id.fav_flights_detail_tv)
    TextView mFavDetailTv;
    @BindView(R.id.notice_tv1)
    TextView mNoticeTv1;
    @BindView(R.id.notice_tv2)
    TextView mNoticeTv2;
    @BindView(R.id.refresh_btn)
    CornerButton mRefreshBtn;
    @BindView(R.id.fav_flights_header_rl)
    RelativeLayout mFavHeaderRl;
    @BindView(R.id.iv_back)
    ImageView backIv;
    /**
     * The last non-empty successful response, kept so that toggling the switch can rebuild the
     * list without a new request.
     */
    private FavoritesFlightsResponse favoritesResponse;
    private FavFlightsAdapter adapter;
    /**
     * Detail-mode flag mirrored in the preference; read in refreshFavorites and flipped in
     * onClick.
     */
    private boolean switchOn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Analytics.trackEvent("my_favorite_page");
        View v = inflater.inflate(R.layout.fragment_flights_favorite,
                container, false);
        // Binding has to come before refreshFavorites, which touches mNoNetworkFl and mLoadingFl.
        ButterKnife.bind(this, v);
        backIv.setVisibility(View.GONE);
        refreshFavorites();
        return v;
    }

    public void refreshFavorites() {
        // When offline, shows the no-network overlay and returns without reading the switch or
        // sending a request, so the list keeps its previous content.
        if (NetworkUtils.isNetworkUnavailable()) {
            showNoNetwork();
            return;
        }
        // The preference defaults to false, so detail mode stays off until the user turns it on.
        switchOn = (boolean) PreferenceUtils.getAppPreference("share_data"
                , "FAV", false);
        loadFavorites(true);
    }

    /**
     * With show true the fragment's own loading overlay appears and the presenter gets showLoading
     * true; with false the current activity's progress layout is used instead. showFavorites or
     * hideLoading clears either one.
     */
    public void loadFavorites(boolean show) {
        mNoNetworkFl.setVisibility(View.GONE);
        if (show) {
            mLoadingFl.setVisibility(View.VISIBLE);
        } else {
            App.mCurrentActivity.showProgressLayout();
        }
        presenter.requestFavorites(show, false);
    }

    private void showNoNetwork() {
        mNoNetworkFl.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until a response has been stored. Otherwise it sets the switch icon and
     * replaces the adapter with a new FavFlightsAdapter in the current detail mode, along with a
     * new LinearLayoutManager.
     */
    private void updateList() {
        if (favoritesResponse != null) {
            if (switchOn) {
                mSwitchIv.setImageResource(R.drawable.btn_collection_on);
            } else {
                mSwitchIv.setImageResource(R.drawable.btn_collection_off);
            }
            adapter = new FavFlightsAdapter(favoritesResponse);
            adapter.setDetailMode(switchOn);
            mFavRv.setItemViewCacheSize(10);
            mFavRv.setLayoutManager(new LinearLayoutManager(App.getContext()));
            mFavRv.setAdapter(adapter);
        }
    }

    @OnClick({R.id.switch_ll, R.id.refresh_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.switch_ll:
                // The flipped value is saved before the icon and list change, so the next
                // refreshFavorites reads the new value.
                switchOn = !switchOn;
                PreferenceUtils.putAppPreference("share_data"
                        , "FAV", switchOn);
                if (switchOn) {
                    Analytics.trackEvent("my_favorite_flightdetail_on");
                    mSwitchIv.setImageResource(R.drawable.btn_collection_on);
                } else {
                    Analytics.trackEvent("my_favorite_flightdetail_off");
                    mSwitchIv.setImageResource(R.drawable.btn_collection_off);
                }
                // Rebuilds the adapter in the new mode; before any response has arrived this
                // changes nothing.
                updateList();
                break;
            case R.id.refresh_btn:
                // App.isDoubleRequest decides whether this tap counts as a repeat; if it does, the
                // tap is ignored.
                if (App.isDoubleRequest(view)) {
                    return;
                }
                refreshFavorites();
                break;
        }
    }


    @Subscribe
    public void onFavUpdateEvent(DismissLoadingEvent event) {
        // Reloads with showLoading false and showToast true and shows no loading overlay
        // beforehand.
        presenter.requestFavorites(false, true);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void showFavorites(FavoritesFlightsResponse response, boolean showLoading, boolean shown) {
        // The response may arrive after the view is gone; returning early avoids touching bound
        // fields, which unbind sets to null.
        if (getView() == null) {
            return;
        }
        mLoadingFl.setVisibility(View.GONE);
        App.mCurrentActivity.hideProgressLayout();

        // Only a non-null response with result code 200 changes the list; any other response just
        // leaves the indicators cleared and the previous content in place.
        if (null != response && response.getResultCode() == 200) {
            // An empty list shows the no-result overlay and detaches the adapter, and
            // favoritesResponse is left unchanged.
            if (response.getFavItems().size() == 0) {
                mNoResultFl.setVisibility(View.VISIBLE);
                mFavRv.setAdapter(null);
            } else {
                mNoResultFl.setVisibility(View.GONE);
                favoritesResponse = response;
                updateList();
            }
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showErrorCode(int resultCode) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Called by the presenter after a failed request; besides clearing both loading
        // indicators, it shows the no-network overlay if connectivity is gone.
        if (getView() == null) {
            return;
        }
        mLoadingFl.setVisibility(View.GONE);
        App.mCurrentActivity.hideProgressLayout();
        if (NetworkUtils.isNetworkUnavailable()) {
            showNoNetwork();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each lifecycle and visibility hook here calls the superclass first, then passes the
        // event on to VdsAgent.
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}

/*
 * Shows the user's favorite hotels in a RecyclerView, with overlay panels for loading, no network
 * and no results. loadData checks the network, reads the shared-favorites preference and calls
 * requestFavorites, which shows a loading indicator and asks the presenter for data. The presenter
 * answers through showFavorites or showError. Both hide the same indicator that was turned on,
 * then switch panels or fill the list. The refresh button runs loadData again. The lifecycle and
 * click callbacks also forward to VdsAgent.
 */
package com.zennero.travel.mvp.fav.fav_hotel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.NetworkUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesHotelResponse;
import com.zennero.travel.ui.adapter.FavHotelAdapter;
import com.zennero.travel.util.PreferenceUtils;

@Instrumented
public class HotelFavoritesFragment extends Fragment implements FavHotelContract.FavHotelView {

    @BindView(R.id.loading_fl)
    FrameLayout mLoadingFl;
    @BindView(R.id.no_network_fl)
    FrameLayout mNoNetworkFl;
    @BindView(R.id.no_result_fl)
    FrameLayout mNoResultFl;
    @BindView(R.id.fav_hotel_rv)
    RecyclerView mFavRv;

    /**
     * Holds the last successful response that had items; showList reads it. An empty result does
     * not replace it.
     */
    private FavoritesHotelResponse response;
    private FavHotelAdapter adapter;
    /**
     * Read from the "share_data" preferences under "FAV", defaulting to false. It is only
     * refreshed when the network is available, and only applied when the adapter is first created.
     */
    private boolean favShared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Analytics.trackEvent("my_favorite_page");
        View view = inflater.inflate(R.layout.fragment_hotel_favorite, container, false);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind, because loadData and requestFavorites touch the bound
        // panels, which are null before binding.
        loadData();

        return view;
    }

    public void loadData() {
        if (NetworkUtils.isNetworkUnavailable()) {
            showNoNetwork();
        } else {
            // The cast to boolean relies on the stored value being a Boolean; the default false
            // gives that type when the key is absent.
            favShared = (boolean)PreferenceUtils.getAppPreference("share_data", "FAV", false);
            requestFavorites(true);
        }
    }

    protected void requestFavorites(boolean isHotel) {
        // The no-network panel is hidden first, so a retry from the refresh button clears it
        // before the new result decides what to show.
        mNoNetworkFl.setVisibility(View.GONE);
        // true uses this fragment's own loading frame; false uses the current activity's progress
        // layout. showFavorites and showError branch the same way to hide it.
        if (isHotel) {
            mLoadingFl.setVisibility(View.VISIBLE);
        } else {
            App.mCurrentActivity.showProgressLayout();
        }

        FavoritesRequest request = new FavoritesRequest();
        presenter.loadFavorites(request, isHotel);
    }


    private void showNoNetwork() {
        mNoNetworkFl.setVisibility(View.VISIBLE);
    }

    private void showList() {
        if (response != null) {
            // The adapter is built once, and later results only go through updateData. For that
            // reason setExpandAll(favShared) takes the preference value from the first successful
            // load.
            if (adapter == null) {
                adapter = new FavHotelAdapter(response);
                adapter.setExpandAll(favShared);
                mFavRv.setItemViewCacheSize(10);
                mFavRv.setLayoutManager(new LinearLayoutManager(App.getContext()));
                mFavRv.setAdapter(adapter);
            } else {
                adapter.updateData(response);
            }
        }
    }

    @OnClick(R.id.refresh_btn)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.refresh_btn) {
            // App.isDoubleRequest can veto the click, and then no reload starts.
            if (App.isDoubleRequest(view)) {
                return;
            }

            loadData();
        }
    }

    private FavHotelPresenter presenter;

    @Override
    public void showFavorites(FavoritesHotelResponse response, boolean isHotel) {
        // A result can arrive after the fragment's view is gone; returning here avoids touching
        // bound views that no longer belong to a live layout.
        if (getView() == null) {
            return;
        }
        if (isHotel) {
            mLoadingFl.setVisibility(View.GONE);
        } else {
            App.mCurrentActivity.hideProgressLayout();
        }
        // Only a non-null response with result code 200 changes the panels or the list; any other
        // result just hides the loading indicator.
        if (response != null && response.getResultCode() == 200) {
            // With zero favorites, the no-result panel appears and neither the response field nor
            // the adapter is updated.
            if (response.getFavItems().size() == 0) {
                mNoResultFl.setVisibility(View.VISIBLE);
            } else {
                mNoResultFl.setVisibility(View.GONE);
                this.response = response;
                showList();
            }
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void showError(boolean isHotel) {
        // The same guard as showFavorites, so a late error does not touch views after the
        // fragment's view is destroyed.
        if (getView() == null) {
            return;
        }
        if (isHotel) {
            mLoadingFl.setVisibility(View.GONE);
        } else {
            App.mCurrentActivity.hideProgressLayout();
        }
        // Every error, whatever its cause, ends with the no-network panel, which offers the
        // refresh button.
        showNoNetwork();
    }

    @Override
    public void showErrorCode(int errorCode) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each lifecycle override calls super first and then reports the same state to VdsAgent.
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

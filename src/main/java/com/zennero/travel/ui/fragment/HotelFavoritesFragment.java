/*
 * Shows the user's saved hotels in a RecyclerView, fetching them when the view is created and when
 * the refresh button is tapped. loadFavorites checks connectivity, restores the switch state from
 * the "share_data"/"FAV" preference and calls requestFavorites. A successful non-empty reply is
 * stored in favResponse and passed to the list by bindAdapter, which creates the adapter once and
 * afterwards only gives it new data. removeFavHotel lets a caller delete one hotel from
 * favResponse in place and redraw the list.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.NetworkUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.analytics.AnalyticsTracker;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesHotelResponse;
import com.zennero.travel.ui.adapter.FavHotelAdapter;

@Instrumented
public class HotelFavoritesFragment extends Fragment {

    @BindView(R.id.fav_hotel_rv)   RecyclerView mFavRv;
    @BindView(R.id.loading_fl)   FrameLayout mLoadingFl;
    @BindView(R.id.no_network_fl)   FrameLayout mNoNetworkFl;
    @BindView(R.id.no_result_fl)   FrameLayout mNoResultFl;

    private FavHotelAdapter adapter;
    /**
     * Read on each loadFavorites, but applied to the adapter only when bindAdapter creates it; no
     * control in this class changes it.
     */
    private boolean switchOn;
    /**
     * Shared with removeFavHotel, which edits its lists directly; the adapter is given this same
     * object.
     */
    private FavoritesHotelResponse favResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AnalyticsTracker.track("my_favorite_page");
        View view = inflater.inflate(R.layout.fragment_hotel_favorite, container, false);
        ButterKnife.bind(this, view);
        loadFavorites();
        return view;
    }

    /**
     * 加载酒店收藏
     */
    protected void loadFavorites(){
        // With no connection no request is sent and only the no-network panel appears.
        if (NetworkUtils.isNetworkUnavailable()) {
            showNoNetwork();
            return;
        }
        // restore the saved detail switch state
        switchOn = (boolean) PreferenceUtils.getAppPreference("share_data", "FAV", false);
        requestFavorites(true);
    }

    /**
     * 收藏的酒店被删除时，需要相应更新
     */
    public void removeFavHotel(FavoritesHotelResponse.FavItem favItem , FavoritesHotelResponse.FavItem.HotelsEntity hotelsEntity){
        // If the group holds more than one hotel, only that hotel is removed; otherwise the whole
        // favItem goes, and if it was the last item the no-result panel is shown. Example: items
        // [A(h1,h2), B(h3)]; removing h1 leaves A(h2), then removing h3 drops B. A prior
        // successful load is required, since favResponse and adapter are used without null checks.
        if(favItem.getHotels().size() > 1){
            favItem.getHotels().remove(hotelsEntity);
        }else{
            if(favResponse.getFavItems().size() == 1){
                favResponse.getFavItems().remove(favItem);
                mNoResultFl.setVisibility(View.VISIBLE);
            }else{
                favResponse.getFavItems().remove(favItem);
            }
        }
        // Both branches change the data in place, so every row is redrawn from the edited lists.
        adapter.notifyDataSetChanged();
    }


    protected void requestFavorites(final boolean loading){
        mNoNetworkFl.setVisibility(View.GONE);
        if(loading){
            mLoadingFl.setVisibility(View.VISIBLE);
        }else{
            App.mCurrentActivity.showProgressLayout();
        }
        // The listener and the error listener run later and may find the view destroyed, which is
        // why both check getView() first.
        FavoritesApi.getHotelFavorites(new FavoritesRequest(), new Response.Listener<FavoritesHotelResponse>() {
            @Override
            public void onResponse(FavoritesHotelResponse response) {
                if(getView() == null){
                    return;
                }
                if(loading){
                    mLoadingFl.setVisibility(View.GONE);
                }else{
                    App.mCurrentActivity.hideProgressLayout();
                }
                // A null response or a code other than 200 shows the no-network panel, whose
                // refresh button can retry. An empty list shows the no-result panel and leaves
                // favResponse and any existing adapter as they were.
                if (response != null && response.getResultCode() == 200) {
                    if(response.getFavItems().size() == 0){
                        mNoResultFl.setVisibility(View.VISIBLE);
                    }else{
                        favResponse = response;
                        bindAdapter();
                    }
                } else {
                    showNoNetwork();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(getView() == null){
                    return;
                }
                if(loading){
                    mLoadingFl.setVisibility(View.GONE);
                }else{
                    App.mCurrentActivity.hideProgressLayout();
                }
                showNoNetwork();
            }
        });
    }

    private void showNoNetwork() {
        mNoNetworkFl.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定adapter
     */
    private void bindAdapter(){
        if(favResponse != null){
            // The adapter is made when the list has none and otherwise only given new data. The switch
            // state is applied only at creation.
            if(adapter == null || mFavRv.getAdapter() == null){
                adapter = new FavHotelAdapter(favResponse);
                adapter.setSwitchOn(switchOn);
                mFavRv.setItemViewCacheSize(10);
                mFavRv.setLayoutManager(new LinearLayoutManager(App.getContext()));
                mFavRv.setAdapter(adapter);
            }else{
                adapter.setData(favResponse);
            }
        }
    }

    /**
     * Only the refresh button is bound here; taps that App.isDoubleRequest reports as repeats are
     * ignored.
     */
    @OnClick(R.id.refresh_btn)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.refresh_btn:
                if(!App.isDoubleRequest(view)) {
                    loadFavorites();
                }
                break;
        }
    }

    /**
     * This override and the three below call the superclass and then pass the lifecycle event to
     * VdsAgent.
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

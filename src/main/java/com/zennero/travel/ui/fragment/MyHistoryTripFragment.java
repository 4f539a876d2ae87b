/*
 * Shows past trips using MyTripFragment's screen and views. The history entry icon is hidden after
 * the parent builds the view, and requestTrips fetches history page 1 instead of the parent's
 * request. The response switches between the loading, no-result, no-network and list panels
 * inherited from the parent.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.App;
import com.zennero.travel.api.MyTripApi;
import com.zennero.travel.model.request.MyTripRequest;
import com.zennero.travel.model.response.MyTripResponse;
import com.zennero.travel.ui.adapter.TripAdapter;

/**
 * 历史行程: 和 MyTripFragment 同一页面, 取第 1 页历史行程; 更多的页由 TripAdapter 的"更多"行加载
 */
@Deprecated
public class MyHistoryTripFragment extends MyTripFragment {

    public static void showHistoryTrip() {
        App.mCurrentActivity.addFragmentView(new MyHistoryTripFragment());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view is built first, so the inherited view fields are bound by the time
        // this runs.
        mHistoryIv.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void requestTrips() {
        // Resets the panels: no-network hidden and loading shown until a response arrives.
        mNoNetworkFl.setVisibility(View.GONE);
        mLoadingFl.setVisibility(View.VISIBLE);
        MyTripRequest request = new MyTripRequest();
        request.setHistory(true);
        // Only the first page is requested here, with the history flag set.
        request.setPage(1);
        MyTripApi.getMyTrips(request, new Response.Listener<MyTripResponse>() {
            @Override
            public void onResponse(MyTripResponse response) {
                // A response after the view is destroyed is dropped before any inherited view is
                // touched.
                if (getView() == null) {
                    return;
                }
                mLoadingFl.setVisibility(View.GONE);
                // A null response or a non-200 code only hides the loading panel and shows nothing
                // else.
                if (response != null && response.getResultCode() == 200) {
                    if (response.getOrders() == null || response.getOrders().size() == 0) {
                        mNoResultFl.setVisibility(View.VISIBLE);
                    } else {
                        // The whole response goes to a new adapter, and the second argument is
                        // passed as true.
                        mTripRv.setLayoutManager(new LinearLayoutManager(App.getContext()));
                        mTripRv.setAdapter(new TripAdapter(response, true));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                // On a network error, the loading panel is swapped for the no-network panel.
                mLoadingFl.setVisibility(View.GONE);
                mNoNetworkFl.setVisibility(View.VISIBLE);
            }
        });
    }
}

/*
 * Shows one page of coupons, filtered by a status and a sort order fixed at creation and by a
 * coupon type that changes through CouponTypeEvent. onCreateView binds the views, reads the
 * arguments, builds the list and calls showLoading, which hides the content and sends the request.
 * The success or error listener then turns pull-to-refresh back on and shows either the list or
 * the empty layout. Message types passed to applyMessages are kept in messages and copied onto the
 * coupons both at that moment and after each successful load. The fragment receives bus events
 * only between onStart and onStop.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.network.RequestSender;
import com.zennero.travel.network.CouponRequests;
import com.zennero.travel.event.CouponTypeEvent;
import com.zennero.travel.event.LogoutEvent;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.model.response.CouponMessageResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.CouponAdapterNew;
import com.zennero.travel.view.AnimationView;
import com.zennero.travel.view.PullLoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

@Instrumented
public class CouponListContentFragment extends Fragment {
    @BindView(R.id.load_wld)
    AnimationView mLoadWld;
    @BindView(R.id.empty_list_layout)
    RelativeLayout mEmptyListLayout;
    @BindView(R.id.coupon_list_layout)
    RelativeLayout mCouponListLayout;
    @BindView(R.id.refresh_rl)
    RelativeLayout mRefreshRl;
    @BindView(R.id.refresh_pll)
    PullLoadingLayout mRefreshPll;
    @BindView(R.id.coupon_recycler_view)
    RecyclerView mCouponRecyclerView;

    private MainActivity activity;
    private CouponAdapterNew adapter;
    private Unbinder unbinder;
    /**
     * statusType and orderType are set only from the arguments bundle, so both stay null if the
     * fragment was created without one.
     */
    private String statusType;
    private String orderType;
    /**
     * Holds the layout manager's scroll state, captured just before the adapter data is replaced.
     */
    private Parcelable listState;

    /**
     * The last message list given to applyMessages; while it is null, applyMessageTypes does
     * nothing.
     */
    private List<CouponMessageResponse.CouponMessage> messages;
    private List<Coupon> coupons;
    /**
     * The literal string "null", not a null reference, stands for all coupons; each non-null type
     * from a CouponTypeEvent replaces it, and it is sent with every listCoupons request.
     */
    String couponType = "null";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership_coupons_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        // readArguments has to run before showLoading at the end of this method, or the first
        // request would go out without a status and order.
        readArguments();
        mRefreshPll.setRefreshEnable(true);
        // A pull posts a CouponTypeEvent with a null type, which this fragment's own subscriber
        // ignores but other subscribers of the event still receive; then only this page reloads,
        // with the current couponType.
        mRefreshPll.setOnLoadingListener(new PullLoadingLayout.OnLoadingListener() {
            @Override
            public void onLoading() {
                EventBus.getDefault().post(new CouponTypeEvent(null));
                requestCoupons();
            }
        });

        // activity must be assigned before setupRecyclerView, because the adapter is built with
        // it.
        activity = ((MainActivity) getActivity());
        setupRecyclerView();

        showLoading();

        return view;
    }

    /**
     * The keys must match the ones newInstance writes.
     */
    private void readArguments() {
        if (getArguments() != null) {
            statusType = getArguments().getString("STATUS_TYPE");
            orderType = getArguments().getString("ORDER_TYPE");
        }
    }

    private void setupRecyclerView() {
        adapter = new CouponAdapterNew(activity);
        mCouponRecyclerView.setAdapter(adapter);
        mLoadWld.setVisibility(View.VISIBLE);
        mRefreshPll.setIsRefreshing(true);
        mRefreshPll.setListView(mCouponRecyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mCouponRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Hides both content layouts and disables pull refresh until the success or error listener
     * turns it back on, then sends the request.
     */
    private void showLoading() {
        mLoadWld.setVisibility(View.VISIBLE);
        mRefreshPll.setRefreshEnable(false);
        mRefreshPll.setLoading(false);
        mCouponListLayout.setVisibility(View.GONE);
        mEmptyListLayout.setVisibility(View.GONE);
        requestCoupons();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is why both listeners check getView()
        // before they touch the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * statusType, couponType and orderType are read when the request is sent, so a type set just
     * before the call is the one used.
     */
    private void requestCoupons() {
        RequestSender.send(CouponRequests.listCoupons(createSuccessListener(), createErrorListener(), statusType, couponType, orderType), this);
    }

    private Response.Listener<ListCouponsResponse> createSuccessListener() {
        return new Response.Listener<ListCouponsResponse>() {
            @Override
            public void onResponse(ListCouponsResponse response) {
                handleCoupons(response);
            }

            // A reply that arrives after the view is destroyed is dropped. Otherwise the loading
            // indicator is cleared first. If activity is null nothing else changes. The list is
            // shown only for resultCode 200 with at least one coupon; a 200 with zero coupons, any
            // other code, or a null body or list shows the empty layout.
            public void handleCoupons(ListCouponsResponse response) {
                if (getView() == null) {
                    return;
                }
                mRefreshPll.setRefreshEnable(true);
                mRefreshPll.setLoading(false);
                mLoadWld.setVisibility(View.GONE);
                if (activity != null) {
                    if (response != null && response.getCouponList() != null && response.getResultCode() == 200) {
                        if (response.getCouponList().size() > 0) {
                            mEmptyListLayout.setVisibility(View.GONE);
                            mCouponListLayout.setVisibility(View.VISIBLE);
                            // keep the scroll position across the data update
                            listState = mCouponRecyclerView.getLayoutManager().onSaveInstanceState();
                            // applyMessageTypes runs on the new list before the adapter sees it,
                            // so types from an earlier applyMessages call carry over to the
                            // reloaded coupons.
                            coupons = response.getCouponList();
                            applyMessageTypes();
                            adapter.setCoupons(coupons);
                            // The state is restored only after setCoupons, so the new rows open at
                            // the old scroll position.
                            mCouponRecyclerView.getLayoutManager().onRestoreInstanceState(listState);
                        } else {
                            showEmptyState();
                        }
                    } else {
                        showEmptyState();
                    }
                }
            }
        };
    }

    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                // On failure the page gets the same cleanup as on success and then shows the empty
                // layout.
                mLoadWld.setVisibility(View.GONE);
                mRefreshPll.setLoading(false);
                mRefreshPll.setRefreshEnable(true);
                showEmptyState();
            }
        };
    }

    private void showEmptyState() {
        mEmptyListLayout.setVisibility(View.VISIBLE);
        mCouponListLayout.setVisibility(View.GONE);
    }

    @Subscribe
    public void onLoginOutEvent(LogoutEvent event) {
        // Redraws the current rows without fetching again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the fragment is stopped are not
        // received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onCouponListEvent(CouponTypeEvent couponTypeEvent) {
        // Events with a null type, such as the one posted on pull, are ignored. Any type, even the
        // current one, is stored and triggers a full reload through showLoading.
        if (couponTypeEvent != null && couponTypeEvent.couponType != null) {
            couponType = couponTypeEvent.couponType;
            showLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static CouponListContentFragment newInstance(String statusType, String orderType) {
        Bundle args = new Bundle();
        args.putString("STATUS_TYPE", statusType);
        args.putString("ORDER_TYPE", orderType);
        CouponListContentFragment fragment = new CouponListContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If onCreateView has already run, the types are applied to the current coupons and the
     * adapter is refreshed. Before that the adapter is null, so the messages are only stored and
     * get applied after the next successful load.
     */
    public void applyMessages(CouponMessageResponse couponMessageResponse) {
        messages = couponMessageResponse.getResult();
        if (adapter != null) {
            applyMessageTypes();
            adapter.setCoupons(coupons);
        }
    }

    // copies the message type onto every coupon with a matching assignment id
    private void applyMessageTypes() {
        // Returns until both a coupon load and a message list have arrived.
        if (messages == null || coupons == null) {
            return;
        }
        // Every coupon is compared with every message, so a coupon matched by several messages
        // ends with the type of the last one. For example, coupon A with messages [A:X, A:Y] gets
        // Y. Coupons with no match keep their type.
        for (Coupon coupon : coupons) {
            for (CouponMessageResponse.CouponMessage message : messages) {
                if (coupon.getCouponAssignmentId().equals(message.getCouponAssignmentId())) {
                    coupon.setType(message.getType());
                }
            }
        }
    }

    /**
     * Each of the four overrides below calls super and then passes the same lifecycle or
     * visibility change to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean paramBoolean) {
        super.onHiddenChanged(paramBoolean);
        VdsAgent.onFragmentHiddenChanged(this, paramBoolean);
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
    public void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        VdsAgent.setFragmentUserVisibleHint(this, paramBoolean);
    }
}

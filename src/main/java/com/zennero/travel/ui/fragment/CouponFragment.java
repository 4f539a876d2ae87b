/*
 * Lists the member's coupons, filtered by status and business type, using two rows of filter tabs
 * above a RecyclerView. The filter state is kept in three string fields. onClick changes those
 * fields from the tapped tab, then refreshCoupons repaints the tabs and POSTs the fields to the
 * coupon-list endpoint. The reply either fills the CouponAdapter or, when it is null, empty or
 * fails, switches to the no-coupon layout. Tapping a ready coupon shows a notice for hotel coupons
 * and otherwise goes back home.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiClient;
import com.zennero.travel.api.ApiConfig;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.model.request.MemberListCouponsRequest;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.ui.adapter.CouponAdapter;
import com.zennero.travel.view.CouponTextView;

import java.util.ArrayList;

public class CouponFragment extends BaseFragment implements CouponAdapter.OnCouponClickListener {

    @Bind(R.id.coupon_recycler_view)
    RecyclerView couponRecyclerView;
    @Bind(R.id.coupon_list_layout)
    RelativeLayout couponListLayout;
    @Bind(R.id.no_coupon_layout)
    RelativeLayout noCouponLayout;
    @Bind(R.id.unused_tv)
    CornerTextView mUnusedTv;
    @Bind(R.id.used_tv)
    CornerTextView mUsedTv;
    @Bind(R.id.expired_tv)
    CornerTextView mExpiredTv;
    @Bind(R.id.all_coupon_tv)
    CouponTextView mAllCouponTv;
    @Bind(R.id.full_service_coupon_tv)
    CouponTextView mFullServiceCouponTv;
    @Bind(R.id.flights_coupon_tv)
    CouponTextView mFlightsCouponTv;
    @Bind(R.id.hotel_coupon_tv)
    CouponTextView mHotelCouponTv;

    /**
     * These defaults select the first status tab sorted by VALUE. businessType is the literal
     * string "null", not a null reference; it selects the all-types tab and is sent in the request
     * as written.
     */
    private String status = "READY", businessType = "null", order = "VALUE";
    /**
     * The adapter is created in onCreateView before the first refresh, so response callbacks can
     * always reach it.
     */
    CouponAdapter adapter;

    // Highlights the selected filters and reloads the coupon list for them.
    private void refreshCoupons() {
        int blue = getResources().getColor(R.color.blue);
        int bg = getResources().getColor(R.color.background_gray);
        int textBlack = getResources().getColor(R.color.text_black);
        int textWhite = getResources().getColor(R.color.white);
        // All three status tabs are first reset to the unselected look, a gray background, black
        // text and a 1 border, so that the switch below only has to highlight one of them. A
        // status outside the three cases leaves none highlighted.
        mUnusedTv.setTextColor(textBlack);
        mUsedTv.setTextColor(textBlack);
        mExpiredTv.setTextColor(textBlack);
        mUnusedTv.setBorder(1);
        mUsedTv.setBorder(1);
        mExpiredTv.setBorder(1);
        mUnusedTv.setBackgroundColor(bg);
        mUsedTv.setBackgroundColor(bg);
        mExpiredTv.setBackgroundColor(bg);

        // The type tabs are cleared the same way before the matching one is selected.
        mAllCouponTv.setSelect(false);
        mFullServiceCouponTv.setSelect(false);
        mFlightsCouponTv.setSelect(false);
        mHotelCouponTv.setSelect(false);
        switch (status) {
            case "READY":
                mUnusedTv.setBackgroundColor(blue);
                mUnusedTv.setTextColor(textWhite);
                mUnusedTv.setBorder(0);
                break;
            case "USED":
                mUsedTv.setBackgroundColor(blue);
                mUsedTv.setTextColor(textWhite);
                mUsedTv.setBorder(0);
                break;
            case "EXPIRED":
                mExpiredTv.setBackgroundColor(blue);
                mExpiredTv.setTextColor(textWhite);
                mExpiredTv.setBorder(0);
                break;

        }
        switch (businessType) {
            case "ANY":
                mFullServiceCouponTv.setSelect(true);
                break;
            case "FLIGHTS":
                mFlightsCouponTv.setSelect(true);
                break;
            case "HOTEL":
                mHotelCouponTv.setSelect(true);
                break;
            case "null":
                mAllCouponTv.setSelect(true);
                break;
        }

        // The request carries the current filter fields. For example, tapping the used tab while
        // the hotel tab is selected sends status USED, order ISSUE_DAY and businessType HOTEL.
        MemberListCouponsRequest request = new MemberListCouponsRequest();
        request.setOrder(order);
        request.setBusinessType(businessType);
        request.setStatus(status);

        Response.Listener<ListCouponsResponse> responseListener = new Response.Listener<ListCouponsResponse>() {
            @Override
            public void onResponse(ListCouponsResponse response) {
                // A reply can arrive after the view is destroyed, when the bound fields are
                // already null; returning early avoids touching them.
                if (getView() == null) {
                    return;
                }
                // A null reply, a null list and an empty list all show the empty layout. Only a
                // non-empty list is handed to the adapter.
                if (response == null || response.getCouponList() == null || response.getCouponList().size() == 0) {
                    couponListLayout.setVisibility(View.GONE);
                    noCouponLayout.setVisibility(View.VISIBLE);
                } else {
                    adapter.setCoupons(response.getCouponList());
                    couponListLayout.setVisibility(View.VISIBLE);
                    noCouponLayout.setVisibility(View.GONE);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                // A failed request looks the same as having no coupons, and no error message is
                // shown.
                couponListLayout.setVisibility(View.GONE);
                noCouponLayout.setVisibility(View.VISIBLE);
            }
        };
        // The JSON body comes from the request object and the headers from ApiClient. The request
        // is queued through the BaseFragment helper addRequest.
        GsonRequest listRequest = new GsonRequest(Request.Method.POST, ApiConfig.getInstance().listCouponsUrl, ListCouponsResponse.class, request.toJson(), ApiClient.getHeaders(), responseListener, errorListener);
        addRequest(listRequest);
    }

    @Override
    public void onCouponClick(Coupon coupon) {

        // Only coupons in READY status react to a tap. Hotel coupons show a one-button notice
        // whose handler does nothing, and all other ready coupons call Navigator.backToHome.
        if (coupon.getStatus().equals("READY")) {
            if (coupon.getBusinessType().equals("HOTEL")) {
                ArrayList<String> btnList = new ArrayList<>();
                btnList.add(getString(R.string.ok));
                BlurNoticeDialog.show(this, btnList, getString(R.string.hotel_not_available), true, new BlurNoticeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int which) {

                    }
                });
            } else {
                Navigator.backToHome();
            }
        }


    }


    @Override
    public final boolean onBackPressed() {
        // Returning false leaves the back press unconsumed after unregistering from
        // RequestManager.
        RequestManager.cancelRequests(this);
        return false;
    }

    @OnClick({R.id.unused_tv, R.id.used_tv, R.id.expired_tv, R.id.all_coupon_tv, R.id.full_service_coupon_tv, R.id.flights_coupon_tv, R.id.hotel_coupon_tv, R.id.info_iv})
    @Instrumented
    public void onClick(View v) {
        // The click goes to the GrowingIO agent before the repeat check, so even ignored repeat
        // taps are still reported.
        VdsAgent.onClick(this, v);

        if (App.isDoubleRequest(v)){
            return;
        }

        // A status tab sets status and sort order together (READY with VALUE, USED with ISSUE_DAY,
        // EXPIRED with EFFECTIVE_END). A type tab changes only businessType, so the chosen status
        // survives type changes and the reverse.
        switch (v.getId()) {
            case R.id.unused_tv:
                status = "READY";
                order = "VALUE";
                break;
            case R.id.used_tv:
                status = "USED";
                order = "ISSUE_DAY";
                break;
            case R.id.expired_tv:
                status = "EXPIRED";
                order = "EFFECTIVE_END";
                break;
            case R.id.all_coupon_tv:
                businessType = "null";
                break;
            case R.id.full_service_coupon_tv:
                businessType = "ANY";
                break;
            case R.id.flights_coupon_tv:
                businessType = "FLIGHTS";
                break;
            case R.id.hotel_coupon_tv:
                businessType = "HOTEL";
                break;
            case R.id.info_iv:
                // The terms URL is built from the lowercased language code and opened in an
                // H5Fragment.
                String url = ApiConfig.getInstance().getCouponTermsUrl(LanguageUtils.getLanguageCode().toLowerCase());
                H5Fragment fragment = H5Fragment.newInstance(url, true, false, getString(R.string.terms_and_conditions));
                Navigator.navigateTo(fragment);
                break;
        }
        // Every click that passes the repeat check reloads the list, including the info icon,
        // which changes no filter.
        refreshCoupons();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_ms_coupons, container, false);
        ButterKnife.bind(this, rootView);
        setPageName("MemberCouponFragment");
        ButterKnife.bind(this, rootView);
        // The list layout starts out visible and the empty layout hidden until the first reply
        // decides between them.
        couponListLayout.setVisibility(View.VISIBLE);
        noCouponLayout.setVisibility(View.GONE);
        // The adapter and click listener are set up before refreshCoupons, so the first reply has
        // somewhere to put its coupons and taps reach onCouponClick.
        adapter = new CouponAdapter();
        couponRecyclerView.setAdapter(adapter);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.onCouponClickListener = this;
        refreshCoupons();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After unbind the view fields are null, so any reply that arrives later relies on the
        // getView() checks in refreshCoupons.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}

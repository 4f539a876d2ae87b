/*
 * Lists member coupons in a RecyclerView with pull-to-refresh. The list comes from the
 * "MY_COUPONS" argument when present; otherwise it is fetched through ZenneroApi. Both the initial
 * load and refresh go through showCoupons, which fills the adapter or switches to the empty-state
 * layout. Whether "MY_COUPONS" was supplied also sets the click behaviour. Without it, a tapped
 * coupon opens a detail fragment. With it, an available coupon is written into the previous
 * SurpriseFragment and the screen closes.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.AppConfig;
import com.zennero.travel.R;
import com.zennero.travel.api.ZenneroApi;
import com.zennero.travel.model.CouponResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.CouponAdapter;

public class MemberShipCouponFragment extends BaseFragment implements CouponAdapter.ItemClickListener {

    private static final String TAG = "MemberCouponFragment";

    @Bind(R.id.coupon_recycler_view)
    RecyclerView couponRecyclerView;
    @Bind(R.id.coupon_list_layout)
    RelativeLayout couponListLayout;
    @Bind(R.id.no_coupon_layout)
    RelativeLayout noCouponLayout;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    CouponAdapter mCouponAdapter;
    /**
     * Set only from the arguments and never from network responses, so the click mode chosen at
     * creation stays fixed even after a refresh.
     */
    CouponResponse mCouponResponse;
    /**
     * When true the adapter gets only active coupons; otherwise getAll() is shown.
     */
    boolean mOnlyShowActive = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName(TAG);

        View view = inflater.inflate(R.layout.fragment_ms_coupons, container, false);
        ButterKnife.bind(this, view);
        setFragmentTitle(view, getString(R.string.my_coupons));

        couponListLayout.setVisibility(View.VISIBLE);
        noCouponLayout.setVisibility(View.GONE);
        mCouponAdapter = new CouponAdapter();
        mCouponAdapter.setItemClickListener(this);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        couponRecyclerView.setAdapter(mCouponAdapter);

        Bundle args = getArguments();
        mCouponResponse = (CouponResponse) args.getParcelable("MY_COUPONS");
        mOnlyShowActive = args.getBoolean("SHOW_ACTIVE_COUPONS");

        mSwipeRefreshLayout.setColorSchemeResources(
                AppConfig.getColors()
        );
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                executeRequest(ZenneroApi.getMemberCoupon(memberCouponResponseListener(), couponErrorListener()));
            }
        });

        // Passed-in coupons are shown at once; otherwise the spinner is turned on by hand because
        // a programmatic load does not trigger it.
        if (mCouponResponse != null) {
            showCoupons(mCouponResponse);
        } else {
            mSwipeRefreshLayout.setRefreshing(true);
            executeRequest(ZenneroApi.getMemberCoupon(memberCouponResponseListener(), couponErrorListener()));
        }

        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private Response.Listener memberCouponResponseListener() {
        return new Response.Listener<CouponResponse>() {
            @Override
            public void onResponse(CouponResponse couponResponse) {
                // Stops the spinner whether the load came from a pull or from onCreateView.
                mSwipeRefreshLayout.setRefreshing(false);
                showCoupons(couponResponse);
            }
        };
    }

    private void showCoupons(CouponResponse couponResponse) {
        // Emptiness is judged by the active and completed lists only. Null lists would throw here,
        // not fall through to the empty state.
        if (couponResponse == null || ((couponResponse.getActive().isEmpty()) && couponResponse.getCompleted().isEmpty())) {
            showNoCouponResult();
        } else {
            mCouponAdapter.update(mOnlyShowActive ? couponResponse.getActive() : couponResponse.getAll());
        }
    }

    /**
     * Also the error path, so a failed request looks the same as an empty result.
     */
    private void showNoCouponResult() {
        couponListLayout.setVisibility(View.GONE);
        noCouponLayout.setVisibility(View.VISIBLE);
    }

    private Response.ErrorListener couponErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showNoCouponResult();
                mSwipeRefreshLayout.setRefreshing(false);
                Log.e(TAG, "Coupon request error :" + volleyError.getMessage());
            }
        };
    }

    @Override
    public void onItemClick(CouponResponse.Coupon coupon) {
        // No passed-in coupons means browsing mode, which opens the detail screen on top of this
        // fragment.
        if (mCouponResponse == null) {
            CouponDetailFragment couponFragment = new CouponDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("COUPON", coupon);
            couponFragment.setArguments(bundle);

            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.addFragmentView(R.id.content_frame, this, couponFragment);
        } else {
            // Selection mode: unavailable coupons are ignored. The previous fragment must be a
            // SurpriseFragment or the cast throws.
            if (coupon.isAvailable()) {
                SurpriseFragment surpriseFragment = (SurpriseFragment) getPreviousFragment();
                surpriseFragment.mCouponCode = "";
                surpriseFragment.mCouponLabel = coupon.getLabel();
                surpriseFragment.mCouponID = coupon.getGuid();
                surpriseFragment.mCouponPrice = (float) coupon.getDiscount();
                // The fields are set before both render calls so the coupon and price views read
                // the new values.
                surpriseFragment.renderCouponView();
                surpriseFragment.renderPriceView();

                goBack();
            }
        }
    }
}

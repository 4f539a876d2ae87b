/*
 * Shows the coupons passed in through arguments and sends the user's choice back over EventBus.
 * onCreateView reads "MY_COUPONS" and "SELECTED_COUPON" from the arguments, marks the preselected
 * coupon in CouponAdapter, and either fills the list or shows the empty panel. Picking a coupon
 * through the adapter callback, or tapping the not-use button, posts a CouponSelectEvent (with
 * null for no coupon) and closes the fragment. The question button and the FAQ text open the
 * coupon terms page in an H5Fragment.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.CountryUtil;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.adapter.CouponAdapter;

import org.greenrobot.eventbus.EventBus;

public class OrderCouponFragment extends BaseFragment implements CouponAdapter.OnCouponSelectListener {
    @BindView(R.id.header_layout)
    View headerLayout;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_options_btn)
    CornerButton mHeaderMoreIv;
    @BindView(R.id.no_coupon_layout)
    View mNoCouponLayout;
    @BindView(R.id.no_coupon_tv)
    TextView mNoCouponTv;
    @BindView(R.id.coupon_list_layout)
    RelativeLayout couponListLayout;
    @BindView(R.id.coupon_recycler_view)
    RecyclerView couponRecyclerView;
    @BindView(R.id.not_use_coupon_btn)
    View notUseCouponBtn;

    /**
     * These colors are resolved from resources during ButterKnife.bind, so they can be used right
     * after it.
     */
    @BindColor(R.color.blue)
    int blueColor;
    @BindColor(R.color.white)
    int whiteColor;

    CouponAdapter couponAdapter;
    ListCouponsResponse couponsResponse;
    private Coupon selectedCoupon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_coupons, container, false);
        // The returned Unbinder is kept in unbinder, so the bindings can be released later.
        unbinder = ButterKnife.bind(this, rootView);
        setPageName(OrderCouponFragment.class.getSimpleName());

        setTitle(mTitleTv, getString(R.string.select_coupon));
        headerLayout.setBackgroundColor(blueColor);
        mTitleTv.setTextColor(whiteColor);
        mHeaderMoreIv.setVisibility(View.VISIBLE);
        mHeaderMoreIv.setText(R.string.question);

        couponListLayout.setVisibility(View.VISIBLE);

        couponAdapter = new CouponAdapter(true);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The arguments must be set by whoever creates the fragment. Either parcelable may be
        // absent; a missing coupon list takes the empty branch below.
        Bundle bundle = getArguments();
        couponsResponse = bundle.getParcelable("MY_COUPONS");
        selectedCoupon = bundle.getParcelable("SELECTED_COUPON");
        couponAdapter.setOnCouponSelectListener(this);
        // Selection is switched off here and in isCouponSelectable below.
        couponAdapter.setSelectable(false);
        if (selectedCoupon != null) {
            couponAdapter.setSelectedCoupon(selectedCoupon);
        }
        // A null response and an empty list are handled the same way: the list and the not-use
        // button are hidden and the no-coupon panel is shown.
        if (couponsResponse != null && couponsResponse.getCouponList().size() > 0) {
            showCoupons(couponsResponse);
            mNoCouponLayout.setVisibility(View.GONE);
        } else {
            couponRecyclerView.setVisibility(View.GONE);
            mNoCouponLayout.setVisibility(View.VISIBLE);
            notUseCouponBtn.setVisibility(View.GONE);
        }
        return rootView;
    }


    @OnClick({R.id.right_options_btn, R.id.not_use_coupon_btn, R.id.faq_tv})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps that App.isDoubleRequest reports as repeats are ignored for all three controls, so
        // one burst opens one terms page or posts one event.
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.faq_tv:
            case R.id.right_options_btn:
                // The terms URL depends on the lower-cased country code from CountryUtil; for
                // example, code "SG" calls getCouponTermsUrl("sg").
                H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getCouponTermsUrl(CountryUtil.getCountryCode().toLowerCase()),
                        true, false, getString(R.string.question));
                hostActivity.addFragmentView(fragment);
                break;
            case R.id.not_use_coupon_btn:
                // A null coupon means no coupon is chosen. The event is posted before
                // closeFragment, so it goes out while this fragment is still showing.
                EventBus.getDefault().post(new CouponSelectEvent(null));
                closeFragment();
                break;
            default:
                break;
        }
    }

    /**
     * The adapter is attached only when there are coupons to show, and then it is given the list.
     */
    private void showCoupons(ListCouponsResponse response) {
        couponRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setCoupons(response.getCouponList());
    }

    @Override
    public void onCouponSelected(Coupon coupon) {
        EventBus.getDefault().post(new CouponSelectEvent(coupon));
        closeFragment();
    }

    @Override
    public boolean isCouponSelectable() {
        return false;
    }
}

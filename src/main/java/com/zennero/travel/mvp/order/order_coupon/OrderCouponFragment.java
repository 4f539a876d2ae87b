/*
 * Shows the coupons handed in through the fragment arguments, styled as a blue header with a white
 * title, and reports the user's choice back through EventBus. onCreateView reads the coupon list
 * and any preselected coupon, then gives them to a CouponAdapter that calls back into
 * onCouponClick. Picking a coupon or pressing the no-coupon button posts a CouponSelectedEvent and
 * closes the page with goBack. The header button and the FAQ text both open the coupon terms page
 * in the current language.
 */
package com.zennero.travel.mvp.order.order_coupon;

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
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.adapter.CouponAdapter;
import com.zennero.travel.util.LanguageUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderCouponFragment extends BaseFragment implements CouponAdapter.OnCouponClickListener {

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.coupon_recycler_view)
    RecyclerView couponRecyclerView;

    @BindView(R.id.header_layout)
    View headerLayout;

    @BindView(R.id.coupon_list_layout)
    RelativeLayout couponListLayout;

    @BindView(R.id.no_coupon_layout)
    View mNoCouponLayout;

    @BindView(R.id.no_coupon_tv)
    TextView mNoCouponTv;

    @BindColor(R.color.bg_color_0096FF)
    int blueColor;

    @BindColor(R.color.bg_color_FFFFFF)
    int whiteColor;

    @BindView(R.id.not_use_coupon_btn)
    View notUseCouponBtn;

    @BindView(R.id.right_options_btn)
    CornerButton mHeaderMoreIv;

    /**
     * Coupon already chosen before this page opened, read from the arguments; null when none was
     * chosen.
     */
    private Coupon selectedCoupon;
    CouponAdapter couponAdapter;
    /**
     * Full coupon response from the arguments; only its coupon list is used here.
     */
    ListCouponsResponse couponResponse;

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View rootView = paramLayoutInflater.inflate(R.layout.fragment_order_coupons, paramViewGroup, false);
        unbinder = ButterKnife.bind(this, rootView);

        setPageName("OrderCouponFragment");


        setTitle(mTitleTv, getString(R.string.select_coupon));
        headerLayout.setBackgroundColor(blueColor);
        mTitleTv.setTextColor(whiteColor);

        mHeaderMoreIv.setVisibility(View.VISIBLE);
        mHeaderMoreIv.setText(R.string.question);
        couponListLayout.setVisibility(View.VISIBLE);
        couponAdapter = new CouponAdapter(true);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Bundle bundle = getArguments();

        // The keys "MY_COUPONS" and "SELECTED_COUPON" must match the ones the opening page puts
        // into the arguments.
        couponResponse = bundle.getParcelable("MY_COUPONS");

        selectedCoupon = bundle.getParcelable("SELECTED_COUPON");

        couponAdapter.setListener(this);
        couponAdapter.setCanUseNow(false);
        // The adapter is told about a preselected coupon only when one was passed in, so otherwise
        // its own default selection stays.
        if (selectedCoupon != null) {
            couponAdapter.setSelectedCoupon(selectedCoupon);
        }

        // A null response and an empty list are treated the same: with 0 coupons the list is
        // hidden, the empty layout shows, and the no-coupon button is hidden, leaving back as the
        // only way out.
        if (couponResponse != null && couponResponse.getCouponList().size() > 0) {
            showCoupons(couponResponse);
            mNoCouponLayout.setVisibility(View.GONE);
        } else {
            couponRecyclerView.setVisibility(View.GONE);
            mNoCouponLayout.setVisibility(View.VISIBLE);
            notUseCouponBtn.setVisibility(View.GONE);
        }

        return rootView;
    }

    @OnClick({R.id.not_use_coupon_btn, R.id.faq_tv, R.id.right_options_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Returns early when App.isDoubleRequest flags the click, so one tap cannot post the event
        // or push the page twice.
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.not_use_coupon_btn:
                // A null coupon tells subscribers that no coupon is to be applied; getCoupon on
                // the event returns null.
                EventBus.getDefault().post(new CouponSelectedEvent(null));
                goBack();
                break;
            case R.id.faq_tv:
            case R.id.right_options_btn:
                // The terms URL gets the language code in lower case, so a code of "EN" is passed
                // as "en"; both the FAQ text and the header button open this same page.
                H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getCouponTermsUrl(LanguageUtils.getLanguageCode().toLowerCase()),
                        true,
                        false,
                        getString(R.string.question));
                // Pushes the terms page on the host activity, so this fragment stays underneath
                // and is still there on return.
                activity.addFragmentView(fragment);
                break;
        }
    }

    private void showCoupons(ListCouponsResponse couponResponse) {
        // The adapter is attached only here, so in the empty case the recycler view never gets
        // one.
        couponRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setCoupons(couponResponse.getCouponList());
    }

    @Override
    public void onCouponClick(Coupon coupon) {
        // Posts the tapped coupon and closes the page; whatever subscribed to CouponSelectedEvent
        // applies it.
        EventBus.getDefault().post(new CouponSelectedEvent(coupon));
        goBack();
    }
}

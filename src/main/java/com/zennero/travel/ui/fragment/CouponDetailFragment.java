/*
 * Inflates the coupon detail layout, binds five text views and sets the title from a string
 * resource.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;

/**
 * View detail information of one coupon
 */
@Deprecated
public class CouponDetailFragment extends BaseFragment {
    @BindView(R.id.discount_tv)
    TextView discountTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.from_tv)
    TextView fromTv;
    @BindView(R.id.to_tv)
    TextView toTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("CouponDetailFragment");
        View rootView = inflater.inflate(R.layout.fragment_coupon_detail, container, false);
        // Binding must come before setTitle, which reads mTitleTv; the unbinder is kept in the
        // inherited field.
        unbinder = ButterKnife.bind(this, rootView);
        setTitle(mTitleTv, getString(R.string.compatible_coupons));
        getArguments();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}

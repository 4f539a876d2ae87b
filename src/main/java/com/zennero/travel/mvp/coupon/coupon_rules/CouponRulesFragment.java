/*
 * Shows the details of one coupon. `showCouponRules` packs the `Coupon` into the fragment's
 * arguments and hands the fragment to `MainActivity`. `onCreateView` then reads the coupon back
 * and fills the bound views: a price line (a cash amount or a discount), an optional approximate
 * amount in another currency, the validity range and the rule text. A "use now" button appears
 * only for active coupons. Tapping it opens either the hotel view or flight search, depending on
 * the coupon's business type.
 */
package com.zennero.travel.mvp.coupon.coupon_rules;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.fenvotor.view.sharpview.SharpTextView;

public class CouponRulesFragment extends BaseFragment {

    /**
     * Argument key shared by `showCouponRules`, which writes the coupon, and `onCreateView`, which
     * reads it back.
     */
    private static String COUPON_KEY = "COUPON";

    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.use_now_tv)
    SharpTextView mUseNowTv;
    @BindView(R.id.rule_tv)
    TextView mRuleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.approximate_price_tv)
    TextView mApproximatePriceTv;

    /**
     * Use this to create the fragment. `onCreateView` reads the coupon from the arguments and
     * dereferences it, so a fragment built without this bundle fails when its view is created.
     */
    public static void showCouponRules(MainActivity activity, Coupon coupon){
        CouponRulesFragment couponRulesFragment = new CouponRulesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(COUPON_KEY, coupon);
        couponRulesFragment.setArguments(bundle);
        activity.addFragmentView(couponRulesFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("BaseFragment");
        View view = inflater.inflate(R.layout.fragment_coupon_rules, container, false);
        // The bound view fields below are only usable after this call, and the returned binding is
        // kept in `unbinder`.
        unbinder = ButterKnife.bind(this, view);
        setBackButton(mBackIv);
        // The coupon must be present under `COUPON_KEY`; every branch below dereferences it.
        final Coupon coupon = getArguments().getParcelable(COUPON_KEY);
        // Hidden by default. It is shown only for a cash coupon that has a non-empty preferred
        // symbol and a positive preferred price, while the current currency is not CNY.
        mApproximatePriceTv.setVisibility(View.GONE);
        if(coupon.isCashCoupon()){
            // Cash coupons always show a yuan sign followed by the raw discount value, whatever
            // the app currency.
            mPriceTv.setText("\u00A5" + coupon.getDiscountValue());
            if(!TextUtils.isEmpty(coupon.getSymbolPreferred()) && coupon.getPricePreferred() > 0 && !CurrencyManager.getCurrency().isCnyCurrency()){
                mApproximatePriceTv.setVisibility(View.VISIBLE);
                mApproximatePriceTv.setText("\u2248" + coupon.getSymbolPreferred() + coupon.getPricePreferred());
            }
        }else{
            double off;
            // In Chinese the discount percentage is shown as stored. Otherwise it is converted as
            // `100 - pct * 10`; for example, a percentage of 8.5 becomes 100 - 85 = 15.
            if (LanguageUtils.isChinese()) {
                off = coupon.getDiscountPercentage();
            } else {
                off = 100 - coupon.getDiscountPercentage() * 10;
            }
            // Chinese uses two decimals and other languages use one, and the result then goes
            // through `trimTrailingZeros`. For example, 15.0 formatted with one decimal is passed
            // on as "15.0" before trimming.
            String offCount = NumberFormatUtil.trimTrailingZeros(LanguageUtils.isChinese()
                    ? NumberFormatUtil.toTwoDecimals(off) : NumberFormatUtil.toOneDecimal(off));
            mPriceTv.setText(String.format(ResourceUtil.getString(R.string.off), offCount));
        }

        // Dashes in both dates become dots, and the two dates are joined with " - ", so "a-b-c"
        // and "d-e-f" become "a.b.c - d.e.f".
        String duration = coupon.getEffectiveDate().replace("-", ".")
                + " - " + coupon.getEffectiveEnd().replace("-", ".");
        mDateTv.setText(ResourceUtil.getString(R.string.validity) + duration);
        String description = coupon.getDisplayDescription();
        mRuleTv.setText(description);
        // Inactive coupons get no button, so the click handler below can only fire for active
        // ones.
        mUseNowTv.setVisibility(coupon.isActive() ? View.VISIBLE : View.GONE);
        mUseNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Returns without tracking or navigating when `App.isDoubleRequest` reports the
                // tap as a repeat.
                if (App.isDoubleRequest(v)) return;
                Analytics.trackEventWithParam("coupon_back_use", "coupon_back_use_id", coupon.getCouponId());
                // Only the exact string "HOTEL" opens the hotel view; any other value opens flight
                // search. A null business type would throw here.
                if (coupon.getBusinessType().equals("HOTEL")) {
                    ((MainActivity) activity).showHotelView();
                } else {
                    ((MainActivity) activity).showFindFlight();
                }
            }
        });

        return view;
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}

/*
 * Binds the price-details fragment's fields to views found in a given view tree and releases them
 * again. The constructor looks up each id under the source view and writes the result straight
 * into a field of the fragment, so the fragment must already be inflated and its fields reachable
 * from this package. unbind reverses this by nulling the same fields and forgetting the fragment.
 * The two calls are paired: construct once after inflation, unbind once when the views are
 * discarded. A second unbind throws instead of silently doing nothing.
 */
package com.zennero.travel.mvp.order.order_price_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

/**
 * Holds no views of its own; every looked-up view is stored only in the fragment, and this object
 * keeps just the fragment reference that unbind needs.
 */
public class OrderPriceDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards, which is how a repeated
     * unbind is detected.
     */
    private OrderPriceDetailsFragment target;

    /**
     * Must run on the UI thread because it reads the view hierarchy. Each ButterKnife required
     * lookup throws an IllegalStateException naming the quoted field if the id is absent, so one
     * missing id in the layout fails the whole binding.
     */
    @UiThread
    public OrderPriceDetailsFragment_ViewBinding(OrderPriceDetailsFragment target, View source) {
        this.target = target;

        // The typed variant also casts, so an id that exists but is a different widget class fails
        // here rather than later at first use.
        target.supplierRecyclerView =  Utils.findRequiredViewAsType(source, R.id.supplier_recycler_view, "field 'supplierRecyclerView'", RecyclerView.class);
        target.couponPriceTv =  Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
        target.balanceTv =  Utils.findRequiredViewAsType(source, R.id.balance_price_tv, "field 'balanceTv'", TextView.class);
        // Plain lookups like this one return a View with no cast, so the fragment only needs a
        // View-typed field and any widget type in the layout is accepted.
        target.couponLayout =  Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout'");
        target.totalPriceTv =  Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        target.transactionCurrencyLayout =  Utils.findRequiredView(source, R.id.transaction_currency_layout, "field 'transactionCurrencyLayout'");
        target.transactionEstimateTv = Utils.findRequiredViewAsType(source, R.id.transaction_estimate_tv, "field 'transactionEstimateTv'", TextView.class);
        target.transactionCurrencyPriceTv = Utils.findRequiredViewAsType(source, R.id.transaction_currency_price_tv, "field 'transactionCurrencyPriceTv'", TextView.class);
        target.transactionCurrencyNoticeTv = Utils.findRequiredViewAsType(source, R.id.transaction_currency_notice_tv, "field 'transactionCurrencyNoticeTv'", TextView.class);
        target.paymentMethodTv = Utils.findRequiredViewAsType(source, R.id.payment_method_tv, "field 'paymentMethodTv'", TextView.class);
        // The layout id and the field name differ here, and the type is RelativeLayout; changing
        // that element in the layout to another ViewGroup breaks this cast.
        target.paymentMethodLv = Utils.findRequiredViewAsType(source, R.id.payment_method_layout, "field 'paymentMethodLv'", RelativeLayout.class);
        target.payfeeTv = Utils.findRequiredViewAsType(source, R.id.payfee_price_tv, "field 'payfeeTv'", TextView.class);
        target.payfeeLayout = Utils.findRequiredView(source, R.id.payfee_layout, "field 'payfeeLayout'");
        target.insurancePriceTv =  Utils.findRequiredViewAsType(source, R.id.insurance_price_tv, "field 'insurancePriceTv'", TextView.class);
        target.insuranceTv =  Utils.findRequiredViewAsType(source, R.id.insurance_tv, "field 'insuranceTv'", TextView.class);
        target.insuranceLayout =  Utils.findRequiredView(source, R.id.insurance_layout, "field 'insuranceLayout'");
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.balanceRl = Utils.findRequiredViewAsType(source, R.id.balance_rl, "field 'balanceRl'", RelativeLayout.class);
        target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'mOrderTv'", TextView.class);
        target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'mOrderTimeTv'", TextView.class);
        target.ins_amount_tv = Utils.findRequiredViewAsType(source,R.id.ins_amount_tv,"field 'ins_amount_tv'",TextView.class);
        target.order_time_rl = Utils.findRequiredViewAsType(source,R.id.order_time_rl,"field 'order_time_rl'",RelativeLayout.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        target.mExtraFee = Utils.findRequiredViewAsType(source, R.id.extra_fee_tv,"field 'mExtraFee'", TextView.class);
        target.mAteention = Utils.findRequiredViewAsType(source, R.id.attention_tv,"field 'mAteention'",TextView.class);
        target.mSupplierList = Utils.findRequiredViewAsType(source, R.id.supplier_list, "field 'mSupplierList'",RelativeLayout.class);
        target.mBalanceLl = Utils.findRequiredViewAsType(source, R.id.balance_ll,"field 'mBalanceLl'", LinearLayout.class);
        // Fetched without a cast so the fragment can treat the divider only as a generic View, for
        // example to show or hide it.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.mCounponPackageLayout = Utils.findRequiredView(source,R.id.coupon_pack_layout,"field 'mCounponPackageLayout'");
        target.mCouponPackagePriceTv =Utils.findRequiredViewAsType(source,R.id.coupon_pack_price_tv,"field 'mCouponPackagePriceTv'",TextView.class);
        target.mLoungePriceLayout = Utils.findRequiredView(source,R.id.lounge_price_layout,"field 'mLoungePriceLayout'");
        target.mLoungePriceTv = Utils.findRequiredViewAsType(source, R.id.lounge_price_tv,"field 'mLoungePriceTv'",TextView.class);
        target.mLuggageLayout = Utils.findRequiredView(source,R.id.luggage_layout,"field 'mLuggageLayout'");
        target.mLuggagePriceTv = Utils.findRequiredViewAsType(source,R.id.luggage_price_tv,"field 'mLuggagePriceTv'",TextView.class);
        // Untyped as well, even though the id suggests text; the field therefore cannot be given
        // text without a cast elsewhere.
        target.mCreditCardFeeNotice = Utils.findRequiredView(source, R.id.credit_card_fee_notice_tv,"field 'mCreditCardFeeNotice'");
    }

    /**
     * Subclasses that add bindings must call this method, as the annotation requires, so that
     * these fields are also cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the instance field can be cleared before the fragment's fields are.
        OrderPriceDetailsFragment target = this.target;
        // Guards against a double release: the first call leaves this.target null, so a second
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every view field lets the discarded view tree be collected while the fragment
        // object itself lives on; each field set in the constructor has a matching line below.
        target.supplierRecyclerView = null;
        target.couponPriceTv = null;
        target.balanceTv = null;
        target.couponLayout = null;
        target.totalPriceTv = null;
        target.transactionCurrencyLayout = null;
        target.transactionEstimateTv = null;
        target.transactionCurrencyPriceTv = null;
        target.transactionCurrencyNoticeTv = null;
        target.paymentMethodTv = null;
        target.paymentMethodLv = null;
        target.payfeeTv = null;
        target.payfeeLayout = null;
        target.insurancePriceTv = null;
        target.insuranceTv = null;
        target.insuranceLayout = null;
        target.mTitleTv = null;
        target.balanceRl = null;
        target.mOrderTv = null;
        target.mOrderTimeTv = null;
        target.ins_amount_tv = null;
        target.order_time_rl = null;
        target.mBackIv = null;
        target.mExtraFee = null;
        target.mAteention = null;
        target.mSupplierList = null;
        target.mBalanceLl = null;
        target.divider = null;
        target.mCounponPackageLayout = null;
        target.mCouponPackagePriceTv = null;
        target.mLoungePriceLayout = null;
        target.mLoungePriceTv = null;
        target.mLuggageLayout = null;
        target.mLuggagePriceTv = null;
        target.mCreditCardFeeNotice = null;
    }
}

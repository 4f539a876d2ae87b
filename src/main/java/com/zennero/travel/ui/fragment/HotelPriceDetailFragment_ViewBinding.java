/*
 * Connects HotelPriceDetailFragment's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each field by id in the source view and assigns it.
 * unbind nulls the same fields and can succeed only once; after that, the fragment holds none of
 * those views.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotelPriceDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private HotelPriceDetailFragment target;

    /**
     * Runs on the UI thread. Each findRequiredViewAsType call throws if the id is absent or the
     * view has another type, and the message uses the quoted field description. A layout missing
     * any of these ids therefore fails here, before onCreateView reads a single view.
     */
    @UiThread
    public HotelPriceDetailFragment_ViewBinding(HotelPriceDetailFragment target, View source) {
        this.target = target;

        target.roomNightTv = Utils.findRequiredViewAsType(source, R.id.room_night_tv, "field 'roomNightTv'", TextView.class);
        target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
        target.roomNightLv = Utils.findRequiredViewAsType(source, R.id.room_night_lv, "field 'roomNightLv'", LinearLayout.class);
        target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
        target.discountText = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'discountText'", TextView.class);
        target.discountRl = Utils.findRequiredViewAsType(source, R.id.discount_rl, "field 'discountRl'", RelativeLayout.class);
        target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
        target.couponRl = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'couponRl'", RelativeLayout.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
        target.accountTotalTv = Utils.findRequiredViewAsType(source, R.id.account_total_tv, "field 'accountTotalTv'", TextView.class);
        target.mExtraFeeTv = Utils.findRequiredViewAsType(source, R.id.extra_fee_tv, "field 'mExtraFeeTv'", TextView.class);
        target.mExtraFeeRl = Utils.findRequiredViewAsType(source, R.id.extra_fee_rl, "field 'mExtraFeeRl'", RelativeLayout.class);
        target.mExtraFeeText = Utils.findRequiredViewAsType(source, R.id.extra_fee_text, "field 'mExtraFeeText'", TextView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        target.mCashbackRl = Utils.findRequiredViewAsType(source, R.id.cashback_rl, "field 'mCashbackRl'", RelativeLayout.class);
        target.mCashbackTv = Utils.findRequiredViewAsType(source, R.id.cashback_tv, "field 'mCashbackTv'", TextView.class);
        target.mPayTv = Utils.findRequiredViewAsType(source, R.id.pay_method_tv, "field 'mPayTv'", TextView.class);
        // Fields declared as plain View use findRequiredView, which checks that the view is
        // present but needs no type check.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.mCounponPackageLayout = Utils.findRequiredView(source, R.id.coupon_pack_layout, "field 'mCounponPackageLayout'");
        target.mCouponPackagePriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_pack_price_tv, "field 'mCouponPackagePriceTv'", TextView.class);
        target.mLoungePriceLayout = Utils.findRequiredView(source, R.id.lounge_price_layout, "field 'mLoungePriceLayout'");
        target.mLoungePriceTv = Utils.findRequiredViewAsType(source, R.id.lounge_price_tv, "field 'mLoungePriceTv'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        HotelPriceDetailFragment target = this.target;
        // A second call throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the views of the layout it was
        // bound to.
        target.roomNightTv = null;
        target.mNoticeTv = null;
        target.roomNightLv = null;
        target.discountTv = null;
        target.discountText = null;
        target.discountRl = null;
        target.couponTv = null;
        target.couponRl = null;
        target.totalTv = null;
        target.accountTotalTv = null;
        target.mExtraFeeTv = null;
        target.mExtraFeeRl = null;
        target.mExtraFeeText = null;
        target.mBackIv = null;
        target.mCashbackRl = null;
        target.mCashbackTv = null;
        target.mPayTv = null;
        target.divider = null;
        target.mCounponPackageLayout = null;
        target.mCouponPackagePriceTv = null;
        target.mLoungePriceLayout = null;
        target.mLoungePriceTv = null;
    }
}

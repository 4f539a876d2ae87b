/*
 * Shows a list of Coupon objects in a RecyclerView, one row each, using the list handed to
 * setCoupons. onBindViewHolder fills a row with the price or discount text, the validity range,
 * the purchase condition, a type label, a background bar chosen from the business type and
 * instruction, and the state tags. It also sets two click handlers. The rule area opens the coupon
 * rules fragment on the host MainActivity. The use-now button logs an analytics event and switches
 * the activity to the hotel or flight view. The app language (LanguageUtils.isChinese) and the
 * current currency (CurrencyManager) change how amounts are worded and formatted.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.mvp.coupon.coupon_rules.CouponRulesFragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapterNew extends RecyclerView.Adapter<CouponAdapterNew.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setCoupons runs. setCoupons replaces this reference
     * with the caller's list rather than copying it.
     */
    private List<Coupon> coupons = new ArrayList<>();
    /**
     * Kept so the click handlers can show the rules fragment and switch the main view.
     */
    private MainActivity activity;

    public CouponAdapterNew(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_coupon_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With an empty list getItemCount is 0, so this guard only matters if a bind arrives for a
        // stale position.
        if (coupons.size() == 0) {
            return;
        }
        final Coupon coupon = coupons.get(position);
        // Hidden first on every bind because holders are recycled. It is shown again only for a
        // cash coupon whose preferred symbol is non-empty, whose preferred price is above 0, and
        // only while the current currency is not CNY.
        holder.mApproximatePriceTv.setVisibility(View.GONE);
        if (coupon.isCashCoupon()) {
            //显示具体金额
            holder.mPriceTv.setText("¥" + coupon.getDiscountValue());
            //当前币种不是RMB的时候显示计算后的币种
            if (!TextUtils.isEmpty(coupon.getSymbolPreferred()) && 0 < coupon.getPricePreferred() && !CurrencyManager.getCurrency().isCnyCurrency()) {
                holder.mApproximatePriceTv.setVisibility(View.VISIBLE);
                holder.mApproximatePriceTv.setText("≈" + coupon.getSymbolPreferred() + coupon.getPricePreferred());
            }
        } else {
            // Chinese shows the percentage value as stored. Other languages show 100 minus ten
            // times it. Example: a stored 8.5 gives 100 - 85 = 15.0.
            double discount;
            if (LanguageUtils.isChinese()) {
                discount = coupon.getDiscountPercentage();
            } else {
                discount = 100 - coupon.getDiscountPercentage() * 10;
            }
            // Chinese uses the two-decimal formatter and other languages the one-decimal one. The
            // result then passes through trimTrailingZeros and is placed into the R.string.off
            // format.
            String dp = LanguageUtils.isChinese() ? NumberFormatUtil.toTwoDecimals(discount) : NumberFormatUtil.toOneDecimal(discount);
            dp = NumberFormatUtil.trimTrailingZeros(dp);
            String offStr = String.format(ResourceUtil.getString(R.string.off), dp);
            holder.mPriceTv.setText(offStr);
        }
        // Dashes become dots, so a yyyy-MM-dd value reads yyyy.MM.dd. Both dates must be non-null
        // or replace throws a NullPointerException.
        String start = coupon.getEffectiveDate().replace("-", ".");
        String end = coupon.getEffectiveEnd().replace("-", ".");
        String date = start + " - " + end;
        holder.mValidDateTv.setText(ResourceUtil.getString(R.string.validity) + date);

        String purchaseStr;
        // The minimum-purchase text is chosen in this order: a positive new minimum with the
        // preferred symbol, then a positive legacy minimum with ¥, then the any_amount text.
        if (coupon.getMinimalPurchaseNew() > 0) {
            purchaseStr = String.format(ResourceUtil.getString(R.string.purchase), coupon.getSymbolPreferred() + coupon.getMinimalPurchaseNew());
        } else if (coupon.getMinimalPurchase() > 0) {
            purchaseStr = String.format(ResourceUtil.getString(R.string.purchase), "¥" + coupon.getMinimalPurchase());
        } else {
            purchaseStr = ResourceUtil.getString(R.string.any_amount);
        }

        //有最大金额限制
        if (coupon.isLimitedDiscount()) {
            if (purchaseStr == null) {
                // The cap uses the positive new highest value with the preferred symbol, otherwise
                // the legacy value with ¥.
                if (coupon.getHighestDiscountValueNew() > 0) {
                    purchaseStr = String.format(ResourceUtil.getString(R.string.highest_deduct), coupon.getSymbolPreferred() + coupon.getHighestDiscountValueNew());
                } else {
                    purchaseStr = String.format(ResourceUtil.getString(R.string.highest_deduct), "¥" + coupon.getHighestDiscountValue());
                }
            } else {
                // Only in Chinese is the cap appended after a comma. Other languages keep just the
                // purchase condition.
                if (LanguageUtils.isChinese()) {
                    if (coupon.getHighestDiscountValueNew() > 0) {
                        purchaseStr = purchaseStr + "," + String.format(ResourceUtil.getString(R.string.highest_deduct), coupon.getSymbolPreferred() + coupon.getHighestDiscountValueNew());
                    } else {
                        purchaseStr = purchaseStr + "," + String.format(ResourceUtil.getString(R.string.highest_deduct), "¥" + coupon.getHighestDiscountValue());
                    }
                }
            }
        }

        // Runs last and overrides all the text above. With no positive legacy minimum and no cap,
        // the row reads R.string.unlimit. Example: new minimum 100, legacy minimum 0, not limited
        // gives the unlimit text.
        if (coupon.getMinimalPurchase() <= 0 && !coupon.isLimitedDiscount()) {
            purchaseStr = ResourceUtil.getString(R.string.unlimit);
        }

        holder.purchaseTv.setText(purchaseStr);

        // Any business type not matched below keeps the full-service label and the
        // img_coupon_flights bar. ANY changes only the bar. A null business type makes the string
        // switch throw a NullPointerException.
        String businessType = coupon.getBusinessType();
        int businessTypeDesc = R.string.full_service_coupon_text;
        int couponBackgroundBar = R.drawable.img_coupon_flights;
        switch (businessType) {
            case "FLIGHTS":
                couponBackgroundBar = coupon.isActive() ? R.drawable.bar_coupon_flight : R.drawable.bar_coupon_flight_unavailable;
                businessTypeDesc = R.string.flight_coupon_only;
                break;
            case "HOTEL":
                couponBackgroundBar = coupon.isActive() ? R.drawable.bar_coupon_hotel : R.drawable.bar_coupon_hotel_unavailablel;
                businessTypeDesc = R.string.hotel_coupon_only;
                break;
            case "ANY":
                couponBackgroundBar = coupon.isActive() ? R.drawable.bar_coupon_general : R.drawable.bar_coupon_general_unavailable;
        }

        if (coupon.isActive()) {
            holder.mUseNowTv.setVisibility(View.VISIBLE);
        } else {
            holder.mUseNowTv.setVisibility(View.GONE);
        }
        // Expired is checked before used, so a coupon that is both shows the expired tag.
        if (coupon.isExpire()) {
            holder.statusTv1.setVisibility(View.VISIBLE);
            holder.statusTv1.setText(R.string.coupon_state_expired);
        } else if (coupon.isUsed()) {
            holder.statusTv1.setVisibility(View.VISIBLE);
            holder.statusTv1.setText(R.string.coupon_state_used);
        } else {
            holder.statusTv1.setVisibility(View.GONE);
        }

        // The instruction overrides the label picked from the business type. An unmatched
        // instruction leaves that label unchanged, and a null instruction throws in the switch.
        switch (coupon.getInstruction()) {
            case "FLIGHTS_ONLY":
                businessTypeDesc = R.string.flight_coupon_only;
                break;
            case "HOTEL_ONLY":
                businessTypeDesc = R.string.hotel_coupon_only;
                break;
            case "SPECIFIED_HOTEL":
                businessTypeDesc = R.string.hotel_coupon_specified;
                break;
            case "SPECIFIED_FLIGHTS":
                businessTypeDesc = R.string.flight_coupon_specified;
                break;
            case "INTERNATIONAL_FLIGHTS":
                businessTypeDesc = R.string.flight_coupon_international;
                break;
        }

        holder.mCouponTypeTv.setText(businessTypeDesc);
        // Applied after both switches, so the bar depends only on the business type and the active
        // state.
        holder.mCouponCardView.setBackgroundResource(couponBackgroundBar);

        holder.mDescTv.setText(coupon.getDisplayName());
        //标记
        if (("COUPON_EXPIRE".equals(coupon.getType()) || coupon.isExpiring()) && coupon.isActive()) {
            // The soon-expire tag needs an active coupon plus either type COUPON_EXPIRE or
            // isExpiring. Inactive or other coupons fall through to the new-coupon check.
            holder.mStatusTv.setText(R.string.soon_expire);
            holder.mStatusTv.setVisibility(View.VISIBLE);
        } else if ("COUPON_NEW".equals(coupon.getType())) {
            holder.mStatusTv.setText(R.string.new_coupon);
            holder.mStatusTv.setVisibility(View.VISIBLE);
        } else {
            holder.mStatusTv.setText("");
            // With no tag, the first row removes the label entirely. Later rows keep its space by
            // using INVISIBLE.
            if (position == 0) {
                holder.mStatusTv.setVisibility(View.GONE);
            } else {
                holder.mStatusTv.setVisibility(View.INVISIBLE);
            }
        }

        // Listeners are replaced on every bind and capture this row's coupon, so a recycled holder
        // acts on the coupon it now shows.
        holder.ruleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent. The handler then returns early when
                // App.isDoubleRequest is true for the view.
                VdsAgent.onClick(this, view);
                if (App.isDoubleRequest(view)) return;
                CouponRulesFragment.showCouponRules(activity, coupon);
            }
        });
        holder.mUseNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(v)) return;
                Analytics.trackEventWithParam("coupon_front_use", "coupon_front_use_id", coupon.getCouponId());
                // Any business type other than HOTEL, ANY included, opens flight search.
                if (coupon.getBusinessType().equals("HOTEL")) {
                    activity.showHotelView();
                } else {
                    activity.showFindFlight();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price_tv)
        TextView mPriceTv;
        @BindView(R.id.coupon_type_tv)
        TextView mCouponTypeTv;
        @BindView(R.id.valid_date_tv)
        TextView mValidDateTv;
        @BindView(R.id.use_now_tv)
        SharpTextView mUseNowTv;
        @BindView(R.id.desc_tv)
        TextView mDescTv;
        @BindView(R.id.coupon_card_view)
        LinearLayout mCouponCardView;
        @BindView(R.id.status_tv)
        TextView mStatusTv;
        @BindView(R.id.purchase_tv)
        TextView purchaseTv;
        @BindView(R.id.rule_ll)
        View ruleLl;
        @BindView(R.id.status_tv1)
        TextView statusTv1;
        @BindView(R.id.approximate_price_tv)
        TextView mApproximatePriceTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list and redraws every row. Later changes to that list appear only after
     * another notify. A null list makes getItemCount throw.
     */
    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }
}

/*
 * Shows a list of coupons as RecyclerView rows, one row_coupon layout per item, and reports taps
 * on a coupon to a single listener. A caller sets the list with setCoupons and may mark one coupon
 * as selected. Each bind reads the coupon's status, business type, dates and marker type to pick
 * texts, background, badges and which view is clickable. canUseNow and showQuestion decide whether
 * ready coupons get a use-now button and whether the last row carries a link that opens the coupon
 * terms page in an H5Fragment.
 */
package com.zennero.travel.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is zero before data arrives; setCoupons swaps in the caller's
     * list itself.
     */
    private List<Coupon> coupons = new ArrayList<>();
    /**
     * Matched by List.indexOf, so equality follows Coupon.equals; null hides the selection mark on
     * every row.
     */
    private Coupon selectedCoupon = null;
    /**
     * Called on a tap without a null check, so it must be set before any clickable row is shown.
     */
    private OnCouponClickListener listener;
    /**
     * When false, ready coupons get no use-now button and the whole card takes the tap instead.
     */
    private boolean canUseNow = true;
    private final boolean showQuestion;

    public CouponAdapter(boolean showQuestion) {
        this.showQuestion = showQuestion;
    }

    /**
     * No notify here: rows already bound keep the old state until they are rebound.
     */
    public void setCanUseNow(boolean canUseNow) {
        this.canUseNow = canUseNow;
    }

    public void setSelectedCoupon(Coupon selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guard for a bind arriving while the list is empty.
        if (coupons.size() == 0) {
            return;
        }
        final Coupon coupon = coupons.get(position);
        // A discount value of 50 shows as ¥50.
        holder.mPriceTv.setText("¥" + coupon.getDiscountValue());
        // Every dash in both dates turns into a dot, and the two dates are joined by a spaced
        // dash.
        holder.mValidDateTv.setText(coupon.getEffectiveDate().replace("-", ".") + " - " +
                coupon.getEffectiveEnd().replace("-", "."));
        // Only the first matching row shows the mark, on every bind of that row.
        if (selectedCoupon != null && coupons.indexOf(selectedCoupon) == position) {
            holder.mSelectTv.setVisibility(View.VISIBLE);
        } else {
            holder.mSelectTv.setVisibility(View.GONE);
        }
        // Defaults used when the business type matches none of the three cases.
        int bg = R.drawable.img_coupon_flights;
        int color = R.color.bg_color_508700;
        int text = R.string.full_service_coupon;

        // A switch on a String throws NullPointerException for null, so the business type must be
        // set.
        switch (coupon.getBusinessType()) {
            case "FLIGHTS":
                text = R.string.flight_coupon;
                bg = R.drawable.img_coupon_flights;
                color = R.color.bg_color_0078AA;
                break;
            case "HOTEL":
                text = R.string.hotel_coupon;
                bg = R.drawable.img_coupon_hotels;
                color = R.color.bg_color_007878;
                break;
            case "ANY":
                text = R.string.full_service_coupon;
                bg = R.drawable.img_coupon_full;
                color = R.color.bg_color_508700;
                break;
        }
        // Any status other than READY swaps in the used background, while the label text and
        // button color keep the business type's values.
        if (!"READY".equals(coupon.getStatus())) {
            bg = R.drawable.img_coupon_used;
        }
        holder.mGrayIv.setVisibility(!"READY".equals(coupon.getStatus()) ? View.VISIBLE : View.GONE);
        // EXPIRED gets the expired overlay; USED and LOCKED share the used one.
        if ("EXPIRED".equals(coupon.getStatus())) {
            holder.mGrayIv.setImageResource(R.drawable.img_gray_expired);
        } else if ("USED".equals(coupon.getStatus()) || "LOCKED".equals(coupon.getStatus())) {
            holder.mGrayIv.setImageResource(R.drawable.img_gray_used);
        }
        holder.mExpiringIv.setVisibility(coupon.isExpiring() && "READY".equals(coupon.getStatus()) ? View.VISIBLE :
                View.GONE);
        holder.mUseNowTv.setVisibility("READY".equals(coupon.getStatus()) && canUseNow ? View.VISIBLE : View.GONE);
        holder.mUseNowTv.setBackgroundColor(ResourceUtil.getColor(color));
        // The card listener is cleared because a recycled holder may still carry one from a
        // non-ready coupon; for example, a READY coupon with canUseNow true is tapped only through
        // its button.
        if ("READY".equals(coupon.getStatus()) && canUseNow) {
            holder.mCouponCardView.setOnClickListener(null);
            holder.mUseNowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    listener.onCouponClick(coupon);
                }
            });
        } else {
            // Non-ready coupons, or any coupon while canUseNow is false, are tapped through the
            // whole card.
            holder.mCouponCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    listener.onCouponClick(coupon);
                }
            });
        }
        holder.mCouponTypeTv.setText(text);
        holder.mCouponFromTv.setText(coupon.getDisplayName());
        holder.mCouponCardView.setBackgroundResource(bg);
        // Each | in the description starts a new line.
        holder.mDescTv.setText(coupon.getDisplayDescription().replace("|", "\n"));
        String from = coupon.getProductStartDate();
        String to = coupon.getProductEndDate();
        // The product period shows only when both ends are non-blank; one blank end hides the
        // whole line.
        if (!StringUtils.isBlank(from) && !StringUtils.isBlank(to)) {
            holder.mFlightDateTv.setText(App.getContext().getString(R.string.commodity_time) + from.replace("-", ".") + " - " + to.replace("-", "."));
            holder.mFlightDateTv.setVisibility(View.VISIBLE);
        } else {
            holder.mFlightDateTv.setVisibility(View.GONE);
        }
        // With ten coupons, only position 9 shows the question link, and only when showQuestion is
        // set.
        if (showQuestion && position == getItemCount() - 1) {
            holder.mQuestionTv.setVisibility(View.VISIBLE);
            holder.mQuestionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Builds the terms page address from the lowercased language code and opens it
                    // in the current activity.
                    H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getCouponTermsUrl(LanguageUtils.getLanguageCode().toLowerCase()),
                            true, false, ResourceUtil.getString(R.string.question));
                    App.mCurrentActivity.addFragmentView(fragment);
                }
            });
        } else {
            holder.mQuestionTv.setVisibility(View.GONE);
        }
        // COUPON_EXPIRE and COUPON_NEW choose the red marker drawable; any other type, or none,
        // hides the dot.
        if (coupon.getType() != null) {
            holder.mCouponDotIv.setVisibility(View.VISIBLE);
            if (coupon.getType().equals("COUPON_EXPIRE")) {
                holder.mCouponDotIv.setImageDrawable(holder.expiringDrawable);
            } else if (coupon.getType().equals("COUPON_NEW")) {
                holder.mCouponDotIv.setImageDrawable(holder.newDrawable);
            } else {
                holder.mCouponDotIv.setVisibility(View.GONE);
            }
        } else {
            holder.mCouponDotIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller appear on the next
     * rebind.
     */
    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.price_tv)
        TextView mPriceTv;

        @BindView(R.id.expiring_iv)
        ImageView mExpiringIv;

        @BindView(R.id.price_ll)
        LinearLayout mPriceLl;

        @BindView(R.id.coupon_type_tv)
        TextView mCouponTypeTv;

        @BindView(R.id.coupon_from_tv)
        TextView mCouponFromTv;

        @BindView(R.id.valid_date_tv)
        TextView mValidDateTv;

        @BindView(R.id.select_tv)
        TextView mSelectTv;

        @BindView(R.id.use_now_tv)
        CornerTextView mUseNowTv;

        @BindView(R.id.desc_tv)
        TextView mDescTv;

        @BindView(R.id.flight_date_tv)
        TextView mFlightDateTv;

        @BindView(R.id.gray_iv)
        ImageView mGrayIv;

        @BindView(R.id.coupon_card_view)
        RelativeLayout mCouponCardView;

        @BindView(R.id.question_tv)
        TextView mQuestionTv;

        @BindView(R.id.coupon_dot_iv)
        ImageView mCouponDotIv;

        /**
         * Loaded once when the holder is created and reused for every coupon this holder shows.
         */
        @BindDrawable(R.drawable.img_red_expiring)
        Drawable expiringDrawable;

        @BindDrawable(R.drawable.img_red_new)
        Drawable newDrawable;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCouponClickListener {
        void onCouponClick(Coupon coupon);
    }
}

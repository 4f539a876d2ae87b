/*
 * Shows one vertical price bar per day of a travel period in a RecyclerView, one row for each
 * DetailsBean in items. Each bar's height scales with its price between minPrice and maxPrice, and
 * the row carries tags for the lowest price, holidays, festivals and selection. onCreateViewHolder
 * and onBindViewHolder only forward to createBarViewHolder and bindBarViewHolder, so every row is
 * a BarViewHolder. Bars grow from zero in a 500 ms animation unless setAnimEnabled(false) was
 * called; the animator is kept on the holder so a recycled row can cancel it. Clicks report the
 * bound position to the listener set through setListener.
 */
package com.zennero.travel.ui.adapter;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.WhenToGoDetailResponse;
import com.zennero.travel.util.LanguageUtils;

import java.util.List;

public class WhenToGoDetailAdapter extends RecyclerView.Adapter {

    /**
     * Day entries in display order. A null list shows no rows because getItemCount returns 0.
     */
    private List<WhenToGoDetailResponse.MonthsBean.DetailsBean> items;

    /**
     * Price range used to scale bar heights. It comes from the caller and is not derived from
     * items.
     */
    private double minPrice;
    private double maxPrice;

    /**
     * Read on each bind, so a change affects rows bound afterwards, not bars already animating.
     */
    private boolean animEnabled = true;

    private String currencySymbol;

    /**
     * Chooses the second line of the date tag: the return date when true, the day of week when
     * false.
     */
    private boolean showReturnDate;

    public WhenToGoDetailAdapter(List<WhenToGoDetailResponse.MonthsBean.DetailsBean> items,
                                 String currencySymbol,
                                 double minPrice, double maxPrice, boolean showReturnDate) {
        this.items = items;
        this.currencySymbol = currencySymbol;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.showReturnDate = showReturnDate;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBarViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBarViewHolder((BarViewHolder) holder, position);
    }

    @NonNull
    public BarViewHolder createBarViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_when_to_go_detail_bar, parent, false));
    }

    public void bindBarViewHolder(@NonNull BarViewHolder holder, int position) {

        WhenToGoDetailResponse.MonthsBean.DetailsBean detailBean = items.get(position);

        // The lowest-price day also gets the yellow bar image further down.
        holder.mLowestTagTv.setVisibility(detailBean.isLowestOfPeriod() ? View.VISIBLE : View.GONE);
        // The price sits above its bar on the pale column: dark on the lowest-price day, dark cyan
        // on the others.
        holder.mPriceTagTv.setTextColor(holder.itemView.getContext().getResources().getColor(detailBean.isLowestOfPeriod() ? R.color.text_color_323232 : R.color.text_color_00788C));

        // Even positions get the tinted background and odd ones the transparent one, giving
        // alternating stripes.
        holder.mBarContainerFl.setBackgroundResource(position % 2 == 0 ? R.color.bg_color_000000_10 : R.color.bg_color_000000_0);

        // A day with a price of zero or less shows the view button instead of a price and hides
        // the bar.
        if (detailBean.getPrice() > 0) {
            holder.mPriceTagTv.setText(currencySymbol + NumberFormatUtil.formatAmountUp(detailBean.getPrice() + ""));
            holder.mPriceTagTv.setVisibility(View.VISIBLE);
            holder.mViewBtn.setVisibility(View.GONE);
            holder.mValueBarIv.setVisibility(View.VISIBLE);
        } else {
            holder.mPriceTagTv.setVisibility(View.GONE);
            holder.mViewBtn.setVisibility(View.VISIBLE);
            holder.mValueBarIv.setVisibility(View.GONE);
        }

        holder.mValueBarIv.setImageResource(detailBean.isLowestOfPeriod() ? R.drawable.when2go_bar_yellow : R.drawable.when2go_bar_default);

        // Full bar height in pixels, read from the when_to_go_bar_height dimension; the computed
        // height is clamped to it.
        int maxWidth = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.when_to_go_bar_height);

        // Bars start at 40% of the full height and scale the remaining 60% by price between min and max
        float minPercentage = 0.4f;
        float maxPercentage = 1 - minPercentage;

        int barHeight = 0;

        try {

            double minPixel = maxWidth * minPercentage;
            double maxPixel = maxWidth * maxPercentage;

            // Example with a full height of 100 px and prices from 200 to 400: a price of 300
            // gives 40 + 60 × 0.5 = 70 px, and 400 gives 100 px. A price below minPrice can go
            // negative (price 0 gives 40 - 60 = -20), and the clamp below turns that into 0.
            barHeight = (int) (minPixel + maxPixel * ((detailBean.getPrice() - minPrice) / (maxPrice - minPrice)));

            if (barHeight < 0) {
                barHeight = 0;
            } else if (barHeight > maxWidth) {
                barHeight = maxWidth;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // When minPrice equals maxPrice the fraction above is 0/0, a NaN that the int cast turns
        // into 0. This puts a priced day at the minimum back to the 40% floor.
        if (detailBean.getPrice() > 0 && detailBean.getPrice() == minPrice) {
            barHeight = (int) (maxWidth * minPercentage);
        }

        LogUtil.error("itemanim", holder.getLayoutPosition() + "," + holder.getOldPosition() + "," + holder.getOldPosition() + "," + (holder.itemView.getTag() == null));

        // Rows are recycled, so any animation or animator left from an earlier bind is stopped
        // first. Otherwise it would keep writing the old row's height into the reused bar.
        holder.mValueBarIv.clearAnimation();
        if (holder.mBarAnimator != null) {
            holder.mBarAnimator.cancel();
            holder.mBarAnimator = null;
        }

        // Animated path: the height runs from 0 to barHeight, with ObjectAnimator driving the
        // layout-param height through the custom Property below.
        if (detailBean.getPrice() > 0 && barHeight > 0 && animEnabled) {
            holder.itemView.setTag(position);
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(holder.mValueBarIv, new Property<ImageView, Integer>(Integer.class, "height") {
                @Override
                public Integer get(ImageView object) {
                    return readHeight(object);
                }

                @Override
                public void set(ImageView object, Integer value) {
                    writeHeight(object, value);
                }

                public Integer readHeight(ImageView object) {
                    return object.getLayoutParams().height;
                }

                // Reassigning the params makes the view lay out again, so each animation frame
                // resizes the bar.
                public void writeHeight(ImageView object, Integer value) {
                    ViewGroup.LayoutParams lp = object.getLayoutParams();
                    lp.height = value;
                    object.setLayoutParams(lp);
                }
            }, 0, barHeight);
            objectAnimator.setDuration(500);
            holder.mBarAnimator = objectAnimator;
            objectAnimator.start();
        } else {
            // Without animation (disabled, no price or a zero height) the final height is applied
            // at once. This also resets a recycled bar to 0 for unpriced days.
            ViewGroup.LayoutParams lp = holder.mValueBarIv.getLayoutParams();
            lp.height = barHeight;
            holder.mValueBarIv.setLayoutParams(lp);
        }

        // Two-line tag: the departure date, then the return date or day of week depending on
        // showReturnDate.
        holder.mDateTagTv.setText(detailBean.getDepDateStr() + "\n" + (showReturnDate ? detailBean.getRetDateStr() : detailBean.getDayOfWeekStr()));

        // Holiday and extra-work tags appear only when LanguageUtils.isChinese() is true, and
        // holiday wins if both flags are set. An empty note falls back to the rest-day or work-day
        // string.
        if ((detailBean.isHoliday() ||
               detailBean.isExtraWork())
                && LanguageUtils.isChinese()) {
            holder.mHolidayAdjustTagTv.setVisibility(View.VISIBLE);

            if (detailBean.isHoliday()) {
                holder.mHolidayAdjustTagTv.setText(TextUtils.isEmpty(detailBean.getNote()) ? holder.itemView.getContext().getResources().getString(R.string.when2go_rest_day) : detailBean.getNote());
                holder.mHolidayAdjustTagTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_color_00788C));
                holder.mHolidayAdjustTagTv.setBackgroundResource(R.drawable.round_corner_blue_2dp);
            } else if (detailBean.isExtraWork()) {
                holder.mHolidayAdjustTagTv.setText(TextUtils.isEmpty(detailBean.getNote()) ? holder.itemView.getContext().getResources().getString(R.string.when2go_work_day) : detailBean.getNote());
                holder.mHolidayAdjustTagTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_color_64EBFF));
                holder.mHolidayAdjustTagTv.setBackgroundResource(R.drawable.round_corner_black_2dp);
            }
        } else {
            // INVISIBLE rather than GONE keeps the tag's space in the layout.
            holder.mHolidayAdjustTagTv.setVisibility(View.INVISIBLE);
        }

        // Every branch here sets visibility explicitly, so a recycled row never keeps the previous
        // day's mask or tags.
        holder.mBlueMaskIv.setVisibility(detailBean.isSelected() ? View.VISIBLE : View.INVISIBLE);


        if (TextUtils.isEmpty(detailBean.getFestivalTag())) {
            holder.mFestivalTagTv.setVisibility(View.INVISIBLE);
        } else {
            holder.mFestivalTagTv.setVisibility(View.VISIBLE);
            holder.mFestivalTagTv.setText(detailBean.getFestivalTag());
        }

        // A new listener on each bind captures this position for the click.
        holder.itemView.setOnClickListener(new ItemClickListener(position));

    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class BarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.when2go_bar_festival_tag_tv)
        TextView mFestivalTagTv;

        @BindView(R.id.when2go_bar_selected_mask_iv)
        ImageView mBlueMaskIv;

        @BindView(R.id.when2go_bar_lowest_tag_tv)
        TextView mLowestTagTv;

        @BindView(R.id.when2go_bar_price_tag_tv)
        TextView mPriceTagTv;

        @BindView(R.id.when2go_bar_value_bar_iv)
        ImageView mValueBarIv;

        @BindView(R.id.when2go_bar_date_tag_tv)
        TextView mDateTagTv;

        @BindView(R.id.when2go_bar_adjust_tag_tv)
        TextView mHolidayAdjustTagTv;

        @BindView(R.id.when2go_bar_view_btn_ll)
        LinearLayout mViewBtn;

        @BindView(R.id.when2go_bar_container)
        FrameLayout mBarContainerFl;

        /**
         * Animator started by the latest bind of this holder, or null. It is kept so the next bind
         * can cancel it.
         */
        ObjectAnimator mBarAnimator;

        public BarViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the position at bind time. Each click first calls VdsAgent.onClick, then the adapter's
     * listener if one is set.
     */
    public class ItemClickListener implements View.OnClickListener {

        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }
}

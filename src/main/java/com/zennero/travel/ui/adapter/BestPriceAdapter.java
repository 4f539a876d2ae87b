/*
 * Shows best price offers as rows with price, departure date, and, for round trips, return date
 * and trip length. setItems swaps in a new list and redraws every row, and each row reads its
 * entry at bind time. Tapping a row's booking card posts the entry's departure and return dates on
 * the default EventBus. The language decides which of two "at least" labels is shown.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.event.NameAndCodeEvent;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.model.response.BestPriceResponse;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.List;

public class BestPriceAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so the adapter shows no rows until setItems is called; it must never be set to
     * null, since getItemCount reads its size.
     */
    private List<BestPriceResponse.DataEntity> items = new ArrayList<>();
    private Coupon coupon = null;
    private boolean couponApplied = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Public so callers can build rows outside RecyclerView's own onCreateViewHolder path;
     * viewType is ignored.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_best_price, parent, false);
        return new ViewHolder(rowView);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        // RecyclerView never binds when the count is zero, so this guard only matters for direct
        // calls.
        if (items.size() == 0) {
            return;
        }
        final BestPriceResponse.DataEntity entity = items.get(position);

        // The price is grouped by StringUtils and prefixed with the current currency symbol from
        // CurrencyManager.
        holder.mPriceTv.setText(CurrencyManager.getCurrencySymbol() + StringUtils.formatGroupedDouble(entity.getPrice()));

        // Exactly one of the two labels is visible, chosen by language on every bind, so recycled
        // rows never keep the wrong one.
        if (LanguageUtils.isChinese()) {
            holder.mAtLeastTv.setVisibility(View.GONE);
            holder.mAtLeastTv2.setVisibility(View.VISIBLE);
        } else {
            holder.mAtLeastTv.setVisibility(View.VISIBLE);
            holder.mAtLeastTv2.setVisibility(View.GONE);
        }

        // The API date is expected as yyyy-MM-dd and is reformatted with the localized pattern
        // held by the holder.
        holder.mDepartureDateTv.setText(DateUtils.convertDateFormat(entity.getDepDate(),
                "yyyy-MM-dd", holder.dateFormat));

        // A null return date marks a one-way offer, so both return views are hidden; otherwise
        // both are reset to visible for recycled rows.
        if (entity.getRetDate() != null) {
            holder.mReturnDateTv.setVisibility(View.VISIBLE);
            holder.mTotalDateTv.setVisibility(View.VISIBLE);
            holder.mReturnDateTv.setText(DateUtils.convertDateFormat(entity.getRetDate(),
                    "yyyy-MM-dd", holder.dateFormat));
            // An interval of 5 with the days string appended gives "5 " followed by that string.
            holder.mTotalDateTv.setText(entity.getIntervalDays() + " " + holder.days);
        } else {
            holder.mReturnDateTv.setVisibility(View.GONE);
            holder.mTotalDateTv.setVisibility(View.GONE);
        }

        // The listener captures this entry, so each rebind replaces it with the current row's
        // entry.
        holder.mBookCv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is passed to the GrowingIO agent before the app posts its own event.
                VdsAgent.onClick(this, v);
                // Broadcast the chosen departure and return dates
                org.greenrobot.eventbus.EventBus.getDefault().post(new NameAndCodeEvent(entity.getDepDate(), entity.getRetDate()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list itself and refreshes all rows, so it must not be null.
     */
    public void setItems(List<BestPriceResponse.DataEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Views and strings are filled in by ButterKnife.bind through the matching binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindString(R.string.month_day_week2)
        String dateFormat;
        @BindString(R.string.days)
        String days;

        @BindView(R.id.departure_date_tv)
        TextView mDepartureDateTv;
        @BindView(R.id.return_date_tv)
        TextView mReturnDateTv;
        @BindView(R.id.total_date_tv)
        TextView mTotalDateTv;
        @BindView(R.id.at_least_tv)
        TextView mAtLeastTv;
        @BindView(R.id.at_least_tv2)
        TextView mAtLeastTv2;
        @BindView(R.id.book_cv)
        CardView mBookCv;
        @BindView(R.id.price_tv)
        TextView mPriceTv;
        @BindView(R.id.order_cardview)
        CardView mOrderCardview;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}

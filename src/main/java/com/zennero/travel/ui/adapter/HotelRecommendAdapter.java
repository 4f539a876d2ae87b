/*
 * Shows the hotels of one recommendation label as cards in a RecyclerView and turns a card tap
 * into an event. onCreateViewHolder inflates a row and the holder binds its views.
 * onBindViewHolder fills the row from the hotel at the same index in labels.getHotels(), and the
 * size of that list is also the item count. A tap that App.isDoubleRequest lets through records an
 * analytics event. It then posts a HotelRecommendEvent carrying that hotel on the default
 * EventBus, so a subscriber handles the choice.
 */
package com.zennero.travel.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.HotelRecommendEvent;
import com.zennero.travel.model.response.HotelRecommendResponse;
import com.zennero.travel.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class HotelRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Source of every row; getHotels() is read on each bind and count, so it must be non-null and
     * must not change size without notifying the adapter.
     */
    private HotelRecommendResponse.LabelsBean labels;
    private FragmentActivity activity;

    public HotelRecommendAdapter(HotelRecommendResponse.LabelsBean labels, FragmentActivity activity){
        this.labels=labels;
        this.activity=activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recommend_hotel_order, parent,false);
        return new ViewHolder(itemView);
    }

    /**
     * The hotel is captured as final, so the listener set here posts the hotel bound now; a later
     * bind of a recycled holder replaces the listener.
     */
    public void fillHolder(ViewHolder holder, final int position) {
        final HotelRecommendResponse.LabelsBean.HotelsBean hotel = labels.getHotels().get(position);
        ImageLoader.loadImage(holder.mHotelRecommendOrderIv,hotel.getImage(), R.drawable.img_4_3_default);
        holder.mHotelRecommendNameTv.setText(hotel.getName());
        holder.mHotelRecommendStarTv.setVisibility(View.VISIBLE);
        holder.mHotelRecommendStarTv.setText(hotel.getStarDesc());
        // The price is shown with a yuan sign before the value formatted by
        // StringUtils.formatFloorDouble.
        holder.mHotelRecommendNewPriceTv.setText("¥" + StringUtils.formatFloorDouble(hotel.getPrice()));
        holder.mHotelRecommendCv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // A tap judged a repeat returns here, so neither the analytics event nor the
                // EventBus post happens.
                if (App.isDoubleRequest(view)) return;
                Analytics.trackEvent("paid_rechotel");
                EventBus.getDefault().post(new HotelRecommendEvent(hotel));
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.getHotels().size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hotel_recommend_order_iv)
        ImageView mHotelRecommendOrderIv;
        @BindView(R.id.hotel_recommend_name_tv)
        TextView mHotelRecommendNameTv;
        @BindView(R.id.hotel_recommend_star_tv)
        TextView mHotelRecommendStarTv;
        @BindView(R.id.hotel_recommend_new_price_tv)
        TextView mHotelRecommendNewPriceTv;
        @BindView(R.id.hotel_recommend_cv)
        CardView mHotelRecommendCv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are non-null from here on.
            ButterKnife.bind(this,itemView);
        }
    }
}

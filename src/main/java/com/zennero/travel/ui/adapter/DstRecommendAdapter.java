/*
 * Shows the hotels of one recommendation label as RecyclerView rows. Both the label and its
 * activity are fixed at construction. getItemCount and onBindViewHolder both read
 * labels.getHotels(), so that list must stay non-null. Each bind sizes the image from the screen
 * width, fills the name, descriptions, star text and either the price or a sold-out text, and sets
 * a click handler. The handler logs analytics and posts a DstHotelEvent on the default EventBus,
 * where a subscriber handles opening the hotel.
 */
package com.zennero.travel.ui.adapter;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.DstHotelEvent;
import com.zennero.travel.model.response.DstRecommendResponse;
import com.fenvotor.view.sharpview.SharpLinearLayout;

import org.greenrobot.eventbus.EventBus;

public class DstRecommendAdapter extends RecyclerView.Adapter<DstRecommendAdapter.ViewHolder> {
    /**
     * Must be non-null with a non-null hotel list, since the item count and every bind read it.
     */
    private DstRecommendResponse.LabelsBean labels;
    /**
     * Used here only to read the screen width.
     */
    private FragmentActivity activity;

    public DstRecommendAdapter(DstRecommendResponse.LabelsBean labels, FragmentActivity activity) {
        this.labels = labels;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recommend_dst, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DstRecommendResponse.LabelsBean.HotelsBean hotel = labels.getHotels().get(position);
        int screenwidth = ScreenUtil.getScreenWidth(activity);
        ViewGroup.LayoutParams params = holder.mHotelIv.getLayoutParams();
        if (params != null) {
            // Keeps a 750:360 width-to-height shape. Example: a 1080 px screen gives 1080*360/750
            // = 518 after integer division. Multiplying first avoids losing the fraction early.
            params.height = screenwidth*360/750;
            holder.mHotelIv.setLayoutParams(params);
        }
        // img_4_3_default shows until the image loads, or when it cannot.
        ImageLoader.loadImage(holder.mHotelIv, hotel.getImage(), R.drawable.img_4_3_default);
        holder.mHotelNameTv.setText(hotel.getName());
        // Entry 0 goes to mDesc1. Entries 1 and 2 go to mDesc2 and mDesc3 only when the list has
        // exactly two or three entries. mDesc2 and mDesc3 start hidden on every bind, and an empty
        // entry leaves its view as it was.
        holder.mDesc2.setVisibility(View.GONE);
        holder.mDesc3.setVisibility(View.GONE);
        if (hotel.getDescription() != null && hotel.getDescription().size() > 0) {
            if (!TextUtils.isEmpty(hotel.getDescription().get(0))) {
                holder.mDesc1.setVisibility(View.VISIBLE);
                holder.mDesc1.setText(hotel.getDescription().get(0));
            }
            // A list of four or more entries matches neither size check, so only the first entry
            // is shown.
            if (hotel.getDescription().size() == 2) {
                if (!TextUtils.isEmpty(hotel.getDescription().get(1))) {
                    holder.mDesc2.setVisibility(View.VISIBLE);
                    holder.mDesc2.setText(hotel.getDescription().get(1));
                }
            }

            if (hotel.getDescription().size() == 3) {
                if (!TextUtils.isEmpty(hotel.getDescription().get(1))) {
                    holder.mDesc2.setVisibility(View.VISIBLE);
                    holder.mDesc2.setText(hotel.getDescription().get(1));
                }
                if (!TextUtils.isEmpty(hotel.getDescription().get(2))) {
                    holder.mDesc3.setVisibility(View.VISIBLE);
                    holder.mDesc3.setText(hotel.getDescription().get(2));
                }
            }
        } else {
            // A null or empty description list hides mDesc1 too, so none of the three lines shows.
            holder.mDesc1.setVisibility(View.GONE);
        }
        holder.mHotelStarTv.setText(hotel.getStarDesc());
        holder.mHotelNameEnTv.setText(hotel.getNameEn() + " | ");
        // The price string is parsed as a double. A null or non-numeric value throws, and a value
        // that parses to 0, such as "0.00", selects the sold-out style.
        if (Double.parseDouble(hotel.getPrice()) != 0) {
            // Both branches set the typeface, size, colour and visibility, so a recycled row never
            // keeps the other state's style.
            holder.mPriceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.mPriceTv.setTextSize(15F);
            holder.mPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7846));
            holder.mPriceTv.setText(hotel.getSymbol() + " " + hotel.getPrice() + " ");
            holder.mPriceTv2.setVisibility(View.VISIBLE);
            holder.mSharpLinearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mPriceTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.mPriceTv.setTextSize(16F);
            holder.mPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_787878));
            holder.mPriceTv.setText(ResourceUtil.getString(R.string.sold_off));
            // Sold-out rows hide the second price text and the booking layout.
            holder.mPriceTv2.setVisibility(View.GONE);
            holder.mSharpLinearLayout.setVisibility(View.GONE);
        }
        // position is captured as final when the row is bound and reported as 1-based, so the
        // third row logs 3.
        holder.mRecRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(v))return;
                // The same event name is sent three times: once with no parameter, once with the
                // hotel id, and once with the row place.
                Analytics.trackEvent("sd_hotel_click");
                Analytics.trackEventWithParam("sd_hotel_click", "sd_hotel_id", hotel.getHotelId());
                Analytics.trackEventWithParam("sd_hotel_click", "sd_hotel_label_place", position + 1);

                EventBus.getDefault().post(new DstHotelEvent(hotel));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the label's hotel list is null.
        return labels.getHotels().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hotel_iv)
        ImageView mHotelIv;
        @BindView(R.id.hotel_name_tv)
        TextView mHotelNameTv;
        @BindView(R.id.dst_hotel_name_en)
        TextView mHotelNameEnTv;
        @BindView(R.id.dst_hotel_star)
        TextView mHotelStarTv;
        @BindView(R.id.desc1)
        TextView mDesc1;
        @BindView(R.id.desc2)
        TextView mDesc2;
        @BindView(R.id.desc3)
        TextView mDesc3;
        @BindView(R.id.price_tv)
        TextView mPriceTv;
        @BindView(R.id.city_layout)
        FrameLayout mCityLayout;
        @BindView(R.id.booking_ll)
        SharpLinearLayout mSharpLinearLayout;
        @BindView(R.id.dst_hotel_cv)
        CardView mDstCv;
        @BindView(R.id.rec_rl)
        RelativeLayout mRecRl;
        @BindView(R.id.price_tv2)
        TextView mPriceTv2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

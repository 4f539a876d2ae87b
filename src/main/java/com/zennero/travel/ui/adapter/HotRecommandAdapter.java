/*
 * Shows recommended hotels, one row per entry in the response's data list, and turns a tap on a
 * hotel image into a HotelRedirect to the detail page for the HotelClickListener. The adapter
 * callbacks delegate to the public inflateViewHolder and bindHotel. bindHotel switches texts,
 * visibility and label width on whether the app language is Chinese.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerLinearLayout;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.HotelRedirect;
import com.zennero.travel.model.response.hotel.HotelRecommandResponse;
import com.zennero.travel.util.LanguageUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;

public class HotRecommandAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount and bindHotel read the same data list, so it sets both the row count and the
     * row content.
     */
    private HotelRecommandResponse recommendResponse;
    /**
     * Read when an image is tapped and copied onto each HotelRedirect.
     */
    private HotelRedirect.BookingInfo bookingInfo;
    HotelClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHotel((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recommand_hotel, parent, false);
        return new ViewHolder(view);
    }

    public void bindHotel(ViewHolder holder, int position) {
        final HotelRecommandResponse.DataBean hotel = recommendResponse.getData().get(position);
        // Only the first image is used; an entry with no images throws here.
        ImageLoader.loadImageOkHttp(holder.mImageIv, hotel.getImages().get(0).getUrl(), R.drawable.img_default_hotel);
        int score = hotel.getScore();
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Scores are tenths: 85 formats as 8.5 and gets the exceptional text; 60 to 79 gets
        // fabulous, 40 to 59 good, and below 40 only the number and a trailing space.
        String scoreText = decimalFormat.format(((float) score) / 10) + " ";
        if (score >= 80) {
            scoreText += ResourceUtil.getString(R.string.exceptional);
        } else if (score >= 60) {
            scoreText += ResourceUtil.getString(R.string.fabulous);
        } else if (score >= 40) {
            scoreText += ResourceUtil.getString(R.string.good);
        }
        holder.mLabelTv.setText(scoreText);
        ViewGroup.LayoutParams param = holder.mLabelTv.getLayoutParams();
        // Label width is 65 dp for Chinese and 75 dp otherwise.
        if (LanguageUtils.isChinese()) {
            param.width = ScreenUtil.dpToPx(65.0f);
        } else {
            param.width = ScreenUtil.dpToPx(75.0f);
        }
        holder.mLabelTv.setLayoutParams(param);

        String hotelName = LanguageUtils.isChinese() ? hotel.getNameChn() : hotel.getNameEng();
        // The name view is hidden outside Chinese, while mTripCityTv shows the English name in
        // every language.
        if (LanguageUtils.isChinese()) {
            holder.mHotelNameTv.setText(hotelName);
        } else {
            holder.mHotelNameTv.setVisibility(View.GONE);
        }

        holder.mTripCityTv.setText(hotel.getNameEng());
        holder.mFromEnTv.setVisibility(LanguageUtils.isChinese() ? View.GONE : View.VISIBLE);
        holder.mFromZhTv.setVisibility(LanguageUtils.isChinese() ? View.VISIBLE : View.GONE);
        // Reference price shown after the ¥ sign.
        holder.mTotalPriceTv.setText("\u00a5" + hotel.getRefPrice());
        // Recycled holders still hold the previous hotel's stars, so they are cleared first; a
        // 4-star hotel then gets four icons, each with 3 dp right padding.
        holder.mStartLl.removeAllViews();
        for (int i = 0; i < hotel.getStar(); i++) {
            ImageView iv = new ImageView(App.getContext());
            iv.setImageResource(R.drawable.img_20x_star);
            iv.setPadding(0, 0, ScreenUtil.dpToPx(3f), 0);
            holder.mStartLl.addView(iv);
        }

        // Only the image takes taps; the listener captures this row's hotel and is replaced on
        // every bind.
        holder.mImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Ignores the tap when App.isDoubleRequest reports it as a repeat.
                if (App.isDoubleRequest(v)) {
                    return;
                }

                HotelRedirect hotelRedirect = new HotelRedirect();
                hotelRedirect.setBookingInfo(bookingInfo);
                hotelRedirect.setHotelId(hotel.getHotelID());
                hotelRedirect.setDestination("detail");
                // The package-visible listener field must be assigned before an image is tapped.
                listener.onHotelSelected(hotelRedirect);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendResponse.getData().size();
    }


    /**
     * ButterKnife fills all eleven fields in the constructor from ids in the inflated row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_iv)
        RoundedImageView mImageIv;
        @BindView(R.id.label_tv)
        CornerTextView mLabelTv;
        @BindView(R.id.hotel_name_tv)
        TextView mHotelNameTv;
        @BindView(R.id.image_rl)
        CornerRelativeLayout mImageRl;
        @BindView(R.id.trip_city_tv)
        TextView mTripCityTv;
        @BindView(R.id.stars_ll)
        LinearLayout mStartLl;
        @BindView(R.id.total_price_tv)
        TextView mTotalPriceTv;
        @BindView(R.id.from_zh_tv)
        TextView mFromZhTv;
        @BindView(R.id.from_en_tv)
        TextView mFromEnTv;
        @BindView(R.id.rl1)
        RelativeLayout mRl1;
        @BindView(R.id.root_view)
        CornerLinearLayout mRootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface HotelClickListener {
        void onHotelSelected(HotelRedirect redirect);
    }
}

/*
 * Feeds a RecyclerView with flight recommendation cards, inflating one card row per holder. On
 * every bind the card's segment container is emptied and refilled with one freshly inflated
 * segment view per flight info, each filled through a throwaway FlightHolder; only the first
 * segment shows the price block. Clicks on the favourite star, the card, the mask confirm button
 * and the mask block all go through PositionClickListener, which reads the adapter's current
 * listener at click time and dispatches by view id to CardActionListener. The data list and the
 * listener are held by reference and can be swapped through the setters.
 */
package com.zennero.travel.ui.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.AiRecommendResultWrapper;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.view.AiPriceView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class AiRecommendHorizontalListAdapter extends RecyclerView.Adapter {

    /**
     * Card list shown as is; it may be null, in which case getItemCount reports zero.
     */
    private List<AiRecommendResultWrapper.AiCardData> cardDataList;

    private CardActionListener listener;

    public AiRecommendHorizontalListAdapter(List<AiRecommendResultWrapper.AiCardData> cardDataList, CardActionListener listener) {
        this.cardDataList = cardDataList;
        this.listener = listener;
    }

    public void setListener(CardActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only replaces the reference and does not notify the adapter, so the caller must call a
     * notify method for rows to refresh.
     */
    public void setCardDataList(List<AiRecommendResultWrapper.AiCardData> cardDataList) {
        this.cardDataList = cardDataList;
    }

    /**
     * Always inflates the card row layout whatever viewType is, so every holder passed to
     * onBindViewHolder is a ListHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ai_list_mode, parent, false));
    }

    /**
     * Rebuilds the whole card for position: segment views, favourite icon, click listeners, mask
     * state and the nearby-flight text. The position is captured in the click listeners at bind
     * time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListHolder listHolder = (ListHolder) holder;
        AiRecommendResultWrapper.AiCardData data = cardDataList.get(position);
        // Holders are recycled, so segment views from the previous card must be removed before
        // this card's are added, or they would pile up.
        listHolder.mFlightContainerLl.removeAllViews();
        for (int i = 0; i < data.getFlightInfos().size(); i++) {
            AiRecommendResultWrapper.AiCardData.AiFlightInfo info = data.getFlightInfos().get(i);
            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_ai_flight_info, listHolder.mFlightContainerLl, false);
            FlightHolder flightHolder = new FlightHolder(view);
            // 第一段显示price
            if (i == 0) {
                // The price text is the symbol followed by the price, with only the symbol shrunk
                // to 10dp; for symbol "$" and price "120" it reads "$120" with just "$" small. The
                // tax label uses the one-direction string when the card is one-way.
                flightHolder.mTotalPriceTv.setText(SpanUtils.applySpans(holder.itemView.getContext(), data.getPriceSymbol() + data.getPrice(),
                        new SpanUtils.SpanStyleMap().addAbsoluteSize(SpanUtils.SpanType.ABSOLUTE_SIZE, data.getPriceSymbol(), new AbsoluteSizeSpan(10, true))));
                flightHolder.mTotalPriceTv.setSymbol(data.getPriceSymbol());
                flightHolder.mTax.setText(data.isOneDirection() ? R.string.ai_with_tax_one_direction : R.string.ai_with_tax);
                flightHolder.mPriceBlock.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space the price block takes, so later
                // segments lay out like the first.
                flightHolder.mPriceBlock.setVisibility(View.INVISIBLE);
            }
            flightHolder.mStartTimeTv.setText(info.getStartTime());
            flightHolder.mStartAirportTv.setText(info.getStartAirport());
            flightHolder.mStartAirportTv.setTextColor(listHolder.itemView.getResources().
                    getColor(info.isNearbyStartAirport() ? R.color.text_color_E95383 : R.color.text_color_42415F));
            if (!TextUtils.isEmpty(info.getOvernightDescription())) {
                flightHolder.mOvernightTv.setVisibility(View.VISIBLE);
                flightHolder.mOvernightTv.setText(info.getOvernightDescription());
            } else {
                flightHolder.mOvernightTv.setVisibility(View.GONE);
            }
            // The label is hidden up front because only the Chinese-language branches below turn
            // it on; other languages show just the icon.
            flightHolder.mTransferTv.setVisibility(View.GONE);
            // Transfer takes precedence over stop: a segment flagged as both shows the transfer
            // icon.
            if (info.isTransfer()) {
                flightHolder.mTransferIv.setVisibility(View.VISIBLE);
                flightHolder.mTransferIv.setImageResource(R.drawable.ic_ai_transfer);
                if (LanguageUtils.isChinese()) {
                    flightHolder.mTransferTv.setVisibility(View.VISIBLE);
                    flightHolder.mTransferTv.setText("转");
                }
            } else if (info.isStop()) {
                flightHolder.mTransferIv.setVisibility(View.VISIBLE);
                flightHolder.mTransferIv.setImageResource(R.drawable.ic_ai_stop);
                if (LanguageUtils.isChinese()) {
                    flightHolder.mTransferTv.setVisibility(View.VISIBLE);
                    flightHolder.mTransferTv.setText("停");
                }
            } else {
                flightHolder.mTransferIv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getTransferCityName())) {
                flightHolder.mCityTv.setVisibility(View.VISIBLE);
                flightHolder.mCityTv.setText(info.getTransferCityName());
            } else {
                flightHolder.mCityTv.setVisibility(View.GONE);
            }
            // The duration is followed by a separator bar, so a duration of "2h30m" shows as
            // "2h30m |".
            flightHolder.mSpendTimeTv.setText(info.getDuration() + " |");
            flightHolder.mIconContainerLL.removeAllViews();

            // The LinkedHashSets drop repeated airline names and logo URLs while keeping
            // first-seen order, so a carrier listed twice shows its name and logo once. cheapMap
            // keeps one budget flag per name; when a name repeats, the last entry's flag wins.
            LinkedHashSet<String> airlineNameSet = new LinkedHashSet<>();
            LinkedHashSet<String> imgUrlSet = new LinkedHashSet<>();
            HashMap<String, Boolean> cheapMap = new HashMap<>();
            for (int j = 0; j < info.getAirlineInfo().size(); j++) {
                AiRecommendResultWrapper.AiCardData.AiFlightInfo.AiAirLineInfo airLineInfo = info.getAirlineInfo().get(j);
                airlineNameSet.add(airLineInfo.getAirlineName());
                imgUrlSet.add(airLineInfo.getImgUrl());

                cheapMap.put(airLineInfo.getAirlineName(), airLineInfo.isBudget());
            }
            String airlineName = "";
            int index = 0;
            // Joins the distinct names with "/". Only when there are exactly two distinct names is
            // each budget one tagged with the cheap string, so A (budget) and B give "A
            // <cheap>/B". A null flag counts as not budget.
            for (String name : airlineNameSet) {
                if (index > 0) {
                    airlineName += "/";
                }
                airlineName += name;
                if (airlineNameSet.size() == 2) {
                    airlineName += cheapMap.get(name) != null && cheapMap.get(name) ?
                            " " + holder.itemView.getResources().getString(R.string.ai_cheap) : "";
                }
                index = index + 1;
            }
            // One logo view is inflated per distinct URL, with a placeholder drawable while
            // loading or on failure.
            for (String url : imgUrlSet) {
                ImageView imageView = (ImageView) LayoutInflater.from(holder.itemView.getContext())
                        .inflate(R.layout.layout_ai_airline_img, flightHolder.mIconContainerLL, false);
                ImageLoader.loadImage(imageView, url, R.drawable.img_airlines_null);
                flightHolder.mIconContainerLL.addView(imageView);
            }
            String share = "";
            String cheap = "";
            // With exactly two names the per-name cheap tags take over, and both the segment-level
            // share and cheap suffixes stay empty.
            if (info.isShare() && airlineNameSet.size() != 2) {
                share = " " + holder.itemView.getResources().getString(R.string.ai_share);
            }
            if (info.isCheap()) {
                cheap = " " + holder.itemView.getResources().getString(R.string.ai_cheap);
            }
            // Three or more distinct names collapse to the multi-airline string before the cheap
            // suffix is added; names A, B and C with isCheap give "<multi> <cheap>".
            if (airlineNameSet.size() >= 3) {
                airlineName = holder.itemView.getResources().getString(R.string.ai_multi_airline);
            }
            if (airlineNameSet.size() != 2) {
                airlineName += cheap;
            }
            // The plane type is appended only when the raw airline list has a single entry, not
            // when duplicates merely collapse to one name.
            if (info.getAirlineInfo().size() == 1) {
                airlineName += TextUtils.isEmpty(info.getAirlineInfo().get(0).getPlaneType()) ? "" : " | " + info.getAirlineInfo().get(0).getPlaneType();
            }
            // The final text runs name or multi string, cheap, plane type, share: one airline A
            // that is cheap and shared with plane type P gives "A <cheap> | P <share>".
            airlineName += share;
            flightHolder.mAirlineTv.setText(SpanUtils.applySpans(holder.itemView.getContext(), airlineName,
                    new SpanUtils.SpanStyleMap().addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, share, R.color.bg_color_00BEDC).
                            addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, cheap, R.color.bg_color_00BEDC)));

            flightHolder.mEndTimeTv.setText(info.getEndTime());
            flightHolder.mEndAirportTv.setText(info.getEndAirport());
            flightHolder.mEndAirportTv.setTextColor(listHolder.itemView.getResources().
                    getColor(info.isNearbyEndAirport() ? R.color.text_color_E95383 : R.color.text_color_42415F));
            if (!TextUtils.isEmpty(info.getCrossDayDescription())) {
                flightHolder.mDayCounterTv.setVisibility(View.VISIBLE);
                flightHolder.mDayCounterTv.setText(info.getCrossDayDescription());
            } else {
                flightHolder.mDayCounterTv.setVisibility(View.GONE);
            }

            // 多段
            if (data.getFlightInfos().size() > 1) {
                // In multi-segment cards the first segment gets the outbound icon and each later
                // one the return icon. The duration text is indented by 16dp converted to pixels,
                // for example 32px at density 2.0.
                flightHolder.mDirectIcon.setImageResource(i == 0 ? R.drawable.ic_ai_direction_go : R.drawable.ic_ai_direction_back);
                flightHolder.mSpendTimeTv.setPadding((int) (holder.itemView.getResources().getDisplayMetrics().density * 16f), flightHolder.mSpendTimeTv.getPaddingTop(),
                        flightHolder.mSpendTimeTv.getPaddingRight(), flightHolder.mSpendTimeTv.getPaddingBottom());
            } else {
                // Single-segment cards hide the direction icon and zero the left padding, keeping
                // the other paddings.
                flightHolder.mDirectIcon.setVisibility(View.GONE);
                flightHolder.mSpendTimeTv.setPadding(0, flightHolder.mSpendTimeTv.getPaddingTop(),
                        flightHolder.mSpendTimeTv.getPaddingRight(), flightHolder.mSpendTimeTv.getPaddingBottom());
            }

            listHolder.mFlightContainerLl.addView(view);
        }
        // The same listener class goes on four views, and onClick tells them apart by view id; the
        // card itself and the mask block both fall through to onItemClick.
        listHolder.mFavorBtn.setImageResource(data.isFavor() ? R.drawable.ic_ai_favor_star_true : R.drawable.ic_ai_favor_star_false);
        listHolder.mFavorBtn.setOnClickListener(new PositionClickListener(position));
        listHolder.itemView.setOnClickListener(new PositionClickListener(position));
        listHolder.mMaskBtn.setOnClickListener(new PositionClickListener(position));
        // The mask bar depends only on the nearby flag, while the mask block also needs
        // isShowMaskBlock.
        listHolder.mMaskBar.setVisibility(data.isNearbyFlight() ? View.VISIBLE : View.GONE);
        listHolder.mMaskBlockLl.setVisibility(data.isNearbyFlight() && data.isShowMaskBlock() ? View.VISIBLE : View.GONE);
        listHolder.mMaskBlockLl.setOnClickListener(new PositionClickListener(position));
        // The description's middleStrong parts are coloured bg_color_E95383 and its lastStrong
        // parts are set to 18dp bold. A null description leaves the text view untouched.
        if (data.isNearbyFlight() && data.getNearbyListDesc() != null) {
            String text = data.getNearbyListDesc().getContent();
            listHolder.mMaskDesc.setText(SpanUtils.applySpans(holder.itemView.getContext(), text,
                    new SpanUtils.SpanStyleMap().addColorResList(SpanUtils.SpanType.FOREGROUND_COLOR, data.getNearbyListDesc().getMiddleStrong(), R.color.bg_color_E95383).
                            addAbsoluteSizeList(SpanUtils.SpanType.ABSOLUTE_SIZE, data.getNearbyListDesc().getLastStrong(), new AbsoluteSizeSpan(18, true)).
                            addStyleList(SpanUtils.SpanType.STYLE, data.getNearbyListDesc().getLastStrong(), new StyleSpan(Typeface.BOLD))));
        }
        // Tracking is wrapped so that any exception from Analytics is printed and does not abort
        // binding. The event fires on each bind of a card that shows the mask block, so scrolling
        // back to the card fires it again.
        try {
            if (data.isNearbyFlight() && data.isShowMaskBlock()) {
                Analytics.trackEvent("ai20_entrance_show");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return cardDataList == null ? 0 : cardDataList.size();
    }

    /**
     * Card row holder; ButterKnife.bind fills the annotated fields in the constructor, so they are
     * set before the adapter binds.
     */
    public static class ListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_ai_list_mode_flight_container_ll)
        public LinearLayout mFlightContainerLl;

        @BindView(R.id.row_ai_list_mode_favor_btn_iv)
        public ImageView mFavorBtn;

        @BindView(R.id.row_ai_list_mode_mask_block_ll)
        LinearLayout mMaskBlockLl;

        @BindView(R.id.row_ai_list_mode_mask_bar_fl)
        TextView mMaskBar;

        @BindView(R.id.row_ai_list_mode_mask_comfirm_btn_tv)
        TextView mMaskBtn;

        @BindView(R.id.row_ai_list_mode_mask_description_tv)
        TextView mMaskDesc;

        public ListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Plain holder for one inflated segment view, not a RecyclerView holder. A new one is made for
     * each segment on each bind and is used only to reach the views while filling them.
     */
    public static class FlightHolder {

        @BindView(R.id.ai_flight_info_start_time_tv)
        public TextView mStartTimeTv;

        @BindView(R.id.ai_flight_info_start_airport_tv)
        public TextView mStartAirportTv;

        @BindView(R.id.ai_flight_info_end_time_tv)
        public TextView mEndTimeTv;

        @BindView(R.id.ai_flight_info_end_airport_tv)
        public TextView mEndAirportTv;

        @BindView(R.id.ai_flight_info_overnight_tv)
        public TextView mOvernightTv;

        @BindView(R.id.ai_flight_info_transfer_iv)
        public ImageView mTransferIv;

        @BindView(R.id.ai_flight_info_transfer_tv)
        public TextView mTransferTv;

        @BindView(R.id.ai_flight_info_city_tv)
        public TextView mCityTv;

        @BindView(R.id.ai_flight_info_spend_time_tv)
        public TextView mSpendTimeTv;

        @BindView(R.id.ai_flight_info_airline_icon_ll)
        public LinearLayout mIconContainerLL;

        @BindView(R.id.ai_flight_info_airline_tv)
        public TextView mAirlineTv;

        @BindView(R.id.ai_flight_info_end_time_counter_tv)
        public TextView mDayCounterTv;

        @BindView(R.id.ai_flight_info_icon_iv)
        public ImageView mDirectIcon;

        @BindView(R.id.ai_flight_info_price_tv)
        public AiPriceView mTotalPriceTv;

        @BindView(R.id.ai_flight_info_tax)
        public TextView mTax;

        @BindView(R.id.ai_flight_info_price_block)
        public LinearLayout mPriceBlock;

        public FlightHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Callbacks for card actions, each given the adapter position captured when the card was
     * bound.
     */
    public interface CardActionListener {

        void onFavorClick(int position);

        void onItemClick(int position);

        void onMaskConfirmClick(int position);
    }

    /**
     * Inner rather than static, so onClick reads the adapter's listener field at click time. A
     * listener set later with setListener receives clicks from rows already bound, and a null
     * listener makes clicks do nothing.
     */
    public class PositionClickListener implements View.OnClickListener {

        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // The GrowingIO agent is told of every click before dispatch, whatever the listener.
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.row_ai_list_mode_favor_btn_iv:
                    if (listener != null) {
                        listener.onFavorClick(position);
                    }
                    break;
                case R.id.row_ai_list_mode_mask_comfirm_btn_tv:
                    if (listener != null) {
                        listener.onMaskConfirmClick(position);
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    break;
            }
        }
    }
}

/*
 * Shows AI flight recommendation cards as pages of an AiViewPager. createView inflates a card and
 * trims its right padding when there are only one or two cards. bindView fills the card from an
 * AiCardData: the spider chart, the titles, a bullet list of details, one inflated flight row per
 * flight with price, airline and stop info, then the favour, attitude and nearby-flight mask
 * state. Clicks on a card go through CardClickListener, which dispatches by view id to the
 * CardActionListener registered with setUpdater. Both the click listeners and onIndexChanged read
 * the adapter's shared listener and position fields, so a listener set after binding still
 * receives later clicks.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.AiRecommendResultWrapper;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.view.AiPriceView;
import com.zennero.travel.view.AiTextView;
import com.zennero.travel.view.AiViewPager;
import com.zennero.travel.view.FractionFrameLayout;
import com.zennero.travel.view.SpiderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import javax.annotation.Nullable;

public class AiRecommendHorizontalAdapter extends AiViewPager.PagerAdapter2<AiRecommendResultWrapper.AiCardData> {
    /**
     * Used for every inflation and resource lookup in this adapter, including inside the flight
     * rows.
     */
    private Context context;
    /**
     * Held by reference, exactly as passed in or set. getItems returns this same list.
     */
    private List<AiRecommendResultWrapper.AiCardData> cards;
    /**
     * May be null. Every callback site checks it first, and it is read at click time, not at bind
     * time.
     */
    private CardActionListener listener;
    /**
     * Last page index reported to onIndexChanged. Click handling only writes it to the log.
     */
    private int position;

    public AiRecommendHorizontalAdapter(Context context, List<AiRecommendResultWrapper.AiCardData> cards) {
        this.context = context;
        this.cards = cards;
    }

    /**
     * Registers the single receiver of card actions, replacing any earlier one. Passing null
     * silences all callbacks, because each use checks for null.
     */
    public void setUpdater(CardActionListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps only the list reference. Nothing here rebinds views that are already shown.
     */
    public void setCards(List<AiRecommendResultWrapper.AiCardData> cards) {
        this.cards = cards;
    }

    @Override
    public List<AiRecommendResultWrapper.AiCardData> getItems() {
        return cards;
    }

    @Override
    public View createView(int position) {
        // Inflated with a null parent, so the root tag's layout params are not created here.
        View v = LayoutInflater.from(context).inflate(R.layout.row_ai_recommend_horizontal, null);

        // With one card, the right padding is made equal to the left. For example, left 16 and
        // right 48 becomes 16 and 16.
        if (cards.size() == 1) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingLeft(), v.getPaddingBottom());
        } else if (cards.size() == 2) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(),
                    v.getPaddingLeft() + (v.getPaddingRight() - v.getPaddingLeft()) / 2,
                    v.getPaddingBottom());
        }

        return v;
    }

    @Override
    public void bindView(int position, View v, AiRecommendResultWrapper.AiCardData item) {
        // A new CardViewHolder is bound on every call, so all view lookups run again each time the
        // card is bound.
        CardViewHolder holder = new CardViewHolder(v);

        holder.mSpiderViewSv.setData(item.getSpiderValues());
        holder.mFlightTitleTv.setText(item.getFlightTitle());
        // The strong phrases of the flight description are coloured with one colour resource for
        // nearby flights and a different one otherwise.
        holder.mFlightDescriptionTv.setText(SpanUtils.applySpans(v.getContext(), item.getFlightDescription().getContent(),
                new SpanUtils.SpanStyleMap()
                        .addColorResList(SpanUtils.SpanType.FOREGROUND_COLOR, item.getFlightDescription().getStrong(),
                                item.isNearbyFlight() ? R.color.bg_color_E95383 : R.color.bg_color_00BEDC)
        ));

        // Builds the detail text as bullets separated by a blank line, and stops at the first
        // empty entry. For example, contents "x", "y", "", "z" give "• x\n\n• y"; "z" is never
        // reached.
        String description = "";

        List<String> strongs = new ArrayList<>();
        for (int i = 0; i < item.getRecommendDetail().size(); i++) {
            if (TextUtils.isEmpty(item.getRecommendDetail().get(i).getContent())) {
                break;
            }

            if (i > 0) {
                description += "\n\n";
            }

            description += "• " + item.getRecommendDetail().get(i).getContent();

            if (item.getRecommendDetail().get(i).getStrong() != null) {
                strongs.addAll(item.getRecommendDetail().get(i).getStrong());
            }
        }
        holder.mDetailInfo.setText(description);
        holder.mDetailInfo.applyEllipsis();
        // The callback reads the listener field when the more link is clicked, so it uses whatever
        // listener is registered at that moment.
        holder.mDetailInfo.setTouchCallback(new AiTextView.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                if (listener != null) {
                    listener.onDetailInfoClick();
                }
            }
        });


        // Removes the rows left from an earlier bind of this same view, so that rebinding does not
        // stack flight rows.
        holder.mFlightContainerLl.removeAllViews();
        for (int i = 0; i < item.getFlightInfos().size(); i++) {
            AiRecommendResultWrapper.AiCardData.AiFlightInfo flightInfo = item.getFlightInfos().get(i);
            // Inflated against the container with attachToRoot false, so it receives the
            // container's layout params. It is added only after all its fields are filled.
            View flightV = LayoutInflater.from(context).inflate(R.layout.layout_ai_flight_info, holder.mFlightContainerLl, false);
            FlightHolder flightHolder = new FlightHolder(flightV);
            // Only the first flight row shows the price block. Later rows set it INVISIBLE, so
            // they still take up its space.
            if (i == 0) {
                // Price text is the symbol followed by the price, with the symbol part sized to
                // 10. The true flag makes that size dip rather than pixels.
                flightHolder.mTotalPriceTv.setText(SpanUtils.applySpans(context, item.getPriceSymbol() + item.getPrice(), new SpanUtils.SpanStyleMap()
                        .addAbsoluteSize(SpanUtils.SpanType.ABSOLUTE_SIZE,
                                item.getPriceSymbol(),
                                new AbsoluteSizeSpan(10, true))
                ));

                flightHolder.mTotalPriceTv.setSymbol(item.getPriceSymbol());
                // Chooses the one-direction tax wording when the card is one-way, and the general
                // wording otherwise.
                flightHolder.mTax.setText(item.isOneDirection() ? R.string.ai_with_tax_one_direction : R.string.ai_with_tax);
                flightHolder.mPriceBlock.setVisibility(View.VISIBLE);
            } else {
                flightHolder.mPriceBlock.setVisibility(View.INVISIBLE);
            }

            flightHolder.mStartTimeTv.setText(flightInfo.getStartTime());
            flightHolder.mStartAirportTv.setText(flightInfo.getStartAirport());
            // A nearby start airport gets a different text colour from a regular one.
            flightHolder.mStartAirportTv.setTextColor(context.getResources().getColor(flightInfo.isNearbyStartAirport() ? R.color.text_color_E95383 : R.color.text_color_42415F));
            if (!TextUtils.isEmpty(flightInfo.getOvernightDescription())) {
                flightHolder.mOvernightTv.setVisibility(View.VISIBLE);
                flightHolder.mOvernightTv.setText(flightInfo.getOvernightDescription());
            } else {
                flightHolder.mOvernightTv.setVisibility(View.GONE);
            }

            // The short text label is hidden first and shown again only for Chinese, so other
            // languages see the icon alone. When isTransfer and isStop are both set, transfer wins
            // because it is checked first.
            flightHolder.mTransferTv.setVisibility(View.GONE);
            if (flightInfo.isTransfer()) {
                flightHolder.mTransferIv.setVisibility(View.VISIBLE);
                flightHolder.mTransferIv.setImageResource(R.drawable.ic_ai_transfer);
                if (LanguageUtils.isChinese()) {
                    flightHolder.mTransferTv.setVisibility(View.VISIBLE);
                    flightHolder.mTransferTv.setText("转");
                }
            } else if (flightInfo.isStop()) {
                flightHolder.mTransferIv.setVisibility(View.VISIBLE);
                flightHolder.mTransferIv.setImageResource(R.drawable.ic_ai_stop);
                if (LanguageUtils.isChinese()) {
                    flightHolder.mTransferTv.setVisibility(View.VISIBLE);
                    flightHolder.mTransferTv.setText("停");
                }
            } else {
                flightHolder.mTransferIv.setVisibility(View.GONE);
            }

            // The transfer city line is shown only when a name is present; an empty or null name
            // hides it.
            if (!TextUtils.isEmpty(flightInfo.getTransferCityName())) {
                flightHolder.mCityTv.setVisibility(View.VISIBLE);
                flightHolder.mCityTv.setText(flightInfo.getTransferCityName());
            } else {
                flightHolder.mCityTv.setVisibility(View.GONE);
            }

            // Appends a separator after the duration, so a duration of "2h" is shown as "2h |".
            flightHolder.mSpendTimeTv.setText(flightInfo.getDuration() + " |");

            // Clears the icons from an earlier bind before new ones are added.
            flightHolder.mIconContainerLL.removeAllViews();
            String airlineText = "";
            // LinkedHashSet keeps first-seen order and drops duplicates, so an airline that
            // appears on several legs is named and pictured only once. budgets keeps the last
            // isBudget value seen for each name.
            LinkedHashSet<String> names = new LinkedHashSet<>();
            LinkedHashSet<String> imgUrls = new LinkedHashSet<>();
            HashMap<String, Boolean> budgets = new HashMap<>();
            for (int j = 0; j < flightInfo.getAirlineInfo().size(); j++) {
                AiRecommendResultWrapper.AiCardData.AiFlightInfo.AiAirLineInfo airLineInfo = flightInfo.getAirlineInfo().get(j);
                names.add(airLineInfo.getAirlineName());
                imgUrls.add(airLineInfo.getImgUrl());
                budgets.put(airLineInfo.getAirlineName(), airLineInfo.isBudget());
            }

            // Joins the distinct names with "/". Only when there are exactly two names is the
            // cheap label added after each budget airline. For example, A as budget and B as not
            // gives "A <cheap>/B".
            int index = 0;
            for (String name : names) {
                if (index > 0) {
                    airlineText += "/";
                }
                airlineText += name;
                if (names.size() == 2) {
                    // The null check avoids unboxing a null Boolean from the map.
                    airlineText += ((budgets.get(name) != null && budgets.get(name)) ? " " + context.getResources().getString(R.string.ai_cheap) : "");
                }
                index++;
            }

            // Adds one icon per distinct URL, using a placeholder drawable for loading.
            for (String imgUrl : imgUrls) {
                ImageView img = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_ai_airline_img, flightHolder.mIconContainerLL, false);
                ImageLoader.loadImage(img, imgUrl, R.drawable.img_airlines_null);
                flightHolder.mIconContainerLL.addView(img);
            }

            String shareTip = "";
            // The share tip is left out when there are exactly two names.
            if (flightInfo.isShare() && names.size() != 2) {
                shareTip = " " + context.getResources().getString(R.string.ai_share);
            }

            String cheaptip = "";
            if (flightInfo.isCheap()) {
                cheaptip = " " + context.getResources().getString(R.string.ai_cheap);
            }

            // Three or more names replace the joined list with a single multi-airline string. The
            // cheap tip and plane type can still be appended after it.
            if (names.size() >= 3) {
                airlineText = context.getResources().getString(R.string.ai_multi_airline);
            }

            // The flight-level cheap tip is added only when there are not exactly two names; with
            // two names, cheapness is shown per airline instead.
            if (names.size() != 2) {
                airlineText += cheaptip;
            }

            // The plane type depends on the number of raw airline entries, not on distinct names.
            // It is added only for exactly one entry that has a non-empty type. For example, one
            // airline A that is cheap and shared, with type 738, ends as "A <cheap> | 738
            // <share>".
            if (flightInfo.getAirlineInfo().size() == 1) {
                airlineText += TextUtils.isEmpty(flightInfo.getAirlineInfo().get(0).getPlaneType()) ? "" : " | " + flightInfo.getAirlineInfo().get(0).getPlaneType();
            }

            airlineText += shareTip;

            // Colours the share and cheap tips inside the final text with the same colour
            // resource.
            flightHolder.mAirlineTv.setText(SpanUtils.applySpans(context, airlineText, new SpanUtils.SpanStyleMap()
                    .addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, shareTip, R.color.bg_color_00BEDC)
                    .addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, cheaptip, R.color.bg_color_00BEDC)
            ));
            flightHolder.mEndTimeTv.setText(flightInfo.getEndTime());
            flightHolder.mEndAirportTv.setText(flightInfo.getEndAirport());
            // A nearby end airport gets the same highlight colour as a nearby start airport.
            flightHolder.mEndAirportTv.setTextColor(context.getResources().getColor(flightInfo.isNearbyEndAirport() ? R.color.text_color_E95383 : R.color.text_color_42415F));

            // The cross-day counter is shown only when a description is present.
            if (!TextUtils.isEmpty(flightInfo.getCrossDayDescription())) {
                flightHolder.mDayCounterTv.setVisibility(View.VISIBLE);
                flightHolder.mDayCounterTv.setText(flightInfo.getCrossDayDescription());
            } else {
                flightHolder.mDayCounterTv.setVisibility(View.GONE);
            }

            // With more than one flight, row 0 gets the go icon and the other rows the back icon.
            // The duration is indented by 16dp converted to pixels, so density 3 gives 48px. A
            // single flight hides the icon and sets the left padding to 0.
            if (item.getFlightInfos().size() > 1) {
                flightHolder.mDirectIcon.setImageResource(i == 0 ? R.drawable.ic_ai_direction_go : R.drawable.ic_ai_direction_back);
                flightHolder.mSpendTimeTv.setPadding((int) (16 * context.getResources().getDisplayMetrics().density), flightHolder.mSpendTimeTv.getPaddingTop(), flightHolder.mSpendTimeTv.getPaddingRight(), flightHolder.mSpendTimeTv.getPaddingBottom());
            } else {
                flightHolder.mDirectIcon.setVisibility(View.GONE);
                flightHolder.mSpendTimeTv.setPadding(0, flightHolder.mSpendTimeTv.getPaddingTop(), flightHolder.mSpendTimeTv.getPaddingRight(), flightHolder.mSpendTimeTv.getPaddingBottom());
            }

            holder.mFlightContainerLl.addView(flightV);
        }

        holder.mFavorBtnIv.setImageResource(item.isFavor() ? R.drawable.ic_ai_favor_star_true : R.drawable.ic_ai_favor_star_false);

        // LIKE shows the like icon, while NORMAL and DISLIKE share the normal icon.
        switch (item.getAttitude()) {
            case LIKE:
                holder.mAttitudeCurrentIv.setImageResource(R.drawable.ic_ai_attitude_like_2);
                holder.mAttitudeCurrentTv.setText(R.string.ai_attitude_like);
                break;
            case NORMAL:
            case DISLIKE:
                holder.mAttitudeCurrentIv.setImageResource(R.drawable.ic_ai_attitude_normal_2);
                holder.mAttitudeCurrentTv.setText(R.string.ai_attitude_like);
                break;
        }

        // For a nearby flight, exactly one of the mask block and the mask bar is visible, chosen
        // by isShowMaskBlock. For any other flight, both are gone.
        holder.mMaskBlock.setVisibility(item.isNearbyFlight() && item.isShowMaskBlock() ? View.VISIBLE : View.GONE);
        holder.mMaskBar.setVisibility(item.isNearbyFlight() && !item.isShowMaskBlock() ? View.VISIBLE : View.GONE);
        holder.mAlikeFlightTv.setVisibility(item.isNearbyFlight() ? View.GONE : View.VISIBLE);
        holder.mMaskFlightIv.setImageResource(item.isOneDirection() ? R.drawable.ic_ai_flight_mask_one_way : R.drawable.ic_ai_flight_mask_round_trip);
        // Nearby flights swap the spider view for the chart. INVISIBLE keeps the space of
        // whichever one is hidden.
        holder.mSpiderViewSv.setVisibility(item.isNearbyFlight() ? View.INVISIBLE : View.VISIBLE);
        holder.mChartView.setVisibility(item.isNearbyFlight() ? View.VISIBLE : View.INVISIBLE);
        // The chart text is filled only when there are exactly two entries: index 0 goes to the
        // left side and index 1 to the right. The right bar's fraction comes from the second
        // entry's rate.
        if (item.isNearbyFlight() && item.getChartInfos() != null && item.getChartInfos().size() == 2) {
            holder.mChartLeftValue.setText(item.getChartInfos().get(0).getValue());
            holder.mChartLeftLabel.setText(item.getChartInfos().get(0).getLabel());
            holder.mChartLeftAxis.setText(item.getChartInfos().get(0).getAxis());
            holder.mChartRightValue.setText(item.getChartInfos().get(1).getValue());
            holder.mChartRightLabel.setText(item.getChartInfos().get(1).getLabel());
            holder.mChartRightAxis.setText(item.getChartInfos().get(1).getAxis());
            holder.mChartRightBar.setFraction(item.getChartInfos().get(1).getRate());
        }

        // In the nearby description, the middle strong phrases are coloured, and the last strong
        // phrases are set to 18 dip and bold.
        if (item.isNearbyFlight() && item.getNearbyCardDesc() != null) {
            String desc = item.getNearbyCardDesc().getContent();
            holder.mMaskDesc.setText(SpanUtils.applySpans(context, desc, new SpanUtils.SpanStyleMap()
                    .addColorResList(SpanUtils.SpanType.FOREGROUND_COLOR, item.getNearbyCardDesc().getMiddleStrong(), R.color.bg_color_E95383)
                    .addAbsoluteSizeList(SpanUtils.SpanType.ABSOLUTE_SIZE, item.getNearbyCardDesc().getLastStrong(), new AbsoluteSizeSpan(18, true))
                    .addStyleList(SpanUtils.SpanType.STYLE, item.getNearbyCardDesc().getLastStrong(), new StyleSpan(Typeface.BOLD))
            ));
        }

        // The attitude picker starts hidden on every bind.
        holder.mAttitudeContainer.setVisibility(View.GONE);

        // Each clickable view gets its own listener holding this holder. onClick dispatches by
        // view id, and the holder lets a click close or change this card's own attitude and mask
        // views.
        holder.mShareBtnIv.setOnClickListener(new CardClickListener(holder));
        holder.mAlikeFlightTv.setOnClickListener(new CardClickListener(holder));
        holder.mBookingBtnTv.setOnClickListener(new CardClickListener(holder));
        holder.mFavorBtnIv.setOnClickListener(new CardClickListener(holder));
        holder.mAttitudeBtn.setOnClickListener(new CardClickListener(holder));
        holder.mAttitudeLikeBtn.setOnClickListener(new CardClickListener(holder));
        holder.mAttitudeDislikeBtn.setOnClickListener(new CardClickListener(holder));
        holder.mAttitudeNormalBtn.setOnClickListener(new CardClickListener(holder));
        holder.mRoot.setOnClickListener(new CardClickListener(holder));
        holder.mMaskConfirmBtn.setOnClickListener(new CardClickListener(holder));
        holder.mMaskBlock.setOnClickListener(new CardClickListener(holder));
    }

    /**
     * Routes clicks on one card to the adapter's listener, using the clicked view's id.
     */
    public class CardClickListener implements View.OnClickListener {

        private CardViewHolder holder;

        public CardClickListener(CardViewHolder holder) {
            this.holder = holder;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to VdsAgent before the repeat check, so even dropped repeat clicks
            // are reported.
            VdsAgent.onClick(this, v);
            LogUtil.error("onclick", position + "," + v.getId());
            // When App.isDoubleRequest flags this click on v, using 200 as its limit, nothing
            // below runs.
            if (App.isDoubleRequest(v, 200)) {
                return;
            }

            // A click on anything other than the attitude toggle closes this card's attitude
            // picker.
            if (v.getId() != R.id.row_ai_recommend_attitude_btn_ll && holder != null) {
                holder.mAttitudeContainer.setVisibility(View.GONE);
            }

            switch (v.getId()) {
                case R.id.row_ai_recommnd_share_btn_ll:
                    if (listener != null) {
                        listener.onShareClick();
                        Analytics.trackEvent("ai15_similarFlights");
                    }
                    break;
                case R.id.row_ai_recommnd_alike_flight_btn_tv:
                    if (listener != null) {
                        listener.onSimilarFlightsClick();
                        Analytics.trackEvent("ai15_similarFlights");
                    }
                    break;
                case R.id.row_ai_recommnd_booking_btn_tv:
                    if (listener != null) {
                        listener.onBookingClick();
                    }
                    break;
                case R.id.row_ai_recommnd_favor_btn_iv:
                    if (listener != null) {
                        listener.onFavorClick();
                        Analytics.trackEvent("ai15_similarFlights");
                    }
                    break;
                case R.id.row_ai_recommend_attitude_btn_ll:
                    LogUtil.error("click", "attitude");
                    // Acts only when the listener allows toggling. The picker is hidden in both
                    // branches. If the list's first card has a LIKE attitude, onAttitudeNormal is
                    // called; any other value calls onAttitudeLike.
                    if (listener != null && listener.canToggleAttitude()) {
                        if (holder != null) {
                            holder.mAttitudeContainer.setVisibility(View.GONE);
                            if (getItems().get(0).getAttitude() == AiRecommendResultWrapper.Attitude.LIKE) {
                                listener.onAttitudeNormal();
                            } else {
                                listener.onAttitudeLike();
                            }
                        }
                    } else {
                        if (holder != null) {
                            holder.mAttitudeContainer.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.row_ai_recommend_attitude_like_btn_iv:
                    if (listener != null) {
                        listener.onAttitudeLike();
                    }
                    break;
                case R.id.row_ai_recommend_attitude_dislike_btn_iv:
                    if (listener != null) {
                        listener.onAttitudeDislike();
                    }
                    break;
                case R.id.row_ai_recommend_attitude_normal_btn_iv:
                    if (listener != null) {
                        listener.onAttitudeNormal();
                    }
                    break;
                case R.id.row_ai_recommend_flight_detail_info_tv:
                    if (listener != null) {
                        listener.onDetailInfoClick();
                    }
                    break;
                case R.id.row_ai_recommend_mask_comfirm_btn_tv:
                    if (listener != null) {
                        listener.onMaskConfirm();
                    }

                    // Switches this card from the full mask block to the compact bar right away,
                    // whether or not a listener is set.
                    if (holder != null) {
                        holder.mMaskBlock.setVisibility(View.GONE);
                        holder.mMaskBar.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onIndexChanged(int position) {
        // Stores the index that click logging reads, then forwards it to the listener if one is
        // set.
        this.position = position;
        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }

    @Override
    protected void onScrolled(AiViewPager pager) {
        LogUtil.error("move", "start");
        // Binds a new CardViewHolder to each pager child and hides its attitude picker, so an open
        // picker closes while the user swipes. The null check covers layouts without the optional
        // container.
        for (int i = 0; i < pager.getChildCount(); i++) {
            CardViewHolder holder = new CardViewHolder(pager.getChildAt(i));
            if (holder.mAttitudeContainer != null) {
                holder.mAttitudeContainer.setVisibility(View.GONE);
            }
        }
    }

    public static class CardViewHolder {

        @BindView(R.id.row_ai_recommnd_flight_container_ll)
        public LinearLayout mFlightContainerLl;
        @BindView(R.id.row_ai_recommnd_fight_title_tv)
        public TextView mFlightTitleTv;
        @BindView(R.id.row_ai_recommnd_flight_description)
        public TextView mFlightDescriptionTv;
        @BindView(R.id.row_ai_recommnd_share_btn_ll)
        public View mShareBtnIv;
        @BindView(R.id.row_ai_recommnd_alike_flight_btn_tv)
        public LinearLayout mAlikeFlightTv;
        @BindView(R.id.row_ai_recommnd_booking_btn_tv)
        public TextView mBookingBtnTv;
        @BindView(R.id.row_ai_recommnd_favor_btn_iv)
        public ImageView mFavorBtnIv;
        @BindView(R.id.row_ai_recommnd_spider_sv)
        public SpiderView mSpiderViewSv;

        @Nullable
        @BindView(R.id.row_ai_recommend_attitude_btn_ll)
        public LinearLayout mAttitudeBtn;
        @Nullable
        @BindView(R.id.row_ai_recommend_attitude_container_ll)
        public LinearLayout mAttitudeContainer;
        @Nullable
        @BindView(R.id.row_ai_recommend_attitude_current_iv)
        public ImageView mAttitudeCurrentIv;
        @Nullable
        @BindView(R.id.row_ai_recommend_attitude_current_tv)
        public TextView mAttitudeCurrentTv;
        @Nullable
        @BindView(R.id.row_ai_recommend_attitude_like_btn_iv)
        public ImageView mAttitudeLikeBtn;
        @Nullable
        @BindView(R.id.row_ai_recommend_attitude_dislike_btn_iv)
        public ImageView mAttitudeDislikeBtn;
        @Nullable
        @BindView(R.id.row_ai_recommend_attitude_normal_btn_iv)
        public ImageView mAttitudeNormalBtn;

        @Nullable
        @BindView(R.id.row_ai_recommend_root)
        public View mRoot;

        @Nullable
        @BindView(R.id.row_ai_recommend_flight_date_tv)
        public TextView mFlightDateTv;

        @Nullable
        @BindView(R.id.row_ai_recommend_mask_block_ll)
        public View mMaskBlock;
        @Nullable
        @BindView(R.id.row_ai_recommend_mask_description_tv)
        public TextView mMaskDesc;
        @Nullable
        @BindView(R.id.row_ai_recommend_mask_comfirm_btn_tv)
        public TextView mMaskConfirmBtn;
        @Nullable
        @BindView(R.id.row_ai_recommend_mask_bar_fl)
        public TextView mMaskBar;
        @Nullable
        @BindView(R.id.row_ai_recommend_mask_flight_iv)
        public ImageView mMaskFlightIv;
        @Nullable
        @BindView(R.id.layout_ai_chart_root_fl)
        public LinearLayout mChartView;
        @Nullable
        @BindView(R.id.layout_ai_chart_left_value)
        public TextView mChartLeftValue;
        @Nullable
        @BindView(R.id.layout_ai_chart_left_bar)
        public FractionFrameLayout mChartLeftBar;
        @Nullable
        @BindView(R.id.layout_ai_chart_left_label)
        public TextView mChartLeftLabel;
        @Nullable
        @BindView(R.id.layout_ai_chart_left_axis)
        public TextView mChartLeftAxis;
        @Nullable
        @BindView(R.id.layout_ai_chart_right_value)
        public TextView mChartRightValue;
        @Nullable
        @BindView(R.id.layout_ai_chart_right_bar)
        public FractionFrameLayout mChartRightBar;
        @Nullable
        @BindView(R.id.layout_ai_chart_right_label)
        public TextView mChartRightLabel;
        @Nullable
        @BindView(R.id.layout_ai_chart_right_axis)
        public TextView mChartRightAxis;
        @BindView(R.id.row_ai_recommend_flight_detail_info_tv)
        public AiTextView mDetailInfo;

        public CardViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Fields for one flight row, all required, bound under v in the constructor. bindView creates
     * one holder for each inflated row.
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

        public FlightHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Callbacks raised by card clicks and page changes. Every call site in the adapter checks for
     * a null listener first. canToggleAttitude is asked before the attitude toggle, and a false
     * result only closes the picker.
     */
    public interface CardActionListener {
        void onShareClick();

        void onPositionChanged(int index);

        void onSimilarFlightsClick();

        void onBookingClick();

        void onFavorClick();

        void onAttitudeLike();

        void onAttitudeDislike();

        void onAttitudeNormal();

        boolean canToggleAttitude();

        void onDetailInfoClick();

        void onMaskConfirm();
    }
}

/*
 * Shows a hot-sale section: a title, an origin line, and a horizontal strip of up to six
 * overlapping deal cards. With custom data the cards come straight from the find-flights section.
 * Otherwise render first draws the last response cached in preferences and then asks the server
 * for a new one, redrawing only when the JSON differs from that cache. bindResponse and bindItems
 * hide the whole view when there is nothing to show and make it visible again when cards are
 * drawn.
 */
package com.zennero.travel.mvp.explore;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.HomeApi;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.HotSaleResponse;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.List;

public class HotSaleView extends ExploreModelView {

    /**
     * Static preference key, so every HotSaleView instance reads and writes the same cached
     * response.
     */
    public static String dataKey = "HotSaleView_DATA";

    ViewHolder viewHolder;
    /**
     * JSON read from preferences during render; a server reply equal to it is ignored.
     */
    private String cachedData;
    /**
     * Prefixed to every card price; it comes from the first custom item or from the response.
     */
    private String currencySymbol;

    public HotSaleView(@NonNull Context context) {
        super(context);
    }

    public HotSaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotSaleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void render() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_season, this, false);
        viewHolder = new ViewHolder(view);
        if (!StringUtils.isEmpty(useCustomData ? findFlightSection.getTitle() : sectionData.getTitle())) {
            viewHolder.mTitleTv.setText(useCustomData ? findFlightSection.getTitle() : sectionData.getTitle());
        }
        String cityFax = String.format(ResourceUtil.getString(R.string.from_x), fromCity.getCityName());
        // The trip-type suffix is added only for Chinese locales, and only when the section's type
        // matches one-way or round trip.
        if (LanguageUtils.isChinese()) {
            //设置单程还是往返
            if (TripType.ONE_WAY.getMessage().equals(useCustomData ? findFlightSection.getFlightTripType() : sectionData.getFlightTripType())) {
                cityFax += "，" + ResourceUtil.getString(R.string.ow_fax);
            } else if (TripType.ROUND_TRIP.getMessage().equals(useCustomData ? findFlightSection.getFlightTripType() : sectionData.getFlightTripType())) {
                cityFax += "，" + ResourceUtil.getString(R.string.rt_fax);
            }
        }
        viewHolder.mTripCityTv.setText(cityFax);

        // The cached response is drawn first, so cards appear at once and are then replaced if the
        // server reply differs.
        cachedData = (String) PreferenceUtils.getTempValue(dataKey, null);
        if (cachedData != null) {
            Gson gson = new Gson();
            HotSaleResponse hotsaleResponse = gson.fromJson(cachedData, HotSaleResponse.class);
            bindResponse(hotsaleResponse);
        }
        loadData();
        addView(view);
    }

    public void loadData() {
        if (useCustomData) {
            // Custom data needs a non-empty hot-sale list; an empty or null list hides the view
            // and sends no request.
            if (viewHolder.mGv != null && findFlightSection != null && findFlightSection.getHotSaleData() != null && findFlightSection.getHotSaleData().size() > 0) {
                currencySymbol = findFlightSection.getHotSaleData().get(0).getSymbol();
                bindItems(findFlightSection.getHotSaleData());
            } else {
                setVisibility(GONE);
                return;
            }
        } else {
            HomeApi.hotSale(
                    new Response.Listener<HotSaleResponse>() {
                        @Override
                        public void onResponse(HotSaleResponse response) {
                            // A reply whose JSON matches the cache is skipped, so the cards drawn
                            // from the cache stay as they are.
                            if (response == null || response.toJson().equals(cachedData)) {
                                return;
                            }
                            // Stored before binding so the next render starts from this
                            // response.
                            PreferenceUtils.putTempValue(dataKey, response.toJson());
                            bindResponse(response);
                        }
                    }, null, 1, fromCity);
        }

    }

    private void bindResponse(HotSaleResponse response) {
        // An empty item list hides the view instead of showing an empty strip.
        if (viewHolder.mGv == null || response == null || response.getData().size() <= 0) {
            setVisibility(GONE);
            return;
        }
        currencySymbol = response.getSymbol();
        bindItems(response.getData());
    }

    /**
     * Rebuilds the card strip from items, replacing any cards drawn earlier, for example the ones
     * drawn from the cache.
     */
    private void bindItems(List<HotSaleResponse.HotSaleItem> items) {
        //初始化
        setVisibility(VISIBLE);
        viewHolder.mGv.removeAllViews();

        //总共显示6个view
        for (int i = 0; items != null && items.size() > i && viewHolder.mGv.getChildCount() < 6; i++) {
            final HotSaleResponse.HotSaleItem item = items.get(i);
            // When the section has a trip type, each item gets that type, which the click handler
            // then passes on with the item.
            if ((this.useCustomData ? findFlightSection.getFlightTripType() : sectionData.getFlightTripType()) != null) {
                item.setTripType((this.useCustomData ? findFlightSection.getFlightTripType() : sectionData.getFlightTripType()));
            }

            View childView = LayoutInflater.from(getContext()).inflate(R.layout.row_hot_sale,
                    viewHolder.mGv, false);
            ViewHolder1 viewHolder1 = new ViewHolder1(childView);
            //显示图片
            ImageLoader.loadImage(viewHolder1.mImageIv, item.getImageUrl(), R.drawable.img_4_3_default);
            //显示价格
            viewHolder1.mTotalPriceTv.setText(currencySymbol + NumberFormatUtil.formatAmountUp(item.getTotalPrice() + ""));

            // Longer destination names are cut to 5 characters in Chinese and 10 otherwise. In
            // English, "Los Angeles Intl" becomes "Los Angele...", while a name of exactly 10
            // characters is kept whole.
            int cutLength = LanguageUtils.isChinese() ? 5 : 10;
            //这是显示城市的地方
            String cityText = item.getReturnDesc().length() <= cutLength ? item.getReturnDesc() : item.getReturnDesc().substring(0, cutLength) + "...";
            viewHolder1.mTripCityTv.setText(cityText);
            // The label container is emptied and nothing is added, so no labels are shown.
            viewHolder1.mLabelLl.removeAllViews();
            childView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (!App.isDoubleRequest(view)) {
                        // Without bannerClickListener the click does nothing and no event is
                        // tracked.
                        if (bannerClickListener != null) {
                            bannerClickListener.onHotSaleClick(item);
                            Analytics.trackEventWithParam("recommend_flight_click", "recommend_cityid", item.getReturnCode());
                        }

                    }
                }
            });

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
            // Cards after the first get a negative left margin of find_flight_img_margin, so each
            // card overlaps the one to its left.
            if (i > 0) {
                int negativeMargin = getContext().getResources().getDimensionPixelSize(R.dimen.find_flight_img_margin);
                params.leftMargin = -negativeMargin;
            }
            viewHolder.mGv.addView(childView, params);
        }
    }

    /**
     * Header views of view_season, bound once per render.
     */
    static class ViewHolder {
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.trip_city_tv)
        TextView mTripCityTv;
        @BindView(R.id.gv)
        LinearLayout mGv;
        @BindView(R.id.more_tv)
        SharpTextView mMoreTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one row_hot_sale card, created fresh for each item in bindItems.
     */
    static class ViewHolder1 {
        @BindView(R.id.image_iv)
        RoundedImageView mImageIv;
        @BindView(R.id.label_ll)
        LinearLayout mLabelLl;
        @BindView(R.id.trip_city_tv)
        TextView mTripCityTv;
        @BindView(R.id.total_price_tv)
        TextView mTotalPriceTv;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Builds an explore section that lists hot-sale flight deals from the inherited fromCity.
 * populateView inflates the section layout, wires the more button, queues a GET request and sets
 * the header text. The response listener fills the grid later with up to six deal cells, each
 * bound through ViewHolder1. The inherited section and fromCity must be set before populateView
 * runs. currencySymbol is overwritten by each response and put before every price.
 */
package com.zennero.travel.view.explore;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.BaseApp;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.HotSaleResponse;
import com.zennero.travel.network.RequestManager;
import com.zennero.travel.ui.fragment.Where2GoFragment;
import com.zennero.travel.util.LanguageUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.List;

public class HotSaleView extends ExploreModelView {

    ViewHolder viewHolder;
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
    final void populateView() {
        // The layout is inflated without attaching so the holder can bind it first; it is added to
        // this view only at the end of the method.
        View rowView = LayoutInflater.from(getContext()).inflate(R.layout.view_season, this, false);
        viewHolder = new ViewHolder(rowView);
        viewHolder.mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Where2GoFragment is shown and the tap is logged only when App.isBackground
                // returns false.
                if (!App.isBackground()) {
                    Where2GoFragment.show();
                    Analytics.onEvent("recommend_morecity_botton");
                }
            }
        });

        Response.Listener<HotSaleResponse> hotSaleListener = new Response.Listener<HotSaleResponse>() {
            @Override
            public void onResponse(HotSaleResponse response) {
                // The listener stops if the grid field has been cleared or no response object
                // arrived.
                if (viewHolder.mGv == null || response == null) {
                    return;
                }
                currencySymbol = response.getSymbol();
                final List<HotSaleResponse.HotSaleItem> list = response.getData();
                // The cap counts children already in the grid, so there are never more than six
                // cells in total even if more items or later responses arrive. A null list adds
                // nothing.
                for(int i = 0; (list != null && list.size() > i) && viewHolder.mGv.getChildCount() < 6; i++) {
                    final HotSaleResponse.HotSaleItem item = list.get(i);
                    // A non-null section trip type replaces the item's own, so the clicked item
                    // carries the section's setting.
                    if (section.getFlightTripType() != null) {
                        item.setTripType(section.getFlightTripType());
                    }
                    // Passing the grid as parent without attaching gives the row
                    // GridLayout.LayoutParams, which the cast further down relies on.
                    android.view.View rowView = LayoutInflater.from(getContext()).inflate(R.layout.row_hot_sale, viewHolder.mGv, false);
                    ViewHolder1 vholder = new ViewHolder1(rowView);
                    ImageLoader.loadImage(vholder.mImageIv, item.getImageUrl(), R.drawable.img_4_3_default);
                    // Round the price up to a whole number
                    int totalPrice = (int) item.getTotalPrice();
                    // The cast truncates, so any fractional part raises the value by one: 123.4
                    // becomes 123 and then 124, while 123.0 stays 123.
                    if (totalPrice < item.getTotalPrice()) {
                        totalPrice++;
                    }

                    vholder.mTotalPriceTv.setText(currencySymbol + totalPrice);
                    // A description longer than the limit is cut and given an ellipsis. With a
                    // limit of 10, a 12-character text keeps its first 10 characters plus "...".
                    // Chinese text uses a limit of 5.
                    int maxlength = 10;
                    if (LanguageUtils.isChinese()) {
                        maxlength = 5;
                    }
                    String returnDesc = item.getReturnDesc().length() <= maxlength ? item.getReturnDesc() : item.getReturnDesc().substring(0, maxlength) + "...";
                    vholder.mTripCityTv.setText(returnDesc);

                    vholder.mLabelLl.removeAllViews();
                    // The first label is shown as it is; each later one is prefixed with the dot
                    // string so the labels read as a separated list.
                    for (int j = 0;item.getLabels() != null && item.getLabels().size() > j; j++) {
                        String seprateStr = "";
                        if (j > 0) {
                            seprateStr = BaseApp.getContext().getString(R.string.dot);
                        }
                        TextView textView = new TextView(App.getContext());
                        textView.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_00bedc));
                        textView.setTextSize(9);
                        textView.setText(seprateStr + item.getLabels().get(j));
                        vholder.mLabelLl.addView(textView);
                    }
                    GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) rowView.getLayoutParams();
                    // Even indices, the first cell of each pair, get a 15dp right margin to
                    // separate the pair.
                    if (i % 2 == 0) {
                        layoutParams.rightMargin = ScreenUtil.dpToPx(15);
                    }
                    // Two cells share the screen width minus 55dp. On a 1080px screen where
                    // dpToPx(55) is 165, width is (1080-165)/2 = 457 and height is 165 + 457*3/4 =
                    // 507. The context must be an Activity for this cast.
                    layoutParams.width = (ScreenUtil.getScreenWidth((Activity) getContext()) - ScreenUtil.dpToPx(55)) / 2;
                    layoutParams.height = ScreenUtil.dpToPx(55) + layoutParams.width * 3 / 4;
                    rowView.setLayoutParams(layoutParams);
                    rowView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap is ignored when App.isDoubleRequest flags it or no
                            // bannerClickListener is set; otherwise the item is passed on and its
                            // return code is logged.
                            if (!App.isDoubleRequest(view) && bannerClickListener != null) {
                                bannerClickListener.onItemClick(item);
                                Analytics.onEvent("recommend_flight_click", "recommend_cityid", item.getReturnCode());
                            }
                        }
                    });
                    viewHolder.mGv.addView(rowView);
                }
            }
        };
        // Volley delivers the response asynchronously, so the grid fills after populateView
        // returns, while the header below is set at once.
        RequestManager.addToRequestQueue(new GsonRequest(Request.Method.GET, ApiUrl.getInstance().getHotSaleURL("hot", fromCity,  1), HotSaleResponse.class, RequestManager.getHeaders(),
                hotSaleListener, null), App.getContext());

        // For a Chinese UI, a one-way or round-trip suffix is added only when the section's trip
        // type string matches that TripType message.
        String tag = String.format(BaseApp.getContext().getString(R.string.from_x), fromCity.getCityName());
        if (LanguageUtils.isChinese()) {
            if (TripType.ONE_WAY.getMessage().equals(section.getFlightTripType())) {
                tag += "，" + BaseApp.getContext().getString(R.string.ow_fax);
            } else if (TripType.ROUND_TRIP.getMessage().equals(section.getFlightTripType())) {
                tag += "，" + BaseApp.getContext().getString(R.string.rt_fax);
            }
        }
        viewHolder.mTripCityTv.setText(tag);

        addView(rowView);
    }

    /**
     * ButterKnife.bind fills these fields through HotSaleView$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.trip_city_tv)
        TextView mTripCityTv;
        @BindView(R.id.gv)
        GridLayout mGv;
        @BindView(R.id.more_tv)
        SharpTextView mMoreTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * These are one deal cell's views. Its trip_city_tv belongs to the cell's own layout, not to
     * the section header.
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

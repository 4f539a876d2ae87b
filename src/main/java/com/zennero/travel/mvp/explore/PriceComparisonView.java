/*
 * Shows an explore-page section of flight routes, each as a small card listing up to three
 * booking-site prices and marking the lowest. render inflates the section layout, adds it to this
 * view, then calls clearState. clearState either builds the data from findFlightSection when
 * useCustomData is set, or requests it by the departure city's code through FlightDetailApi. Both
 * paths end in renderComparisonRows, or hide the whole section when there is nothing to show. A
 * Countdown started in render calls clearState again to reload, and it is stopped when the view
 * leaves the window; ViewHolder, filled by Butter Knife, gives each card's widgets by name.
 */
package com.zennero.travel.mvp.explore;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.FlightDetailApi;
import com.zennero.travel.model.SummaryParam;
import com.zennero.travel.model.response.CompareListResp;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.Countdown;

import java.util.List;

public class PriceComparisonView extends ExploreModelView {

    /**
     * Row of cards. It is filled by renderComparisonRows and checked for null by the timer
     * callback before reloading.
     */
    LinearLayout priceContainer;

    /**
     * Placeholder shown at full opacity while data loads and faded out once cards are drawn.
     */
    View loadingView;

    /**
     * Created at most once per view, started on every render and stopped on detach.
     */
    Countdown refreshTimer;

    final int availableWidth = ScreenUtil.getScreenWidth(mainActivity) - ScreenUtil.dpToPx(300.0F);

    final int halfAvailableWidth = availableWidth / 2;

    final int cardWidth = ScreenUtil.dpToPx(310.0F);

    final int halfCardWidth = cardWidth / 2;

    public PriceComparisonView(@NonNull Context context) {
        super(context);
    }

    public PriceComparisonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceComparisonView(@NonNull Context context, @Nullable AttributeSet attrs,
                               @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshTimer != null) {
            refreshTimer.stop();
        }
    }

    @Override
    void render() {
        // Inflated with this as parent but not attached, so the layout params come from this view;
        // the addView call below attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_price_comparision,
                this, false);

        priceContainer = view.findViewById(R.id.viewpage);
        TextView titleTv = view.findViewById(R.id.title_tv);
        // The title comes from the same source clearState will use. When that title is empty, the
        // layout's own title text stays.
        if (!StringUtils.isEmpty(useCustomData ? findFlightSection.getTitle() : sectionData.getTitle())) {
            titleTv.setText(useCustomData ? findFlightSection.getTitle() : sectionData.getTitle());
        }

        loadingView = view.findViewById(R.id.loading_iv);

        addView(view);

        // Must run after loadingView and priceContainer are assigned above, since clearState and
        // the rendering it leads to use both.
        clearState();

        // A repeat render reuses the existing timer rather than creating a second one; the start
        // call below still restarts it.
        if (refreshTimer == null) {
            refreshTimer = Countdown.create(new Countdown.OnTickListener() {
                @Override
                public void onTick(int millisecond) {
                    // The guard keeps a tick from reloading when no activity is held or the
                    // container has not been set.
                    if (mainActivity != null && priceContainer != null) {
                        clearState();
                    }
                }
            }, 15 * 60 * 1000);
        }

        refreshTimer.start(15 * 60 * 1000);
    }

    @Override
    public void clearState() {
        // Brings the placeholder back to full opacity on every reload, including timer-driven
        // ones.
        loadingView.setAlpha(1);
        if (useCustomData) {
            // Custom data is used only when there is at least one record. The first record's
            // symbol stands for the whole list, so every card shows that one symbol.
            if (findFlightSection != null && findFlightSection.getPriceComparisionData() != null && findFlightSection.getPriceComparisionData().size() > 0) {
                CompareListResp model = new CompareListResp();
                model.setRecords(findFlightSection.getPriceComparisionData());
                model.setSymbol(findFlightSection.getPriceComparisionData().get(0).getSymbol());
                renderComparisonRows(priceContainer, model);
            } else {
                if (mainActivity != null || priceContainer != null) {
                    setVisibility(GONE);
                }
            }
        } else {
            // Network path: the callbacks run later, so the section stays on the placeholder until
            // one of them arrives. A failure hides the section rather than showing an error.
            FlightDetailApi.getCompareList(fromCity.getCode(), new Response.Listener<CompareListResp>() {
                @Override
                public void onResponse(final CompareListResp response) {
                    handleCompareResponse(response);
                }

                public void handleCompareResponse(CompareListResp model) {
                    renderComparisonRows(priceContainer, model);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mainActivity != null || priceContainer != null) {
                        setVisibility(GONE);
                    }
                }
            });
        }
    }

    /**
     * 渲染比价的小卡片
     */
    private void renderComparisonRows(LinearLayout priceContainer, CompareListResp model) {
        if (model == null) {
            return;
        }
        // Nothing is drawn when the context is not a MainActivity, and in that case the loading
        // placeholder is left as it is.
        if (!(getContext() instanceof MainActivity)) {
            return;
        }

        // An empty record list hides the whole section, the same outcome as a failed request.
        if (model == null || model.getRecords() == null || model.getRecords().size() == 0) {
            setVisibility(GONE);
            return;
        }
        // Old cards are removed first, so a timer reload replaces the list instead of adding to
        // it. The container and placeholder then cross-fade over 700 ms.
        priceContainer.setVisibility(VISIBLE);
        priceContainer.removeAllViews();
        priceContainer.setAlpha(0);
        priceContainer.animate().alpha(1).setDuration(700).start();
        loadingView.animate().alpha(0).setDuration(700).start();

        setVisibility(VISIBLE);

        for (int i = 0; i < model.getRecords().size(); i++) {
            final CompareListResp.RecordsBean recordsBean = model.getRecords().get(i);
            // Passing priceContainer as root without attaching gives the row
            // LinearLayout.LayoutParams, which the cast before addView relies on.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.row_comparision, priceContainer, false);

            final int index = model.getRecords().indexOf(recordsBean);

            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mCityTv.setText(recordsBean.getOrgCityName() + " - " + recordsBean.getDstCityName());
            String format;
            // The non-Chinese format starts with a space, which separates the depart or return
            // label from the date appended straight after it.
            if (LanguageUtils.isChinese()) {
                format = "MM-dd";
            } else {
                format = " MM-dd";
            }
            viewHolder.mDepartTv.setText(getContext().getResources().getString(R.string.find_flight_depart) + DateUtils.formatDateString(recordsBean.getDepartDate(), format));
            viewHolder.mReturnTv.setText(getContext().getResources().getString(R.string.find_flight_return) + DateUtils.formatDateString(recordsBean.getArriveDate(), format));

            // Only the first three price entries are shown, and any further ones are ignored. Each
            // shown entry needs at least one icon, since getIcons().get(0) is read for its logo.
            List<CompareListResp.RecordsBean.PriceDetailsBean> priceList = recordsBean.getPriceDetails();
            double cheapest = 0;
            //寻找最便宜的
            TextView cheapestTextView = null;
            TextView priceTextView = null;
            // Slot 0 starts as the cheapest candidate. Its displayed price is rounded with
            // NumberFormatUtil.roundUp to zero decimals and prefixed with the list's symbol.
            if (priceList.size() > 0) {
                viewHolder.mPriceLl0.setVisibility(VISIBLE);
                viewHolder.mPriceTv0.setText(model.getSymbol() + NumberFormatUtil.roundUp(priceList.get(0).getPrice(), 0));
                ImageLoader.loadImage(viewHolder.mOtaIv0, ImageUrls.otaImageUrl(priceList.get(0).getIcons().get(0)), R.drawable.img_ota_null);
                // Prices are compared in full, so 199.2 is cheaper than 199.9. The strict > keeps
                // the earlier slot on a tie.
                cheapest = priceList.get(0).getPrice();

                cheapestTextView = viewHolder.mCheapestTv0;
                priceTextView = viewHolder.mPriceTv0;
            }

            // Slot 1's row and the spacer before it are shown only when a second price exists.
            // Example: prices 250.4, 199.2, 210 make slot 1 the cheapest here, and slot 2 does not
            // beat it.
            if (priceList.size() > 1) {
                viewHolder.mPriceLl1.setVisibility(VISIBLE);
                viewHolder.mSpace0.setVisibility(VISIBLE);
                viewHolder.mPriceTv1.setText(model.getSymbol() + NumberFormatUtil.roundUp(priceList.get(1).getPrice(), 0));
                ImageLoader.loadImage(viewHolder.mOtaIv1, ImageUrls.otaImageUrl(priceList.get(1).getIcons().get(0)), R.drawable.img_ota_null);

                if (cheapest > priceList.get(1).getPrice()) {
                    cheapest = priceList.get(1).getPrice();
                    cheapestTextView = viewHolder.mCheapestTv1;
                    priceTextView = viewHolder.mPriceTv1;
                }
            }

            if (priceList.size() > 2) {
                viewHolder.mPriceLl2.setVisibility(VISIBLE);
                viewHolder.mSpace1.setVisibility(VISIBLE);
                viewHolder.mPriceTv2.setText(model.getSymbol() + NumberFormatUtil.roundUp(priceList.get(2).getPrice(), 0));
                ImageLoader.loadImage(viewHolder.mOtaIv2, ImageUrls.otaImageUrl(priceList.get(2).getIcons().get(0)), R.drawable.img_ota_null);

                if (cheapest > priceList.get(2).getPrice()) {
                    cheapestTextView = viewHolder.mCheapestTv2;
                    priceTextView = viewHolder.mPriceTv2;
                }
            }

            // Null only when there are no prices. Otherwise exactly one slot gets its badge shown
            // and its price coloured.
            if (cheapestTextView != null) {
                cheapestTextView.setVisibility(VISIBLE);
                priceTextView.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
            }

            // Each card's listener captures its own record and index, so a click opens that
            // route's summary.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Returns without acting when App.isDoubleRequest reports the tap on this
                    // view.
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    // Builds the summary request from the record's fsk and passes it as JSON to
                    // the summary.js page under the path from PatchPresenter. It then records the
                    // card's position for analytics.
                    SummaryParam param = new SummaryParam("wise", null, recordsBean.getFsk(), 1, 0);
                    WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/summary.js", "param", param.toJson(), false);
                    Analytics.trackEventWithParam("daily_selection_click", "daily_selection_place", index);
                }
            });

            // every card after the first overlaps the previous one
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // The margin is negative, so a dimension of 12 px makes each card start 12 px inside
            // the previous one.
            if (i > 0) {
                params.leftMargin = -getContext().getResources().getDimensionPixelSize(R.dimen.find_flight_img_margin);
            }
            priceContainer.addView(view, params);
        }
    }

    /**
     * One card's widgets. The constructor fills every field through the generated binding, which
     * throws if the row layout lacks any of these ids.
     */
    static class ViewHolder {
        @BindView(R.id.city_tv)
        TextView mCityTv;
        @BindView(R.id.depart_iv)
        ImageView mDepartIv;
        @BindView(R.id.depart_tv)
        TextView mDepartTv;
        @BindView(R.id.return_iv)
        ImageView mReturnIv;
        @BindView(R.id.return_tv)
        TextView mReturnTv;
        @BindView(R.id.cheapest_tv0)
        TextView mCheapestTv0;
        @BindView(R.id.price_tv_0)
        TextView mPriceTv0;
        @BindView(R.id.ota_iv_0)
        ImageView mOtaIv0;
        @BindView(R.id.price_ll_0)
        LinearLayout mPriceLl0;
        @BindView(R.id.space_0)
        View mSpace0;
        @BindView(R.id.cheapest_tv1)
        TextView mCheapestTv1;
        @BindView(R.id.price_tv_1)
        TextView mPriceTv1;
        @BindView(R.id.ota_iv_1)
        ImageView mOtaIv1;
        @BindView(R.id.price_ll_1)
        LinearLayout mPriceLl1;
        @BindView(R.id.space_1)
        View mSpace1;
        @BindView(R.id.cheapest_tv2)
        TextView mCheapestTv2;
        @BindView(R.id.price_tv_2)
        TextView mPriceTv2;
        @BindView(R.id.ota_iv_2)
        ImageView mOtaIv2;
        @BindView(R.id.price_ll_2)
        LinearLayout mPriceLl2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

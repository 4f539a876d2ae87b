/*
 * Renders an explore section that lists origin cities flying to one destination, each row with a
 * price chart, and opens the when-to-go flow when a row is tapped. setData builds the destination
 * City and calls render. render inflates the layout, builds one page of rows into cityRows,
 * attaches CityPagerAdapter and then calls loadCityPrices. loadCityPrices posts one multi-city
 * price request and, on reply, fills each row's ChartView and refreshes the pager. Row taps fetch
 * date ranges for the chosen route, and the requesting flag blocks further taps until a reply or
 * an error arrives.
 */
package com.zennero.travel.mvp.explore;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.When2GoApi;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.When2GoRequest;
import com.zennero.travel.model.response.DstRecommendResponse;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.model.response.When2GoMultiResponse;
import com.zennero.travel.mvp.whenToGo.When2GoFragment;
import com.zennero.travel.mvp.whenToGoDetail.WhenToGoDetailFragment;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DstWhen2GoView extends ExploreModelView {

    /**
     * Gives the destination's name and city code. render uses it for the search label, and
     * loadCityPrices uses it as the request's destination.
     */
    ExploreData.SectionsBean.DataBean sectionBean;

    /**
     * Supplies the title and the origin city list. It must be set before render runs, because
     * render dereferences it directly.
     */
    DstRecommendResponse recommendResponse;

    /**
     * Never reassigned, so prices are only ever loaded for page 0.
     */
    private int selectedIndex = 0;

    private ViewHolder holder;

    /**
     * Destination built in setData. Row labels end with its name, and row taps pass it as the
     * to-city.
     */
    City city;

    /**
     * Holds one vertical LinearLayout per pager page and is shared with CityPagerAdapter. It is
     * cleared at the start of each render so pages don't pile up across calls.
     */
    private ArrayList<View> cityRows = new ArrayList<>();

    CityPagerAdapter pagerAdapter;

    /**
     * Set when a date-range fetch starts and reset on success or error. While it is true, row taps
     * are ignored.
     */
    private boolean requesting = false;

    public DstWhen2GoView(@NonNull Context context) {
        super(context);
    }

    public DstWhen2GoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DstWhen2GoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores both responses, builds the destination City from the section's code, international
     * flag and name, then renders straight away. The base class's useCustomData path is not used
     * here.
     */
    public void setData(ExploreData.SectionsBean.DataBean sectionBean, DstRecommendResponse recommendResponse) {
        this.sectionBean = sectionBean;
        this.recommendResponse = recommendResponse;
        city = new City(this.sectionBean.getCityCode());
        city.setInternational(this.sectionBean.isInternational());
        city.setCityName(this.sectionBean.getName());
        city.setName(this.sectionBean.getName());
        city.setCode(this.sectionBean.getCityCode());
        render();
    }

    @Override
    void render() {
        // Inflated without attaching, so the holder can bind and fill the views before addView
        // puts the tree into this layout at the end.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dst_when2go, this, false);
        holder = new ViewHolder(view);
        cityRows.clear();

        // A null or empty title leaves the layout's default text in place.
        if(!TextUtils.isEmpty(recommendResponse.getPriceTrendTitle())){
            holder.mTextView.setText(recommendResponse.getPriceTrendTitle());
        }
        // In Chinese the label includes the destination name; in other languages it is a fixed
        // "More".
        holder.mSearchTv.setText(LanguageUtils.isChinese()?"搜索 "+sectionBean.getName()+" 机票":"More");
        holder.mSearchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A tap that App.isDoubleRequest flags returns early, before the event is tracked
                // and the when-to-go screen opens for the destination.
                if (App.isDoubleRequest(v)) {
                    return;
                }
                Analytics.trackEvent("sd_whentogo_morecity_click");
                When2GoFragment.showWithCity(city);
            }
        });
        // Builds a single page holding one row per entry in getWhenToGoCities(). The null check in
        // the condition turns a null list into zero pages.
        for (int index = 0; index < 1 && recommendResponse.getWhenToGoCities() != null && recommendResponse.getWhenToGoCities().size() > index; index++) {

            LinearLayout cityLayout = new LinearLayout(getContext());
            cityLayout.setOrientation(LinearLayout.VERTICAL);

            final List<DstRecommendResponse.WhenToGoCitiesBean> whenToGoCitiesBeans = recommendResponse.getWhenToGoCities();

            // One row per origin city. Each row is inflated against cityLayout to get layout
            // params, then added explicitly once its views are filled.
            for (int i = 0; whenToGoCitiesBeans != null && whenToGoCitiesBeans.size() > i; i++) {
                final View row = LayoutInflater.from(getContext()).inflate(R.layout.row_when2go, cityLayout, false);
                final DstRecommendResponse.WhenToGoCitiesBean cityBean = whenToGoCitiesBeans.get(i);

                RoundedImageView cityIv = row.findViewById(R.id.city_iv);
                TextView cityTv = row.findViewById(R.id.city_tv);

                ImageLoader.loadImage(cityIv, cityBean.getImage(), R.drawable.img_where2g_default);
                String toStr = LanguageUtils.isChinese() ? " 到 " : " to ";
                // The label reads origin, then destination. For example, origin A and destination
                // B gives "A to B", or "A 到 B" in Chinese.
                cityTv.setText(cityBean.getCityName() + toStr + city.getCityName());

                cityLayout.addView(row);

                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Also returns while an earlier date-range request is still pending.
                        if (App.isDoubleRequest(row) || requesting) return;

                        // The object from When2GoData.getInstance() is filled with this route and
                        // fixed settings: economy, not direct-only, not accurate, round trip.
                        When2GoData when2GoData = When2GoData.getInstance();
                        // This local city is the origin. DstWhen2GoView.this.city below still
                        // refers to the destination field.
                        City city = new City(cityBean.getCode());
                        city.setInternational(cityBean.isInternational());
                        city.setCityName(cityBean.getCityName());
                        city.setName(cityBean.getName());
                        city.setCode(cityBean.getCode());
                        when2GoData.setFromCity(city);
                        when2GoData.setSeatClass(SeatClass.ECONOMY);
                        when2GoData.setDirectFlight(false);
                        when2GoData.setAccurate(false);
                        when2GoData.setRoundTrip(true);
                        // Without a destination no request is sent, and requesting stays false.
                        if (DstWhen2GoView.this.city != null) {
                            Analytics.trackEvent("sd_whentogo_city_click");
                            when2GoData.setToCity(DstWhen2GoView.this.city);
                            requesting = true;
                            When2GoApi.fetchDateTags(when2GoData, new Response.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    handleDateRange((WhenToGoDateRange) response);
                                }

                                void handleDateRange(WhenToGoDateRange rangeResponse) {
                                    requesting = false;
                                    // Only result code 200 with at least one detail opens the
                                    // detail screen, using the first detail. Any other reply just
                                    // clears the flag.
                                    if (rangeResponse.getResultCode() == 200
                                            && rangeResponse.getDetails().size() > 0) {
                                        when2GoData.setDetailsBean(rangeResponse.getDetails().get(0));
                                        WhenToGoDetailFragment.openWhenToGo(when2GoData, false);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Clearing the flag on error lets the user tap a row again.
                                    requesting = false;
                                    LogUtil.error("error", error.getMessage() + "");
                                }
                            });
                        }
                    }
                });
            }
            // The inner loop reads the same list the outer condition checks, so the single page
            // holds every origin city.
            cityRows.add(cityLayout);
        }

        // The adapter is attached before prices load, so the page already exists when the reply
        // calls notifyDataSetChanged.
        pagerAdapter = new CityPagerAdapter();
        holder.mViewPager.setAdapter(pagerAdapter);
        loadCityPrices();

        addView(view);
    }

    private void loadCityPrices() {
        // With no page at selectedIndex, nothing is requested. For example, a null or empty city
        // list gives zero pages, so the loop over getWhenToGoCities below is never reached.
        if (cityRows.size() <= selectedIndex) {
            return;
        }
        LinearLayout cityLayout = (LinearLayout) cityRows.get(selectedIndex);
        final List<ChartView> chartViews = new ArrayList<>();

        // Charts are collected in row order, which matches getWhenToGoCities order, so chart i
        // belongs to city code i.
        for (int i = 0; i < cityLayout.getChildCount(); i++) {
            View row = cityLayout.getChildAt(i);
            ChartView chartView = row.findViewById(R.id.chart_view);
            chartViews.add(chartView);
        }
        final List<String> cityCodes = new ArrayList<>();
        for (DstRecommendResponse.WhenToGoCitiesBean bean : recommendResponse.getWhenToGoCities()) {
            cityCodes.add(bean.getCode());
        }

        // Asks for economy prices, direct or not, in the current currency, from all origin codes
        // to the section's city.
        When2GoRequest when2GoRequest = new When2GoRequest();
        when2GoRequest.setCurrency(CurrencyManager.getCurrencyCode());
        when2GoRequest.setIsDirectOnly(false);
        when2GoRequest.setSeatClass(SeatClass.ECONOMY.getMessage());
        when2GoRequest.setFromCities(cityCodes);
        when2GoRequest.setTo(sectionBean.getCityCode());

        GsonRequest volleyRequest = new GsonRequest(
                Request.Method.POST,
                ApiUrl.getInstance().getWhentogoMulti(),
                When2GoMultiResponse.class,
                when2GoRequest.toJson(),
                ApiHelper.getJsonHeaders(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((When2GoMultiResponse) response);
                    }

                    void handleResponse(When2GoMultiResponse multiResponse) {
                        // A null reply, or a null getContext(), leaves the charts untouched.
                        if (multiResponse != null && getContext() != null) {
                            for (ChartView chartView : chartViews) {
                                // indexOf gives each chart's position, which selects the matching
                                // code. For example, the second chart gets the row for
                                // cityCodes.get(1).
                                chartView.setData(multiResponse.getCityRow(cityCodes.get(chartViews.indexOf(chartView))));
                            }
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                },
                null
        );
        ApiHelper.sendRequest(volleyRequest, this);
    }

    /**
     * Pages are the prebuilt views in cityRows. The adapter never creates views; it only attaches
     * and detaches them.
     */
    public class CityPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return cityRows.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(cityRows.get(position));
            return cityRows.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(cityRows.get(position));
        }
    }

    /**
     * ButterKnife.bind fills each field from its annotated id. Every id must exist in
     * view_dst_when2go, or binding fails.
     */
    static class ViewHolder {
        @BindView(R.id.title_tv)
        TextView mTextView;
        @BindView(R.id.area_tab)
        MyTabLayout mAreaTab;
        @BindView(R.id.city_vp)
        ViewPager mViewPager;
        @BindView(R.id.search_flight_rl)
        RelativeLayout mSearchRl;
        @BindView(R.id.search_tv)
        TextView mSearchTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

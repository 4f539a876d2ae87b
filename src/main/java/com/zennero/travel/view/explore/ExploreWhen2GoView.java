/*
 * Renders one explore section as tabbed pages of destination cities, each row showing a city
 * image, its name and a ChartView of prices from the current origin city. populateView builds one
 * vertical LinearLayout per section in advance and keeps them in sectionLayouts, which
 * CityPagerAdapter serves as ViewPager pages. Tab selection and page swipes keep currentPage, the
 * tab strip and the pager in step, and each change calls loadPrices. loadPrices posts one request
 * for every destination of the current page and writes each returned row into the matching chart
 * by position. Tapping a row fills the shared When2GoData and opens the month view, and the "more"
 * link opens the full list.
 */
package com.zennero.travel.view.explore;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.travel.App;
import com.zennero.travel.CurrencyUtils;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.When2GoRequest;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.model.response.When2GoMonthResponse;
import com.zennero.travel.model.response.When2GoMultiResponse;
import com.zennero.travel.network.RequestHeaders;
import com.zennero.travel.ui.fragment.When2GoFragment;
import com.zennero.travel.ui.fragment.When2GoMonthFragment;
import com.zennero.travel.util.CityUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;
import java.util.List;

public class ExploreWhen2GoView extends ExploreModelView {

    /**
     * Bound holder for the inflated view_when2go layout; it is reassigned on every populateView
     * call.
     */
    private ViewHolder viewHolder;

    CityPagerAdapter pagerAdapter;

    /**
     * Index of the page whose prices are loaded; loadPrices reads both sectionLayouts and sections
     * at this index, so it must stay within their size.
     */
    private int currentPage = 0;// 当前显示page索引

    /**
     * One vertical layout per section, in the same order as sections and the tab titles; the
     * adapter hands these same instances to the pager.
     */
    private ArrayList<View> sectionLayouts = new ArrayList<>();

    List<ExploreData.SectionsBean.DataBean> sections;

    public ExploreWhen2GoView(@NonNull final Context context) {
        super(context);
    }

    public ExploreWhen2GoView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public ExploreWhen2GoView(@NonNull final Context context, @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    final void populateView() {
        // Reserves 43 dp of bottom padding beneath the whole block.
        this.setPadding(0, 0, 0, ScreenUtil.dpToPx(43f));

        // section, fromCity and mainActivity come from the parent view class; a null data list
        // yields zero tabs and zero pages.
        sections = section.getData();
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_when2go, this, false);
        viewHolder = new ViewHolder(view);

        final String[] tab = new String[sections == null ? 0 : sections.size()];
        // Reset so a repeated call neither appends pages to old ones nor keeps a stale page index.
        sectionLayouts.clear();
        currentPage = 0;
        for (int section = 0; sections != null && sections.size() > section; section++) {
            tab[section] = sections.get(section).getTag();
            final LinearLayout sectionLayout = new LinearLayout(getContext());
            sectionLayout.setOrientation(LinearLayout.VERTICAL);
            final List<ExploreData.SectionsBean.DataBean.CitiesBean> cities = sections.get(section).getCities();
            for (int item = 0; cities != null && cities.size() > item; item++) {
                final View row = LayoutInflater.from(getContext()).inflate(R.layout.row_when2go, sectionLayout, false);
                final ExploreData.SectionsBean.DataBean.CitiesBean cell = cities.get(item);

                final RoundedImageView cityIv = (RoundedImageView)row.findViewById(R.id.city_iv);
                final TextView cityTv = (TextView)row.findViewById(R.id.city_tv);
                ImageLoader.loadImage(cityIv, cell.getImageUrl(), R.drawable.img_where2g_default);
                cityTv.setText(cell.getCity());

                sectionLayout.addView(row);

                // Copies the loop index into a final local so the click listener below can read
                // it.
                final int cityIndex = item;
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(final View v) {
                        VdsAgent.onClick(this, v);
                        // A tap that App.isDoubleRequest flags for this row is dropped.
                        if (App.isDoubleRequest(row)) {
                            return;
                        }

                        // The shared When2GoData is overwritten with this origin, economy class
                        // and non-direct flights before the destination is set.
                        final When2GoData data = When2GoData.getInstance();
                        data.setFromCity(fromCity);
                        data.setSeatClass(SeatClass.ECONOMY);
                        data.setDirectFlight(false);
                        // The destination is stored and the click logged even when the code is
                        // unknown, but the month view opens only for a resolved city.
                        final City city = CityUtils.getCity(cities.get(cityIndex).getCityCode());
                        Analytics.logEvent("whentogo_city_click", "cityid", city != null ? city.getCode() : null);
                        data.setToCity(city);
                        if (city == null) {
                            return;
                        }
                        When2GoMonthFragment.show(ExploreWhen2GoView.this.mainActivity, data);
                    }
                });
            }
            sectionLayouts.add(sectionLayout);
        }

        pagerAdapter = new CityPagerAdapter();
        viewHolder.mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one attached instead of handing them
        // back to destroyItem.
        viewHolder.mViewPager.setOffscreenPageLimit(3);
        viewHolder.mAreaTab.setTitles(tab);
        viewHolder.mAreaTab.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect() {
                // Jumps without animation to the tapped tab's page, then refreshes prices for it.
                viewHolder.mViewPager.setCurrentItem(viewHolder.mAreaTab.getCurrentPosition(), false);
                loadPrices();
            }
        });

        viewHolder.mMoreTv.setOnClickListener(new OnClickListener() {
            @Instrumented
            @Override
            public void onClick(final View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(v)) {
                    return;
                }
                When2GoFragment.show();
                Analytics.logEvent("whentogo_morecity_botton");
            }
        });

        // Header reads as the from_x text with the origin city name; in Chinese the rt_fax string
        // is appended after a full-width comma.
        String tripCityText = String.format(BaseApp.getContext().getString(R.string.from_x),
                fromCity.getCityName());
        if (LanguageUtils.isChinese()) {
            tripCityText = tripCityText + "，" + BaseApp.getContext().getString(R.string.rt_fax);
        }
        viewHolder.mTripCityTv.setText(tripCityText);

        // The first load runs only when there is at least one page, since loadPrices reads index 0
        // of sectionLayouts and sections.
        if (tab.length > 0) {
            loadPrices();
        }
        viewHolder.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int i, final float v, final int i1) {

            }

            @Override
            public void onPageSelected(final int i) {
                // A swipe moves the tab highlight to the new page and refetches its prices.
                currentPage = i;
                viewHolder.mAreaTab.setPosition(currentPage);
                loadPrices();
            }

            @Override
            public void onPageScrollStateChanged(final int i) {

            }
        });

        addView(view);
    }

    /**
     * Collects one ChartView per row of the current page, in row order, and posts one request for
     * all of that page's destinations. Chart i is paired with destination code i, so the page's
     * row count and its getToCitiesCode list must line up. For example, the third row's chart
     * receives the response row for toCityCodes.get(2).
     */
    private void loadPrices() {
        final LinearLayout sectionLayout = (LinearLayout)sectionLayouts.get(currentPage);
        final List<ChartView> chartViews = new ArrayList<>();
        for (int i = 0; i < sectionLayout.getChildCount(); i++) {
            final View view = sectionLayout.getChildAt(i);
            final ChartView chartView = (ChartView) view.findViewById(R.id.chart_view);
            chartViews.add(chartView);
        }
        // Request fields: configured currency, economy class, non-direct allowed, these
        // destinations and the origin code.
        final List<String> toCityCodes = sections.get(currentPage).getToCitiesCode();
        final When2GoRequest request = new When2GoRequest();
        request.setCurrency(CurrencyUtils.getCurrency());
        request.setIsDirectOnly(false);
        request.setSeatClass(SeatClass.ECONOMY.getMessage());
        request.setToCities(toCityCodes);
        request.setFrom(fromCity.getCode());
        Analytics.logEvent("whentogo_label_click", "lableid", sections.get(currentPage).getTag());
        RequestManager.addRequest(new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getWhentogoMulti(),
                When2GoMultiResponse.class, request.toJson(), RequestHeaders.getHeaders(), new Response.Listener<When2GoMultiResponse>() {
            @Override
            public void onResponse(When2GoMultiResponse response) {
                // A missing response or a view no longer attached to a context leaves the charts
                // as they are.
                if (response == null || getContext() == null) {
                    return;
                }
                for (final ChartView chartView : chartViews) {
                    // indexOf recovers the chart's row position, which selects its destination
                    // code.
                    When2GoMonthResponse.When2GoMonthResponseResult result = response.getCityRow(toCityCodes.get(chartViews.indexOf(chartView)));
                    // Charts with no matching row keep their previous data.
                    if (result != null) {
                        chartView.chartData = result;
                        chartView.points.clear();
                        chartView.curvePoints.clear();

                        // Allocates one point per price, plus two extra curve points. For example,
                        // 12 prices give 12 points and 14 curve points, which the chart then
                        // redraws.
                        for (Object o: chartView.chartData.getPrices()) {
                            chartView.points.add(new Point());
                            chartView.curvePoints.add(new Point());
                        }
                        chartView.curvePoints.add(new Point());
                        chartView.curvePoints.add(new Point());
                        chartView.invalidate();
                    }

                }
                // Tells the pager its content changed; the pages themselves are the same layout
                // instances.
                pagerAdapter.notifyDataSetChanged();
            }
        }, null), this);
    }

    /**
     * Serves the prebuilt section layouts as pages. Each page object is its own view, which is why
     * isViewFromObject compares identity. Destroying a page only detaches it, so its rows and
     * charts survive and are reattached as they were.
     */
    public final class CityPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sectionLayouts.size();
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            container.addView(sectionLayouts.get(position));
            return sectionLayouts.get(position);
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView(sectionLayouts.get(position));
        }
    }

    /**
     * Holds the header, tab strip, pager and "more" link found in view_when2go by
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.trip_city_tv)
        TextView mTripCityTv;
        @BindView(R.id.area_tab)
        MyTabLayout mAreaTab;
        @BindView(R.id.city_vp)
        ViewPager mViewPager;
        @BindView(R.id.more_tv)
        SharpTextView mMoreTv;

        ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }
}

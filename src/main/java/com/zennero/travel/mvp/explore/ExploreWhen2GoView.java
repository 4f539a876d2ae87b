/*
 * Renders a when-to-go section as a tab strip over a pager, with one page for each section item
 * and each page a vertical stack of city rows that hold charts. render builds every page up front,
 * filling pageViews and sectionItems in the same order. It links the tab strip and the pager to
 * each other and loads chart data for the visible page through loadData, and each tab or page
 * switch reloads the newly selected page. Tapping a city row fills the shared When2GoData instance
 * with fixed search settings, fetches its date tags, and opens the detail screen with the first
 * result. isRequesting stops a second row tap from starting another fetch while one is pending.
 */
package com.zennero.travel.mvp.explore;

import android.content.Context;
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
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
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
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.model.response.When2GoMultiResponse;
import com.zennero.travel.mvp.whenToGo.When2GoFragment;
import com.zennero.travel.mvp.whenToGoDetail.WhenToGoDetailFragment;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ExploreWhen2GoView extends ExploreModelView {

    /**
     * Index of the visible page. pageViews, sectionItems and the tab titles are built in the same
     * order, so this one index selects the matching entry in all three.
     */
    private int selectedPosition = 0;
    /**
     * One vertical LinearLayout per section item, created in render and handed out by
     * GroupPagerAdapter; each child is one city row.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    List<ExploreData.SectionsBean.DataBean> sectionItems;
    private ViewHolder viewHolder;
    /**
     * Set when a row tap starts a date-tag fetch and cleared in both the success and error
     * callbacks, so taps on any row are ignored until that fetch ends.
     */
    private boolean isRequesting = false;
    /**
     * Recreated on every render; loadData calls notifyDataSetChanged on whichever adapter is
     * current when the response arrives.
     */
    GroupPagerAdapter pagerAdapter;

    public ExploreWhen2GoView(@NonNull Context context) {
        super(context);
    }

    public ExploreWhen2GoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExploreWhen2GoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requests chart data for every row of the selected page in one POST and fills each row's
     * chart when the reply comes back. It needs a page at selectedPosition, so it is only called
     * once pages exist.
     */
    public void loadData() {
        final LinearLayout layout = (LinearLayout) pageViews.get(selectedPosition);
        final List<ChartView> chartViews = new ArrayList<>();
        final List<String> toCities = sectionItems.get(selectedPosition).getToCitiesCode();
        // Rows without a chart_view child add null here; the null check in the callback skips
        // them, and keeping them in the list keeps row indexes aligned with toCities.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View chartView = layout.getChildAt(i).findViewById(R.id.chart_view);
            chartViews.add((ChartView) chartView);
        }

        // The request body is fixed to economy class and not direct-only, and only the currency,
        // destination codes and origin change between calls.
        When2GoRequest request = new When2GoRequest();
        request.setCurrency(CurrencyManager.getCurrencyCode());
        request.setIsDirectOnly(false);
        request.setSeatClass(SeatClass.ECONOMY.getMessage());
        request.setToCities(toCities);
        request.setFrom(fromCity.getCode());

        GsonRequest when2GoMultiGsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getWhentogoMulti(),
                When2GoMultiResponse.class, request.toJson(), ApiHelper.getJsonHeaders(),
                new Response.Listener<When2GoMultiResponse>() {
                    @Override
                    public void onResponse(When2GoMultiResponse response) {

                        // Replies that arrive after the view has no context are dropped.
                        if (response != null && getContext() != null) {
                            // each row's chart shows the city code at the same index
                            for (ChartView chart : chartViews) {
                                if (chart != null) {
                                    // Rows past the end of toCities keep their old chart. With 4
                                    // rows and 3 codes, rows 0 to 2 are updated and row 3 is left
                                    // unchanged.
                                    if (chartViews.indexOf(chart) < toCities.size()) {
                                        chart.setData(response.getCityRow(toCities.get(chartViews.indexOf(chart))));
                                    }
                                }
                            }

                            // GroupPagerAdapter does not override getItemPosition, so this keeps
                            // the existing pages in place; the charts were already updated
                            // directly above.
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                }, null);

        ApiHelper.sendRequest(when2GoMultiGsonRequest, this);
    }

    @Override
    void render() {
        // Pages come either from the find-flights section or from the explore section, depending
        // on useCustomData.
        sectionItems = useCustomData ? findFlightSection.getWhenToGoData() : sectionData.getData();
        // Inflated against this view for its layout params but not attached yet; it is added as
        // the last step of render, after all wiring is done.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_when2go, this, false);

        viewHolder = new ViewHolder(view);
        if (!StringUtils.isEmpty(useCustomData ? findFlightSection.getTitle() : sectionData.getTitle())) {
            viewHolder.mTitleTv.setText(useCustomData ? findFlightSection.getTitle() : sectionData.getTitle());
        }
        // With null sectionItems the array is empty, no pages are built and the first loadData is
        // skipped.
        String[] tagArray = new String[sectionItems != null ? sectionItems.size() : 0];
        // Clearing pages and resetting the index lets render run again without mixing old pages or
        // keeping an index past the new page count.
        pageViews.clear();
        selectedPosition = 0;
        for (int i = 0; sectionItems != null && sectionItems.size() > i; i++) {
            tagArray[i] = sectionItems.get(i).getTag();
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            final List<ExploreData.SectionsBean.DataBean.CitiesBean> citiesList = sectionItems.get(i).getCities();
            for (int j = 0; citiesList != null && citiesList.size() > j; j++) {
                final View row = LayoutInflater.from(getContext()).inflate(R.layout.row_when2go, linearLayout, false);
                final ExploreData.SectionsBean.DataBean.CitiesBean citiesBean = citiesList.get(j);
                RoundedImageView cityIv = row.findViewById(R.id.city_iv);
                TextView cityTv = row.findViewById(R.id.city_tv);
                View whiteBg = row.findViewById(R.id.row_when2go_white_bg);
                ImageLoader.loadImage(cityIv, citiesBean.getImageUrl(), R.drawable.img_where2g_default);
                cityTv.setText(citiesBean.getCity());
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) row.getLayoutParams();
                // Every row after the first gets a negative top margin of find_flight_img_margin,
                // so each row overlaps the one above it by that many pixels.
                if (linearLayout.getChildCount() > 0) {
                    int negativeMargin = getContext().getResources().getDimensionPixelSize(R.dimen.find_flight_img_margin);
                    params.topMargin = -negativeMargin;
                }
                // Every row except the last turns its white background on. With 3 cities, rows 0
                // and 1 show it, and row 2 keeps the visibility the row layout sets.
                if (j < citiesList.size() - 1) {
                    whiteBg.setVisibility(VISIBLE);
                }
                linearLayout.addView(row, params);
                // A final copy of the loop index lets the click listener read the city it was
                // built for.
                final int finalJ = j;
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!App.isDoubleRequest(row)) {
                            if (isRequesting) {
                                return;
                            }

                            // When2GoData is a shared instance, and every tap overwrites its
                            // origin, class, direct flag, trip days, accuracy and round-trip
                            // settings before the fetch.
                            final When2GoData instance = When2GoData.getInstance();
                            instance.setFromCity(fromCity);
                            instance.setSeatClass(SeatClass.ECONOMY);
                            instance.setDirectFlight(false);
                            instance.setTripDays(6);
                            instance.setAccurate(false);
                            instance.setRoundTrip(true);

                            // If the city code does not resolve, the tap does nothing: no event is
                            // tracked, no flag is set and no request is sent.
                            City city = LocationUtils.findCity(citiesList.get(finalJ).getCityCode());
                            if (city != null) {
                                Analytics.trackEventWithParam("whentogo_city_click", "cityid", city.getCode());
                                instance.setToCity(city);
                                isRequesting = true;
                                When2GoApi.fetchDateTags(instance, new Response.Listener<WhenToGoDateRange>() {
                                    @Override
                                    public void onResponse(WhenToGoDateRange response) {
                                        isRequesting = false;
                                        // The detail screen opens only for a 200 result with at
                                        // least one detail, using the first one. Other replies end
                                        // silently with isRequesting already cleared.
                                        if (response.getResultCode() == 200) {
                                            if (response.getDetails().size() > 0) {
                                                WhenToGoDateRange.DetailsBean detailsBean = response.getDetails().get(0);
                                                instance.setDetailsBean(detailsBean);
                                                WhenToGoDetailFragment.openWhenToGo(instance, false);
                                            }
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        isRequesting = false;
                                        LogUtil.error("error", "" + error.getMessage());
                                    }
                                });
                            }
                        }
                    }
                });
            }
            pageViews.add(linearLayout);
        }

        // The adapter must be set before the tab listener runs, because onTabSelected moves the
        // pager.
        pagerAdapter = new GroupPagerAdapter();
        viewHolder.mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one attached, so nearby pages are
        // not detached while the user swipes.
        viewHolder.mViewPager.setOffscreenPageLimit(3);

        // Tab positions map one-to-one to page indexes because both are built from sectionItems in
        // the same loop.
        viewHolder.mAreaTab.setTitles(tagArray);
        viewHolder.mAreaTab.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected() {
                // Switches page without animation. When the position changes, the page listener
                // below sets selectedPosition, which loadData then reads.
                viewHolder.mViewPager.setCurrentItem(viewHolder.mAreaTab.getCurrentPosition(), false);
                loadData();
            }
        });

        viewHolder.mMoreTv.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!App.isDoubleRequest(v)) {
                    // The more link only calls When2GoFragment.showNoResult and tracks an event.
                    // It does not use the current page.
                    When2GoFragment.showNoResult();
                    Analytics.trackEvent("whentogo_morecity_botton");
                }
            }
        });

        // The origin line is the from_x string filled with the origin city name; Chinese locales
        // append a round-trip label after a full-width comma.
        String tripCoityText = String.format(ResourceUtil.getString(R.string.from_x), fromCity.getCityName());
        if (LanguageUtils.isChinese()) {
            tripCoityText += "，" + ResourceUtil.getString(R.string.rt_fax);
        }
        viewHolder.mTripCityTv.setText(tripCoityText);

        // loadData indexes pageViews and sectionItems directly, so the first load only runs when
        // at least one page exists.
        if (tagArray.length > 0) {
            loadData();
        }

        viewHolder.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.info("GsonRequest", "onPageSelected");
                // Swipes keep the tab strip in step with the pager, then reload and track the
                // newly shown page's tag.
                selectedPosition = position;
                viewHolder.mAreaTab.setPosition(selectedPosition);
                loadData();
                Analytics.trackEventWithParam("whentogo_label_click", "lableid", sectionItems.get(selectedPosition).getTag());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        addView(view);
    }

    /**
     * Serves the prebuilt page views in pageViews order, so the pager never inflates pages itself.
     */
    public class GroupPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built once in render and reused. destroyItem only detaches them, so
            // their rows and charts keep their state.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page only; the view stays in pageViews for later reuse.
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is enough to match a view
            // to its item.
            return view == object;
        }

    }

    /**
     * Holds the five header and pager views of view_when2go. The Unbinder returned by
     * ButterKnife.bind is not kept, so the fields stay set for the holder's lifetime.
     */
    static class ViewHolder {
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.trip_city_tv)
        TextView mTripCityTv;
        @BindView(R.id.area_tab)
        MyTabLayout mAreaTab;
        @BindView(R.id.city_vp)
        ViewPager mViewPager;
        @BindView(R.id.more_tv)
        TextView mMoreTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Requests from the server the cities available for one end of a round trip, and shows them
 * grouped by region in swipeable tabs. The arguments passed to newInstance decide between the
 * departure and return request, and also supply the seat class and any city that is already
 * selected. About one second after a response arrives, one When2GoContentFragment is built for
 * each non-empty region, with a matching tab. Tabs and pages drive each other, and the selected
 * tab is shown in bold with its divider visible. The fragment stays on the EventBus from attach to
 * detach and pops itself when a When2GoCityEvent is received.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.event.When2GoCityEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.request.When2GoDstRequest;
import com.zennero.travel.model.request.When2GoOrgRequest;
import com.zennero.travel.model.response.When2goCityResponse;
import com.zennero.travel.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class When2GoORGCityV2Fragment extends BaseFragment {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.layout_header)
    RelativeLayout headerRl;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.tab2)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager3)
    ViewPager mViewPager;

    private PagerAdapter pagerAdapter;
    private When2GoData when2GoData;
    /**
     * contentFragments and tabTitles are parallel lists: index i in each describes page i and tab
     * i. TabPagerAdapter reads contentFragments directly, so the list must be filled before the
     * adapter is set on the pager.
     */
    private List<When2GoContentFragment> contentFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Defaults to true and keeps that value when there are no arguments; it selects the request,
     * the page title and the tab-hiding rule.
     */
    private boolean isOrg = true;
    private City selectCity;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setPageName("When2GoORGCityV2Fragmen");
        View view = inflater.inflate(R.layout.fragment_when2go_cityv2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The progress overlay is hidden again by the delayed response handler, by the error
        // listener, or by onBackPressed.
        hostActivity.showProgressLayout();
        requestCities();

        mBottomLine.setVisibility(View.GONE);
        // requestCities has already read IS_ORG by this point, so the title matches the side being
        // chosen.
        setTitle(mTitleTv, ResourceUtil.getString(isOrg ? R.string.departure_city_select : R.string.return_city_select));

        initBackButton(mBackIv);

        return view;
    }

    private void requestCities() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            when2GoData = bundle.getParcelable("WHEN2GO_DATA");
            isOrg = bundle.getBoolean("IS_ORG");
            selectCity = bundle.getParcelable("SELECT_CITY");
        }
        hostActivity.showProgressLayout();
        String requestJson;
        String url;
        // The departure branch sends trip type "RT" with no destination code to when2goOrg. The
        // return branch sends "RT" plus the from-city code to when2goDst.
        if (isOrg) {
            When2GoOrgRequest getLowestReq = new When2GoOrgRequest();
            getLowestReq.setTripType("RT");
            getLowestReq.setCabin(when2GoData.getSeatClass().getMessage());
            getLowestReq.setDstCityCode(null);
            getLowestReq.setCabin(null);
            requestJson = getLowestReq.toJson();
            url = ApiUrl.getInstance().when2goOrg;
        } else {
            When2GoDstRequest getLowestReq = new When2GoDstRequest();
            getLowestReq.setTripType("RT");
            getLowestReq.setCabin(when2GoData.getSeatClass().getMessage());
            // With no from-city chosen yet, the origin code is sent as null.
            if (when2GoData.getFromCity() == null) {
                getLowestReq.setOrgCityCode(null);
            } else {
                getLowestReq.setOrgCityCode(when2GoData.getFromCity().getCode());
            }
            getLowestReq.setCabin(null);
            requestJson = getLowestReq.toJson();
            url = ApiUrl.getInstance().when2goDst;
        }
        // A Volley POST with the JSON body and the shared headers, whose reply is parsed into
        // When2goCityResponse; it is queued through RequestManager together with this fragment.
        GsonRequest getLowestRequest = new GsonRequest<>(Request.Method.POST,
                url,
                When2goCityResponse.class,
                requestJson,
                RequestManager.getHeaders(),
                new Response.Listener<When2goCityResponse>() {
                    @Override
                    public void onResponse(final When2goCityResponse response) {
                        // The cities are shown 1000 ms after the reply arrives. The view can be
                        // destroyed during that wait, so the runnable checks getView first and
                        // does nothing once the view is gone.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }
                                hostActivity.hideProgressLayout();
                                showCities(response);
                            }
                        }, 1000);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // An error only removes the overlay; no tabs are built, so the page stays empty.
                hostActivity.hideProgressLayout();
            }
        });
        RequestManager.addRequest(getLowestRequest, this);
    }

    /**
     * mViewPager is null after unbind, so a late call returns early. Otherwise each call rebuilds
     * the adapter and both lists from scratch.
     */
    private void showCities(final When2goCityResponse response) {
        if (mViewPager == null) return;
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabTitles.clear();
        contentFragments.clear();
        // Regions are tried in a fixed order (hot, asia, dny, america, europe, oceania, africa,
        // jlbh), and empty ones are skipped, so tab indices shift. For example, if only hot and
        // europe have cities, tab 0 is hot and tab 1 is europe.
        if (response.getResult().getHot().size() > 0) {
            tabTitles.add(ResourceUtil.getString(R.string.hot));
            contentFragments.add(When2GoContentFragment.newInstance("hot", response.getResult().getHot(), isOrg, selectCity));
        }
        if (response.getResult().getAsia().size() > 0) {
            tabTitles.add(ResourceUtil.getString(R.string.asia1));
            contentFragments.add(When2GoContentFragment.newInstance("asia", response.getResult().getAsia(), isOrg, selectCity));
        }
        if (response.getResult().getDny().size() > 0) {
            tabTitles.add(ResourceUtil.getString(R.string.dny1));
            contentFragments.add(When2GoContentFragment.newInstance("dny", response.getResult().getDny(), isOrg, selectCity));
        }
        if (response.getResult().getAmerica().size() > 0) {
            tabTitles.add(ResourceUtil.getString(R.string.america1));
            contentFragments.add(When2GoContentFragment.newInstance("america", response.getResult().getAmerica(), isOrg, selectCity));
        }
        if (response.getResult().getEurope().size() > 0) {
            tabTitles.add(ResourceUtil.getString(R.string.europe1));
            contentFragments.add(When2GoContentFragment.newInstance("europe", response.getResult().getEurope(), isOrg, selectCity));
        }
        if (response.getResult().getOceania().size() > 0) {
            tabTitles.add(ResourceUtil.getString(R.string.oceania1));
            contentFragments.add(When2GoContentFragment.newInstance("oceania", response.getResult().getOceania(), isOrg, selectCity));
        }
        if (response.getResult().getAfrica().size() > 0) {
            tabTitles.add(ResourceUtil.getString(R.string.africa1));
            contentFragments.add(When2GoContentFragment.newInstance("africa", response.getResult().getAfrica(), isOrg, selectCity));
        }
        if (response.getResult().getJlbh().size() > 0) {
            tabTitles.add(ResourceUtil.getString(R.string.jlbh1));
            contentFragments.add(When2GoContentFragment.newInstance("jlbh", response.getResult().getJlbh(), isOrg, selectCity));
        }

        // Set only after contentFragments is filled, because the adapter's count and items come
        // from that list.
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        LayoutInflater layoutInflater = hostActivity.getLayoutInflater();

        // Tabs are built by hand, not from the adapter. Each uses the row_tab2 layout, whose
        // title_tv and divider_view are what highlightTab and onTabUnselected change.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View customView = layoutInflater.inflate(R.layout.row_tab2, null);
            tab.setCustomView(customView);
            TextView titleTv = (TextView) customView.findViewById(R.id.title_tv);
            titleTv.setText(tabTitles.get(i));

            mTabLayout.addTab(tab);

            titleTv.setText(tabTitles.get(i));
        }

        // These two listeners link the widgets both ways: swiping a page selects its tab, and
        // tapping a tab moves the pager to that page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // A third listener handles only the styling, adding bold and the divider on selection and
        // removing them on unselection.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                highlightTab(tab);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) return;
                TextView titleTv = (TextView) customView.findViewById(R.id.title_tv);
                titleTv.getPaint().setFakeBoldText(false);
                customView.findViewById(R.id.divider_view).setVisibility(View.INVISIBLE);
                titleTv.invalidate();
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });

        // The first added tab is already selected when the styling listener is attached, so
        // select() alone would not trigger onTabSelected; highlightTab is called directly for that
        // reason. When no region has cities, there is no tab 0 and nothing happens.
        selectTab(0);
        // On the departure side, a single region hides the tab strip. The return side always shows
        // it.
        if (isOrg && contentFragments.size() == 1) {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * getTabAt returns null for an index outside the current tabs, and the null check covers that
     * case.
     */
    private void selectTab(int position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
            highlightTab(tab);
        }
    }

    /**
     * Fake bold is set on the text's Paint, which does not redraw the view by itself, so
     * invalidate is called. onTabUnselected applies the reverse of these changes.
     */
    private void highlightTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) return;
        TextView titleTv = (TextView) customView.findViewById(R.id.title_tv);
        titleTv.getPaint().setFakeBoldText(true);
        customView.findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
        titleTv.invalidate();
    }

    /**
     * The argument keys written here are the ones requestCities reads back.
     */
    public static When2GoORGCityV2Fragment newInstance(When2GoData when2GoData, boolean isORG, City selectCity) {

        Bundle args = new Bundle();

        When2GoORGCityV2Fragment fragment = new When2GoORGCityV2Fragment();
        args.putParcelable("WHEN2GO_DATA", when2GoData);
        args.putParcelable("SELECT_CITY", selectCity);
        args.putBoolean("IS_ORG", isORG);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any When2GoCityEvent closes this screen, whatever the event contains.
     */
    @Subscribe
    public void onWhen2GoCityEvent(When2GoCityEvent message) {
        popBackStack();
    }

    /**
     * Registration lasts from attach to detach, so events are received even while the view is
     * destroyed or the fragment is stopped.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Removes a progress overlay that may still be showing before the screen is left, and returns
     * false as the other city fragment does.
     */
    @Override
    public boolean onBackPressed() {
        hostActivity.hideProgressLayout();
        return false;
    }

    /**
     * getItem returns the instances prebuilt in showCities rather than creating new ones, and the
     * count follows contentFragments.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return contentFragments.get(position);
        }


        @Override
        public int getCount() {
            return contentFragments.size();
        }
    }
}

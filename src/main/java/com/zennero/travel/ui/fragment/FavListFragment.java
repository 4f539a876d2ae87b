/*
 * Runs the favorites screen. It pages between a flight list and a hotel list, and keeps the tab
 * strip, the ViewPager and the selectedTab string in step with each other. While started, it
 * listens on EventBus for FlightFavEvent and HotelFavEvent. Each event stores the tapped item and
 * opens an option panel at that item's screen position. The panel buttons either start a new
 * flight search through MainActivity, or remove the favorite through FavoritesApi and refresh the
 * matching child list. When another fragment returns a result, onFragmentResult closes any open
 * panel and reloads the list of the current tab.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.AnalyticsTracker;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.event.FlightFavEvent;
import com.zennero.travel.event.HotelFavEvent;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesFlightsResponse;
import com.zennero.travel.model.response.FavoritesHotelResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.zennero.MyTabLayout;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavListFragment extends BaseFragment {

    @BindView(R.id.tab)
    MyTabLayout mTabLayout;

    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.bottom_line)
    View mBottomLine;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    // fav options view
    @BindView(R.id.fav_option_rl)
    RelativeLayout mFavOptionRl;

    @BindView(R.id.fav_option_fl)
    FrameLayout mFavOptionFl;

    @BindView(R.id.search_again_tv)
    View mSearchAgainTv;

    @BindView(R.id.cancel_fav_tv)
    TextView mCancelFavTv;

    @BindView(R.id.fav_hotel_option_rl)
    RelativeLayout mFavHotelOptionRl;

    @BindView(R.id.fav_hotel_option_fl)
    FrameLayout mFavHotelOptionFl;

    @BindView(R.id.hotel_search_again_tv)
    View mHotelSearchAgainTv;

    @BindView(R.id.hotel_cancel_fav_tv)
    TextView mHotelCancelFavTv;

    /**
     * Starts as the instance made in setupTabs. FavPagerAdapter.instantiateItem replaces it with
     * whichever page fragment the pager actually attaches, so refresh calls reach the visible
     * page.
     */
    private FlightFavoritesFragment flightFavoritesFragment;
    private com.zennero.travel.ui.fragment.HotelFavoritesFragment hotelFavoritesFragment;
    PagerAdapter pagerAdapter;
    /**
     * Set only by onFavFlightsOptionEvent. The search_again_tv and cancel_fav_tv branches read it,
     * so those buttons work only after a flight event has arrived.
     */
    private FavoritesFlightsResponse.FavItem favItem;
    private FavoritesHotelResponse.FavItem hotelFavItem;
    /**
     * Set together with hotelFavItem by onFavHotelOptionEvent. Its hotel id keys the removal
     * request, and both values are passed back to the hotel list on success.
     */
    private FavoritesHotelResponse.FavItem.HotelsEntity hotelEntity;
    /**
     * True when the last flight event's item was neither abandoned, expired nor invalid. It
     * selects which toast follows a successful removal.
     */
    private boolean isCancelMode;
    /**
     * Holds "FLIGHT_TAB" or "HOTEL_TAB". setupTabs reads it to choose the first page, and
     * onFragmentResult reads it to choose which list to reload.
     */
    private String selectedTab = "FLIGHT_TAB";

    /**
     * setupTabs reads this value inside onCreateView, so it must be set before the view is created
     * to change the opening page.
     */
    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("OrderListFragment");
        View view = inflater.inflate(R.layout.fragment_fav, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupBackArrow(mLeftArrowIv);
        setTitle(mTitleTv,getResources().getString(R.string.favorites));
        mBottomLine.setVisibility(View.GONE);
        initData(getArguments());
        return view;
    }

    @Override
    public void initData(Bundle arguments) {
        setupTabs();
    }

    private void setupTabs() {
        // Fresh child instances are made on each view creation; the adapter's instantiateItem
        // later swaps in any fragment the child FragmentManager restored.
        flightFavoritesFragment = new FlightFavoritesFragment();
        hotelFavoritesFragment = new HotelFavoritesFragment();
        // The child fragment manager nests the two pages inside this fragment rather than in the
        // activity.
        pagerAdapter = new FavPagerAdapter(getChildFragmentManager());

        if (mViewPager != null) {
            mViewPager.setAdapter(pagerAdapter);
            // A limit of 2 keeps both pages, the only two, alive while either one is shown.
            mViewPager.setOffscreenPageLimit(2);

            mTabLayout.setTabTitles(new String[]{App.getContext().getString(R.string.fav_flights),
                                        App.getContext().getString(R.string.fav_hotel)});
            // Any value other than "FLIGHT_TAB" opens page 1; for example "HOTEL_TAB" maps to 1
            // and "FLIGHT_TAB" maps to 0.
            mViewPager.setCurrentItem(!selectedTab.equals("FLIGHT_TAB") ? 1 : 0);

            // A tab tap moves the pager. The pager's page callback then sets the tab position and
            // selectedTab, so both paths end in the same state.
            mTabLayout.setOnTabSelectListener(new MyTabLayout.TabSelectListener() {
                @Override
                public void onTabSelected() {
                    mViewPager.setCurrentItem(mTabLayout.getCurrentPosition());
                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Updating selectedTab on every page change keeps onFragmentResult reloading
                    // the list the user is actually looking at.
                    switch (position) {
                        case 0:
                            selectedTab = "FLIGHT_TAB";
                            break;
                        case 1:
                            selectedTab = "HOTEL_TAB";
                            break;
                        default:
                            break;
                    }
                    mTabLayout.setPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // A selectedTab value other than the two keys matches no case here, so the tab position is
        // left unchanged.
        switch (selectedTab) {
            case "FLIGHT_TAB":
                mTabLayout.setPosition(0);
                break;
            case "HOTEL_TAB":
                mTabLayout.setPosition(1);
                break;
        }
    }

    // Closes an open option panel first; otherwise lets the back press through.
    @Override
    public boolean onBackPressed() {
        if (mFavHotelOptionRl.getVisibility() == View.VISIBLE || mFavOptionRl.getVisibility() == View.VISIBLE) {
            mFavHotelOptionRl.setVisibility(View.GONE);
            mFavOptionRl.setVisibility(View.GONE);
            return true;
        } else {
            AnalyticsTracker.trackEvent("my_favorite_back_botton");
            return false;
        }
    }

    @OnClick({R.id.fav_hotel_option_rl, R.id.fav_option_rl, R.id.search_again_tv,
            R.id.cancel_fav_tv, R.id.hotel_cancel_fav_tv})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // A tap on either outer panel container only hides that panel, without acting on the
            // stored item.
            case R.id.fav_option_rl:
                mFavOptionRl.setVisibility(View.GONE);
                break;
            case R.id.fav_hotel_option_rl:
                mFavHotelOptionRl.setVisibility(View.GONE);
                break;
            case R.id.search_again_tv:
                AnalyticsTracker.trackEvent("my_favorite_research_flight");
                // The new search starts from default search data. Origin is the first segment of
                // step 0 and destination is the last segment of step 0, so a connecting flight
                // searches end to end.
                SearchData searchData = SearchData.getDefaultSearchData();

                City orgCity = new City(favItem.getFlightDetail().getSteps().get(0).getFirstSegment().getOrgCityCode());
                orgCity.setCityName(favItem.getFlightDetail().getSteps().get(0).getFirstSegment().getOrgCityName());
                orgCity.setName(favItem.getFlightDetail().getSteps().get(0).getFirstSegment().getOrgCityName());

                City dstCity = new City(favItem.getFlightDetail().getSteps().get(0).getLastSegment().getDstCityCode());
                dstCity.setCityName(favItem.getFlightDetail().getSteps().get(0).getLastSegment().getDstCityName());
                dstCity.setName(favItem.getFlightDetail().getSteps().get(0).getLastSegment().getDstCityName());

                searchData.setDeFaultSeatClass(SeatClass.getSeatClass(favItem.getQueryParam().getQueryObj().getCabinType()));
                searchData.setTripType(TripType.getTripType(favItem.getQueryParam().getQueryObj().getTripType()));
                searchData.setAdult(favItem.getQueryParam().getAdultAmount());
                searchData.setChild(favItem.getQueryParam().getChildAmount());

                // For an item that has not expired, both legs reuse the saved departure times,
                // parsed with the "yyyy-MM-dd HH:mm" pattern. A second step becomes search item 1,
                // with origin and destination swapped.
                if (!favItem.isExpired()) {
                    Calendar depart = DateUtils.parseCalendar(favItem.getFlightDetail().getSteps().get(0).getFirstSegment().getStartTime(), "yyyy-MM-dd HH:mm");
                    searchData.setSearchItem(depart, orgCity, dstCity, 0);

                    if (favItem.getFlightDetail().getSteps().size() > 1) {
                        Calendar back = DateUtils.parseCalendar(favItem.getFlightDetail().getSteps().get(1).getFirstSegment().getStartTime(), "yyyy-MM-dd HH:mm");
                        searchData.setSearchItem(back, dstCity, orgCity, 1);
                    }
                } else {
                    // An expired item gets dates relative to now: departure one day ahead and, for
                    // a two-step trip, return four days ahead, three days apart.
                    Calendar depart = Calendar.getInstance();
                    depart.add(Calendar.DATE, 1);
                    searchData.setSearchItem(depart, orgCity, dstCity, 0);

                    if (favItem.getFlightDetail().getSteps().size() > 1) {
                        Calendar back = Calendar.getInstance();
                        back.add(Calendar.DATE, 4);
                        searchData.setSearchItem(back, dstCity, orgCity, 1);
                    }
                }
                ((MainActivity)mActivity).findFlights(searchData, 22);
                mFavOptionRl.setVisibility(View.GONE);
                break;
            case R.id.cancel_fav_tv:
                // The same validity test as in onFavFlightsOptionEvent decides which analytics
                // event is sent.
                if (!favItem.isAbandoned()&&!favItem.isExpired()&&!favItem.isInvalid()) {
                    AnalyticsTracker.trackEvent("my_favorite_remove_flight");
                } else {
                    AnalyticsTracker.trackEvent("click_delete_oneinvaild_flight_botton");
                }
                // On a 200 result the progress layout is not hidden here; only the non-200 and
                // error paths hide it.
                App.mCurrentActivity.showProgressLayout();
                FavoritesRequest request = new FavoritesRequest();
                // Flight favorites are removed by their fsk value taken from the stored item.
                request.fsk = favItem.getFsk();
                FavoritesApi.removeFlightFavorite(request, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ResponseModel responseModel = (ResponseModel) response;
                        if (responseModel.getResultCode() == 200) {
                            // A successful removal refetches the flight list through
                            // requestFavorites(false) instead of editing it locally.
                            flightFavoritesFragment.requestFavorites(false);
                            if (isCancelMode) {
                                ToastUtils.showMessage(ResourceUtil.getString(R.string.cancel_fav1));
                            } else {
                                ToastUtils.showMessage(ResourceUtil.getString(R.string.delete_fav1));
                            }

                        } else {
                            App.mCurrentActivity.hideProgressLayout();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        App.mCurrentActivity.hideProgressLayout();
                    }
                });
                // The panel closes right away, before the removal response arrives.
                mFavOptionRl.setVisibility(View.GONE);
                break;
            case R.id.hotel_cancel_fav_tv:
                App.mCurrentActivity.showProgressLayout();
                FavoritesRequest favRequest = new FavoritesRequest();
                // Hotel favorites are removed by hotel id. On success the entry is dropped from
                // the list locally through removeFavHotel, with no refetch.
                favRequest.hotelId = hotelEntity.getHotelId();
                FavoritesApi.removeHotelFavorite(favRequest, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ResponseModel responseModel = (ResponseModel) response;
                        if (responseModel.getResultCode() == 200) {
                            App.mCurrentActivity.hideProgressLayout();
                            hotelFavoritesFragment.removeFavHotel(hotelFavItem, hotelEntity);
                            ToastUtils.showMessage(ResourceUtil.getString(R.string.cancel_fav1));
                        } else {
                            App.mCurrentActivity.hideProgressLayout();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        App.mCurrentActivity.hideProgressLayout();
                    }
                });
                mFavHotelOptionRl.setVisibility(View.GONE);
                break;
        }
    }


    @Subscribe
    public void onFavHotelOptionEvent(HotelFavEvent event) {
        // Stores the tapped hotel item and entity for the hotel_cancel_fav_tv branch, then shows
        // the hotel option panel.
        AnalyticsTracker.trackEvent("my_favorite_more_botton");
        hotelFavItem = event.favItem;
        hotelEntity = event.hotelsEntity;
        mFavHotelOptionRl.setVisibility(View.VISIBLE);

        int resourceId = getResources().getIdentifier("status_bar_height","dimen", "android");
        // When no status_bar_height resource is found, the -1 default adds one pixel to the margin
        // instead of subtracting a height.
        int statusBarHeight = -1;
        if (resourceId > 0 ) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Place the option panel at the tapped item's position, minus the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFavHotelOptionFl.getLayoutParams();
        // Worked example: a positionY of 600.0 with a 72 px status bar gives a top margin of 528;
        // with no resource found it gives 601.
        layoutParams.setMargins(layoutParams.leftMargin, (int) event.positionY - statusBarHeight, layoutParams.rightMargin, 0);
        mFavHotelOptionFl.setLayoutParams(layoutParams );
    }


    @Subscribe
    public void onFavFlightsOptionEvent(FlightFavEvent event) {
        AnalyticsTracker.trackEvent("my_favorite_more_botton");
        favItem = event.favItem;
        mFavOptionRl.setVisibility(View.VISIBLE);

        int resourceId = getResources().getIdentifier("status_bar_height","dimen", "android");
        int statusBarHeight = -1;
        if (resourceId > 0 ) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Place the option panel at the tapped item's position, minus the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFavOptionFl.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, (int) event.positionY - statusBarHeight, layoutParams.rightMargin, 0);
        mFavOptionFl.setLayoutParams(layoutParams );

        // Valid items get the cancel label and set isCancelMode. Abandoned, expired or invalid
        // ones get the delete label, which later changes the toast and the analytics event.
        if (!favItem.isAbandoned() && !favItem.isExpired() && !favItem.isInvalid()) {
            mCancelFavTv.setText(R.string.cancel_fav);
            isCancelMode = true;
        } else {
            mCancelFavTv.setText(R.string.delete_fav);
            isCancelMode = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so option events posted
        // while it is stopped never reach these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onFragmentResult(Class<? extends BaseFragment> returnFragmentClass, Bundle requestData) {
        super.onFragmentResult(returnFragmentClass, requestData);
        // The panel frames are checked too, but only the outer panels are hidden, since hiding
        // them also hides the frames inside.
        if (mFavHotelOptionRl.getVisibility() == View.VISIBLE
                || mFavOptionRl.getVisibility() == View.VISIBLE
                || mFavOptionFl.getVisibility() == View.VISIBLE
                || mFavHotelOptionFl.getVisibility() == View.VISIBLE) {
            mFavHotelOptionRl.setVisibility(View.GONE);
            mFavOptionRl.setVisibility(View.GONE);
        }

        // Only the list for the current tab is reloaded; the other page keeps its loaded data.
        if (selectedTab.equals("FLIGHT_TAB")) {
            flightFavoritesFragment.loadFavorites();
        } else {
            hotelFavoritesFragment.loadFavorites();
        }
    }

    /**
     * Hands the two page fragments to the pager, with page 0 for flights and page 1 for hotels.
     */
    private class FavPagerAdapter extends FragmentStatePagerAdapter {

        FavPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Every position other than 0 returns the hotel page.
            if (position == 0) {
                return flightFavoritesFragment;
            } else {
                return hotelFavoritesFragment;
            }
        }

        @Override
        public int getCount() {
            // Fixed at 2, matching the two tab titles set in setupTabs.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment restored by the FragmentManager instead of the
            // one from getItem. Storing it back keeps the fields pointed at the attached pages.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                flightFavoritesFragment = (FlightFavoritesFragment) fragment;
            } else {
                hotelFavoritesFragment = (HotelFavoritesFragment) fragment;
            }
            return fragment;
        }

    }
}

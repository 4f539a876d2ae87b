/*
 * Shows one destination's recommendation screen: a header that fades in as the page scrolls, a
 * when-to-go section, tabbed hotel lists grouped by label, and a small map with price markers for
 * the cheapest hotels. Its data comes from the fragment arguments: a section whose data list holds
 * the destinations, the recommendation response, and this destination's index in that list.
 * populateViews fills each area and hides those with no data. The next button and showFragment
 * request another destination and replace this fragment with a new instance carrying the same list
 * and the new index. Hotel taps arrive through EventBus; they and map taps save hotel search
 * settings and open a Weex page.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.clusterutil.ui.IconGenerator;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.FlightDetailApi;
import com.zennero.travel.event.DstHotelEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.response.DstRecommendResponse;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.model.weex.HotelData;
import com.zennero.travel.model.weex.HotelMapData;
import com.zennero.travel.mvp.explore.DstWhen2GoView;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the map click and map-loaded callbacks itself; setupMap registers this instance for
 * both.
 */
@Deprecated
public class DstRecommendFragment extends BaseFragment implements BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback {

    /**
     * setupHeader creates these fully transparent and the scroll listener raises their alpha, so
     * both must exist before any scroll event.
     */
    private Drawable headerBackground;
    private Drawable lineBackground;

    /**
     * Lower zoom bound passed to setMaxAndMinZoomLevel in setupMap; it is static and public, so a
     * change affects every instance set up afterward.
     */
    public static float minZoomLevel = 5f;

    /**
     * Scroll distance in pixels over which the header goes from alpha 0 to 255; it must stay above
     * zero because the scroll listener divides by it.
     */
    private int fadeDistance = 600;

    private PagerAdapter pagerAdapter;

    @BindView(R.id.dst_back_iv)
    ImageView mBackIv;

    @BindView(R.id.dst_city_tv)
    TextView mCityTv;

    /**
     * Despite the name this is a TextView; setupHeader renders the recommendation text into it as
     * HTML.
     */
    @BindView(R.id.dst_webView)
    TextView mWebView;

    @BindView(R.id.dst_header)
    RelativeLayout mDstHeader;

    @BindView(R.id.dst_when2go)
    DstWhen2GoView mExploreWhen2GoView;

    @BindView(R.id.parent_sc)
    NestedScrollView mParentSc;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.left_arrow_iv)
    ImageView mImageView;

    @BindView(R.id.dst_left_arrow_iv)
    ImageView mLeftArrowIv;

    @BindView(R.id.next_btn)
    CornerButton mCornerButton;

    @BindView(R.id.abs_map_view)
    TextureMapView mAbsMapView;

    @BindView(R.id.bottom_line)
    View mLine;

    @BindView(R.id.viewpager2)
    ViewPagerSlide mViewPager;

    @BindView(R.id.tab2)
    TabLayout mTabLayout;

    @BindView(R.id.hotel_recommend_tv)
    TextView mHotelRecommendTv;

    @BindView(R.id.hotel_recommend_rl)
    RelativeLayout mHotelRecommendRl;

    @BindView(R.id.hotel_map_rl)
    RelativeLayout mHotelMapRl;

    @BindView(R.id.desc_tv)
    CardView mDescTv;

    /**
     * Pages for the hotel ViewPager, one per non-null label, in tab order; PagerContentAdapter
     * reads this list directly.
     */
    private List<DstContentFragment> contentFragments = new ArrayList<>();


    private BaiduMap baiduMap;
    private MapStatus mapStatus;
    private HotelMapData hotelMapData;
    /**
     * dstIndex is this destination's position in dstCms's data list, and nextIndex is the position
     * the next button requests.
     */
    private ExploreData.SectionsBean dstCms;
    private DstRecommendResponse dstRecommend;
    private int dstIndex;
    private int nextIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the arguments are read, because populateViews writes to the bound
        // fields.
        View v = inflater.inflate(R.layout.fragment_dst_recommend, container, false);
        unbinder = ButterKnife.bind(this, v);
        readArguments();
        return v;
    }

    private void readArguments() {
        // Without arguments nothing is populated. With arguments, DST_CMS and DST_RECOMMEND must
        // both be present, since populateViews dereferences each.
        Bundle args = getArguments();
        if (args != null) {
            dstCms = args.getParcelable("DST_CMS");
            dstRecommend = args.getParcelable("DST_RECOMMEND");
            dstIndex = args.getInt("DST_INDEX");
            populateViews();
        }
    }

    private void populateViews() {
        setupHeader();
        // A null or empty when-to-go list hides that section. In the same way, no labels hides
        // both the hotel list and the map, so setupViewPager and setupMap run only when there is
        // at least one label entry.
        if ((dstRecommend.getWhenToGoCities() == null) || (dstRecommend.getWhenToGoCities().size() <= 0)) {
            mExploreWhen2GoView.setVisibility(View.GONE);
        } else {
            setupWhen2Go();
        }
        if ((dstRecommend.getNewLabels() == null) || (dstRecommend.getNewLabels().size() <= 0)) {
            mHotelRecommendRl.setVisibility(View.GONE);
            mHotelMapRl.setVisibility(View.GONE);
        } else {
            setupViewPager();
            setupMap();
        }
        // Wraps to the first destination after the last one: with five entries and dstIndex 4, 4 +
        // 1 >= 5 gives nextIndex 0.
        nextIndex = dstIndex + 1 >= dstCms.getData().size() ? 0 : dstIndex + 1;
        mCornerButton.setText(String.format(ResourceUtil.getString(R.string.next_stop), dstCms.getData().get(nextIndex).getName()));
        ((MainActivity) activity).hideNewLoading();

    }

    private void setupHeader() {
        //初始topbar view
        headerBackground = new ColorDrawable(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
        lineBackground = new ColorDrawable(ResourceUtil.getColor(R.color.bg_color_C8C8C8));
        // Header background, divider, title and collapsed arrow all start invisible; the scroll
        // listener below fades them in together.
        headerBackground.setAlpha(0);
        lineBackground.setAlpha(0);
        mDstHeader.setBackgroundDrawable(headerBackground);
        mLine.setBackgroundDrawable(lineBackground);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(dstRecommend.getCity());
        mTitleTv.setTextColor(mTitleTv.getTextColors().withAlpha(0));
        mImageView.setAlpha(0);

        mParentSc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Clamps the scroll offset to fadeDistance and scales it to 0..255. scrollY 300
                // gives 300 * 255 / 600 = 127 in integer arithmetic, and any offset past 600 stays
                // at 255.
                int dif = scrollY > fadeDistance ? fadeDistance : scrollY;
                int alpha = dif * 255 / fadeDistance + 0;
                mImageView.setAlpha(alpha);
                mTitleTv.setTextColor(mTitleTv.getTextColors().withAlpha(alpha));
                headerBackground.setAlpha(alpha);
                lineBackground.setAlpha(alpha);

            }
        });
        mImageView.setVisibility(View.VISIBLE);
        // Only the arrow inside the fading header is shown. The other arrow is hidden, though both
        // ids route to goBack in onBtnClick.
        mLeftArrowIv.setVisibility(View.GONE);

        /**************** header view*******************/
        int width = ScreenUtil.getScreenWidth(activity);
        ViewGroup.LayoutParams layoutParams = mBackIv.getLayoutParams();
        if (layoutParams != null) {
            // Keeps the background image at a 400:750 height-to-width ratio of the screen: a width
            // of 1080 gives a height of 576.
            layoutParams.height = width * 400 / 750;
            mBackIv.setLayoutParams(layoutParams);
        }
        ImageLoader.loadImage(mBackIv, dstRecommend.getBackgroundUrl(), R.drawable.img_where2g_default);
        mCityTv.setText(dstRecommend.getCity());
        mWebView.setText(Html.fromHtml(dstRecommend.getText()));
        /**************** header*******************/
    }

    private void setupViewPager() {
        // Returns early when the pager is not bound.
        if (mViewPager == null) {
            return;
        }
        if (!TextUtils.isEmpty(dstRecommend.getTagName())) {
            mHotelRecommendTv.setText(dstRecommend.getTagName());
        }

        // Uses the child fragment manager, so the page fragments belong to this fragment.
        pagerAdapter = new PagerContentAdapter(getChildFragmentManager());
        // One page fragment is built per non-null label, matching the tabs. The adapter hands these
        // same instances out by position.
        for (int i = 0; i < dstRecommend.getNewLabels().size(); i++) {
            if (dstRecommend.getNewLabels().get(i) == null) {
                continue;
            }
            // The index passed is the number of pages added so far, so it matches the page
            // position even when earlier labels were null: labels [A, null, B] give B index 1.
            DstContentFragment fragment = DstContentFragment.newInstance(dstRecommend.getNewLabels().get(i), contentFragments.size());
            fragment.pagerSlide = mViewPager;
            contentFragments.add(fragment);
        }
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//MODE_FIXED(平分)、MODE_SCROLLABLE(可滑动)
        // These two listeners keep the tabs and the pager in step in both directions.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // Logs a click event and applies the bold title and visible divider on selection;
        // unselection clears both.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Analytics.trackEvent("sd_hotel_label_click");
                updateTabSelection(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                final View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                final TextView title = customView.findViewById(R.id.title_tv);
                title.getPaint().setFakeBoldText(false);
                customView.findViewById(R.id.divider_view).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        LayoutInflater inflater = activity.getLayoutInflater();
        // Tabs are cleared and then added one per non-null label, in the same order as the pages,
        // so each tab position equals its page position.
        mTabLayout.removeAllTabs();

        for (int i = 0; i < dstRecommend.getNewLabels().size(); i++) {
            final DstRecommendResponse.LabelsBean labels = dstRecommend.getNewLabels().get(i);
            // Null labels get no tab and no page.
            if (labels == null) {
                continue;
            }
            final TabLayout.Tab tab = mTabLayout.newTab();
            final View customView = inflater.inflate(R.layout.row_tab2, null);

            tab.setCustomView(customView);
            final TextView title = customView.findViewById(R.id.title_tv);
            mTabLayout.addTab(tab);
            title.setText(labels.getLabel());

        }
        // The tab strip is hidden when the label list has fewer than two entries; the pager itself
        // stays visible.
        if (dstRecommend.getNewLabels().size() < 2) {
            mTabLayout.setVisibility(View.GONE);
        }
        // Adding the first tab already selects it, so select() here reports a reselect, which the
        // listener ignores; selectTab therefore also applies the styling directly.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Does nothing when no tab exists at the position, for example when every label was null.
        final TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
            updateTabSelection(tab);
        }
    }

    private void updateTabSelection(TabLayout.Tab tab) {
        // The pager is moved to the tab's position first; a tab without a custom view then skips
        // the styling.
        mViewPager.setCurrentPage(tab.getPosition());
        LogUtil.debug("BaseFragment", "setUpTab: " + tab.getPosition());
        final View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        final TextView title = customView.findViewById(R.id.title_tv);
        title.getPaint().setFakeBoldText(true);
        customView.findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
    }


    /**
     * Hands out the prebuilt instances from contentFragments instead of creating pages in getItem.
     * Its count follows that list, so the list must be filled before setAdapter.
     */
    private class PagerContentAdapter extends FragmentStatePagerAdapter {
        PagerContentAdapter(FragmentManager fm) {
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

    private void setupWhen2Go() {
        // Passes this destination's entry from the section data together with the full response.
        mExploreWhen2GoView.setData(dstCms.getData().get(dstIndex), dstRecommend);
    }


    /**
     * Holds the price view of the marker bubble layout; createMarkerIcon builds one per marker,
     * and the generated binding fills mHotelTv.
     */
    static class ViewHolder {
        @BindView(R.id.hotel_tv)
        BubbleTextView mHotelTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private void setupMap() {
        // Hides the map view's second child when it is an ImageView or ZoomControls.
        View child = mAbsMapView.getChildAt(1);
        if (child != null) {
            if (child instanceof ImageView || child instanceof ZoomControls) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        mAbsMapView.showScaleControl(false);// 设置是否显示比例尺
        mAbsMapView.showZoomControls(false);// 设置是否显示缩放控件
        baiduMap = mAbsMapView.getMap();
        // Rotation, overlooking and, below, all gestures are turned off; clicks go to the listener
        // registered at the end of this method.
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.clear();
        // Zoom is bounded between minZoomLevel and 20.
        baiduMap.setMaxAndMinZoomLevel(20, minZoomLevel);

        // Markers are built in onMapLoaded, once the map reports that it has loaded, not here.
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.getUiSettings().setAllGesturesEnabled(false);
        // Starts at zoom 20; addMapMarkers later animates the camera to fit the markers.
        mapStatus = new MapStatus.Builder().zoom(20).build();
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(mapStatus);
        baiduMap.animateMapStatus(u);
        baiduMap.setOnMapClickListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Both a plain map click and a POI click open the hotel result list in map mode.
        openHotelSearchFromMap();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        openHotelSearchFromMap();
        return false;
    }

    @Override
    public void onMapLoaded() {
        // Collects every hotel that has a position and a price from all non-null labels, then
        // keeps the three cheapest as markers.
        hotelMapData = new HotelMapData();
        final List<HotelData> hotelDataList = new ArrayList<>();
        hotelMapData.hotelDataList = new ArrayList<>();
        for (final DstRecommendResponse.LabelsBean labels : dstRecommend.getNewLabels()) {
            if (labels == null) {
                continue;
            }
            for (DstRecommendResponse.LabelsBean.HotelsBean hotels : labels.getHotels()) {
                // Hotels with a blank latitude, longitude or price are left off the map. A
                // non-numeric value makes Double.valueOf throw.
                if (!TextUtils.isEmpty(hotels.getLat()) && !TextUtils.isEmpty(hotels.getLng())
                        && hotels.getPrice() != null && !hotels.getPrice().trim().isEmpty()) {
                    // The price is parsed as a double and then truncated: "399.9" becomes 399.
                    hotelDataList.add(new HotelData(Double.valueOf("" + hotels.getLat()), Double.valueOf("" + hotels.getLng()), (int) Double.parseDouble(hotels.getPrice())));
                }
            }
        }
        // cheapest hotels first
        Collections.sort(hotelDataList, new Comparator() {
            @Override
            public int compare(final Object o1, final Object o2) {
                HotelData s1 = (HotelData) o1;
                HotelData s2 = (HotelData) o2;
                // Compares the integer prices directly. Equal prices return 0 and, because
                // Collections.sort is stable, keep the order in which they were collected.
                if (s1.getRefPrice() > s2.getRefPrice()) {
                    return 1;
                }
                if (s1.getRefPrice() < s2.getRefPrice()) {
                    return -1;
                }
                return 0;
            }
        });

        // With no usable hotel, the map area is hidden and no markers are added.
        if (hotelDataList.size() == 0 && mHotelMapRl != null) {
            mHotelMapRl.setVisibility(View.GONE);
            return;
        } else {
            // subList is a view of the first three entries of the sorted list: prices 500, 200,
            // 800, 300 sort to 200, 300, 500, 800 and keep 200, 300, 500.
            hotelMapData.hotelDataList = hotelDataList.size() > 3 ? hotelDataList.subList(0, 3) : hotelDataList;
        }

        if (hotelMapData != null) {
            addMapMarkers();
        }
    }

    /**
     * Renders a hotel's price bubble to a bitmap: it inflates the bubble layout, sets the text by
     * language, colors it by selection state and draws it through IconGenerator. Chinese puts the
     * symbol, the price and then 起; other languages put "From " before the symbol and price.
     */
    public Bitmap createMarkerIcon(final HotelData hotelData) {
        final ViewGroup bubbleTextView =
                (ViewGroup) LayoutInflater.from(App.getContext()).inflate(R.layout.bubble_hotel_2,
                        null);
        ViewHolder hotelTvHolder = new ViewHolder(bubbleTextView);
        String titleText = String.format(LanguageUtils.isChinese() ? "%s%s起" : "From %s%s", CurrencyManager.getCurrency().getCurrSymbol(), StringUtils.formatGroupedDouble(hotelData.getRefPrice()));
        hotelTvHolder.mHotelTv.setText(titleText);
        // Selected and unselected markers swap their fill and text colors.
        if (hotelData.isHotelSelcted()) {
            hotelTvHolder.mHotelTv.setFillColor(ResourceUtil.getColor(R.color.bg_color_1E32AA));
            hotelTvHolder.mHotelTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        } else {
            hotelTvHolder.mHotelTv.setFillColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
            hotelTvHolder.mHotelTv.setTextColor(ResourceUtil.getColor(R.color.text_color_1E32AA));
        }
        IconGenerator iconGenerator = new IconGenerator(bubbleTextView);
        return iconGenerator.makeIcon();
    }

    /**
     * Builds one marker per kept hotel, adds all of them to the map and schedules a camera move
     * that fits every marker position.
     */
    private void addMapMarkers() {
        if (hotelMapData != null && hotelMapData.getHotelDataList() != null) {
            ArrayList<OverlayOptions> mOverlayOptionList = new ArrayList<OverlayOptions>();
            for (final HotelData hotelData : hotelMapData.getHotelDataList()) {
                OverlayOptions mOverlayOptions = new MarkerOptions().position(hotelData.getLatLng());
                ((MarkerOptions) mOverlayOptions).icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(hotelData)));
                mOverlayOptionList.add(mOverlayOptions);
            }
            if (mOverlayOptionList.size() > 0) {
                //当前可视区域
                final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (OverlayOptions o : mOverlayOptionList) {
                    if (o instanceof MarkerOptions) {
                        builder.include(((MarkerOptions) o).getPosition());
                    }
                }

                if (mAbsMapView == null) {
                    return;
                }
                // The fit runs 500 ms later and reads the map view's size at that moment, into its
                // width and its height less 100 pixels. It stops early if the view field was
                // cleared in the meantime.
                mAbsMapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAbsMapView == null) {
                            return;
                        }
                        MapStatusUpdate mapStatusUpdate =
                                MapStatusUpdateFactory.newLatLngBounds(builder.build(), mAbsMapView.getWidth(), mAbsMapView.getHeight() - 100);
                        baiduMap.animateMapStatus(mapStatusUpdate);
                    }
                }, 500);
            }
            // The overlays are added right away, before the delayed camera move runs.
            baiduMap.addOverlays(mOverlayOptionList);
        }
        // Records the map status as it is just after the overlays are added, before the delayed
        // animation.
        mapStatus = baiduMap.getMapStatus();
    }


    @OnClick({R.id.left_arrow_iv, R.id.next_btn, R.id.dst_left_arrow_iv})
    public void onBtnClick(View view) {
        // Clicks that App.isDoubleRequest reports for the view are dropped.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.dst_left_arrow_iv:
            case R.id.left_arrow_iv:
                goBack();
                break;
            case R.id.next_btn:
                requestNextStop();
                break;
        }


    }

    /**
     * Shows loading and requests the recommendation for the destination at nextIndex. On a 200
     * result, this fragment is replaced by a new instance whose DST_INDEX is nextIndex, so the new
     * screen computes its own next index from there.
     */
    private void requestNextStop() {
        final String destId = dstCms.getData().get(nextIndex).getDesId();
        ((MainActivity) activity).showNewLoading();
        // DefaultRetryPolicy(10000, 0, 0f) gives a 10-second timeout with no retries.
        ApiHelper.sendWithWafToken(FlightDetailApi.
                getDstRecommend(destId, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((DstRecommendResponse) response);
                    }

                    public void handleResponse(final DstRecommendResponse response) {
                        if (response != null && response.getResultCode() == 200) {
                            DstRecommendFragment fragment = new DstRecommendFragment();
                            Bundle args = new Bundle();
                            args.putParcelable("DST_CMS", dstCms);
                            args.putParcelable("DST_RECOMMEND", response);
                            args.putInt("DST_INDEX", nextIndex);
                            fragment.setArguments(args);
                            fragment.setTransitionEnabled(false);
                            activity.replaceFragmentView(fragment, false);


                        } else {
                            ((MainActivity) activity).hideNewLoading();
                            // A null response or any other result code hides loading and resets
                            // nextIndex to the wrapped successor of dstIndex, which undoes the
                            // change showFragment makes.
                            nextIndex = dstIndex + 1 >= dstCms.getData().size() ? 0 : dstIndex + 1;
                        }

                    }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ((MainActivity) activity).hideNewLoading();
                                // A network failure resets nextIndex in the same way.
                                nextIndex = dstIndex + 1 >= dstCms.getData().size() ? 0 : dstIndex + 1;
                            }
                        }), null, new DefaultRetryPolicy(10000, 0, 0f));
    }

    /**
     * Saves a hotel search for the tapped hotel in this destination's city and dates, with one
     * room, two adults and no children, then opens the Weex hotel detail page.
     */
    @Subscribe
    public void onDstRecommendAdapterEvent(final DstHotelEvent event) {
        final DstRecommendResponse.LabelsBean.HotelsBean hotel = event.hotel;
        HotelSearchData h = HotelSearchData.loadHotelSearchData();
        h.setCheckInDate(dstRecommend.getCheckInDate());
        h.setCheckOutDate(dstRecommend.getCheckOutDate());
        City city = new City("");
        city.setName(dstRecommend.getCity());
        city.setInternational(dstRecommend.isInternational());
        city.setCode(dstRecommend.getCityCode());
        h.setCity(city);
        h.setHotelId(hotel.getHotelId());
        h.setPoiData(new HotelSearchData.PoiDataEntity());
        h.setRoom(1);
        h.setAdult( 2);
        h.setChild(0);
        h.setChildAge(new ArrayList<String>());
        HotelSearchData.saveHotelSearchData(h);
        WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResultDetail.js", false);
    }

    /**
     * Saves the same city, dates and occupancy as a hotel tap, but turns map display on and sets
     * no hotel id here, then opens the Weex hotel result page.
     */
    private void openHotelSearchFromMap() {
        Analytics.trackEvent("sd_hotel_map_click");
        final HotelSearchData h = HotelSearchData.loadHotelSearchData();

        h.setCheckInDate(dstRecommend.getCheckInDate());
        h.setCheckOutDate(dstRecommend.getCheckOutDate());
        City c = new City("");
        c.setName(dstRecommend.getCity());
        c.setCode(dstRecommend.getCityCode());
        c.setInternational(dstRecommend.isInternational());
        h.setCity(c);
        h.setMapShow(true);
        h.setPoiData(new HotelSearchData.PoiDataEntity());
        h.setRoom(1);
        h.setAdult(2);
        h.setChild(0);
        h.setChildAge(new ArrayList<String>());
        HotelSearchData.saveHotelSearchData(h);
        WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResult.js", false);
    }

    @Override
    public void onDestroy() {
        // Clears the overlays and drops the map reference before forwarding onDestroy to the map
        // view.
        if (mAbsMapView != null) {
            // the map is only set up when there are hotel labels
            if (baiduMap != null) {
                baiduMap.clear();
                baiduMap = null;
            }
            mAbsMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop mean events such as DstHotelEvent are
        // received only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    protected void showFragment(final Class<? extends BaseFragment> fragmentClass, final Bundle arguments) {
        // Runs the base behaviour, then points nextIndex at this destination and requests it
        // again, so this screen is replaced by a freshly loaded copy of itself. On failure, the
        // response handlers reset nextIndex.
        super.showFragment(fragmentClass, arguments);
        nextIndex = dstIndex;
        requestNextStop();
    }
}

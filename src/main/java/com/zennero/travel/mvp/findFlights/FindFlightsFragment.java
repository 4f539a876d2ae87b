/*
 * Drives the flight search home screen: a search form for one-way, round-trip or multi-city trips,
 * plus an announcement ticker, a banner carousel, a favorites strip and explore sections that the
 * presenter fills. All form state lives in searchData. Tab changes, swipes, picker callbacks and
 * EventBus events each write to searchData and then call refreshSearch, which redraws the form and
 * asks the presenter to verify the city pair and reload explore data. The presenter answers
 * through the View2 callbacks such as showAnnouce, showFindFlightExplore and setClickInterceptor.
 * Events arrive only between onStart and onStop.
 */
package com.zennero.travel.mvp.findFlights;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.CitySelectEvent;
import com.zennero.travel.event.CitySelectEvent2;
import com.zennero.travel.event.NameChangeEvent;
import com.zennero.travel.event.RefreshHotelsEvent;
import com.zennero.travel.event.RefreshFlightsEvent;
import com.zennero.travel.event.RefreshOrdersEvent;
import com.zennero.travel.event.RefreshUserEvent;
import com.zennero.travel.event.SeatClassEvent;
import com.zennero.travel.event.SizeEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.FindFlightExploreResponse;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SearchItem;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.SummaryParam;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.response.AnnouceResponse;
import com.zennero.travel.model.response.BannerItem;
import com.zennero.travel.model.response.FavoritesFlightsResponse;
import com.zennero.travel.model.response.HotSaleResponse;
import com.zennero.travel.mvp.calendar.CalendarContract;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.cityPicker.CityPickerContract;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.mvp.coupon.CouponFragment;
import com.zennero.travel.mvp.explore.ExploreCusView;
import com.zennero.travel.mvp.explore.ExploreModelView;
import com.zennero.travel.mvp.explore.ExploreWhen2GoView;
import com.zennero.travel.mvp.explore.HotSaleView;
import com.zennero.travel.mvp.explore.PriceComparisonView;
import com.zennero.travel.mvp.fav.fav_list.FavListFragment;
import com.zennero.travel.mvp.h5.H5FragmentWithWeex;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.passengerNumber.PassengerNumberFragment;
import com.zennero.travel.mvp.whenToGo.When2GoFragment;
import com.zennero.travel.mvp.whenToGoDetail.WhenToGoDetailFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.FitBottomImageView;
import com.zennero.travel.view.FlightSearchItemContainer;
import com.zennero.travel.view.SearchListView;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.zennero.travel.view.zennero.SearchHistoryView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * Views are bound by ButterKnife in onCreateView, so no bound field is usable before that call.
 * The presenter is created there too and talks back through the View2 methods.
 */
public class FindFlightsFragment extends BaseFragment implements FindFlightsContract.View2 {
    /**
     * Views whose names end in 1 belong to the multi-city layout. showPassengers writes adultTv1
     * and childTv1 only for multi-city trips, while both seat-class texts are always written
     * together.
     */
    @BindView(R.id.seat_class_tv1)
    TextView seatClassTV1;
    @BindView(R.id.adult_tv1)
    TextView adultTv1;
    @BindView(R.id.child_tv1)
    TextView childTv1;

    @BindView(R.id.swap_btn)
    View swapBtn;

    @BindView(R.id.from_city_rl)
    View fromCityLayout;
    @BindView(R.id.from_city_view)
    CityView fromCityView;
    @BindView(R.id.from_calender_view)
    CalendarView mFromCalendarView;

    @BindView(R.id.to_city_rl)
    View toCityLayout;
    @BindView(R.id.to_city_view)
    CityView toCityView;
    @BindView(R.id.to_calender_view)
    CalendarView mToCalendarView;

    @BindView(R.id.seat_class_tv)
    TextView seatClassTV;
    @BindView(R.id.adult_tv)
    TextView adultTv;
    @BindView(R.id.child_tv)
    TextView childTv;

    @BindView(R.id.search_btn)
    TextView searchBtn;

    /**
     * Tapping this icon only hides the announcement bar; the ticker subscription keeps running
     * until the next showAnnouce or onDestroy.
     */
    @BindView(R.id.acancle_iv)
    ImageView aCancleIv;
    @BindView(R.id.flight_announce_rl)
    CornerRelativeLayout mAnnounceRl;

    @BindView(R.id.find_flight_favor)
    View mFlightFavorTab;
    @BindView(R.id.find_flight_hotel_booking)
    View mHotelBookingTab;
    @BindView(R.id.find_flight_home_stay_booking)
    View mHomestayBookingTab;
    @BindView(R.id.find_flight_when2go_ll)
    View mWhenToGoTab;
    /**
     * Bound but never used in this class.
     */
    @BindView(R.id.find_flight_logo_fix_iv)
    ImageView mFixedLogoIv;
    @BindView(R.id.find_flight_logo_iv)
    ImageView mLogoIv;
    @BindView(R.id.find_flight_favor_iv)
    FitBottomImageView mIconFavorIv;
    @BindView(R.id.find_flight_hotel_booking_iv)
    FitBottomImageView mIconHotelIv;
    @BindView(R.id.find_flight_home_stay_booking_iv)
    FitBottomImageView mIconHomestayIv;
    @BindView(R.id.find_flight_when2go_iv)
    FitBottomImageView mIconWhenToGoIv;
    /**
     * Passed with rootView to StatusBarUtils.setScrollListener in adjustPadding; nothing else here
     * reads it.
     */
    @BindView(R.id.find_flight_measure_view)
    View mMeasureView;
    /**
     * Hidden until the status-bar scroll callback reports full alpha. It slides in then, and
     * slides out again once alpha drops below 1.
     */
    @BindView(R.id.find_flight_title_block_v)
    View mTitleBlockView;
    @BindView(R.id.find_flight_title_block_shadow_v)
    View mShadowBar;
    @BindView(R.id.find_flight_bottom_bar)
    View mBottomBar;
    @BindView(R.id.scroll_view)
    ScrollView rootView;
    @BindView(R.id.find_flight_header_block_v)
    View mHeaderBlockView;
    @BindView(R.id.find_flight_pic_iv)
    ImageView mHeaderPicIv;
    @BindView(R.id.find_flight_search_block_v)
    View mSearchBlockView;
    @BindView(R.id.find_flight_banner_block_rl)
    View mBannerBlockView;
    @BindView(R.id.find_flight_banner_block_container_ll)
    LinearLayout mBannerContainerLl;
    @BindView(R.id.find_flight_banner_block_scrollview_sv)
    HorizontalScrollView mBannerScrollViewSv;
    @BindView(R.id.find_flight_banner_block_title_tv)
    TextView mBannerBlockTitleTv;
    @BindView(R.id.find_flight_favor_block_rl)
    View mFavorBlockView;
    @BindView(R.id.find_flight_favor_block_title_tv)
    TextView mFavorBlockTitleTv;
    @BindView(R.id.find_flight_favor_block_container_ll)
    LinearLayout mFavorContainerLl;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;
    /**
     * Not bound. showAnnouce builds a new TextView on each call and makes it the only child of
     * mHorizontalScrollView. The ticker compares its measured width with the scroll view's width
     * to decide whether to scroll.
     */
    TextView announceTv;

    @BindView(R.id.bg_view)
    public View mBgView;

    @BindView(R.id.add_iv)
    ImageView mAddIv;
    @BindView(R.id.find_flight_explore_block)
    LinearLayout mExploreContainerLl;
    @BindView(R.id.find_flight_back_to_top_tv)
    View mBackToTop;

    @BindView(R.id.annouce_fl)
    FrameLayout mAnnounceFl;
    @BindView(R.id.annouce_btn)
    CornerButton mAnnouceBtn;
    @BindView(R.id.annouce_iv)
    ImageView mAnnouceIv;

    /**
     * Holds the multi-city rows. Its change listener keeps searchItems and searchEnabled in step
     * with what the user edits.
     */
    @BindView(R.id.multi_search_list_view)
    SearchListView multiSearchListView;

    /**
     * Only one of doubleItemRl and multiItemRl is visible at a time; setupDoubleItems and
     * setupMultiItems each show one and hide the other.
     */
    @BindView(R.id.double_item_rl)
    View doubleItemRl;

    @BindView(R.id.multi_item_rl)
    View multiItemRl;

    @BindView(R.id.add_tv)
    TextView addTv;

    @BindView(R.id.find_flight_seat_block_ll)
    LinearLayout mSeatBlockLl;
    @BindView(R.id.find_flight_seat_block_divider)
    View mSeatDivider;

    @BindView(R.id.history_ll)
    View mHistoryLl;
    @BindView(R.id.history_view)
    SearchHistoryView mHistoryView;

    /**
     * Reports horizontal swipes that move the trip-type tab, wired in onCreateView.
     */
    @BindView(R.id.search_item_rl)
    FlightSearchItemContainer mSearchItemBlockView;

    @BindView(R.id.trip_type_view)
    MyTabLayout mMyTabLayout;


    /**
     * Created in onCreateView before searchData, because searchData is parsed by the presenter.
     */
    private FindFlightsPresenter presenter;
    /**
     * City from the last showFindFlightExplore call, handed to the presenter when a hot-sale item
     * is clicked.
     */
    private City currentCity;
    /**
     * 100 ms interval that drives the announcement ticker. It is replaced whenever a new
     * announcement is shown and stopped in onDestroy.
     */
    private Subscription scrollSubscription;
    /**
     * Single source of truth for the form: trip type, legs, dates, cities, seat class and
     * passengers. Every redraw reads from it.
     */
    private SearchData searchData;
    /**
     * Rows of the multi-city list. setupMultiItems fills it from searchData only while firstLoad
     * is true; otherwise it keeps the user's edits. resetSearch swaps in a new empty list.
     */
    private List<SearchItem> searchItems = new ArrayList<>();
    /**
     * Read only by the search button. setupDoubleItems sets it to true, and in multi-city mode it
     * mirrors multiSearchListView.isAllComplete().
     */
    private boolean searchEnabled;
    /**
     * Package-visible flag that lets setupMultiItems copy searchData's legs into searchItems.
     * Cleared after the first multi-city setup and set again by resetSearch.
     */
    boolean firstLoad = true;
    /**
     * Counts ticker ticks while the text rests at either end. It does not advance while the text
     * is moving.
     */
    private int scrollCount = 0;
    /**
     * Value of scrollCount when the text first reached its right end, or -1 while it has not
     * reached the end.
     */
    private int lastScrollMark = -1;
    /**
     * Last verification result from setClickInterceptor. It chooses the when-to-go calendar in
     * pickDate and is one condition of whenToGoMode.
     */
    private boolean pairVerified = false;
    /**
     * Route and date choice for the when-to-go flow. Its accurate flag is false only after a fuzzy
     * date range was picked; setupDoubleItems then shows the range name instead of dates.
     */
    private When2GoData when2GoData = new When2GoData();
    /**
     * When true, the search button opens the when-to-go detail page instead of running a flight
     * search. Recomputed in setupDoubleItems and cleared by setupMultiItems.
     */
    private boolean whenToGoMode = false;
    /**
     * Recomputed on each pickCity from searchData.isMultiCmpEnable for the tapped side, and passed
     * to the city picker.
     */
    private boolean multiCmpEnabled = false;

    // Auto Scroll Banner
    private Runnable bannerAutoScroll;
    /**
     * Registered once on the banner scroll view's ViewTreeObserver. Each scroll change pushes the
     * snap runnable back by 50 ms, so snapping runs only after scrolling pauses.
     */
    private ViewTreeObserver.OnScrollChangedListener bannerScrollListener;
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL. While set, the snap runnable reschedules
     * itself instead of snapping.
     */
    private boolean bannerTouching = false;
    /**
     * Set on finger lift when the finger moved right by more than the touch slop. The next snap
     * then steps back one card instead of keeping the computed one.
     */
    private boolean bannerSnapPending = false;
    /**
     * Index of the banner last snapped to. BannerClickListener opens only this banner; a tap on
     * any other card scrolls to it instead.
     */
    private int bannerPosition = 0;
    /**
     * True only for the announcement type with a title. It lets the ticker reveal the action
     * button once the text turns out to overflow.
     */
    private boolean announcementShown = false;

    /**
     * Duration in milliseconds shared by the title slide, the swap-button spin and the city-swap
     * translations.
     */
    private long animDuration = 400;
    /**
     * These two flags stop a slide-in or slide-out from being restarted on every scroll tick while
     * it is still running, because visibility only changes when the animation ends.
     */
    private boolean titleAnimating = false;
    private boolean titleAnimatingOut = false;

    @Override
    protected void adjustPadding() {
        // Resets the status bar, then tracks scrolling of rootView. Both colours are fully
        // transparent white; the callback's alpha drives the title block.
        StatusBarUtils.reset(getActivity(), null);
        StatusBarUtils.setScrollListener(getActivity(), Color.argb(0, 255, 255, 255),
                Color.argb(0, 255, 255, 255), rootView, mMeasureView, true, null,
                new StatusBarUtils.ScrollCallback() {
                    @Override
                    public void onScroll(float alpha, int color, boolean isDark) {
                        // The callback can fire after the fragment has detached; without a
                        // context, loading the animation would fail.
                        if (getContext() == null) {
                            return;
                        }
                        // Exact float comparison: any alpha below 1, even 0.99, takes the
                        // slide-out branch.
                        if (alpha == 1) {
                            // mTitleBlockView becomes VISIBLE only in onAnimationEnd, so without
                            // titleAnimating every scroll tick during the slide would start the
                            // animation again.
                            if (mTitleBlockView.getVisibility() != View.VISIBLE && !titleAnimating) {
                                titleAnimating = true;
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
                                animation.setDuration(animDuration);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        mTitleBlockView.setVisibility(View.VISIBLE);
                                        titleAnimating = false;
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                // Drops any animation still attached to the title, such as a
                                // running slide-out, before the slide-in starts.
                                mTitleBlockView.clearAnimation();
                                mTitleBlockView.startAnimation(animation);
                            }
                            // Reset here so a later drop below full alpha can start the slide-out
                            // again.
                            titleAnimatingOut = false;
                        } else {
                            if (mTitleBlockView.getVisibility() == View.VISIBLE && !titleAnimatingOut) {
                                titleAnimatingOut = true;
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
                                animation.setDuration(animDuration);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        mTitleBlockView.setVisibility(View.GONE);
                                        titleAnimatingOut = false;
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                mTitleBlockView.clearAnimation();
                                mTitleBlockView.startAnimation(animation);
                            }
                            // Cleared so that scrolling back to full alpha can start a new
                            // slide-in even if the previous one was still running.
                            titleAnimating = false;
                        }
                    }
                }, true);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enabled = false;
        setPageName("FindFlightsFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_flights, container, false);
        unbinder = ButterKnife.bind(this, view);

        presenter = new FindFlightsPresenter(this);
        // The presenter builds the initial form state from the fragment arguments.
        searchData = presenter.parseSearchData(getArguments());

        // Whatever the arguments held, the form starts at economy class with one adult and no
        // children.
        searchData.setSeatClass(SeatClass.ECONOMY);
        searchData.setAdult(1);
        searchData.setChild(0);

        // Cancelling the return date turns the trip into one-way; refreshSearch then hides the
        // return calendar.
        mToCalendarView.setOnCancelClickListener(new CalendarView.OnCancelClickListener() {
            @Override
            public void onCancel() {
                searchData.setTripType(TripType.ONE_WAY);
                refreshSearch();
            }
        });
        mMyTabLayout.setTitles(presenter.getSearchTitles());
        mMyTabLayout.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected() {
                // The tab position is mapped to a trip type by the presenter, so the tab order is
                // defined there.
                searchData.setTripType(presenter.selectTripType(mMyTabLayout.getCurrentPosition()));
                refreshSearch();
            }
        });
        mHotelBookingTab.setOnTouchListener(new AlphaTouchListener());
        mHomestayBookingTab.setOnTouchListener(new AlphaTouchListener());
        mFlightFavorTab.setOnTouchListener(new AlphaTouchListener());
        mWhenToGoTab.setOnTouchListener(new AlphaTouchListener());
        // Swiping the form moves the trip-type tab. Checks at both ends keep the index in range;
        // for example, a left swipe on tab 0 leaves the tab unchanged but still refreshes the
        // form.
        mSearchItemBlockView.setSwipeListener(new FlightSearchItemContainer.SwipeListener() {
            @Override
            public void onSwipe(float startTranslate, float translate, boolean left) {
                if (left) {
                    // A left swipe selects the previous tab and a right swipe the next one;
                    // neither wraps around.
                    if (mMyTabLayout.getCount() > 0 && mMyTabLayout.getCurrentPosition() - 1 >= 0) {
                        mMyTabLayout.selectTab(mMyTabLayout.getCurrentPosition() - 1, true);
                    }
                } else {
                    if (mMyTabLayout.getCurrentPosition() + 1 < mMyTabLayout.getCount()) {
                        mMyTabLayout.selectTab(mMyTabLayout.getCurrentPosition() + 1, true);
                    }
                }
                // The tab position is read again after the move, so the trip type always matches
                // the tab now shown.
                searchData.setTripType(presenter.selectTripType(mMyTabLayout.getCurrentPosition()));
                refreshSearch();
            }
        });
        // The icons and the form are drawn once here. Later redraws come from user actions,
        // presenter callbacks and EventBus events.
        updateIcons();
        refreshSearch();

        presenter.loadNearestCityExplore(searchData);
        Analytics.trackEvent("flight_search_page");

        return view;
    }

    /**
     * Loads the header picture and four tab icons from the static MainActivity.mIconResp, falling
     * back to bundled drawables. It does nothing unless the host is MainActivity and that response
     * has arrived, so restoreState calls it again later.
     */
    public void updateIcons() {
        if (getContext() == null) {
            return;
        }
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity == null || MainActivity.mIconResp == null) {
                return;
            }
            // The hotel icon uses measured bounds only when big icons are switched on and a hotel
            // icon URL is actually present.
            mIconHotelIv.setUseMeasuredBounds(MainActivity.mIconResp.isOpenBigIcon()
                    && !TextUtils.isEmpty(MainActivity.mIconResp.getHotelBooking_inactivated()));
            ImageLoader.loadImage(mHeaderPicIv, MainActivity.mIconResp.getHeaderIllustration(), R.drawable.ic_find_flight_pic_top);
            ImageLoader.loadImage(mIconHotelIv, MainActivity.mIconResp.getHotelBooking_inactivated(), R.drawable.ff_icon_searchbar_hotel);
            ImageLoader.loadImage(mIconHomestayIv, MainActivity.mIconResp.getHomestayBooking_inactivated(), R.drawable.ff_icon_searchbar_homestay);
            ImageLoader.loadImage(mIconFavorIv, MainActivity.mIconResp.getAirCollectIcon_inactivated(), R.drawable.ff_icon_searchbar_collection);
            ImageLoader.loadImage(mIconWhenToGoIv, MainActivity.mIconResp.getPriceTrendIcon_inactivated(), R.drawable.ff_icon_searchbar_price);
        }
    }

    @Override
    public void showError() {
        mAnnounceFl.setVisibility(View.GONE);
    }

    @Override
    public void showAnnouce(final AnnouceResponse response) {
        // Only a result code of 200 with a non-null result is used; other responses leave the bar
        // exactly as it was.
        if (response == null || response.getResultCode() != 200 || response.getResult() == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        LogUtil.error("annouceData", response.toJson());
        // The type is lowercased, so "Coupon" and "COUPON" both match the case labels below.
        String type = response.getResult().getType().toLowerCase();
        // The text view is rebuilt and the bar hidden first, so the bar is visible afterwards only
        // if a case below turns it on.
        mHorizontalScrollView.removeAllViews();
        announceTv = new TextView(getContext());
        announceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mHorizontalScrollView.addView(announceTv);
        mAnnounceFl.setVisibility(View.GONE);
        announcementShown = false;
        switch (type) {
            case "coupon":
                // A coupon bar needs a non-empty coupon list and a total count above zero.
                if (response.getResult().getCoupon() == null) {
                    break;
                }
                if (response.getResult().getCoupon().getCouponeList() == null
                        || response.getResult().getCoupon().getCouponeList().size() <= 0) {
                    break;
                }
                if (response.getResult().getCoupon().getTotalCount() > 0) {
                    // The coupon bar is shown only for Chinese, logged-in users paying in CNY.
                    // Otherwise the bar stays hidden even though a coupon exists.
                    if (LanguageUtils.isChinese() && MemberAccount.isLogin() && CurrencyManager.getCurrency().isCnyCurrency()) {
                        mAnnounceFl.setVisibility(View.VISIBLE);
                        mAnnounceRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFF0F0));
                        mAnnouceIv.setImageResource(R.drawable.ic_announce_bonus);
                        announceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF6B6B));
                        aCancleIv.setImageResource(R.drawable.ic_announce_bonus_close);
                        mAnnouceBtn.setVisibility(View.VISIBLE);
                        mAnnouceBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_FF6B6B));
                        mAnnouceBtn.setBorderColor(ResourceUtil.getColor(R.color.bg_color_FF6B6B));
                        // With no cashback or a zero balance, the text shows only the coupon
                        // count; otherwise it shows the count and the balance.
                        if (response.getResult().getCashback() == null || response.getResult().getCashback().getBalance() == 0) {
                            announceTv.setText(String.format(ResourceUtil.getString(R.string.flight_coupon1), response.getResult().getCoupon().getTotalCount()));
                        } else {
                            announceTv.setText(String.format(ResourceUtil.getString(R.string.flight_coupon2),
                                    response.getResult().getCoupon().getTotalCount(),
                                    response.getResult().getCashback().getBalance()));
                        }
                    }
                }
                // The click listener is attached even when the bar stays hidden. A tap opens
                // CouponFragment over a blurred copy of this screen; commitAllowingStateLoss lets
                // the add go through even after the state has been saved.
                mAnnouceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (App.isDoubleRequest(v)) {
                            return;
                        }
                        CouponFragment couponFragment = CouponFragment.newInstance(response);
                        couponFragment.blurBackground(FindFlightsFragment.this);
                        getFragmentManager().beginTransaction().add(couponFragment, FindFlightsFragment.class.getSimpleName()).commitAllowingStateLoss();
                    }
                });
                break;

            // An announcement appears only with a non-empty title. Its button starts hidden and is
            // revealed later by the ticker if the title overflows.
            case "announcement":
                if (response.getResult().getAnnouncement() == null) {
                    break;
                }
                if (!TextUtils.isEmpty(response.getResult().getAnnouncement().getTitle())) {
                    mAnnounceFl.setVisibility(View.VISIBLE);
                    mAnnounceRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFF0D2));
                    mAnnouceIv.setImageResource(R.drawable.ic_announce_notice);
                    aCancleIv.setImageResource(R.drawable.ic_announce_notice_close);
                    announceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
                    announceTv.setText(response.getResult().getAnnouncement().getTitle());
                    mAnnouceBtn.setVisibility(View.GONE);
                    mAnnouceBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
                    mAnnouceBtn.setBorderColor(ResourceUtil.getColor(R.color.bg_color_FF7800));
                    mAnnouceBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (App.isDoubleRequest(v)) {
                                return;
                            }
                            CouponFragment couponFragment = CouponFragment.newInstance(response);
                            couponFragment.blurBackground(FindFlightsFragment.this);
                            getFragmentManager().beginTransaction().add(couponFragment, FindFlightsFragment.class.getSimpleName()).commitAllowingStateLoss();
                        }
                    });
                    announcementShown = true;
                }
                break;
            case "cashback":
                // A missing cashback or a zero balance leaves the bar hidden.
                if (response.getResult().getCashback() == null || response.getResult().getCashback().getBalance() == 0) {
                    break;
                }
                mAnnounceFl.setVisibility(View.VISIBLE);
                mAnnounceRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFF0F0));
                mAnnouceIv.setImageResource(R.drawable.ic_announce_bonus);
                announceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF6B6B));
                aCancleIv.setImageResource(R.drawable.ic_announce_bonus_close);
                mAnnouceBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_FF6B6B));
                mAnnouceBtn.setBorderColor(ResourceUtil.getColor(R.color.bg_color_FF6B6B));
                announceTv.setText(String.format(ResourceUtil.getString(R.string.cash_flight),
                        response.getResult().getCashback().getBalance()));
                mAnnouceBtn.setVisibility(View.GONE);
                // Gives the ticker a 35 dp right margin. The layout params object is modified in
                // place, so the margin stays for later calls too.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHorizontalScrollView.getLayoutParams();
                layoutParams.rightMargin = ScreenUtil.dpToPx(35);
                mHorizontalScrollView.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
        // The ticker runs only when one of the cases above made the bar visible.
        if (mAnnounceFl != null && mAnnounceFl.getVisibility() == View.VISIBLE) {
            // An older ticker is stopped and its counters and scroll position reset, so the new
            // text starts from the left with the full pause.
            if (scrollSubscription != null) {
                scrollSubscription.unsubscribe();
                scrollSubscription = null;
                scrollCount = 0;
                lastScrollMark = -1;
                mHorizontalScrollView.scrollTo(0, 0);
            }

            if (scrollSubscription == null || scrollSubscription.isUnsubscribed()) {
                // prevent scroll by touching
                mHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                // Posted so the widths are measured after layout; before that, both widths could
                // still be zero.
                mHorizontalScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        if (announceTv == null) {
                            return;
                        }
                        // The action button appears only when the text is wider than the visible
                        // area, and then only for the announcement type.
                        if (announceTv.getMeasuredWidth() - mHorizontalScrollView.getWidth() > 0) {
                            if (announcementShown) {
                                mAnnouceBtn.setVisibility(View.VISIBLE);
                            }
                        }
                        if (scrollSubscription != null) {
                            scrollSubscription.unsubscribe();
                        }
                        // Ticks every 100 ms on the main thread, because scrollStep changes views.
                        // The Long tick value itself is not used.
                        scrollSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        scrollStep((Long) o);
                                    }

                                    public void scrollStep(Long tick) {
                                        if (announceTv == null || mHorizontalScrollView == null) {
                                            return;
                                        }

                                        // A result of zero or less means the text fits, so nothing
                                        // scrolls. For example, 600 px of text in a 300 px view
                                        // gives 300 px to travel.
                                        int scrollWidth = announceTv.getMeasuredWidth() - mHorizontalScrollView.getWidth();
                                        if (scrollWidth > 0) {
                                            // At the left edge the ticker waits 50 ticks (about 5
                                            // s), then moves 15 px per tick. Travelling 300 px
                                            // takes 20 ticks, about 2 s.
                                            if (mHorizontalScrollView.getScrollX() == 0) {
                                                scrollCount++;
                                                lastScrollMark = -1;
                                                // keep original position for a while
                                                if (scrollCount > 50) {
                                                    mHorizontalScrollView.scrollBy(15, 0);
                                                }
                                            } else {
                                                if (mHorizontalScrollView.getScrollX() < scrollWidth) {
                                                    lastScrollMark = -1;
                                                    mHorizontalScrollView.scrollBy(15, 0);
                                                } else {
                                                    // keep final position for a while
                                                    if (lastScrollMark == -1) {
                                                        lastScrollMark = scrollCount;
                                                    } else {
                                                        if (scrollCount - lastScrollMark >= 50) {
                                                            mHorizontalScrollView.scrollTo(0, 0);
                                                            scrollCount = 0;
                                                        }
                                                    }
                                                    scrollCount++;
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * Fills the banner carousel and sets up snapping. A null or empty list hides the block. The
     * runnable and scroll listener are created once and reused by later calls; the touch listener
     * is replaced on every call.
     */
    public void showBanners(List<BannerItem> list) {
        if (getContext() == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            mBannerBlockView.setVisibility(View.GONE);
        } else {
            mBannerBlockView.setVisibility(View.VISIBLE);
            mBannerContainerLl.removeAllViews();
            // Card width is the screen width minus the container's left padding counted on both
            // sides. With more than one banner it is cut to 85%, so the next card peeks in. For
            // example, 1080 px with 40 px padding gives 1000 px, or 850 px with two or more
            // banners.
            int width = getContext().getResources().getDisplayMetrics().widthPixels - mBannerContainerLl.getPaddingLeft() * 2;

            if (list.size() > 1) {
                width = (int) (width * 0.85);
            }
            for (int i = 0; i < list.size(); i++) {
                BannerItem item = list.get(i);
                RoundedImageView imageView = new RoundedImageView(getContext());
                imageView.setCornerRadiusDimen(R.dimen.find_flight_img_corner);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImage(imageView, item.getImageUrl(), R.drawable.img_flight_banner);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                // Every card after the first is spaced from the one before it by the container's
                // divider padding.
                if (i > 0) {
                    layoutParams.leftMargin = mBannerContainerLl.getDividerPadding();
                }
                // Each card keeps its index, so BannerClickListener can compare it with
                // bannerPosition.
                imageView.setOnClickListener(new BannerClickListener(i, item));
                mBannerContainerLl.addView(imageView, layoutParams);
            }

            if (bannerAutoScroll == null) {
                // The snap target is worked out from scrollX. Once scrollX passes a card's left
                // edge by 30% of its width, the next card becomes the target. For example, with
                // card 0 at x 40 and width 850: scrollX 400 gives card 1, and scrollX 200 gives
                // card 0.
                bannerAutoScroll = new Runnable() {
                    @Override
                    public void run() {
                        if (mBannerContainerLl != null) {
                            if (mBannerContainerLl.getChildCount() > 1) {
                                // While the finger is down the runnable re-posts itself every 50
                                // ms, so the snap waits until the finger lifts.
                                if (bannerTouching) {
                                    mBannerContainerLl.removeCallbacks(this);
                                    mBannerContainerLl.postDelayed(this, 50);
                                    return;
                                }

                                int position = 0;
                                for (int i = 0; i < mBannerContainerLl.getChildCount(); i++) {
                                    if (mBannerScrollViewSv.getScrollX() > mBannerContainerLl.getChildAt(i).getX() + mBannerContainerLl.getChildAt(i).getWidth() * 0.3) {
                                        position = i + 1;
                                    } else if (mBannerScrollViewSv.getScrollX() > mBannerContainerLl.getChildAt(i).getX()) {
                                        position = i;
                                    }
                                }

                                // After a rightward drag past the slop, a target at or beyond the
                                // current card steps back by one. A short drag back toward the
                                // earlier card therefore still lands on it.
                                if (bannerSnapPending && position >= bannerPosition) {
                                    position--;
                                }
                                bannerSnapPending = false;
                                scrollBannerTo(position);
                            }
                        }
                    }
                };
            }
            if (bannerScrollListener == null) {
                bannerScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (mBannerScrollViewSv != null) {
                            // Removing the callback before posting debounces scrolling: only the
                            // last change in a 50 ms burst leads to a snap.
                            mBannerScrollViewSv.removeCallbacks(bannerAutoScroll);
                            mBannerScrollViewSv.postDelayed(bannerAutoScroll, 50);
                        }
                    }
                };
                mBannerScrollViewSv.getViewTreeObserver().addOnScrollChangedListener(bannerScrollListener);
            }
            mBannerScrollViewSv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            bannerTouching = true;
                            bannerSnapPending = false;
                            // The down X is kept in the view tag and compared on lift to measure
                            // the drag direction.
                            v.setTag(event.getX());
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            bannerTouching = false;
                            if (v.getTag() != null) {
                                // A positive difference means the finger moved right, that is,
                                // toward the earlier card.
                                bannerSnapPending = (event.getX() - (float) v.getTag()) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                            }
                            break;
                        default:
                            break;
                    }
                    // Returns false, so the HorizontalScrollView still handles the gesture itself.
                    return false;
                }
            });
        }
    }

    /**
     * Clamps the target to the valid card range. The first and last cards use fullScroll so they
     * sit flush with an edge. Middle cards use smoothScrollTo at the card's x minus the left
     * padding, so the card lines up with the padding. The result is stored in bannerPosition.
     */
    private void scrollBannerTo(int position) {
        if (position >= mBannerContainerLl.getChildCount() - 1) {
            position = mBannerContainerLl.getChildCount() - 1;
            mBannerScrollViewSv.fullScroll(View.FOCUS_RIGHT);
        } else if (position <= 0) {
            position = 0;
            mBannerScrollViewSv.fullScroll(View.FOCUS_LEFT);
        } else {
            mBannerScrollViewSv.smoothScrollTo((int) mBannerContainerLl.getChildAt(position).getX() - mBannerContainerLl.getPaddingLeft(), 0);
        }
        bannerPosition = position;
    }

    public void hideBanner() {
        if (mBannerBlockView != null) {
            mBannerBlockView.setVisibility(View.GONE);
        }
    }

    public void hideFavor() {
        if (mFavorBlockView != null) {
            mFavorBlockView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds up to five favorite cards from the list, skipping abandoned, expired or invalid
     * items. The block is shown only if at least one card was added.
     */
    public void showFavors(List<FavoritesFlightsResponse.FavItem> list) {
        if (getContext() == null) {
            return;
        }
        mFavorContainerLl.removeAllViews();
        for (FavoritesFlightsResponse.FavItem item : list) {
            if (item.isAbandoned() || item.isExpired() || item.isInvalid()) {
                continue;
            }

            // A card is inflated and filled for every usable item. The five-card limit is checked
            // only after filling, so items past the limit are built and then dropped.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.card_find_flight_faovr, null);
            TextView fromTv = view.findViewById(R.id.card_flight_favor_from);
            TextView toTv = view.findViewById(R.id.card_flight_favor_to);
            ImageView tripType = view.findViewById(R.id.card_flight_favor_trip_type);
            TextView dateTv = view.findViewById(R.id.card_flight_favor_date);
            TextView priceTv = view.findViewById(R.id.card_flight_favor_price);
            TextView priceDiffTv = view.findViewById(R.id.card_flight_favor_price_diff);
            ImageView priceDiffArrow = view.findViewById(R.id.card_flight_favor_price_diff_arrow);

            try {
                // Chinese UI shows city names; other languages show city codes. Both come from the
                // first step's first and last segments.
                fromTv.setText(LanguageUtils.isChinese()
                        ? item.getFlightDetail().getSteps().get(0).getFirstSegment().getOrgCityName()
                        : item.getFlightDetail().getSteps().get(0).getFirstSegment().getOrgCityCode());
                toTv.setText(LanguageUtils.isChinese()
                        ? item.getFlightDetail().getSteps().get(0).getLastSegment().getDstCityName()
                        : item.getFlightDetail().getSteps().get(0).getLastSegment().getDstCityCode());

                // A round trip is detected by comparing the query's trip type string with
                // TripType.ROUND_TRIP's message. It shows the departure of the first step and of
                // the last step; a one-way card shows only the first.
                boolean isRoundTrip = TripType.ROUND_TRIP.getMessage().equals(item.getQueryParam().getQueryObj().getTripType());
                tripType.setImageResource(isRoundTrip ? R.drawable.img_roundtrip_arrow : R.drawable.img_oneway_arrow);
                dateTv.setText(isRoundTrip
                        ? getString(R.string.find_flight_depart)
                        + DateUtils.reformatDate(item.getFlightDetail().getSteps().get(0).getDepartTime(),
                        "yyyy-MM-dd HH:mm", LanguageUtils.isChinese() ? "MM-dd HH:mm " : " MM-dd ") + " " +
                        getString(R.string.find_flight_return)
                        + DateUtils.reformatDate(item.getFlightDetail().getSteps().get(item.getFlightDetail().getSteps().size() - 1).getDepartTime(),
                        "yyyy-MM-dd HH:mm", LanguageUtils.isChinese() ? "MM-dd HH:mm" : " MM-dd")
                        : DateUtils.reformatDate(item.getFlightDetail().getSteps().get(0).getDepartTime(),
                        "yyyy-MM-dd HH:mm", "MM-dd HH:mm")
                );
                priceTv.setText(String.format("%s%s", CurrencyManager.getCurrencySymbol()
                        , StringUtils.formatFloorDouble(item.getLatestPrice())));
                // The difference is shown as a rise or fall against the original price with a
                // matching arrow and colour; Chinese UI adds a Chinese prefix. Equal prices hide
                // both views.
                if (item.getLatestPrice() > item.getOriginPrice()){
                    priceDiffTv.setVisibility(View.VISIBLE);
                    priceDiffArrow.setVisibility(View.VISIBLE);
                    priceDiffArrow.setImageResource(R.drawable.ic_favor_arrow_up);
                    priceDiffTv.setTextColor(getContext().getResources().getColor(R.color.text_color_D0021B));
                    String diffPrice = CurrencyManager.getCurrencySymbol() + NumberFormatUtil.formatAmountUp(""
                            + (item.getLatestPrice() - item.getOriginPrice()));
                    if (LanguageUtils.isChinese()) {
                        diffPrice = "已涨" + diffPrice;
                    }
                    priceDiffTv.setText(diffPrice);
                } else if (item.getLatestPrice() < item.getOriginPrice()) {
                    priceDiffTv.setVisibility(View.VISIBLE);
                    priceDiffArrow.setVisibility(View.VISIBLE);
                    priceDiffArrow.setImageResource(R.drawable.ic_favor_arrow_down);
                    priceDiffTv.setTextColor(getContext().getResources().getColor(R.color.text_color_149696));
                    String diffPrice = CurrencyManager.getCurrencySymbol() + NumberFormatUtil.formatAmountUp(""
                            + (item.getOriginPrice() - item.getLatestPrice()));
                    if (LanguageUtils.isChinese()) {
                        diffPrice = "已降" + diffPrice;
                    }
                    priceDiffTv.setText(diffPrice);
                } else {
                    priceDiffTv.setVisibility(View.GONE);
                    priceDiffArrow.setVisibility(View.GONE);
                }

                // Cards after the first get a negative left margin, so they overlap the previous
                // card by the img margin dimension.
                if (mFavorContainerLl.getChildCount() < 5) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (mFavorContainerLl.getChildCount() == 0) {
                        params.leftMargin = 0;
                    } else {
                        params.leftMargin = -getContext().getResources().getDimensionPixelSize(R.dimen.find_flight_img_margin);
                    }
                    view.setOnClickListener(new FavoriteClickListener(item));
                    mFavorContainerLl.addView(view, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mFavorContainerLl.getChildCount() > 0) {
            mFavorBlockView.setVisibility(View.VISIBLE);
        } else {
            mFavorBlockView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideFindFlightExplore() {
        if (mExploreContainerLl != null) {
            mExploreContainerLl.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the explore sections for the given city. Banner and favor sections update their
     * fixed blocks, and other section kinds each add one view to the container. The container is
     * hidden when no view was added.
     */
    @Override
    public void showFindFlightExplore(City city, FindFlightExploreResponse resp) {
        if (getContext() == null) {
            return;
        }
        currentCity = city;
        List<FindFlightExploreResponse.SectionsBean> sectionsList = resp.getSections();
        mExploreContainerLl.removeAllViews();
        for (int i = 0; sectionsList != null && sectionsList.size() > i; i++) {
            FindFlightExploreResponse.SectionsBean sectionsBean = sectionsList.get(i);
            // Sections flagged as not shown are skipped, except banner and favor sections: those
            // still pass through so their fixed block can be hidden.
            if (!sectionsBean.isShow() && !sectionsBean.isBanner() && !sectionsBean.isFlightFavor()) {
                continue;
            }
            // Runs for each remaining section when logged out, so the favor block is hidden before
            // that section is handled.
            if (!MemberAccount.isLogin()) {
                hideFavor();
            }
            ExploreModelView exploreModelView = null;
            // Only the first matching kind applies. A section that matches none of them adds
            // nothing to the container.
            if (sectionsBean.isCustomizeItem()) {
                exploreModelView = new ExploreCusView(activity);
            } else if (sectionsBean.isWhenToGo()) {
                exploreModelView = new ExploreWhen2GoView(activity);
            } else if (sectionsBean.isPriceComparison()) {
                exploreModelView = new PriceComparisonView(activity);
            } else if (sectionsBean.isHotSale()) {
                exploreModelView = new HotSaleView(activity);
            } else if (sectionsBean.isBanner()) {
                if (!TextUtils.isEmpty(sectionsBean.getTitle())) {
                    mBannerBlockTitleTv.setText(sectionsBean.getTitle());
                }
                if (sectionsBean.isShow()) {
                    showBanners(sectionsBean.getBannerData());
                } else {
                    hideBanner();
                }
            } else if (sectionsBean.isFlightFavor()) {
                if (!TextUtils.isEmpty(sectionsBean.getTitle())) {
                    mFavorBlockTitleTv.setText(sectionsBean.getTitle());
                }
                if (sectionsBean.isShow()) {
                    showFavors(sectionsBean.getFlightFavData());
                } else {
                    hideFavor();
                }
            }

            if (exploreModelView != null) {
                // Hot-sale clicks go to the presenter with currentCity, which holds the city from
                // the most recent call.
                exploreModelView.setBannerClickListener(new ExploreItemListener() {
                    @Override
                    public void onHotSaleClick(HotSaleResponse.HotSaleItem hotSaleItem) {
                        presenter.onHotSaleClicked(getActivity(), hotSaleItem, currentCity);
                    }
                });
                exploreModelView.setData(sectionsBean, currentCity);
                mExploreContainerLl.addView(exploreModelView);
            }
        }

        if (mExploreContainerLl.getChildCount() > 0) {
            mExploreContainerLl.setVisibility(View.VISIBLE);
        } else {
            mExploreContainerLl.setVisibility(View.GONE);
        }
    }

    /**
     * The history row is visible only when the presenter reports history, and it is redrawn from
     * the current searchData.
     */
    public void refreshHistory() {
        mHistoryLl.setVisibility(presenter.hasHistory() ? View.VISIBLE : View.GONE);
        mHistoryView.bindHistory(searchData);
    }

    /**
     * Central redraw after any change to searchData. It refreshes history, tab position, passenger
     * and seat texts and the leg layout, starts pair verification for single-route trips, corrects
     * the seat class and reloads explore data. The history click listener is set again on each
     * call.
     */
    private void refreshSearch() {
        refreshHistory();
        mHistoryView.setOnItemClickListener(new SearchHistoryView.OnItemClickListener() {
            @Override
            public void onItemClick(int index, boolean removeAll) {
                if (removeAll) {
                    presenter.clearHistory();
                    refreshHistory();
                } else {
                    SearchData data = presenter.getHistoryData(index);
                    // History entries whose first departure is before today are ignored. A valid
                    // entry is removed from its position and saved again, the search starts, and
                    // the form is reset to that entry.
                    if (!DateUtils.isBeforeToday(data.getCalender(0))) {
                        SearchData.removeHistory(index);
                        data.saveToSP();
                        presenter.startFindFlights(getActivity(), data);
                        resetSearch(data);
                        refreshHistory();
                    }
                }
            }
        });

        mMyTabLayout.setPosition(presenter.indexOfTripType(searchData.getTripType()));

        showPassengers(searchData.getAdult(), searchData.getChild());
        seatClassTV.setText(searchData.getSeatClass().toString());
        seatClassTV1.setText(searchData.getSeatClass().toString());

        // Multi-city uses the row list. Other trip types use the two-leg layout and, unless
        // several cities are being compared, ask the presenter to verify the route pair; the
        // answer arrives in setClickInterceptor.
        if (searchData.getTripType() == TripType.MULTI_CITY) {
            setupMultiItems();
        } else {
            setupDoubleItems();
            if (!searchData.isMultiCmpMode()) {
                presenter.loadWhen2GoPair(searchData.getSearchItem(0).getFromCity(), searchData.getSearchItem(0).getToCity());
            } else {
                // Comparing several cities does not use when-to-go, so the previous verification
                // is discarded.
                pairVerified = false;
            }
        }
        // Runs after the layout is set up, so a seat class that the new trip type does not offer
        // is replaced before the next search.
        validateSeatClass();
        presenter.loadNearestCityExplore(searchData);

        if (LanguageUtils.isChinese()) {
            mBottomBar.setVisibility(View.VISIBLE);
        } else {
            mBottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * If the current seat class is not offered for this search, it is replaced once: premium
     * economy becomes economy, first and business become the combined business/first class, and
     * the combined class becomes economy in multi-compare mode and first class otherwise. For
     * example, FIRST_CLASS with no first class offered becomes BUSINESS_FIRST_CLASS. The
     * replacement is not checked again.
     */
    private void validateSeatClass() {
        List<SeatClass> seatClasses = presenter.getSeatClasses(searchData);
        if (!seatClasses.contains(SeatClass.PREMIUM_ECONOMY) && searchData.getSeatClass().equals(SeatClass.PREMIUM_ECONOMY)) {
            searchData.setSeatClass(SeatClass.ECONOMY);
            refreshSeatClassText();
        } else if (!seatClasses.contains(SeatClass.FIRST_CLASS) && searchData.getSeatClass().equals(SeatClass.FIRST_CLASS)) {
            searchData.setSeatClass(SeatClass.BUSINESS_FIRST_CLASS);
            refreshSeatClassText();
        } else if (!seatClasses.contains(SeatClass.BUSINESS) && searchData.getSeatClass().equals(SeatClass.BUSINESS)) {
            searchData.setSeatClass(SeatClass.BUSINESS_FIRST_CLASS);
            refreshSeatClassText();
        } else if (!seatClasses.contains(SeatClass.BUSINESS_FIRST_CLASS) && searchData.getSeatClass().equals(SeatClass.BUSINESS_FIRST_CLASS)) {
            if (searchData.isMultiCmpMode()) {
                searchData.setSeatClass(SeatClass.ECONOMY);
            } else {
                searchData.setSeatClass(SeatClass.FIRST_CLASS);
            }
            refreshSeatClassText();
        }
    }

    @Override
    public void restoreState(Bundle savedFragmentState) {
        // Skipped until onCreateView has created the presenter and searchData.
        if (presenter != null && searchData != null) {
            presenter.loadNearestCityExplore(searchData);
            updateIcons();
        }
    }

    @Override
    public void showFragment(Class<? extends BaseFragment> fragmentClazz, Bundle bundle) {
        super.showFragment(fragmentClazz, bundle);
        if (rootView != null) {
            // Scrolling up one pixel and back leaves the position unchanged but makes rootView
            // report scroll changes, so the listeners run again.
            rootView.scrollBy(0, -1);
            rootView.scrollBy(0, 1);
        }
        if (presenter != null && searchData != null) {
            presenter.loadNearestCityExplore(searchData);
        }
    }

    /**
     * Shows the multi-city row list and wires its callbacks. Called from refreshSearch and after a
     * row swap; rows are copied from searchData only while firstLoad is set.
     */
    private void setupMultiItems() {
        AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.OTHER, null);
        doubleItemRl.setVisibility(View.GONE);

        multiItemRl.setVisibility(View.VISIBLE);
        // Each row edit updates searchEnabled and the add button. When the list is full the plus
        // icon hides and the label switches to up_search_item. searchItems is replaced with the
        // list's current rows.
        multiSearchListView.setOnSearchItemsChangeListener(new SearchListView.OnItemsChangeListener() {
            @Override
            public void onChanged() {
                setSearchEnabled(multiSearchListView.isAllComplete());
                mAddIv.setVisibility(multiSearchListView.isFull() ? View.GONE : View.VISIBLE);
                addTv.setText(multiSearchListView.isFull() ? R.string.up_search_item : R.string.add_search_item);
                addTv.setTextColor(ResourceUtil.getColor(multiSearchListView.isFull() ? R.color.text_color_969696 : R.color.text_color_323232));
                searchItems = multiSearchListView.getSearchItems();
            }
        });
        multiSearchListView.setOnSwapClickListener(new SearchListView.OnSwapClickListener() {
            @Override
            public void onSwap(final int position) {
                // A row is swapped only when both of its cities are set.
                if (searchItems.get(position).getToCity() == null || searchItems.get(position).getFromCity() == null) {
                    return;
                }

                final ImageView swapIv = multiSearchListView.rows.get(position).swapIcon;
                // The icon spins from 0 to 360 degrees around its centre; the rotation is reset
                // first so every tap spins a full turn.
                swapIv.setPivotY(swapIv.getHeight() / 2);
                swapIv.setPivotX(swapIv.getWidth() / 2);
                swapIv.setRotation(0f);
                final View fromLayout = multiSearchListView.rows.get(position).fromCityLayout;
                final View toLayout = multiSearchListView.rows.get(position).toCityLayout;

                swapIv.animate().rotation(360f).setDuration(animDuration).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        int[] fromPos = new int[2];
                        int[] toPos = new int[2];
                        final View fromCityView = multiSearchListView.rows.get(position).fromCity;
                        final View toCityView = multiSearchListView.rows.get(position).toCity;
                        fromLayout.getLocationInWindow(fromPos);
                        toLayout.getLocationInWindow(toPos);

                        // The from block slides right by toX + toWidth - fromX - fromCityWidth,
                        // and the to block slides left by fromX - toX - toWidth + toCityWidth. For
                        // example, from at 40, to at 600 with width 400, city widths 200 and 150:
                        // from moves +760 and to moves -810.
                        TranslateAnimation translateAnimationFrom = new TranslateAnimation(
                                0,
                                toPos[0] + toLayout.getWidth() - fromPos[0] - fromCityView.getWidth(),
                                0,
                                0);
                        TranslateAnimation translateAnimationTo = new TranslateAnimation(
                                0,
                                fromPos[0] - toPos[0] - toLayout.getWidth() + toCityView.getWidth(),
                                0,
                                0);
                        translateAnimationFrom.setDuration(animDuration);
                        translateAnimationFrom.setInterpolator(new LinearInterpolator());
                        translateAnimationTo.setDuration(animDuration);
                        translateAnimationTo.setInterpolator(new LinearInterpolator());
                        translateAnimationTo.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // When the slide ends, the row is replaced by a new item with its
                                // cities reversed and the same date. The rows are pushed into
                                // searchData and rebuilt; the animations are cleared only after
                                // the rebuild. With no view, nothing happens.
                                if (getView() != null) {
                                    SearchItem item = new SearchItem();
                                    item.setCalendar(searchItems.get(position).getCalendar());
                                    item.setFromCity(searchItems.get(position).getToCity());
                                    item.setToCity(searchItems.get(position).getFromCity());
                                    searchItems.set(position, item);
                                    searchData.setSearchItems(searchItems);
                                    setupMultiItems();
                                    fromLayout.clearAnimation();
                                    toLayout.clearAnimation();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        fromLayout.startAnimation(translateAnimationFrom);
                        toLayout.startAnimation(translateAnimationTo);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }

        });
        // Rows are copied from searchData only on the first multi-city setup and after
        // resetSearch. Later calls reuse searchItems, which holds the user's edits.
        if (firstLoad) {
            for (int i = 0; i < searchData.getItemSize(); i++) {
                searchItems.add(searchData.getSearchItem(i));
            }
            // A single copied leg gets an empty second row, so the list opens with two rows to
            // fill in.
            if (searchItems.size() == 1) {
                //default add a new row
                searchItems.add(new SearchItem(null, null, null));
            }
        }
        multiSearchListView.setSearchItems(searchItems);

        setSearchEnabled(multiSearchListView.isAllComplete());

        mAddIv.setVisibility(multiSearchListView.isFull() ? View.GONE : View.VISIBLE);
        addTv.setText(getString(multiSearchListView.isFull() ? R.string.up_search_item : R.string.add_search_item));

        firstLoad = false;
        // Multi-city always shows the seat block and turns off when-to-go mode, which only the
        // two-leg layout can turn on.
        mSeatDivider.setVisibility(View.VISIBLE);
        mSeatBlockLl.setVisibility(View.VISIBLE);
        whenToGoMode = false;
    }

    /**
     * Shows the two-leg layout: leg 0 gives the cities and departure, and leg 1 gives the return
     * date for round trips. Search is always allowed here. When-to-go mode replaces the dates with
     * the picked range name and hides the return calendar and the seat block.
     */
    private void setupDoubleItems() {
        AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.OTHER, null);
        setSearchEnabled(true);
        multiItemRl.setVisibility(View.GONE);
        doubleItemRl.setVisibility(View.VISIBLE);

        SearchItem search1 = searchData.getSearchItem(0);
        SearchItem search2 = searchData.getSearchItem(1);
        fromCityView.setCity(search1.getFromCity());
        toCityView.setCity(search1.getToCity());

        // In multi-compare mode each city view also lists the extra cities for its side; otherwise
        // those lists are cleared.
        if (searchData.isMultiCmpMode()) {
            fromCityView.setMultiCmpCities(search1.getmMultiCmpFromCity());
            toCityView.setMultiCmpCities(search1.getmMultiCmpToCity());
        } else {
            fromCityView.setMultiCmpCities(null);
            toCityView.setMultiCmpCities(null);
        }

        // When-to-go mode needs a verified pair, a fuzzy (not accurate) date choice with a named
        // range, and no multi-compare.
        whenToGoMode = pairVerified && when2GoData != null && !when2GoData.isAccurate() && when2GoData.getDetailsBean() != null && !TextUtils.isEmpty(when2GoData.getDetailsBean().getName()) && !searchData.isMultiCmpMode();

        if (whenToGoMode) {
            mFromCalendarView.setCalendarText(when2GoData.getDetailsBean().getName());
            mToCalendarView.setVisibility(View.GONE);
            mSeatBlockLl.setVisibility(View.GONE);
            mSeatDivider.setVisibility(View.GONE);
        } else {
            mFromCalendarView.setCalendar(search1.getCalendar());
            mToCalendarView.setCalendar(searchData.isRoundTrip() ? search2.getCalendar() : null);
            mToCalendarView.setVisibility(searchData.isRoundTrip() ? View.VISIBLE : View.GONE);
            mSeatBlockLl.setVisibility(View.VISIBLE);
            mSeatDivider.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Receives the presenter's verification of the leg 0 route and copies that route and the
     * round-trip flag into when2GoData. On failure it switches to exact dates, drops the range and
     * redraws the two-leg layout. On success nothing is redrawn here; the when-to-go calendar
     * becomes available on the next date pick.
     */
    @Override
    public void setClickInterceptor(boolean result) {
        if (getView() == null) {
            return;
        }
        pairVerified = result;
        when2GoData.setFromCity(searchData.getSearchItem(0).getFromCity());
        when2GoData.setToCity(searchData.getSearchItem(0).getToCity());
        when2GoData.setRoundTrip(searchData.isRoundTrip());
        if (!pairVerified) {
            when2GoData.setAccurate(true);
            when2GoData.setDetailsBean(null);
            setupDoubleItems();
        }
        LogUtil.error("verifyPair", "result:" + result + "," + searchData.getFromCity(0).toJson() + "," + searchData.getToCity(0).toJson());
    }

    private void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    /**
     * Copies data into the existing searchData, so references to that object stay valid, and
     * starts a new row list. Setting firstLoad makes setupMultiItems reload the rows from it.
     */
    public void resetSearch(SearchData data) {
        searchData.reset(data);
        firstLoad = true;
        searchItems = new ArrayList<>();
        refreshSearch();
    }

    @OnClick({R.id.acancle_iv, R.id.seat_class_btn, R.id.seat_class_btn1, R.id.from_city_rl, R.id.to_city_rl,
            R.id.swap_btn, R.id.from_calender_view, R.id.to_calender_view, R.id.search_btn, R.id.add_rl,
            R.id.find_flight_when2go_ll, R.id.passenger_ll, R.id.passenger_ll1, R.id.find_flight_back_to_top_tv,
            R.id.find_flight_title_block_v, R.id.find_flight_hotel_booking, R.id.find_flight_home_stay_booking,
            R.id.find_flight_favor, R.id.find_flight_favor_block_view_all_tv})
    public void onBtnClick(View btn) {
        if (App.isDoubleRequest(btn)) {
            return;
        }
        switch (btn.getId()) {
            case R.id.from_city_rl:
                Analytics.trackEvent("flight_depart_button");
                pickCity(true);
                break;
            case R.id.to_city_rl:
                Analytics.trackEvent("flight_destination_button");
                pickCity(false);
                break;
            case R.id.swap_btn:
                swapCities();
                break;
            case R.id.add_rl:
                // When the list is full, the tap does nothing.
                if (!multiSearchListView.isFull()) {
                    multiSearchListView.addRow();
                    refreshSearch();
                }
                break;
            case R.id.from_calender_view:
                pickDate(true);
                break;
            case R.id.to_calender_view:
                pickDate(false);
                break;

            case R.id.seat_class_btn:
            case R.id.seat_class_btn1:
                searchData.disableChangeFromCity();
                Analytics.trackEvent("flight_cabin_button");
                // The chosen class is posted as a SeatClassEvent and applied by onSeatClassEvent;
                // this happens only while the fragment is registered, between onStart and onStop.
                BottomSelectorFragment.showSeatClass(this, searchData.getSeatClass(), presenter.getSeatClassType(searchData), new BottomSelectorFragment.ValueSelectListener() {
                    @Override
                    public void onSelect(Object seat) {
                        EventBus.getDefault().post(new SeatClassEvent((SeatClass) seat));
                    }
                });
                break;
            case R.id.passenger_ll:
            case R.id.passenger_ll1:
                Analytics.trackEvent("findflights_passenger");
                // The dialog receives searchData under "SEARCH_DATA" and reports the counts back
                // as a SizeEvent. Both branches show it on this fragment's manager.
                PassengerNumberFragment passengerNumberFragment = new PassengerNumberFragment();
                Bundle args = new Bundle();
                args.putParcelable("SEARCH_DATA", searchData);
                passengerNumberFragment.setArguments(args);
                passengerNumberFragment.blurBackground(this);
                FragmentManager fm = FindFlightsFragment.this.getFragmentManager();
                if (!(passengerNumberFragment instanceof DialogFragment)){
                    passengerNumberFragment.show(fm, null);
                }else{
                    VdsAgent.showDialogFragment((DialogFragment) passengerNumberFragment,fm,null);
                }
                Analytics.trackEvent("flight_passenger_button");
                break;


            case R.id.search_btn:
                presenter.initCities();
                // A blocked search shows text2 when row 1 of the multi list is incomplete and
                // text3 otherwise; nothing else happens.
                if (!searchEnabled) {
                    ToastUtils.showMessage(!multiSearchListView.isRowComplete(1) ? R.string.text2 : R.string.text3);
                    break;
                }
                // Multi-city rows live in the list view until a search, so they are copied into
                // searchData here.
                if (searchData.isMultiCity()){
                    searchData.setSearchItems(multiSearchListView.getSearchItems());
                }
                // Multi-compare searches skip saveToSP.
                if (!searchData.isMultiCmpMode()) {
                    searchData.saveToSP();
                }
                if (whenToGoMode) {
                    WhenToGoDetailFragment.openWhenToGo(when2GoData, false);
                } else {
                    if (searchData.isMultiCmpMode()) {
                        // The type says which side has several cities and how many: mul_from2 or
                        // mul_from3, else mul_to2 or mul_to3. City names are joined with "、". For
                        // example, three departure cities A, B and C give "mul_from3" and "A、B、C".
                        String type = "";
                        String trackName = "";
                        if (searchData.getSearchItem(0).getmMultiCmpFromCity() != null) {
                            type = "mul_from2";
                            if (searchData.getSearchItem(0).getmMultiCmpFromCity().size() == 3) {
                                type = "mul_from3";
                            }
                            for (City city : searchData.getSearchItem(0).getmMultiCmpFromCity()) {
                                if (trackName.length() > 0) {
                                    trackName += "、";
                                }
                                trackName += city.getName();
                            }
                        } else if (searchData.getSearchItem(0).getmMultiCmpToCity() != null) {
                            type = "mul_to2";
                            if (searchData.getSearchItem(0).getmMultiCmpToCity().size() == 3) {
                                type = "mul_to3";
                            }
                            for (City city : searchData.getSearchItem(0).getmMultiCmpToCity()) {
                                if (trackName.length() > 0) {
                                    trackName += "、";
                                }
                                trackName += city.getName();
                            }
                        }
                        if (!TextUtils.isEmpty(type)) {
                            Analytics.trackEventWithParam("mul_place_search", "mul_type", type);
                        }
                        if (!TextUtils.isEmpty(trackName)) {
                            Analytics.trackEventWithParam("mul_place_search", "mul_city", trackName);
                        }
                    }
                    presenter.startFindFlights(getActivity(), searchData);
                }
                // Runs after every search, so a search saved above shows up in the history row at
                // once.
                refreshHistory();
                Analytics.trackEvent("flight_search_botton");
                AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.TAP, null);
                break;
            case R.id.acancle_iv:
                mAnnounceFl.setVisibility(View.GONE);
                break;
            case R.id.find_flight_back_to_top_tv:
                if (rootView != null) {
                    rootView.smoothScrollTo(0, 0);
                }
                break;
            case R.id.find_flight_when2go_ll:
                Analytics.trackEvent("flight_whentogo_button");
                When2GoFragment.showNoResult();
                break;
            case R.id.find_flight_favor:
                // Logged-in users open the favorites list directly; others log in first and the
                // list opens in the login finish callback.
                if (MemberAccount.isLogin()) {
                    FavListFragment favListFragment = new FavListFragment();
                    activity.addFragmentView(favListFragment);
                    break;
                }

                LoginFragment.show(null, null, new LoginFragment.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        FavListFragment favListFragment = new FavListFragment();
                        activity.addFragmentView(favListFragment);
                    }
                });

                break;

            case R.id.find_flight_favor_block_view_all_tv:
                FavListFragment favListFragment = new FavListFragment();
                activity.addFragmentView(favListFragment);
                break;

            case R.id.find_flight_hotel_booking:
                // The hotel and homestay tabs open the same hosted page, which gets the user id
                // and a source parameter.
                String hotelParams = "userId=" + MemberAccount.getGuid() + "&source=booking";
                H5FragmentWithWeex.show(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/common/jumpTipPage.js", null, hotelParams, false);
                AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.TAP, null);
                Analytics.trackEvent("app_newhotel_click");
                break;
            case R.id.find_flight_home_stay_booking:
                String homeStayParams = "userId=" + MemberAccount.getGuid() + "&source=airbnb";
                H5FragmentWithWeex.show(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/common/jumpTipPage.js", null, homeStayParams, false);
                AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.TAP, null);
                Analytics.trackEvent("app_homestay_click");
                break;
            default:
                break;
        }
    }

    /**
     * Writes the counts to the multi-city texts when the trip is multi-city and to the two-leg
     * texts otherwise. For example, 2 adults and 1 child show as "2,  " and "1".
     */
    private void showPassengers(int adultSize, int childSize) {
        if (!searchData.isMultiCity()) {
            adultTv.setText(adultSize + ",  ");
            childTv.setText(childSize + "");
        } else {
            adultTv1.setText(adultSize + ",  ");
            childTv1.setText(childSize + "");
        }
    }

    private void pickCity(final boolean isOrg) {
        // 1 means departure and -1 destination, the same values that CitySelectEvent2.type
        // carries.
        int cityType = isOrg ? 1 : -1;
        multiCmpEnabled = searchData.isMultiCmpEnable(isOrg);
        CityPickerContract.GroupCallback cityCallback = new CityPickerContract.GroupCallback() {
            @Override
            public void onGroups(List<CitySelectEvent2> list) {
                // One selected city is saved and placed on leg 0 with the return leg mirrored: a
                // departure city becomes leg 1's destination. That side's multi-compare list is
                // cleared. Several selected cities become that side's multi-compare list and leave
                // the leg cities unchanged.
                if (list != null) {
                    if (list.size() == 1) {
                        City city = list.get(0).city;
                        presenter.saveCity(city);
                        if (list.get(0).type == 1) {
                            searchData.setSearchItemFromCity(city, 0);
                            searchData.setSearchItemToCity(city, 1);
                        } else {
                            searchData.setSearchItemFromCity(city, 1);
                            searchData.setSearchItemToCity(city, 0);
                        }
                        searchData.setMultiCmpCities(list.get(0).type == 1, null);
                        refreshSearch();
                    } else {
                        List<City> cities = new ArrayList<City>();
                        for (CitySelectEvent2 event : list) {
                            LogUtil.error("selected", event.city.getName());
                            cities.add(event.city);
                        }
                        searchData.setMultiCmpCities(list.get(0).type == 1, cities);
                        refreshSearch();
                    }
                }
            }
        };

        // The side's current multi-compare list is passed in so the picker can show it as the
        // existing selection.
        if (isOrg) {
            CityPickerFragmentV2.showWithMultiCities(cityType, multiCmpEnabled, searchData.getSearchItem(0).getmMultiCmpFromCity(), cityCallback);
        } else {
            CityPickerFragmentV2.showWithMultiCities(cityType, multiCmpEnabled, searchData.getSearchItem(0).getmMultiCmpToCity(), cityCallback);

        }
    }

    /**
     * Swaps the departure and destination of the two-leg form with the same spin-and-slide
     * animation as a multi-city row. The data changes only when the slide ends.
     */
    private void swapCities() {
        swapBtn.setPivotY(swapBtn.getHeight() / 2);
        swapBtn.setPivotX(swapBtn.getWidth() / 2);
        swapBtn.setRotation(0f);
        final View fromLayout = fromCityLayout;
        final View toLayout = toCityLayout;

        swapBtn.animate().rotation(360f).setDuration(animDuration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                int[] fromPos = new int[2];
                int[] toPos = new int[2];
                final View fromView = fromCityView;
                final View toView = toCityView;
                fromLayout.getLocationInWindow(fromPos);
                toLayout.getLocationInWindow(toPos);

                TranslateAnimation translateAnimationFrom = new TranslateAnimation(
                        0,
                        toPos[0] + toLayout.getWidth() - fromPos[0] - fromView.getWidth(),
                        0,
                        0);
                TranslateAnimation translateAnimationTo = new TranslateAnimation(
                        0,
                        fromPos[0] - toPos[0] - toLayout.getWidth() + toView.getWidth(),
                        0,
                        0);
                translateAnimationFrom.setDuration(animDuration);
                translateAnimationFrom.setInterpolator(new LinearInterpolator());
                translateAnimationTo.setDuration(animDuration);
                translateAnimationTo.setInterpolator(new LinearInterpolator());
                translateAnimationTo.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Both legs are rewritten with the displayed cities in reverse order and
                        // their dates kept. The multi-compare lists swap sides through fromCities,
                        // because the first setMultiCmpCities call overwrites the departure list.
                        if (toCityView != null && fromCityView != null && fromCityView.getCity() != null && toCityView.getCity() != null) {
                            searchData.setSearchItem(searchData.getCalender(0), toCityView.getCity(), fromCityView.getCity(), 0);
                            searchData.setSearchItem(searchData.getCalender(1), fromCityView.getCity(), toCityView.getCity(), 1);
                            List<City> fromCities = searchData.getSearchItem(0).getmMultiCmpFromCity();
                            searchData.setMultiCmpCities(true, searchData.getSearchItem(0).getmMultiCmpToCity());
                            searchData.setMultiCmpCities(false, fromCities);
                            refreshSearch();
                            fromLayout.clearAnimation();
                            toLayout.clearAnimation();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                fromLayout.startAnimation(translateAnimationFrom);
                toLayout.startAnimation(translateAnimationTo);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    private void refreshSeatClassText() {
        seatClassTV.setText(searchData.getSeatClass().toString());
        seatClassTV1.setText(searchData.getSeatClass().toString());
    }

    /**
     * Opens a date picker whose price request is built from searchData. A verified pair without
     * multi-compare gets the when-to-go calendar, which can also return a fuzzy range; otherwise a
     * plain calendar returns exact dates.
     */
    private void pickDate(final boolean isOrg) {
        PriceCalenderReq priceCalenderReq = presenter.buildPriceCalenderReq(searchData);

        if (pairVerified && !searchData.isMultiCmpMode()) {
            when2GoData.setFromCity(searchData.getSearchItem(0).getFromCity());
            when2GoData.setToCity(searchData.getSearchItem(0).getToCity());
            when2GoData.setRoundTrip(searchData.isRoundTrip());
            CalendarFragment.startWhen2GoCalendarWithRequest(searchData.getCalender(0), searchData.getCalender(1), isOrg,
                    when2GoData, new CalendarContract.OnRangeSelectedListener() {
                        @Override
                        public void onRangeSelected(boolean roundTrip, Calendar start, Calendar end, WhenToGoDateRange.DetailsBean bean) {
                            if (isOrg) {
                                searchData.disableChangeFromCity();
                            }
                            // A returned range bean switches to fuzzy mode, and the next refresh
                            // shows the range name. Exact dates instead reset when2GoData and
                            // write the departure and return dates to legs 0 and 1.
                            if (bean != null) {
                                when2GoData.setDetailsBean(bean);
                                when2GoData.setAccurate(false);
                            } else {
                                when2GoData.setTripStartDateTimestamp(start.getTimeInMillis());
                                when2GoData.setTripEndDateTimestamp(end.getTimeInMillis());
                                when2GoData.setAccurate(true);
                                when2GoData.setDetailsBean(null);

                                // roundTrip only upgrades the trip to round-trip; a false value
                                // keeps whatever trip type was set before.
                                searchData.setTripType(roundTrip ? TripType.ROUND_TRIP : searchData.getTripType());
                                searchData.setSearchItemCalendar(start, 0);
                                searchData.setSearchItemCalendar(end, 1);
                            }
                            refreshSearch();
                        }
                    }, when2GoData.getDetailsBean() != null && !when2GoData.isAccurate(), priceCalenderReq);
        } else {
            CalendarFragment.startCalendarWithRequest(searchData.getCalender(0), searchData.getCalender(1),
                    isOrg, searchData.isRoundTrip(), priceCalenderReq,
                    new CalendarContract.OnDatesSelectedListener() {
                        @Override
                        public void onDatesSelected(boolean roundTrip, Calendar depDate, Calendar retDate) {
                            if (isOrg) {
                                searchData.disableChangeFromCity();
                            }
                            searchData.setTripType(roundTrip ? TripType.ROUND_TRIP : searchData.getTripType());
                            searchData.setSearchItemCalendar(depDate, 0);
                            searchData.setSearchItemCalendar(retDate, 1);
                            // Picking exact dates drops any earlier fuzzy range, so whenToGoMode
                            // turns off on the next redraw.
                            when2GoData.setAccurate(true);
                            when2GoData.setDetailsBean(null);
                            refreshSearch();
                        }
                    });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration matches onStop's unregister, so this fragment receives events only while it
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.removeCouponTag();
        // The announcement is loaded again on every resume, so the coupon and cashback text follow
        // the current login and currency.
        presenter.loadAnnouncement();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the ticker so the interval no longer drives views after the fragment is destroyed.
        if (scrollSubscription != null && !scrollSubscription.isUnsubscribed()) {
            scrollSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onNearestCityReadyEvent(final CitySelectEvent event) {
        // EventBus delivers a plain @Subscribe on the posting thread, so the form change is moved
        // to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchData.setDefaultFromCity(event.getCity(), SearchData.NEAREST_CITY);
                refreshSearch();
            }
        });
    }

    @Subscribe
    public void onCitiesReadyEvent(final NameChangeEvent event) {
        // Only the "FIND_FLIGHTS_CITIES" name is handled; a null current city is ignored.
        if (event.name.equals("FIND_FLIGHTS_CITIES")) {
            final City currentCity = presenter.getCurrentCity();
            if (currentCity != null) {
                // searchData is updated and the form redrawn on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchData.setDefaultFromCity(currentCity, SearchData.MEMBER_COMMON_CITY);
                        refreshSearch();
                    }
                });
            }
        }
    }

    @Subscribe
    public void onCitySelectEvent(CitySelectEvent2 event) {
        // Applied only when MainActivity is on tab 0, the selected fragment's previous fragment is
        // this class and the event is not consumed. Types 1 and -1 update the legs the same way as
        // a single pick in pickCity.
        if (((MainActivity) activity).getPosition()==0 && App.mCurrentActivity.getSelectedFragment().getPreviousFragment() instanceof FindFlightsFragment && !event.consumed) {
            if (event.type == 1 || event.type == -1) {
                City city = event.city;
                presenter.saveCity(city);
                if (event.type == 1) {
                    searchData.setSearchItemFromCity(city, 0);
                    searchData.setSearchItemToCity(city, 1);
                } else {
                    searchData.setSearchItemFromCity(city, 1);
                    searchData.setSearchItemToCity(city, 0);
                }
                searchData.setMultiCmpCities(event.type == 1, null);
                refreshSearch();
            }
        }
    }

    @Subscribe
    public void onPassengerNumberEvent(final SizeEvent event) {
        // Stores the counts and updates only the passenger texts; no full refresh runs.
        searchData.setAdult(event.first);
        searchData.setChild(event.second);
        Analytics.trackEventWithParam("flight_passenger_button", "passengers_search", event.first + ":" + event.second);
        showPassengers(event.first, event.second);
    }

    @Subscribe
    public void onSeatClassEvent(SeatClassEvent event) {
        // refreshSearch runs validateSeatClass, which may still replace a class that this trip
        // type does not offer.
        searchData.setSeatClass(event.seatClass);
        refreshSearch();
    }

    @Subscribe
    public void onSearchDataChangeEvent(RefreshOrdersEvent event) {
        refreshSearch();
    }

    /**
     * Reloads the announcement on these events, because the coupon bar depends on login state and
     * currency.
     */
    @Subscribe
    public void onLoginEvent(RefreshFlightsEvent event) {
        presenter.loadAnnouncement();
    }

    @Subscribe
    public void onLoginOutEvent(RefreshHotelsEvent event) {
        presenter.loadAnnouncement();
    }

    @Subscribe
    void onCurrencyChange(RefreshUserEvent event) {
        presenter.loadAnnouncement();
    }

    /**
     * Opens the flight summary page for a favorite, passing source "favor", the item's fsk and its
     * adult and child counts as JSON.
     */
    private class FavoriteClickListener implements View.OnClickListener {
        private FavoritesFlightsResponse.FavItem favItem;

        public FavoriteClickListener(FavoritesFlightsResponse.FavItem favItem) {
            this.favItem = favItem;
        }

        @Override
        public void onClick(View v) {
            if (App.isDoubleRequest(v)) {
                return;
            }
            SummaryParam summaryParam = new SummaryParam("favor", null, favItem.getFsk(),
                    favItem.getQueryParam().getAdultAmount(), favItem.getQueryParam().getChildAmount());
            WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/summary.js", "param", summaryParam.toJson(), false);
        }
    }

    /**
     * Dims a tab to 30% opacity on ACTION_DOWN and restores it on any other action, including the
     * first move. It returns false so the click still reaches the view.
     */
    private class AlphaTouchListener implements View.OnTouchListener {
        private float pressedAlpha = 0.3f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(pressedAlpha);
            } else {
                v.setAlpha(1f);
            }
            return false;
        }
    }

    /**
     * A tap on the card that is in place opens the banner through the presenter; a tap on a card
     * that only peeks in scrolls it into place.
     */
    private class BannerClickListener implements View.OnClickListener {
        private int position;
        private BannerItem bannerItem;

        public BannerClickListener(int position, BannerItem bannerItem) {
            this.position = position;
            this.bannerItem = bannerItem;
        }

        @Override
        public void onClick(View v) {
            if (App.isDoubleRequest(v)) {
                return;
            }
            if (bannerPosition == position) {
                presenter.onBannerClicked(getActivity(), position, bannerItem);
                refreshHistory();
            } else {
                scrollBannerTo(position);
            }

        }
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    /**
     * Explore list item listener
     */
    public interface ExploreItemListener {
        /**
         * Implemented inline in showFindFlightExplore, where it sends hot-sale clicks to the
         * presenter.
         */
        void onHotSaleClick(HotSaleResponse.HotSaleItem hotSaleItem);
    }

}

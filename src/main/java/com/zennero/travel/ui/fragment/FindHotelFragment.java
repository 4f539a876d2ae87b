/*
 * Drives a hotel search home screen. It binds the layout, loads the saved search criteria, fills
 * the city, keyword, date, night, room and guest views from them, and asks the recommendation view
 * to load hotels for that city and date range. The criteria live in the single searchData object,
 * which click handlers, the calendar callback and EventBus subscribers change and then redraw
 * through refreshSearchViews, often after persisting it with saveHotelSearchData. An announcement
 * strip is fetched on creation, on resume and on two refresh events, styled by its type, and
 * scrolled by a timed marquee until onDestroy stops it. Subscribers get events only between
 * onStart and onStop.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.analytics.CacheKeys;
import com.zennero.travel.api.AnnouncementApi;
import com.zennero.travel.event.CancelEvent;
import com.zennero.travel.event.CitySelectEvent;
import com.zennero.travel.event.CitySelectEvent2;
import com.zennero.travel.event.HotelHomeEvent;
import com.zennero.travel.event.HotelSearchEvent;
import com.zennero.travel.event.NameChangeEvent;
import com.zennero.travel.event.RefreshFlightsEvent;
import com.zennero.travel.event.RefreshHotelsEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.request.HotelHomeRecommendRequest;
import com.zennero.travel.model.response.AnnouceResponse;
import com.zennero.travel.mvp.calendar.CalendarContract;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.mvp.coupon.CouponFragment;
import com.zennero.travel.mvp.fav.fav_list.FavListFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.presenter.BannerPresenter;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.view.zennero.HotelADBannerView;
import com.zennero.travel.view.zennero.HotelBottomView;
import com.zennero.travel.view.zennero.HotelRecommendView;
import com.rey.material.widget.LinearLayout;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

@Deprecated
public class FindHotelFragment extends BaseFragment {

    @BindView(R.id.find_hotel_title_bar)
    View mTitleBar;

    @BindView(R.id.find_hotel_title_tv)
    TextView mTitleTv;

    @BindView(R.id.find_hotel_title_bar_shadow)
    View mTitleShadow;

    @BindView(R.id.hotel_upper_viewpager)
    HotelADBannerView mHotelUpperViewpager;

    @BindView(R.id.hotel_scroll_view)
    NestedScrollView mHotelScrollView;

    @BindView(R.id.hotel_search_rl)
    RelativeLayout mHotelSearchRl;

    @BindView(R.id.search_hotel_btn)
    SharpTextView mSearchHotelBtn;

    @BindView(R.id.nights_tv)
    TextView mNightsTv;

    @BindView(R.id.room_count_tv)
    TextView mRoomCountTv;

    @BindView(R.id.hotel_child_tv)
    TextView mHotelChildTv;

    @BindView(R.id.hotel_adult_tv)
    TextView mHotelAdultTv;

    @BindView(R.id.hotel_to_date)
    TextView mHotelToDate;

    @BindView(R.id.hotel_to_time)
    TextView mHotelToTime;

    @BindView(R.id.hotel_from_date)
    TextView mHotelFromDate;

    @BindView(R.id.hotel_from_time)
    TextView mHotelFromTime;

    @BindView(R.id.hotel_from_ll)
    LinearLayout mFromLl;
    
    @BindView(R.id.hotel_to_ll)
    LinearLayout mToLl;
    
    @BindView(R.id.hotel_city_tv)
    TextView mHotelCityTv;

    @BindView(R.id.hotel_poi_tv)
    TextView mHotelPoiTv;

    @BindView(R.id.hotel_poi_cancel_iv)
    View mHotelPoiCancelIv;

    @BindView(R.id.hotel_recommend_view)
    HotelRecommendView mHotelRecommendView;

    @BindView(R.id.hotel_bottom_view)
    HotelBottomView mHotelBottomView;

    @BindView(R.id.hotel_ask)
    TextView mHotelAsk;

    @BindView(R.id.hotel_map_fl)
    FrameLayout mHotelMapFl;

    @BindView(R.id.divider15)
    View divider15;

    @BindView(R.id.htl_acancle_iv)
    ImageView aCancleIv;

    @BindView(R.id.htl_announce_rl)
    CornerRelativeLayout mAnnounceRl;

    @BindView(R.id.htl_annouce_fl)
    FrameLayout mAnnounceFl;

    @BindView(R.id.htl_horizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;

    @BindView(R.id.htl_marquee_tv)
    TextView mMarqueeTv;

    @BindView(R.id.htl_annouce_btn)
    CornerButton mAnnouceBtn;

    @BindView(R.id.htl_annouce_iv)
    ImageView mAnnouceIv;

    /**
     * Timer that drives the marquee. A new timer starts only when this is null or already
     * unsubscribed, so reloads do not stack timers, and onDestroy stops it.
     */
    private Subscription marqueeSubscription;
    /**
     * Marquee state. 0 means the text is scrolling, and any other value counts ticks spent paused
     * at the start until it reaches 100.
     */
    private int marqueeOffset;

    /**
     * Right margin of the announcement button from the layout, kept before announcements change it.
     */
    private int annouceBtnRightMargin = -1;
    
    /**
     * Created and asked to load the hotel banners in initSearchData.
     */
    BannerPresenter bannerPresenter;

    /**
     * Current search criteria shared by every handler. Most handlers change it, persist it and
     * redraw. The calendar callback and onHotelTravelerEvent only redraw, so their changes are
     * saved only when a later handler saves.
     */
    HotelSearchData searchData;
    
    /**
     * Static, so it is shared by all instances. When set, the next showFragment call reloads the
     * saved search, falls back to defaults if the city name is empty, and clears the flag.
     */
    public static boolean needsReload = false;

    /**
     * Read from the share_config preference with a default of true. It is cleared in memory and in
     * the preference once the English-only notice in onBtnClick has been shown.
     */
    private boolean firstInHotel;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The order matters: bind first, because loadAnnouncement and refreshSearchViews touch
        // bound views, and initSearchData must run before refreshSearchViews, which reads
        // searchData.
        View rootView = inflater.inflate(R.layout.fragment_find_hotel, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initSearchData();
        loadAnnouncement();
        refreshSearchViews();
        return rootView;
    }

    @Override
    protected void adjustPadding() {
        // The title bar fades in as the scroll view moves past the banner. The gradient runs from
        // fully transparent white to opaque white, and the listener applies that color to the bar
        // and the same alpha to the title text and shadow.
        StatusBarUtils.initStatusBar(getActivity(), null);
        StatusBarUtils.setScrollGradient(getActivity(), Color.argb(0, 255, 255, 255), Color.argb(255, 255, 255, 255), mHotelScrollView, mHotelUpperViewpager, false, null, new StatusBarUtils.OnGradientListener() {
            @Override
            public void onGradient(float alpha, int argb, boolean fitSystemWindow) {
                // The callback can fire when no views are bound, so the bar reference is checked
                // before any widget is used.
                if (mTitleBar!=null) {
                    mTitleBar.setBackgroundColor(argb);
                    mTitleTv.setAlpha(alpha);
                    mTitleShadow.setAlpha(alpha);
                }
            }
        }, true);
    }

    /**
     * Hides the strip first, then requests the hotel announcement in the current language. The
     * strip becomes visible again only if the response passes the checks for its type, so a failed
     * or empty response leaves it hidden.
     */
    private void loadAnnouncement() {
        mAnnounceFl.setVisibility(View.GONE);
        AnnouncementApi.requestAnnouncement("Hotel", LanguageUtils.getLanguageCode(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                showAnnouncement((AnnouceResponse) response);
            }

            public void showAnnouncement(final AnnouceResponse announceResponse) {
                // Everything is skipped unless the result code is 200 and the fragment still has a
                // view, because the response can arrive after the view is gone. The type is
                // matched in lower case, and an unknown type leaves the strip hidden.
                if (announceResponse != null && announceResponse.getResultCode() == 200 && getView() != null) {
                    switch (announceResponse.getResult().getType().toLowerCase()) {
                        case "coupon":
                            // The coupon case needs a non-empty coupon list. The strip is shown
                            // only when the total count is positive, but the button below is made
                            // visible and wired whenever the list is non-empty.
                            if (announceResponse.getResult().getCoupon() != null &&
                                    announceResponse.getResult().getCoupon().getCouponeList() != null &&
                                    announceResponse.getResult().getCoupon().getCouponeList().size() > 0) {
                                    if (announceResponse.getResult().getCoupon().getTotalCount() > 0) {
                                        mAnnounceFl.setVisibility(View.VISIBLE);
                                        aCancleIv.setVisibility(View.VISIBLE);
                                        // Puts back the button margin captured by an earlier plain
                                        // announcement, since that case sets it to 10dp. The value
                                        // -1 means it was never captured, so the layout value is
                                        // left alone.
                                        if (annouceBtnRightMargin >= 0) {
                                            RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) mAnnouceBtn.getLayoutParams();
                                            btnParams.rightMargin = annouceBtnRightMargin;
                                            mAnnouceBtn.setLayoutParams(btnParams);
                                        }
                                        mAnnounceRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FF6B6B_5));
                                        mAnnouceIv.setImageResource(R.drawable.ic_announce_bonus);
                                        mMarqueeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF6B6B));

                                        // A zero amount uses the count-only text. A nonzero amount
                                        // is included only in Chinese; other languages also fall
                                        // back to the count-only text. For example, count 3 and
                                        // amount 50 give flight_coupon2 filled with 3 and 50 in
                                        // Chinese, and flight_coupon1 with 3 otherwise.
                                        if(announceResponse.getResult().getCoupon().getTotalAmount()==0) {
                                            mMarqueeTv.setText(String.format(ResourceUtil.getString(R.string.flight_coupon1), announceResponse.getResult().getCoupon().getTotalCount()));
                                        } else if(LanguageUtils.isChinese()) {
                                            mMarqueeTv.setText(String.format(ResourceUtil.getString(R.string.flight_coupon2), announceResponse.getResult().getCoupon().getTotalCount(), announceResponse.getResult().getCoupon().getTotalAmount()));
                                        } else {
                                            mMarqueeTv.setText(String.format(ResourceUtil.getString(R.string.flight_coupon1), announceResponse.getResult().getCoupon().getTotalCount()));
                                        }
                                    }
                                    mAnnouceBtn.setVisibility(View.VISIBLE);
                                    mAnnouceBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View v) {
                                            VdsAgent.onClick(this, v);
                                            // The coupon dialog is added only when
                                            // App.isDoubleRequest returns false for this view. It
                                            // is committed allowing state loss, so a tap that
                                            // lands after the state is saved does not throw.
                                            if (!App.isDoubleRequest(v)) {
                                                CouponFragment couponFragment = CouponFragment.newInstance(announceResponse);
                                                couponFragment.blurBackground(FindHotelFragment.this);
                                                getFragmentManager().beginTransaction().add(couponFragment, "BaseFragment").commitAllowingStateLoss();
                                            }
                                        }
                                    });
                            }
                            break;
                        case "cashback":
                            // Cashback shows only for a nonzero balance. It hides the button and
                            // gives the scroll view a 35dp right margin.
                            if (announceResponse.getResult().getCashback() != null && announceResponse.getResult().getCashback().getBalance() != 0) {
                                mAnnounceFl.setVisibility(View.VISIBLE);
                                mAnnounceRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FF6B6B_5));
                                mAnnouceIv.setImageResource(R.drawable.ic_announce_bonus);
                                mMarqueeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF6B6B));
                                mMarqueeTv.setText(String.format(ResourceUtil.getString(R.string.cash_hotel), announceResponse.getResult().getCashback().getBalance()));
                                mAnnouceBtn.setVisibility(View.GONE);

                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHorizontalScrollView.getLayoutParams();
                                layoutParams.rightMargin = ScreenUtil.dpToPx(35.0F);
                                mHorizontalScrollView.setLayoutParams(layoutParams);
                            }
                            break;
                        case "announcement":
                            // A plain announcement needs a non-empty title. It hides the close
                            // icon, so this kind of strip cannot be dismissed through
                            // htl_acancle_iv.
                            if (announceResponse.getResult().getAnnouncement() != null && !TextUtils.isEmpty(announceResponse.getResult().getAnnouncement().getTitle())) {
                                mAnnounceFl.setVisibility(View.VISIBLE);
                                aCancleIv.setVisibility(View.GONE);

                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAnnouceBtn.getLayoutParams();
                                // Captures the layout's own right margin once, before overwriting
                                // it with 10dp, so the coupon case can restore it on a later load.
                                if (annouceBtnRightMargin < 0) {
                                    annouceBtnRightMargin = layoutParams.rightMargin;
                                }
                                layoutParams.rightMargin = ScreenUtil.dpToPx(10.0F);
                                mAnnouceBtn.setLayoutParams(layoutParams);

                                mAnnounceRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FEF9EA));
                                mAnnouceIv.setImageResource(R.drawable.ic_announce_notice);
                                mMarqueeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                                mMarqueeTv.setText(announceResponse.getResult().getAnnouncement().getTitle());

                                // The button appears only when the announcement has a URL. Tapping
                                // it opens that URL in an H5Fragment added through the host
                                // activity.
                                if (!TextUtils.isEmpty(announceResponse.getResult().getAnnouncement().getUrl())) {
                                    mAnnouceBtn.setVisibility(View.VISIBLE);
                                    mAnnouceBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                                    mAnnouceBtn.setBorderColor(ResourceUtil.getColor(R.color.bg_color_464646));
                                    mAnnouceBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View v) {
                                            VdsAgent.onClick(this, v);
                                            if (!App.isDoubleRequest(v)) {
                                                activity.addFragmentView(H5Fragment.newInstance(announceResponse.getResult().getAnnouncement().getUrl(), true, false, ""));
                                            }
                                        }
                                    });
                                } else {
                                    mAnnouceBtn.setVisibility(View.GONE);
                                }
                            }
                            break;
                    }

                    // Starts the marquee only when the strip ended up visible and no timer is
                    // running. Loads repeated by onResume or the refresh events therefore reuse
                    // the running timer.
                    if(mAnnounceFl!=null && mAnnounceFl.getVisibility() == View.VISIBLE && (marqueeSubscription==null || marqueeSubscription.isUnsubscribed())) {
                        // the marquee scrolls by itself, so touches are swallowed
                        mHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        // Posted so the widths are read after layout. Before layout both widths
                        // are 0, and the overflow check would never pass.
                        mHorizontalScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                // When the text is wider than its viewport, a right padding equal
                                // to the viewport width is added. This extends the scroll range
                                // until the text has moved fully out of view. Text that fits is
                                // left unpadded and never scrolls.
                                if (mMarqueeTv.getWidth()-mHorizontalScrollView.getWidth() > 0) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mMarqueeTv.getLayoutParams();
                                    mMarqueeTv.setPadding(0, 0, mHorizontalScrollView.getWidth(), 0);
                                    mMarqueeTv.setLayoutParams(layoutParams);
                                }

                                // Ticks every 150ms and delivers them on the main thread, because
                                // each tick moves a view. Errors and completion are ignored.
                                marqueeSubscription =  Observable.interval(150, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Long>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onNext(Long tick) {
                                                handleTick(tick);
                                            }

                                            // scrolls until the end, then waits 100 ticks at the start before scrolling again
                                            public void handleTick(Long tick) {
                                                // X is the overflow width. While marqueeOffset is 0,
                                                // each tick scrolls 15px, and when getScrollX equals
                                                // X the view jumps back to 0 and the pause count
                                                // starts at 1. Paused ticks count up to 100, which
                                                // is 99 ticks or about 15 seconds at 150ms. Then one
                                                // 15px step resets the count to 0 and scrolling
                                                // resumes.
                                                int X = mMarqueeTv.getWidth() - mHorizontalScrollView.getWidth();
                                                if (X > 0) {
                                                    if (marqueeOffset == 0) {
                                                        mHorizontalScrollView.scrollBy(15, 0);
                                                        if (mHorizontalScrollView.getScrollX() == X) {
                                                            mHorizontalScrollView.scrollTo(0, 0);
                                                            marqueeOffset++;
                                                        }
                                                    } else {
                                                        marqueeOffset++;
                                                        if (marqueeOffset == 100) {
                                                            mHorizontalScrollView.scrollBy(15, 0);
                                                            marqueeOffset = 0;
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The strip stays hidden, as set at the start of
                // loadAnnouncement.
                LogUtil.debug("BaseFragment", "onErrorResponse: " + error.getLocalizedMessage());
            }
        });
    }

    @Subscribe
    public void onNearestCityReadyEvent(CitySelectEvent event) {
        String horeJsonStr = (String)PreferenceUtils.getAppPreference("share_data",
                CacheKeys.hotelSearchData, "");
        // Takes the event's city only when the current search has no city name yet, so a city
        // already chosen is never replaced. The new city is persisted and redrawn.
        if(TextUtils.isEmpty(searchData.getCity().getCityName())) {
            searchData.setCity(event.getCity());
            HotelSearchData.saveHotelSearchData(searchData);
            refreshSearchViews();
        }
    }
    
    private void initSearchData() {
        // The cast requires the host activity to be a MainActivity.
        bannerPresenter = new BannerPresenter((MainActivity)activity, ApiUrl.getInstance().hotelBannerImageURL);
        bannerPresenter.loadBanners();

        searchData = HotelSearchData.loadHotelSearchData();
        // Recommendation is turned on only for logged-out users. restoreState and
        // onCitiesReadyEvent repeat this after reloading.
        searchData.setRecommend(!MemberAccount.isLogin());
        firstInHotel = (boolean) PreferenceUtils.getAppPreference("share_config", "IS_FIRST_IN_HOTEL", true);
    }

    @Override
    public void restoreState(final Bundle savedInstanceState) {
        // The banner view is used as the check that views are bound. Without bound views nothing
        // is reloaded.
        if(mHotelUpperViewpager!=null) {
            mHotelUpperViewpager.refresh();
            searchData = HotelSearchData.loadHotelSearchData();
            searchData.setRecommend(!MemberAccount.isLogin());
            refreshSearchViews();
        }
    }

    private void refreshSearchViews() {
        // Redraws every search widget from searchData and then reloads recommendations. It assumes
        // the city and POI data objects are present. The recommendation view is hidden first and
        // then asked to load for the current city and dates.
        mHotelRecommendView.setVisibility(View.GONE);
        mHotelCityTv.setText(searchData.getCity().getName());

        if(TextUtils.isEmpty(searchData.getPoiData().getKeyword())) {
            mHotelPoiCancelIv.setVisibility(View.GONE);
            mHotelPoiTv.setText("");
        } else {
            mHotelPoiCancelIv.setVisibility(View.VISIBLE);
            // Stored keywords can hold extra parts joined by "::" (see onCitySelectEvent), and
            // only the part before the first separator is shown. For example,
            // "Central::42::landmarks" displays as "Central".
            mHotelPoiTv.setText(searchData.getPoiData().getKeyword().split("::")[0]);
        }
        // Both dates are stored as yyyy-MM-dd strings. They are parsed here and shown as a
        // month-day text and a short weekday name.
        Date fromDate = DateUtils.parseDate(searchData.getCheckInDate(), "yyyy-MM-dd");
        Date toDate = DateUtils.parseDate(searchData.getCheckOutDate(), "yyyy-MM-dd");
        mHotelFromTime.setText(DateUtils.formatDate(fromDate, ResourceUtil.getString(R.string.month_day3)));
        mHotelToTime.setText(DateUtils.formatDate(toDate, ResourceUtil.getString(R.string.month_day3)));
        mHotelFromDate.setText(DateUtils.formatDate(fromDate, "EE"));
        mHotelToDate.setText(DateUtils.formatDate(toDate, "EE"));
        String nights = "";
        String roomCount;
        // In Chinese the night text always shows the day count. Other languages show "1 night" for
        // one, "N nights" above one, and an empty text for zero or fewer. The room text is always
        // built from the count, for example 2 gives "2 room" in English.
        if (LanguageUtils.isChinese()) {
            nights = "\u5171" + DateUtils.daysBetweenDates(fromDate, toDate) + "\u665a";
            roomCount = searchData.getRoom() + " \u95f4";
        } else {
            if (DateUtils.daysBetweenDates(fromDate, toDate) == 1) {
                nights = DateUtils.daysBetweenDates(fromDate, toDate) + " night";
            }
            if (DateUtils.daysBetweenDates(fromDate, toDate) > 1) {
                nights = DateUtils.daysBetweenDates(fromDate, toDate) + " nights";
            }
            roomCount = searchData.getRoom() + " room";
        }
        // The adult, child and room labels use size 18 in Chinese and 16 otherwise.
        mHotelAdultTv.setTextSize(LanguageUtils.isChinese() ? 18 : 16);
        mHotelChildTv.setTextSize(LanguageUtils.isChinese() ? 18 : 16);
        mRoomCountTv.setTextSize(LanguageUtils.isChinese() ? 18 : 16);
        mHotelAdultTv.setText(ResourceUtil.getString(R.string.adult) + " " + searchData.getAdult());
        mHotelChildTv.setText(ResourceUtil.getString(R.string.child) + " " + searchData.getChild());
        mRoomCountTv.setText(roomCount);
        mNightsTv.setText(nights);
        // The recommendation request uses the city code and the raw date strings, and the city
        // name is passed along separately.
        HotelHomeRecommendRequest request=new HotelHomeRecommendRequest();
        request.setCityCode(searchData.getCity().getCode());
        request.setCheckInDate(searchData.getCheckInDate());
        request.setCheckOutDate(searchData.getCheckOutDate());
        mHotelRecommendView.load(request, searchData.getCity().getName());
    }

    @OnClick({
            R.id.hotel_city_ll,
            R.id.hotel_poi_tv,
            R.id.hotel_from_ll,
            R.id.hotel_to_ll,
            R.id.hotel_map_fl,
            R.id.find_hotel_back,
            R.id.find_hotel_title_bar,
            R.id.right_addon,
            R.id.left_addon,
            R.id.search_hotel_btn,
            R.id.right_info,
            R.id.left_info,
            R.id.hotel_qa_rl,
            R.id.hotel_poi_cancel_iv,
            R.id.htl_acancle_iv})
    public void onBtnClick(View view) {
        // One handler serves all the listed click targets. A tap that App.isDoubleRequest flags is
        // dropped before anything else runs.
        if (App.isDoubleRequest(view)) {
            return;
        }

        // For a non-Chinese locale, the first accepted tap shows the English-only notice once and
        // clears the flag in memory and in preferences. The tap is still handled by the switch
        // below.
        if (!LanguageUtils.isChinese() && firstInHotel) {
            ToastUtils.showLongMessage("English version is not available.");
            firstInHotel = false;
            PreferenceUtils.putAppPreference("share_config", "IS_FIRST_IN_HOTEL", false);
        }

        switch (view.getId()) {
            case R.id.find_hotel_back:
                goBack();
                break;
            case R.id.htl_acancle_iv:
                mAnnounceFl.setVisibility(View.GONE);
                break;
            case R.id.hotel_city_ll:
                // The search is persisted before the city picker of type 2 opens.
                HotelSearchData.saveHotelSearchData(searchData);
                CityPickerFragmentV2.showCityPickerOfType(2);
                break;
            case R.id.hotel_from_ll:
                openHotelCalendar(true);
                break;
            case R.id.hotel_to_ll:
                openHotelCalendar(false);
                break;
            case R.id.hotel_poi_cancel_iv:
                // Clears the POI keyword and coordinate by replacing the POI data with an empty
                // entity. The change is saved only by a later handler that persists the search.
                mHotelPoiCancelIv.setVisibility(View.GONE);
                mHotelPoiTv.setText("");
                searchData.setPoiData(new HotelSearchData.PoiDataEntity());
                break;
            case R.id.hotel_poi_tv:
                // Each script page opens only after the current search has been persisted.
                HotelSearchData.saveHotelSearchData(searchData);
                WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelPOI.js", false);
                break;
            case R.id.hotel_map_fl:
                // The map area and the search button open the same result page. They differ only
                // in the mapShow flag saved with the search.
                searchData.setMapShow(true);
                HotelSearchData.saveHotelSearchData(searchData);
                WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResult.js", false);
                break;
            case R.id.search_hotel_btn:
                searchData.setMapShow(false);
                HotelSearchData.saveHotelSearchData(searchData);
                WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResult.js", false);

                // The tap is reported with the tap time in milliseconds, the dates, the city code
                // and an international flag. The city name uses getCityName and falls back to
                // getName when that is empty.
                HashMap<String, String> searchMap = new HashMap<>();
                searchMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
                searchMap.put("checkin", searchData.getCheckInDate());
                searchMap.put("checkout", searchData.getCheckOutDate());
                searchMap.put("citynameCn", !TextUtils.isEmpty(searchData.getCity().getCityName()) ? searchData.getCity().getCityName() : searchData.getCity().getName());
                searchMap.put("cityId", searchData.getCity().getCode());
                searchMap.put("isinternational", String.valueOf(searchData.getCity().isInternational()));
                Analytics.trackEventWithMap("APP_hotel_index_searchbtn_click", searchMap);
                break;
            case R.id.right_addon:
                WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HistoricalRecords.js", false);
                break;
            case R.id.left_addon:
                // Logged-in users get the favourites list. Others get the login screen, whose
                // finish listener does nothing, so the list does not open after login.
                if (MemberAccount.isLogin()) {
                    FavListFragment favFragment = new FavListFragment();
                    activity.addFragmentView(favFragment);
                } else {
                    LoginFragment.show(null, null, new LoginFragment.OnFinishListener() {
                        @Override
                        public void onFinish() {

                        }
                    });

                }

                break;
            case R.id.left_info:
            case R.id.right_info:
                // Both guest areas open TravelerNumberFragment over a blurred background, with the
                // current search as a parcelable argument under HOTEL_SEARCH_DATA.
                TravelerNumberFragment hotelTravelerFragment = new TravelerNumberFragment();
                Bundle bundle = new Bundle();
                hotelTravelerFragment.setArguments(bundle);
                bundle.putParcelable("HOTEL_SEARCH_DATA", searchData);
                hotelTravelerFragment.blurBackground(this);
                FragmentManager fragmentManager = getFragmentManager();
                // A DialogFragment is shown through VdsAgent.showDialogFragment; anything else is
                // shown directly.
                if (hotelTravelerFragment instanceof DialogFragment) {
                    VdsAgent.showDialogFragment((DialogFragment) hotelTravelerFragment, fragmentManager, null);
                } else {
                    hotelTravelerFragment.show(fragmentManager, null);
                }
                break;
            case R.id.hotel_qa_rl:
                WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/Q&A.js", false);
                break;
        }
    }

    /**
     * Opens the hotel calendar seeded with the current check-in and check-out dates.
     * isFromDateFlag is true from the check-in area and false from the check-out area. The
     * callback writes both dates back as yyyy-MM-dd and redraws, but does not persist them.
     */
    private void openHotelCalendar(boolean isFromDateFlag) {
        Calendar fromDate = Calendar.getInstance();
        fromDate.setTime(DateUtils.parseDate(searchData.getCheckInDate(), "yyyy-MM-dd"));
        Calendar toDate = Calendar.getInstance();
        toDate.setTime(DateUtils.parseDate(searchData.getCheckOutDate(), "yyyy-MM-dd"));
        CalendarFragment.startHotelCalendar(fromDate, toDate, isFromDateFlag, new CalendarContract.OnDatesSelectedListener() {
            @Override
            public void onDatesSelected(boolean isRoundTrip, Calendar from, Calendar to) {
                searchData.setCheckInDate(DateUtils.formatDate(from.getTime(), "yyyy-MM-dd"));
                searchData.setCheckOutDate(DateUtils.formatDate(to.getTime(), "yyyy-MM-dd"));
                refreshSearchViews();
            }
        });
    }

    @Override
    public boolean isDisplayable() {
        // Resets the scroll gradient state for the scroll view and always reports false.
        StatusBarUtils.resetScrollView(mHotelScrollView);
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers receive events only between registration here and unregistration in onStop.
        // Events posted while the fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The marquee timer is stopped only here. It keeps ticking while the fragment is stopped
        // and is reused by later announcement loads.
        if (marqueeSubscription != null && !marqueeSubscription.isUnsubscribed()) {
            marqueeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onHotelRefreshEvent(HotelHomeEvent event) {
        LogUtil.debug("BaseFragment", "onHotelRefreshEvent: ");
        // Ignored when there is no view. Otherwise it shows the recommendation response carried by
        // the event and adopts its dates. The redraw then also requests recommendations again for
        // those dates.
        if(getView()!=null) {
            mHotelRecommendView.showResponse(event.response);
            searchData.setCheckInDate(event.response.getCheckInDate());
            searchData.setCheckOutDate(event.response.getCheckOutDate());
            refreshSearchViews();
        }
    }

    @Subscribe
    public void onCitySelectEvent(CitySelectEvent2 event) {
        // A picked destination is applied only when the activity is not in its home state.
        if(!((MainActivity)activity).isHome()) {
            // A district that has a keyword and a keyword id gets its display name prefixed with
            // the keyword. For example, keyword "Old Town" with name "Riga" becomes "Old
            // Town,Riga".
            if(!TextUtils.isEmpty(event.city.getKeywordId()) && !TextUtils.isEmpty(event.city.getKeyword()) &&
                    event.city.getType().toLowerCase().equals("district")) {
                event.city.setName(event.city.getKeyword() + "," + event.city.getName());
            }
            searchData.setCity(event.city);

            // With a keyword and an id, the type decides the POI keyword. District and city clear
            // it, hotel stores the bare keyword, and neighbor and the landmark types store
            // keyword::id::suffix. Any other type leaves the existing keyword. Without a keyword,
            // the POI data is reset to an empty entity.
            if(!TextUtils.isEmpty(event.city.getKeywordId()) && !TextUtils.isEmpty(event.city.getKeyword())) {
                switch (event.city.getType().toLowerCase()) {
                    case "district":
                        searchData.getPoiData().setKeyword("");
                        break;
                    case "city":
                        searchData.getPoiData().setKeyword("");
                        searchData.getPoiData().setKeyword("");
                        break;
                    case "neighbor":
                        searchData.getPoiData().setKeyword(event.city.getKeyword() + "::" + event.city.getKeywordId() + "::neighborhoods");
                        break;
                    case "hotel":
                        searchData.getPoiData().setKeyword(event.city.getKeyword());
                        break;
                    case "train":
                    case "metro":
                    case "airport":
                    case "poi":
                        searchData.getPoiData().setKeyword(event.city.getKeyword() + "::" + event.city.getKeywordId() + "::landmarks");
                        // A coordinate is stored only when both latitude and longitude are
                        // nonzero. Otherwise any earlier coordinate stays.
                        if(event.city.getLat()!=0 && event.city.getLng()!=0) {
                            HotelSearchData.Coordinate coordinate = new HotelSearchData.Coordinate();
                            coordinate.setLat(event.city.getLat());
                            coordinate.setLng(event.city.getLng());
                            searchData.getPoiData().setCoordinate(coordinate);
                        }
                        break;
                }
            } else {
                searchData.setPoiData(new HotelSearchData.PoiDataEntity());
            }
            // The city is recorded as recent, the search is persisted, and the views are redrawn.
            LocationUtils.addHotelRecentCity(event.city);
            HotelSearchData.saveHotelSearchData(searchData);
            refreshSearchViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For logged-out users, HAVE_COUPON_TAG is removed through the SDK connector. The
        // announcement is reloaded on every resume.
        if(!MemberAccount.isLogin()) {
            UmengSDKConnector.getInstance().removeTag(UmengSDKConnector.HAVE_COUPON_TAG);
        }
        loadAnnouncement();
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        super.showFragment(fragmentClass, bundle);
        // Reload happens after the base class has shown the fragment. An empty city name in the
        // saved search clears the history and switches to the default search data.
        if(needsReload) {
            searchData = HotelSearchData.loadHotelSearchData();
            if(TextUtils.isEmpty(searchData.getCity().getName())) {
                HotelSearchData.clearHistory();
                searchData = HotelSearchData.getDefaultHotelSearchData();
            }
            refreshSearchViews();
            needsReload = false;
        }
    }

    @Subscribe
    public void onHotelTravelerEvent(HotelSearchEvent event) {
        // Outside the home state, the whole search is replaced with the event's searchData and
        // redrawn. Nothing is persisted here.
        if(!((MainActivity)activity).isHome()) {
            searchData = event.searchData;
            refreshSearchViews();
        }
    }
    
    @Subscribe
    public void onCitiesReadyEvent(NameChangeEvent event) {
        // Only the HOTEL_CITIES name triggers a reload of the saved search, with recommendation
        // again set from the login state.
        if(event.name.equals("HOTEL_CITIES")) {
            searchData = HotelSearchData.loadHotelSearchData();
            searchData.setRecommend(!MemberAccount.isLogin());
            refreshSearchViews();
        }
    }
    @Subscribe
    public void onHotelLoadEvent(CancelEvent event) {
        // The divider is shown only when views are bound.
        if(divider15 != null) {
            divider15.setVisibility(View.VISIBLE);
        }
    }
    
    @Subscribe
    public void onLoginEvent(RefreshFlightsEvent event) {
        // Reloads the announcement. The running marquee timer is reused rather than restarted.
        loadAnnouncement();
    }

    @Subscribe
    public void onLoginOutEvent(RefreshHotelsEvent event) {
        // Same as onLoginEvent: the announcement is reloaded for the new account state.
        loadAnnouncement();
    }
}

/*
 * Binds the flight-search fragment's layout views to its fields and sends clicks from nineteen
 * views to the fragment's single onBtnClick handler. The constructor looks up each view by id in
 * the given root, casts it where the field is typed, and fails at once if one is absent. unbind
 * undoes this by clearing the fragment's fields and then removing every listener. The binding
 * keeps the fragment and the clickable views only between those two calls, and unbind may succeed
 * only once.
 */
package com.zennero.travel.mvp.findFlights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.travel.R;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.FitBottomImageView;
import com.zennero.travel.view.FlightSearchItemContainer;
import com.zennero.travel.view.SearchListView;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.zennero.travel.view.zennero.SearchHistoryView;

/**
 * target is non-null only between construction and unbind, so it also serves as the "still bound"
 * flag that unbind checks.
 */
public class FindFlightsFragment_ViewBinding implements Unbinder {
    private FindFlightsFragment target;

    /**
     * Untyped references to every view that gets a click listener. unbind needs them to detach
     * listeners, including on views that have no fragment field and on views whose fragment field
     * it has already nulled.
     */
    private View viewSwapBtn;
    private View viewFromCalender;
    private View viewToCalender;
    private View viewFromCityRl;
    private View viewToCityRl;
    private View viewSearchBtn;
    private View viewAcancleIv;
    private View viewTitleBlock;
    private View viewBackToTop;
    private View viewHotelBooking;
    private View viewHomeStayBooking;
    private View viewFavor;
    private View viewWhen2go;
    private View viewSeatClassBtn;
    private View viewSeatClassBtn1;
    private View viewAddRl;
    private View viewPassengerLl;
    private View viewPassengerLl1;
    private View viewFavorViewAll;

    /**
     * Lookups run in a fixed order. The first id missing from source throws IllegalStateException,
     * with the description string naming the field or method. The fields assigned before that
     * point stay set on the fragment. Must run on the UI thread.
     */
    @UiThread
    public FindFlightsFragment_ViewBinding(final FindFlightsFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable lookup, so the same View can be cast into a typed
        // field and also kept untyped for listener removal.
        View view;
        target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
        target.seatClassTV = Utils.findRequiredViewAsType(source, R.id.seat_class_tv, "field 'seatClassTV'", TextView.class);
        target.seatClassTV1 = Utils.findRequiredViewAsType(source, R.id.seat_class_tv1, "field 'seatClassTV1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.swap_btn, "field 'swapBtn' and method 'onBtnClick'");
        target.swapBtn = view;
        viewSwapBtn = view;
        // A debouncing listener handles a click, then ignores further clicks from any debouncing
        // listener until a runnable posted to the view re-enables them, so a quick double tap runs
        // onBtnClick once. Every clickable view here forwards to that same method, which must tell
        // sources apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_calender_view, "field 'mFromCalendarView' and method 'onBtnClick'");
        // castView reuses the view already found instead of searching again. It throws if that
        // view is not a CalendarView.
        target.mFromCalendarView = Utils.castView(view, R.id.from_calender_view, "field 'mFromCalendarView'", CalendarView.class);
        viewFromCalender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_calender_view, "field 'mToCalendarView' and method 'onBtnClick'");
        target.mToCalendarView = Utils.castView(view, R.id.to_calender_view, "field 'mToCalendarView'", CalendarView.class);
        viewToCalender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_city_rl, "field 'fromCityLayout' and method 'onBtnClick'");
        target.fromCityLayout = view;
        viewFromCityRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.fromCityView = Utils.findRequiredViewAsType(source, R.id.from_city_view, "field 'fromCityView'", CityView.class);
        view = Utils.findRequiredView(source, R.id.to_city_rl, "field 'toCityLayout' and method 'onBtnClick'");
        target.toCityLayout = view;
        viewToCityRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.toCityView = Utils.findRequiredViewAsType(source, R.id.to_city_view, "field 'toCityView'", CityView.class);
        // Both are stored as plain View, so only View methods are available on them without a
        // cast.
        target.doubleItemRl = Utils.findRequiredView(source, R.id.double_item_rl, "field 'doubleItemRl'");
        target.multiItemRl = Utils.findRequiredView(source, R.id.multi_item_rl, "field 'multiItemRl'");
        target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onBtnClick'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
        viewSearchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        // Typed lookups check the runtime class. If the view with this id is not a SearchListView,
        // the error comes here rather than at first use.
        target.multiSearchListView = Utils.findRequiredViewAsType(source, R.id.multi_search_list_view, "field 'multiSearchListView'", SearchListView.class);
        // The plain ids and the "1"-suffixed ids are separate views with separate fields. The
        // layout must contain all four, or the constructor throws.
        target.adultTv = Utils.findRequiredViewAsType(source, R.id.adult_tv, "field 'adultTv'", TextView.class);
        target.childTv = Utils.findRequiredViewAsType(source, R.id.child_tv, "field 'childTv'", TextView.class);
        target.adultTv1 = Utils.findRequiredViewAsType(source, R.id.adult_tv1, "field 'adultTv1'", TextView.class);
        target.childTv1 = Utils.findRequiredViewAsType(source, R.id.child_tv1, "field 'childTv1'", TextView.class);
        target.mMyTabLayout = Utils.findRequiredViewAsType(source, R.id.trip_type_view, "field 'mMyTabLayout'", MyTabLayout.class);
        target.mAddIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'mAddIv'", ImageView.class);
        target.mHistoryLl = Utils.findRequiredView(source, R.id.history_ll, "field 'mHistoryLl'");
        target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'mHistoryView'", SearchHistoryView.class);
        target.mAnnounceRl = Utils.findRequiredViewAsType(source, R.id.flight_announce_rl, "field 'mAnnounceRl'", CornerRelativeLayout.class);
        target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
        target.mAnnounceFl = Utils.findRequiredViewAsType(source, R.id.annouce_fl, "field 'mAnnounceFl'", FrameLayout.class);
        target.mAnnouceBtn = Utils.findRequiredViewAsType(source, R.id.annouce_btn, "field 'mAnnouceBtn'", CornerButton.class);
        target.mAnnouceIv = Utils.findRequiredViewAsType(source, R.id.annouce_iv, "field 'mAnnouceIv'", ImageView.class);
        // Like the other clickable typed fields, it is found once as a View, then cast, then given
        // the listener.
        view = Utils.findRequiredView(source, R.id.acancle_iv, "field 'aCancleIv' and method 'onBtnClick'");
        target.aCancleIv = Utils.castView(view, R.id.acancle_iv, "field 'aCancleIv'", ImageView.class);
        viewAcancleIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        // Bound to scroll_view, so rootView is this ScrollView, not the source root handed to the
        // constructor.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'rootView'", ScrollView.class);
        target.mSeatBlockLl = Utils.findRequiredViewAsType(source, R.id.find_flight_seat_block_ll, "field 'mSeatBlockLl'", LinearLayout.class);
        target.mSeatDivider = Utils.findRequiredView(source, R.id.find_flight_seat_block_divider, "field 'mSeatDivider'");
        target.mHeaderBlockView = Utils.findRequiredView(source, R.id.find_flight_header_block_v, "field 'mHeaderBlockView'");
        // Each clickable view that also has a field is stored twice: on the fragment for its own
        // use, and in a view* field here for unbind.
        view = Utils.findRequiredView(source, R.id.find_flight_title_block_v, "field 'mTitleBlockView' and method 'onBtnClick'");
        target.mTitleBlockView = view;
        viewTitleBlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_flight_back_to_top_tv, "field 'mBackToTop' and method 'onBtnClick'");
        target.mBackToTop = view;
        viewBackToTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.mShadowBar = Utils.findRequiredView(source, R.id.find_flight_title_block_shadow_v, "field 'mShadowBar'");
        target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.find_flight_logo_iv, "field 'mLogoIv'", ImageView.class);
        target.mFixedLogoIv = Utils.findRequiredViewAsType(source, R.id.find_flight_logo_fix_iv, "field 'mFixedLogoIv'", ImageView.class);
        target.mSearchBlockView = Utils.findRequiredView(source, R.id.find_flight_search_block_v, "field 'mSearchBlockView'");
        // The cast requires the exact container class; any other view type under search_item_rl
        // throws.
        target.mSearchItemBlockView = Utils.findRequiredViewAsType(source, R.id.search_item_rl, "field 'mSearchItemBlockView'", FlightSearchItemContainer.class);
        view = Utils.findRequiredView(source, R.id.find_flight_hotel_booking, "field 'mHotelBookingTab' and method 'onBtnClick'");
        target.mHotelBookingTab = view;
        viewHotelBooking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_flight_home_stay_booking, "field 'mHomestayBookingTab' and method 'onBtnClick'");
        target.mHomestayBookingTab = view;
        viewHomeStayBooking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_flight_favor, "field 'mFlightFavorTab' and method 'onBtnClick'");
        target.mFlightFavorTab = view;
        viewFavor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_flight_when2go_ll, "field 'mWhenToGoTab' and method 'onBtnClick'");
        target.mWhenToGoTab = view;
        viewWhen2go = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        // The banner block and the favor block each bind a root view, a title TextView and a
        // container LinearLayout. The banner block also binds its HorizontalScrollView.
        target.mBannerBlockView = Utils.findRequiredView(source, R.id.find_flight_banner_block_rl, "field 'mBannerBlockView'");
        target.mBannerBlockTitleTv = Utils.findRequiredViewAsType(source, R.id.find_flight_banner_block_title_tv, "field 'mBannerBlockTitleTv'", TextView.class);
        target.mBannerContainerLl = Utils.findRequiredViewAsType(source, R.id.find_flight_banner_block_container_ll, "field 'mBannerContainerLl'", LinearLayout.class);
        target.mBannerScrollViewSv = Utils.findRequiredViewAsType(source, R.id.find_flight_banner_block_scrollview_sv, "field 'mBannerScrollViewSv'", HorizontalScrollView.class);
        target.mFavorBlockView = Utils.findRequiredView(source, R.id.find_flight_favor_block_rl, "field 'mFavorBlockView'");
        target.mFavorBlockTitleTv = Utils.findRequiredViewAsType(source, R.id.find_flight_favor_block_title_tv, "field 'mFavorBlockTitleTv'", TextView.class);
        target.mFavorContainerLl = Utils.findRequiredViewAsType(source, R.id.find_flight_favor_block_container_ll, "field 'mFavorContainerLl'", LinearLayout.class);
        target.mExploreContainerLl = Utils.findRequiredViewAsType(source, R.id.find_flight_explore_block, "field 'mExploreContainerLl'", LinearLayout.class);
        target.mBottomBar = Utils.findRequiredView(source, R.id.find_flight_bottom_bar, "field 'mBottomBar'");
        target.mHeaderPicIv = Utils.findRequiredViewAsType(source, R.id.find_flight_pic_iv, "field 'mHeaderPicIv'", ImageView.class);
        // These four icons get no listener of their own; the tab views bound above carry the
        // clicks.
        target.mIconHotelIv = Utils.findRequiredViewAsType(source, R.id.find_flight_hotel_booking_iv, "field 'mIconHotelIv'", FitBottomImageView.class);
        target.mIconHomestayIv = Utils.findRequiredViewAsType(source, R.id.find_flight_home_stay_booking_iv, "field 'mIconHomestayIv'", FitBottomImageView.class);
        target.mIconFavorIv = Utils.findRequiredViewAsType(source, R.id.find_flight_favor_iv, "field 'mIconFavorIv'", FitBottomImageView.class);
        target.mIconWhenToGoIv = Utils.findRequiredViewAsType(source, R.id.find_flight_when2go_iv, "field 'mIconWhenToGoIv'", FitBottomImageView.class);
        target.mMeasureView = Utils.findRequiredView(source, R.id.find_flight_measure_view, "field 'mMeasureView'");
        // From here on the bindings are click-only and set no fragment field. The view* field is
        // therefore the only reference, and unbind depends on it to remove the listener.
        view = Utils.findRequiredView(source, R.id.seat_class_btn, "method 'onBtnClick'");
        viewSeatClassBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.seat_class_btn1, "method 'onBtnClick'");
        viewSeatClassBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_rl, "method 'onBtnClick'");
        viewAddRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.passenger_ll, "method 'onBtnClick'");
        viewPassengerLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.passenger_ll1, "method 'onBtnClick'");
        viewPassengerLl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        // The last binding. After this, every one of the nineteen view* fields is non-null, which
        // unbind relies on.
        view = Utils.findRequiredView(source, R.id.find_flight_favor_block_view_all_tv, "method 'onBtnClick'");
        viewFavorViewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the field be cleared before any other work. A second call then finds
        // null and throws, instead of clearing everything again.
        FindFlightsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned on the fragment, so the fragment no longer
        // refers to these views once unbound.
        target.mBgView = null;
        target.seatClassTV = null;
        target.seatClassTV1 = null;
        target.swapBtn = null;
        target.mFromCalendarView = null;
        target.mToCalendarView = null;
        target.fromCityLayout = null;
        target.fromCityView = null;
        target.toCityLayout = null;
        target.toCityView = null;
        target.doubleItemRl = null;
        target.multiItemRl = null;
        target.addTv = null;
        target.searchBtn = null;
        target.multiSearchListView = null;
        target.adultTv = null;
        target.childTv = null;
        target.adultTv1 = null;
        target.childTv1 = null;
        target.mMyTabLayout = null;
        target.mAddIv = null;
        target.mHistoryLl = null;
        target.mHistoryView = null;
        target.mAnnounceRl = null;
        target.mHorizontalScrollView = null;
        target.mAnnounceFl = null;
        target.mAnnouceBtn = null;
        target.mAnnouceIv = null;
        target.aCancleIv = null;
        target.rootView = null;
        target.mSeatBlockLl = null;
        target.mSeatDivider = null;
        target.mHeaderBlockView = null;
        target.mTitleBlockView = null;
        target.mBackToTop = null;
        target.mShadowBar = null;
        target.mLogoIv = null;
        target.mFixedLogoIv = null;
        target.mSearchBlockView = null;
        target.mSearchItemBlockView = null;
        target.mHotelBookingTab = null;
        target.mHomestayBookingTab = null;
        target.mFlightFavorTab = null;
        target.mWhenToGoTab = null;
        target.mBannerBlockView = null;
        target.mBannerBlockTitleTv = null;
        target.mBannerContainerLl = null;
        target.mBannerScrollViewSv = null;
        target.mFavorBlockView = null;
        target.mFavorBlockTitleTv = null;
        target.mFavorContainerLl = null;
        target.mExploreContainerLl = null;
        target.mBottomBar = null;
        target.mHeaderPicIv = null;
        target.mIconHotelIv = null;
        target.mIconHomestayIv = null;
        target.mIconFavorIv = null;
        target.mIconWhenToGoIv = null;
        target.mMeasureView = null;

        // Each anonymous listener captures the constructor's target parameter. Removing the
        // listeners, pair by pair in constructor order, is what stops these views from holding the
        // fragment.
        viewSwapBtn.setOnClickListener(null);
        viewSwapBtn = null;
        viewFromCalender.setOnClickListener(null);
        viewFromCalender = null;
        viewToCalender.setOnClickListener(null);
        viewToCalender = null;
        viewFromCityRl.setOnClickListener(null);
        viewFromCityRl = null;
        viewToCityRl.setOnClickListener(null);
        viewToCityRl = null;
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
        viewAcancleIv.setOnClickListener(null);
        viewAcancleIv = null;
        viewTitleBlock.setOnClickListener(null);
        viewTitleBlock = null;
        viewBackToTop.setOnClickListener(null);
        viewBackToTop = null;
        viewHotelBooking.setOnClickListener(null);
        viewHotelBooking = null;
        viewHomeStayBooking.setOnClickListener(null);
        viewHomeStayBooking = null;
        viewFavor.setOnClickListener(null);
        viewFavor = null;
        viewWhen2go.setOnClickListener(null);
        viewWhen2go = null;
        viewSeatClassBtn.setOnClickListener(null);
        viewSeatClassBtn = null;
        viewSeatClassBtn1.setOnClickListener(null);
        viewSeatClassBtn1 = null;
        viewAddRl.setOnClickListener(null);
        viewAddRl = null;
        viewPassengerLl.setOnClickListener(null);
        viewPassengerLl = null;
        viewPassengerLl1.setOnClickListener(null);
        viewPassengerLl1 = null;
        viewFavorViewAll.setOnClickListener(null);
        viewFavorViewAll = null;
    }
}

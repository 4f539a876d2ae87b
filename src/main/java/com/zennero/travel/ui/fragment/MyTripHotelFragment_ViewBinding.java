/*
 * Attaches the views of a hotel trip fragment's layout to that fragment's fields. It also routes
 * taps on thirteen views to target.onClick and a long press on the address text to
 * target.onLongClick. The constructor finds each view by id under source, casts it to the field's
 * type and stores it on the target. It keeps every view that got a listener in its own private
 * field, so unbind can detach the listener later. unbind is meant to run once after construction:
 * it clears the target's fields and the listeners, and a second call throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class MyTripHotelFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its "already cleared" signal.
     */
    private MyTripHotelFragment target;

    /**
     * Each of the fourteen view fields below holds a view that received a listener, so unbind can
     * remove it without another lookup. The itinerary, book-flight, title-arrow, road-card and
     * navi views are reachable only through these fields, since the target has no field for them.
     */
    private View viewHotelName;
    private View viewHotelSubTitle;
    private View viewHotelMap;
    private View viewHotelAddr;
    private View viewHotelPhoneText;
    private View viewHotelPhoneIcon;
    private View viewRefresh;
    private View viewTripItinerary;
    private View viewBookFlight;
    private View viewTitleArrow;
    private View viewRoadCardIcon;
    private View viewRoadCardText;
    private View viewNaviIcon;
    private View viewNaviText;

    /**
     * Butter Knife's Utils lookups fail with an error naming the quoted description when an id is
     * absent from source or the view has the wrong type, so every id here must exist in the
     * inflated layout.
     */
    @UiThread
    public MyTripHotelFragment_ViewBinding(final MyTripHotelFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: it is found once, cast for
        // the field, remembered for unbind, and then given its listener.
        View view;
        target.mBackBtnIv = Utils.findRequiredViewAsType(source, R.id.my_trip_hotel_back_iv, "field 'mBackBtnIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_title_tv, "field 'mHotelNameTv' and method 'onClick'");
        target.mHotelNameTv = Utils.castView(view, R.id.my_trip_hotel_title_tv, "field 'mHotelNameTv'", TextView.class);
        viewHotelName = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier
        // debounced click is still being handled. A quick double tap on any of these views
        // therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_subtitle_tv, "field 'mHotelSubTitleTv' and method 'onClick'");
        target.mHotelSubTitleTv = Utils.castView(view, R.id.my_trip_hotel_subtitle_tv, "field 'mHotelSubTitleTv'", TextView.class);
        viewHotelSubTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views only fill fields and get no listener, so unbind just nulls them and does not
        // keep a separate reference.
        target.mHotelDescriptionTv = Utils.findRequiredViewAsType(source, R.id.my_trip_hotel_description, "field 'mHotelDescriptionTv'", TextView.class);
        target.mHotelGuestNameTv = Utils.findRequiredViewAsType(source, R.id.my_trip_hotel_guests, "field 'mHotelGuestNameTv'", TextView.class);
        target.mHotelCheckInDateTv = Utils.findRequiredViewAsType(source, R.id.my_trip_hotel_check_in_date_tv, "field 'mHotelCheckInDateTv'", TextView.class);
        target.mHotelCheckInTimeTv = Utils.findRequiredViewAsType(source, R.id.my_trip_hotel_check_in_time_tv, "field 'mHotelCheckInTimeTv'", TextView.class);
        target.mHotelNightCountTv = Utils.findRequiredViewAsType(source, R.id.my_trip_hotel_night_count_tv, "field 'mHotelNightCountTv'", TextView.class);
        target.mHotelCheckOutDateTv = Utils.findRequiredViewAsType(source, R.id.my_trip_hotel_check_out_date_tv, "field 'mHotelCheckOutDateTv'", TextView.class);
        target.mHotelCheckOutTimeTv = Utils.findRequiredViewAsType(source, R.id.my_trip_hotel_check_out_time_tv, "field 'mHotelCheckOutTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_location_map_mv, "field 'mHotelMapMv' and method 'onClick'");
        // The map is cast to the Baidu SDK's TextureMapView, so the layout must use that class for
        // this id.
        target.mHotelMapMv = Utils.castView(view, R.id.my_trip_hotel_location_map_mv, "field 'mHotelMapMv'", TextureMapView.class);
        viewHotelMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_location_tv, "field 'mHotelAddrTv' and method 'onLongClick'");
        target.mHotelAddrTv = Utils.castView(view, R.id.my_trip_hotel_location_tv, "field 'mHotelAddrTv'", TextView.class);
        viewHotelAddr = view;
        // Plain long-click listener with no debouncing. It returns the fragment's boolean, and a
        // true result consumes the press so no click follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_phone_tv, "field 'mHotelPhoneTv' and method 'onClick'");
        target.mHotelPhoneTv = Utils.castView(view, R.id.my_trip_hotel_phone_tv, "field 'mHotelPhoneTv'", TextView.class);
        viewHotelPhoneText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_phone_iv, "field 'mHotelPhoneIv' and method 'onClick'");
        target.mHotelPhoneIv = Utils.castView(view, R.id.my_trip_hotel_phone_iv, "field 'mHotelPhoneIv'", ImageView.class);
        viewHotelPhoneIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Loading, no-network and no-result containers are bound alongside the refresh button,
        // which is the only one of them with a click handler.
        target.mLoadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'mLoadingRl'", RelativeLayout.class);
        target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onClick'");
        target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", CornerButton.class);
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNoNetworkFl = Utils.findRequiredViewAsType(source, R.id.no_network_fl, "field 'mNoNetworkFl'", FrameLayout.class);
        target.mNoResultFl = Utils.findRequiredViewAsType(source, R.id.no_result_fl, "field 'mNoResultFl'", FrameLayout.class);
        // These seven views have only a click handler and no field on the target. The fragment
        // must tell them apart in onClick by view id.
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_trip_itinerary_tv, "method 'onClick'");
        viewTripItinerary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_book_flight_tv, "method 'onClick'");
        viewBookFlight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_title_arrow_iv, "method 'onClick'");
        viewTitleArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_road_card_iv, "method 'onClick'");
        viewRoadCardIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_road_card_tv, "method 'onClick'");
        viewRoadCardText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_navi_iv, "method 'onClick'");
        viewNaviIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_trip_hotel_navi_tv, "method 'onClick'");
        viewNaviText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copy to a local and null the field before clearing anything else. A repeated unbind then
        // hits the IllegalStateException instead of touching views a second time.
        MyTripHotelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields stops the fragment from holding onto views once its view is
        // gone.
        target.mBackBtnIv = null;
        target.mHotelNameTv = null;
        target.mHotelSubTitleTv = null;
        target.mHotelDescriptionTv = null;
        target.mHotelGuestNameTv = null;
        target.mHotelCheckInDateTv = null;
        target.mHotelCheckInTimeTv = null;
        target.mHotelNightCountTv = null;
        target.mHotelCheckOutDateTv = null;
        target.mHotelCheckOutTimeTv = null;
        target.mHotelMapMv = null;
        target.mHotelAddrTv = null;
        target.mHotelPhoneTv = null;
        target.mHotelPhoneIv = null;
        target.mLoadingRl = null;
        target.mLoadingFl = null;
        target.mRefreshBtn = null;
        target.mNoNetworkFl = null;
        target.mNoResultFl = null;

        // Each anonymous listener captures target, so detaching it also drops the view's reference
        // back to the fragment. The field is nulled right after.
        viewHotelName.setOnClickListener(null);
        viewHotelName = null;
        viewHotelSubTitle.setOnClickListener(null);
        viewHotelSubTitle = null;
        viewHotelMap.setOnClickListener(null);
        viewHotelMap = null;
        // The address view had a long-click listener rather than a click listener, so that is the
        // one cleared.
        viewHotelAddr.setOnLongClickListener(null);
        viewHotelAddr = null;
        viewHotelPhoneText.setOnClickListener(null);
        viewHotelPhoneText = null;
        viewHotelPhoneIcon.setOnClickListener(null);
        viewHotelPhoneIcon = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        viewTripItinerary.setOnClickListener(null);
        viewTripItinerary = null;
        viewBookFlight.setOnClickListener(null);
        viewBookFlight = null;
        viewTitleArrow.setOnClickListener(null);
        viewTitleArrow = null;
        viewRoadCardIcon.setOnClickListener(null);
        viewRoadCardIcon = null;
        viewRoadCardText.setOnClickListener(null);
        viewRoadCardText = null;
        viewNaviIcon.setOnClickListener(null);
        viewNaviIcon = null;
        viewNaviText.setOnClickListener(null);
        viewNaviText = null;
    }
}

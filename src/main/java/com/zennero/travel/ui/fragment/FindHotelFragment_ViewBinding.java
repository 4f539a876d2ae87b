/*
 * Finds the hotel search screen's views inside a root view, writes them onto the fragment's fields
 * and attaches click handlers that all forward to the fragment's single onBtnClick. Each clickable
 * view is also kept in a private field here, because several of them (the addons, info views, back
 * button, city and Q&A rows) have no fragment field, and unbind needs a reference to detach their
 * listeners. The constructor runs on the UI thread and must finish before the fragment reads its
 * fields. unbind reverses it once, nulling the fragment fields and removing every listener this
 * class set.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.travel.R;
import com.zennero.travel.view.zennero.HotelADBannerView;
import com.zennero.travel.view.zennero.HotelBottomView;
import com.zennero.travel.view.zennero.HotelRecommendView;
import com.rey.material.widget.LinearLayout;
import com.fenvotor.view.sharpview.SharpTextView;

public class FindHotelFragment_ViewBinding implements Unbinder {
  private FindHotelFragment target;

  /**
   * Clickable views held only so unbind can remove their listeners; each is assigned in the
   * constructor right after its view is found.
   */
  private View poiTvView;

  private View poiCancelIvView;

  private View mapFlView;

  private View searchHotelBtnView;

  private View fromLlView;

  private View toLlView;

  private View aCancleIvView;

  private View titleBarView;

  private View leftAddonView;

  private View rightAddonView;

  private View hotelQaRlView;

  private View hotelCityLlView;

  private View leftInfoView;

  private View rightInfoView;

  private View findHotelBackView;

  /**
   * target is final so the anonymous listeners can capture it; every listener calls the same
   * onBtnClick, so the fragment must tell the source apart by the id of v.
   */
  @UiThread
  public FindHotelFragment_ViewBinding(final FindHotelFragment target, View source) {
    // Stored before any lookup, but a missing view throws partway through, leaving fields assigned
    // up to that point on the fragment while no binding object is returned to unbind them.
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the view is found once and
    // then cast rather than looked up twice.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not under source or the
    // view has another type; the quoted text only names the field in that message.
    target.mHotelUpperViewpager = Utils.findRequiredViewAsType(source, R.id.hotel_upper_viewpager, "field 'mHotelUpperViewpager'", HotelADBannerView.class);
    target.mHotelCityTv = Utils.findRequiredViewAsType(source, R.id.hotel_city_tv, "field 'mHotelCityTv'", TextView.class);
    target.mHotelFromTime = Utils.findRequiredViewAsType(source, R.id.hotel_from_time, "field 'mHotelFromTime'", TextView.class);
    target.mHotelFromDate = Utils.findRequiredViewAsType(source, R.id.hotel_from_date, "field 'mHotelFromDate'", TextView.class);
    target.mHotelToTime = Utils.findRequiredViewAsType(source, R.id.hotel_to_time, "field 'mHotelToTime'", TextView.class);
    target.mHotelToDate = Utils.findRequiredViewAsType(source, R.id.hotel_to_date, "field 'mHotelToDate'", TextView.class);
    target.mNightsTv = Utils.findRequiredViewAsType(source, R.id.nights_tv, "field 'mNightsTv'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.hotel_poi_tv, "field 'mHotelPoiTv' and method 'onBtnClick'");
    target.mHotelPoiTv = Utils.castView(view, R.id.hotel_poi_tv, "field 'mHotelPoiTv'", TextView.class);
    poiTvView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // it posts, so a quick double tap reaches onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_poi_cancel_iv, "field 'mHotelPoiCancelIv' and method 'onBtnClick'");
    // Stored as a plain View with no cast, so any view type at this id satisfies the binding.
    target.mHotelPoiCancelIv = view;
    poiCancelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.mRoomCountTv = Utils.findRequiredViewAsType(source, R.id.room_count_tv, "field 'mRoomCountTv'", TextView.class);
    target.mHotelAdultTv = Utils.findRequiredViewAsType(source, R.id.hotel_adult_tv, "field 'mHotelAdultTv'", TextView.class);
    target.mHotelChildTv = Utils.findRequiredViewAsType(source, R.id.hotel_child_tv, "field 'mHotelChildTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_map_fl, "field 'mHotelMapFl' and method 'onBtnClick'");
    target.mHotelMapFl = Utils.castView(view, R.id.hotel_map_fl, "field 'mHotelMapFl'", FrameLayout.class);
    mapFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_hotel_btn, "field 'mSearchHotelBtn' and method 'onBtnClick'");
    target.mSearchHotelBtn = Utils.castView(view, R.id.search_hotel_btn, "field 'mSearchHotelBtn'", SharpTextView.class);
    searchHotelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.mHotelSearchRl = Utils.findRequiredViewAsType(source, R.id.hotel_search_rl, "field 'mHotelSearchRl'", RelativeLayout.class);
    target.mHotelAsk = Utils.findRequiredViewAsType(source, R.id.hotel_ask, "field 'mHotelAsk'", TextView.class);
    target.mHotelScrollView = Utils.findRequiredViewAsType(source, R.id.hotel_scroll_view, "field 'mHotelScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.hotel_from_ll, "field 'mFromLl' and method 'onBtnClick'");
    // Cast to the material library's LinearLayout, not the platform one; a platform LinearLayout
    // at this id would fail the cast and throw.
    target.mFromLl = Utils.castView(view, R.id.hotel_from_ll, "field 'mFromLl'", com.rey.material.widget.LinearLayout.class);
    fromLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_to_ll, "field 'mToLl' and method 'onBtnClick'");
    target.mToLl = Utils.castView(view, R.id.hotel_to_ll, "field 'mToLl'", com.rey.material.widget.LinearLayout.class);
    toLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.mHotelRecommendView = Utils.findRequiredViewAsType(source, R.id.hotel_recommend_view, "field 'mHotelRecommendView'", HotelRecommendView.class);
    target.mHotelBottomView = Utils.findRequiredViewAsType(source, R.id.hotel_bottom_view, "field 'mHotelBottomView'", HotelBottomView.class);
    // Bound as a bare View, so only the presence of the id is checked, not its type.
    target.divider15 = Utils.findRequiredView(source, R.id.divider15, "field 'divider15'");
    target.mAnnounceRl = Utils.findRequiredViewAsType(source, R.id.htl_announce_rl, "field 'mAnnounceRl'", CornerRelativeLayout.class);
    target.mMarqueeTv = Utils.findRequiredViewAsType(source, R.id.htl_marquee_tv, "field 'mMarqueeTv'", TextView.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.htl_horizontalScrollView, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.mAnnounceFl = Utils.findRequiredViewAsType(source, R.id.htl_annouce_fl, "field 'mAnnounceFl'", FrameLayout.class);
    target.mAnnouceBtn = Utils.findRequiredViewAsType(source, R.id.htl_annouce_btn, "field 'mAnnouceBtn'", CornerButton.class);
    target.mAnnouceIv = Utils.findRequiredViewAsType(source, R.id.htl_annouce_iv, "field 'mAnnouceIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.htl_acancle_iv, "field 'aCancleIv' and method 'onBtnClick'");
    target.aCancleIv = Utils.castView(view, R.id.htl_acancle_iv, "field 'aCancleIv'", ImageView.class);
    aCancleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_hotel_title_bar, "field 'mTitleBar' and method 'onBtnClick'");
    // Like the cancel icon, the title bar is bound without a cast and is also clickable.
    target.mTitleBar = view;
    titleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.find_hotel_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleShadow = Utils.findRequiredView(source, R.id.find_hotel_title_bar_shadow, "field 'mTitleShadow'");
    // From here on views are only clicked, not stored on the fragment, so the private field is the
    // sole reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.left_addon, "method 'onBtnClick'");
    leftAddonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_addon, "method 'onBtnClick'");
    rightAddonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_qa_rl, "method 'onBtnClick'");
    hotelQaRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_city_ll, "method 'onBtnClick'");
    hotelCityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_info, "method 'onBtnClick'");
    leftInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_info, "method 'onBtnClick'");
    rightInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_hotel_back, "method 'onBtnClick'");
    findHotelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHotelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call, including one made while this one is still
    // running, fails the check above.
    this.target = null;

    target.mHotelUpperViewpager = null;
    target.mHotelCityTv = null;
    target.mHotelFromTime = null;
    target.mHotelFromDate = null;
    target.mHotelToTime = null;
    target.mHotelToDate = null;
    target.mNightsTv = null;
    target.mHotelPoiTv = null;
    target.mHotelPoiCancelIv = null;
    target.mRoomCountTv = null;
    target.mHotelAdultTv = null;
    target.mHotelChildTv = null;
    target.mHotelMapFl = null;
    target.mSearchHotelBtn = null;
    target.mHotelSearchRl = null;
    target.mHotelAsk = null;
    target.mHotelScrollView = null;
    target.mFromLl = null;
    target.mToLl = null;
    target.mHotelRecommendView = null;
    target.mHotelBottomView = null;
    target.divider15 = null;
    target.mAnnounceRl = null;
    target.mMarqueeTv = null;
    target.mHorizontalScrollView = null;
    target.mAnnounceFl = null;
    target.mAnnouceBtn = null;
    target.mAnnouceIv = null;
    target.aCancleIv = null;
    target.mTitleBar = null;
    target.mTitleTv = null;
    target.mTitleShadow = null;

    // The listeners captured the fragment, so detaching them breaks the path from these views back
    // to it; each view field is then nulled to release the view itself.
    poiTvView.setOnClickListener(null);
    poiTvView = null;
    poiCancelIvView.setOnClickListener(null);
    poiCancelIvView = null;
    mapFlView.setOnClickListener(null);
    mapFlView = null;
    searchHotelBtnView.setOnClickListener(null);
    searchHotelBtnView = null;
    fromLlView.setOnClickListener(null);
    fromLlView = null;
    toLlView.setOnClickListener(null);
    toLlView = null;
    aCancleIvView.setOnClickListener(null);
    aCancleIvView = null;
    titleBarView.setOnClickListener(null);
    titleBarView = null;
    leftAddonView.setOnClickListener(null);
    leftAddonView = null;
    rightAddonView.setOnClickListener(null);
    rightAddonView = null;
    hotelQaRlView.setOnClickListener(null);
    hotelQaRlView = null;
    hotelCityLlView.setOnClickListener(null);
    hotelCityLlView = null;
    leftInfoView.setOnClickListener(null);
    leftInfoView = null;
    rightInfoView.setOnClickListener(null);
    rightInfoView = null;
    findHotelBackView.setOnClickListener(null);
    findHotelBackView = null;
  }
}

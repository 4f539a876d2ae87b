/*
 * Links FavListFragment's annotated fields to views in its inflated layout. Typed fields are cast
 * to their declared class. Five views that also route taps get a DebouncingOnClickListener, which
 * forwards clicks to target.onClick. This class keeps its own references to those five views, so
 * that unbind can clear the fragment's fields, detach the listeners and drop the fragment
 * reference. A second unbind throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.MyTabLayout;

public class FavListFragment_ViewBinding implements Unbinder {
  private FavListFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the fragment's own fields are set to null
   * separately.
   */
  private View favOptionView;
  private View searchAgainView;
  private View cancelFavView;
  private View favHotelOptionView;
  private View hotelCancelFavView;

  @UiThread
  public FavListFragment_ViewBinding(final FavListFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a bound field and a click target, so the view is found
    // once and used for both.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not the requested class,
    // naming the field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", MyTabLayout.class);
    target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The description passed in names both the field and the click method, so a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.fav_option_rl, "field 'mFavOptionRl' and method 'onClick'");
    // castView checks the already-found view against RelativeLayout and throws with the field name
    // if it does not match.
    target.mFavOptionRl = Utils.castView(view, R.id.fav_option_rl, "field 'mFavOptionRl'", RelativeLayout.class);
    favOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFavOptionFl = Utils.findRequiredViewAsType(source, R.id.fav_option_fl, "field 'mFavOptionFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.search_again_tv, "field 'mSearchAgainTv' and method 'onClick'");
    // mSearchAgainTv is declared as a plain View, so it is assigned without a cast.
    target.mSearchAgainTv = view;
    searchAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_fav_tv, "field 'mCancelFavTv' and method 'onClick'");
    target.mCancelFavTv = Utils.castView(view, R.id.cancel_fav_tv, "field 'mCancelFavTv'", TextView.class);
    cancelFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fav_hotel_option_rl, "field 'mFavHotelOptionRl' and method 'onClick'");
    target.mFavHotelOptionRl = Utils.castView(view, R.id.fav_hotel_option_rl, "field 'mFavHotelOptionRl'", RelativeLayout.class);
    favHotelOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFavHotelOptionFl = Utils.findRequiredViewAsType(source, R.id.fav_hotel_option_fl, "field 'mFavHotelOptionFl'", FrameLayout.class);
    // hotel_search_again_tv is bound as a field only and gets no click listener, so taps on it
    // never reach onClick.
    target.mHotelSearchAgainTv = Utils.findRequiredView(source, R.id.hotel_search_again_tv, "field 'mHotelSearchAgainTv'");
    view = Utils.findRequiredView(source, R.id.hotel_cancel_fav_tv, "field 'mHotelCancelFavTv' and method 'onClick'");
    target.mHotelCancelFavTv = Utils.castView(view, R.id.hotel_cancel_fav_tv, "field 'mHotelCancelFavTv'", TextView.class);
    hotelCancelFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, and that null is what
    // makes a repeat call throw.
    FavListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mLeftArrowIv = null;
    target.mTitleTv = null;
    target.mBottomLine = null;
    target.mViewPager = null;
    target.mFavOptionRl = null;
    target.mFavOptionFl = null;
    target.mSearchAgainTv = null;
    target.mCancelFavTv = null;
    target.mFavHotelOptionRl = null;
    target.mFavHotelOptionFl = null;
    target.mHotelSearchAgainTv = null;
    target.mHotelCancelFavTv = null;

    // The anonymous listeners capture the target parameter, so removing them stops the views from
    // keeping the fragment reachable.
    favOptionView.setOnClickListener(null);
    favOptionView = null;
    searchAgainView.setOnClickListener(null);
    searchAgainView = null;
    cancelFavView.setOnClickListener(null);
    cancelFavView = null;
    favHotelOptionView.setOnClickListener(null);
    favHotelOptionView = null;
    hotelCancelFavView.setOnClickListener(null);
    hotelCancelFavView = null;
  }
}

/*
 * Binds MainFragment's annotated view fields to views in the inflated layout and routes clicks
 * from two views to its onBtnClick handler. bind runs when the fragment calls ButterKnife.bind,
 * and unbind clears the same fields when ButterKnife.unbind is called.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.zennero.MainTab;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind throw, with
 * the quoted field or method description in the message, instead of leaving a field null.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.upperViewpager = (GalleryView) finder.castView((View) finder.findRequiredView(source, R.id.upper_viewpager, "field 'upperViewpager'"), R.id.upper_viewpager, "field 'upperViewpager'");
    target.mGiftIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.gift_iv, "field 'mGiftIv'"), R.id.gift_iv, "field 'mGiftIv'");
    View view;
    // This one view serves as both a field and a click target, so it is looked up once and reused
    // for the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.member_ship_ib, "field 'mMemberShipIb' and method 'onBtnClick'");
    target.mMemberShipIb = (RoundedImageView) finder.castView(view, R.id.member_ship_ib, "field 'mMemberShipIb'");
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive in quick succession
    // before forwarding one to onBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBtnClick(view);
      }
    });
    target.mBottomLayout = (View) finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mainTab = (MainTab) finder.castView((View) finder.findRequiredView(source, R.id.main_tab, "field 'mainTab'"), R.id.main_tab, "field 'mainTab'");
    target.mHybridLayout = (View) finder.findRequiredView(source, R.id.hybrid_layout, "field 'mHybridLayout'");
    target.mFlightsLayout = (View) finder.findRequiredView(source, R.id.flights_layout, "field 'mFlightsLayout'");
    // The hotels title has no field on the fragment, only a click binding, so it is looked up here
    // just to attach the listener.
    view = (View) finder.findRequiredView(source, R.id.hotels_title_tv, "method 'onBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBtnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.upperViewpager = null;
    target.mGiftIv = null;
    target.mMemberShipIb = null;
    target.mBottomLayout = null;
    target.mainTab = null;
    target.mHybridLayout = null;
    target.mFlightsLayout = null;
  }
}

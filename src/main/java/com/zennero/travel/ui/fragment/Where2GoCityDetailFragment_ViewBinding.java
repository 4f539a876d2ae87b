/*
 * Fills the detail fragment's view fields from its inflated layout and wires the cancel and search
 * views to the fragment's onClick; unbind undoes both. Every lookup is required, so an id missing
 * from the layout or a view of another type throws during binding. Clicks go through
 * DebouncingOnClickListener before reaching the fragment. unbind works only once and throws on any
 * later call.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class Where2GoCityDetailFragment_ViewBinding implements Unbinder {
  private Where2GoCityDetailFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View cancleView;

  private View searchView;

  @UiThread
  public Where2GoCityDetailFragment_ViewBinding(final Where2GoCityDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTempIv = Utils.findRequiredViewAsType(source, R.id.temp_iv, "field 'mTempIv'", ImageView.class);
    target.mTempLl = Utils.findRequiredViewAsType(source, R.id.temp_ll, "field 'mTempLl'", LinearLayout.class);
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view has the field's type.
    view = Utils.findRequiredView(source, R.id.cancle_iv, "field 'mCancleBtn' and method 'onClick'");
    target.mCancleBtn = Utils.castView(view, R.id.cancle_iv, "field 'mCancleBtn'", ImageView.class);
    cancleView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, then forwards the click to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as for cancel: the search view fills mSearchBtn and also forwards its clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.search_btn, "field 'mSearchBtn'", CornerButton.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'mDetailTv'", TextView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    target.mPoiTv = Utils.findRequiredViewAsType(source, R.id.poi_tv, "field 'mPoiTv'", TextView.class);
    target.mCountryTv = Utils.findRequiredViewAsType(source, R.id.country_tv, "field 'mCountryTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mMainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mMainRl'", FrameLayout.class);
    target.upperIv = Utils.findRequiredViewAsType(source, R.id.upper_iv, "field 'upperIv'", ImageView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Where2GoCityDetailFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the destroyed layout.
    target.mTempIv = null;
    target.mTempLl = null;
    target.mCancleBtn = null;
    target.mSearchBtn = null;
    target.mDetailTv = null;
    target.mCityTv = null;
    target.mPoiTv = null;
    target.mCountryTv = null;
    target.mPriceTv = null;
    target.mMainRl = null;
    target.upperIv = null;
    target.mBackIv = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // classes.
    cancleView.setOnClickListener(null);
    cancleView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

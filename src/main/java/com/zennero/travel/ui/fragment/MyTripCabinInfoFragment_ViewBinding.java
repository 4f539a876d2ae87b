/*
 * Binds MyTripCabinInfoFragment's back arrow, title, tip text and cabin list container by id. Each
 * required lookup throws IllegalStateException when the id is missing or the view is of the wrong
 * type. unbind clears all four so the fragment stops referencing the old view tree.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class MyTripCabinInfoFragment_ViewBinding implements Unbinder {
  private MyTripCabinInfoFragment target;

  @UiThread
  public MyTripCabinInfoFragment_ViewBinding(MyTripCabinInfoFragment target, View source) {
    this.target = target;

    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.cabin_tip_tv, "field 'mTipTv'", TextView.class);
    // The fragment adds one TextView per cabin to this container.
    target.mCabinListLl = Utils.findRequiredViewAsType(source, R.id.cabin_list_ll, "field 'mCabinListLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTripCabinInfoFragment target = this.target;
    // A second unbind throws, because the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the destroyed views.
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mTipTv = null;
    target.mCabinListLl = null;
  }
}

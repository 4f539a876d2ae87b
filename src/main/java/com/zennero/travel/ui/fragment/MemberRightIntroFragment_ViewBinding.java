/*
 * Connects MemberRightIntroFragment to its inflated layout. It assigns the six bound view fields
 * and routes both the back image and the detail container to the fragment's onClick. Lookups use
 * ButterKnife's Utils, which throws when a required id is missing. unbind reverses this by
 * clearing the fields and listeners. It may run only once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.ScaleViewPager;

public class MemberRightIntroFragment_ViewBinding implements Unbinder {
  private MemberRightIntroFragment target;

  /**
   * Kept so that unbind can remove the click listener from the back image.
   */
  private View backButtonView;

  /**
   * The detail container has no field on the fragment. This is its only reference, so its listener
   * can be cleared later.
   */
  private View detailView;

  @UiThread
  public MemberRightIntroFragment_ViewBinding(final MemberRightIntroFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.memeber_right_intro_back_iv, "field 'mBackBtnIv' and method 'onClick'");
    target.mBackBtnIv = Utils.castView(view, R.id.memeber_right_intro_back_iv, "field 'mBackBtnIv'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops clicks that come too close together, before the fragment's
    // own double-request check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewPagerVp = Utils.findRequiredViewAsType(source, R.id.memeber_right_intro_pager_vp, "field 'mViewPagerVp'", ScaleViewPager.class);
    target.mNeededExpValueTv = Utils.findRequiredViewAsType(source, R.id.memeber_right_intro_exp_tv, "field 'mNeededExpValueTv'", TextView.class);
    target.mLevelContainerLl = Utils.findRequiredViewAsType(source, R.id.memeber_right_intro_level_container_ll, "field 'mLevelContainerLl'", LinearLayout.class);
    target.mRightTitleTv = Utils.findRequiredViewAsType(source, R.id.memeber_right_intro_right_title_tv, "field 'mRightTitleTv'", TextView.class);
    target.mRightDetailListRv = Utils.findRequiredViewAsType(source, R.id.memeber_right_intro_right_detail_rv, "field 'mRightDetailListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.memeber_right_intro_detail_ll, "method 'onClick'");
    detailView = view;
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
    MemberRightIntroFragment target = this.target;
    // Nulling target first makes a second unbind call fail with IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtnIv = null;
    target.mViewPagerVp = null;
    target.mNeededExpValueTv = null;
    target.mLevelContainerLl = null;
    target.mRightTitleTv = null;
    target.mRightDetailListRv = null;

    // Listeners are removed so the views no longer reach the fragment through the anonymous
    // callbacks that capture it.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}

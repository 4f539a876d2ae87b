/*
 * Binds the six views of a list-mode card row into a ListHolder's fields and releases them again
 * on unbind, with the same lookup-then-clear order as the flight-segment binding.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class AiRecommendHorizontalListAdapter$ListHolder_ViewBinding implements Unbinder {
  private AiRecommendHorizontalListAdapter.ListHolder target;

  @UiThread
  public AiRecommendHorizontalListAdapter$ListHolder_ViewBinding(
      AiRecommendHorizontalListAdapter.ListHolder target, View source) {
    // Every lookup throws IllegalStateException if its id is missing from source or holds a
    // different view class, so binding fails when the holder is created rather than later on a
    // null field.
    this.target = target;

    target.mFlightContainerLl = Utils.findRequiredViewAsType(source, R.id.row_ai_list_mode_flight_container_ll, "field 'mFlightContainerLl'", LinearLayout.class);
    target.mFavorBtn = Utils.findRequiredViewAsType(source, R.id.row_ai_list_mode_favor_btn_iv, "field 'mFavorBtn'", ImageView.class);
    target.mMaskBlockLl = Utils.findRequiredViewAsType(source, R.id.row_ai_list_mode_mask_block_ll, "field 'mMaskBlockLl'", LinearLayout.class);
    // The view at this id must be a TextView for the cast to pass.
    target.mMaskBar = Utils.findRequiredViewAsType(source, R.id.row_ai_list_mode_mask_bar_fl, "field 'mMaskBar'", TextView.class);
    target.mMaskBtn = Utils.findRequiredViewAsType(source, R.id.row_ai_list_mode_mask_comfirm_btn_tv, "field 'mMaskBtn'", TextView.class);
    target.mMaskDesc = Utils.findRequiredViewAsType(source, R.id.row_ai_list_mode_mask_description_tv, "field 'mMaskDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only the first unbind succeeds; target is nulled before the fields, so a second call throws.
    AiRecommendHorizontalListAdapter.ListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlightContainerLl = null;
    target.mFavorBtn = null;
    target.mMaskBlockLl = null;
    target.mMaskBar = null;
    target.mMaskBtn = null;
    target.mMaskDesc = null;
  }
}

/*
 * Binds the hotel_tv view of a marker bubble layout to DstRecommendFragment.ViewHolder.mHotelTv
 * when constructed, failing through Utils.findRequiredViewAsType if that view is missing or of
 * another type, and clears the field again on unbind.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.zennero.travel.R;

public class DstRecommendFragment$ViewHolder_ViewBinding implements Unbinder { private DstRecommendFragment.ViewHolder holder;

 @UiThread public DstRecommendFragment$ViewHolder_ViewBinding(DstRecommendFragment.ViewHolder holder, View paramView) { this.holder = holder; holder.mHotelTv = Utils.findRequiredViewAsType(paramView, R.id.hotel_tv, "field 'mHotelTv'", BubbleTextView.class); }

 /**
  * A second unbind finds the holder already null and throws.
  */
 @Override @CallSuper public void unbind() { DstRecommendFragment.ViewHolder holder = this.holder; if (holder != null) { this.holder = null; holder.mHotelTv = null; } else  throw new IllegalStateException("Bindings already cleared."); } }

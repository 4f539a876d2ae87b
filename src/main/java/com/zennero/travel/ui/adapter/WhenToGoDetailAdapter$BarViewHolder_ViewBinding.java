/*
 * Connects a WhenToGoDetailAdapter.BarViewHolder to the views of one inflated bar row. The
 * constructor looks up each view by id inside source, checks its type and stores it in the
 * holder's matching field. unbind later clears those same fields. The holder's fields are only
 * usable after this constructor has run, and unbind may run only once per binding.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class WhenToGoDetailAdapter$BarViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
	 */
	private WhenToGoDetailAdapter.BarViewHolder target;

	@UiThread
	public WhenToGoDetailAdapter$BarViewHolder_ViewBinding(WhenToGoDetailAdapter.BarViewHolder target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if the id is missing from source or the view has
		// another type. So the bar row layout must contain all nine ids with these view classes.
		target.mFestivalTagTv = Utils.findRequiredViewAsType(source, R.id.when2go_bar_festival_tag_tv, "field 'mFestivalTagTv'", TextView.class);
		target.mBlueMaskIv = Utils.findRequiredViewAsType(source, R.id.when2go_bar_selected_mask_iv, "field 'mBlueMaskIv'", ImageView.class);
		target.mLowestTagTv = Utils.findRequiredViewAsType(source, R.id.when2go_bar_lowest_tag_tv, "field 'mLowestTagTv'", TextView.class);
		target.mPriceTagTv = Utils.findRequiredViewAsType(source, R.id.when2go_bar_price_tag_tv, "field 'mPriceTagTv'", TextView.class);
		target.mValueBarIv = Utils.findRequiredViewAsType(source, R.id.when2go_bar_value_bar_iv, "field 'mValueBarIv'", ImageView.class);
		target.mDateTagTv = Utils.findRequiredViewAsType(source, R.id.when2go_bar_date_tag_tv, "field 'mDateTagTv'", TextView.class);
		target.mHolidayAdjustTagTv = Utils.findRequiredViewAsType(source, R.id.when2go_bar_adjust_tag_tv, "field 'mHolidayAdjustTagTv'", TextView.class);
		target.mViewBtn = Utils.findRequiredViewAsType(source, R.id.when2go_bar_view_btn_ll, "field 'mViewBtn'", LinearLayout.class);
		target.mBarContainerFl = Utils.findRequiredViewAsType(source, R.id.when2go_bar_container, "field 'mBarContainerFl'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WhenToGoDetailAdapter.BarViewHolder target = this.target;
		// A second call finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so the binding no longer holds the holder even while its
		// fields are being reset.
		this.target = null;

		target.mFestivalTagTv = null;
		target.mBlueMaskIv = null;
		target.mLowestTagTv = null;
		target.mPriceTagTv = null;
		target.mValueBarIv = null;
		target.mDateTagTv = null;
		target.mHolidayAdjustTagTv = null;
		target.mViewBtn = null;
		target.mBarContainerFl = null;
	}
}

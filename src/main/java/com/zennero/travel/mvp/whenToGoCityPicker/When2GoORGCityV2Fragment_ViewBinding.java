/*
 * Binds the fragment's annotated views and click handlers to a given view tree, and can undo that
 * binding. The constructor looks up each required view by id, assigns it into the fragment's
 * fields, and wires the back button and the search bar to onClickView through debouncing
 * listeners. unbind clears those fields and listeners, and it can run only once; a second call
 * throws IllegalStateException.
 */
package com.zennero.travel.mvp.whenToGoCityPicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class When2GoORGCityV2Fragment_ViewBinding implements Unbinder {
	private When2GoORGCityV2Fragment target;

	/**
	 * The two click views are kept so that unbind can remove their listeners.
	 */
	private View backView;
	private View searchBarView;

	@UiThread
	public When2GoORGCityV2Fragment_ViewBinding(final When2GoORGCityV2Fragment target, View source) {
		this.target = target;

		View view;
		// Each lookup fails if the id is missing from the layout. The quoted field or method names
		// are used only in that failure message.
		target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.when2go_city_title_tv, "field 'mTitleTv'", TextView.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.when2go_city_tab_list, "field 'mTabLayout'", TabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.when2go_city_pager, "field 'mViewPager'", ViewPager.class);
		target.mSubtitleTv = Utils.findRequiredViewAsType(source, R.id.when2go_city_subtitle_tv, "field 'mSubtitleTv'", TextView.class);
		target.mTabBlock = Utils.findRequiredView(source, R.id.when2go_city_tab_block, "field 'mTabBlock'");
		view = Utils.findRequiredView(source, R.id.when2go_city_back_iv, "method 'onClickView'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.when2go_city_search_bar_ll, "method 'onClickView'");
		searchBarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		When2GoORGCityV2Fragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is nulled before the fields are cleared, so any repeat call hits the check above.
		this.target = null;

		target.mTitleTv = null;
		target.mTabLayout = null;
		target.mViewPager = null;
		target.mSubtitleTv = null;
		target.mTabBlock = null;

		backView.setOnClickListener(null);
		backView = null;
		searchBarView.setOnClickListener(null);
		searchBarView = null;
	}
}

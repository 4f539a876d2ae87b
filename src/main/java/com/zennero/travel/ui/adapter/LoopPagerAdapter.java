/*
 * Supplies a fixed set of page views to a ViewPager and reports a caller-chosen page count, so
 * positions can go past the list and wrap onto it by modulo. Each page reuses a shared view, which
 * is detached from its old parent before it is added.
 */
package com.zennero.travel.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

public class LoopPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;
	private int count;

	public LoopPagerAdapter(ArrayList<View> views, int count) {
		this.views = views;
		// A null list forces zero pages, whatever count is requested.
		this.count = (this.views == null ? 0 : count);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With 3 views, position 7 maps to index 1.
		int index = position % views.size();
		// 取模结果为负时修正为有效下标
		index = index < 0 ? index + views.size(): index;
		View view = views.get(index);
		ViewParent parent = view.getParent();
		if(parent != null) {
			ViewGroup group = (ViewGroup) parent;
			group.removeView(view);
		}
		container.addView(view);
		return view;
	}

	/**
	 * 视图在 instantiateItem 中循环复用，这里不移除.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}

/*
 * A ViewPager whose swiping can be switched off and whose height follows the page registered for
 * the current position. addPage stores views by position, and onMeasure measures the view for
 * position with unbounded height and sets the pager to exactly that height. setCurrentPage records
 * the position and writes the last measured height into the layout params, so pages need to be
 * added before it is called.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ViewPagerSlide extends ViewPager {
	/**
	 * Swiping is off until setSlide(true).
	 */
	private boolean slideEnabled = false;
	private int position;
	private int pageHeight = 0;
	/**
	 * Keyed by position; adding a second view at the same position replaces the first.
	 */
	private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
	
	public ViewPagerSlide(Context context) {
		super(context);
	}
	
	public ViewPagerSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setSlide(boolean slideEnabled) {
		this.slideEnabled = slideEnabled;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// false never intercepts, so children get the gestures and the pager cannot swipe. true
		// lets the pager intercept only the drags it would normally take.
		return slideEnabled && super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With swiping off, declines every touch so the pager never scrolls from a drag.
		return slideEnabled && super.onTouchEvent(ev);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: with pages at 0, 1 and 2 and position 1, page 1 is measured; if no page exists
		// for the position, the previous pageHeight is kept.
		if (pageViews.size() > position) {
			View v = pageViews.get(position);
			// UNSPECIFIED lets the page report the full height of its content.
			v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pageHeight = v.getMeasuredHeight();
		}
		// Forces the pager to the page height; it is 0 before any page has been measured.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setCurrentPage(int position) {
		this.position = position;
		// setLayoutParams requests a new layout, and the onMeasure that follows measures the page
		// at the new position.
		if (pageViews.size() > position) {
			// Only params from a RelativeLayout or LinearLayout parent are changed; any other
			// parent keeps its own height.
			if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
				if (lp == null) {
					lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pageHeight);
				} else {
					lp.height = pageHeight;
				}
				setLayoutParams(lp);
			}
			
			if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
				if (lp == null) {
					lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
				} else {
					lp.height = pageHeight;
				}
				setLayoutParams(lp);
			}
		}
	}
	
	public void addPage(View v, int position) {
		pageViews.put(position, v);
	}
}

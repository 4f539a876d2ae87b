/*
 * Consumes every touch that reaches its own onTouchEvent while the raw screen point lies inside
 * its on-screen bounds, so those events are not passed back to the parent.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchFirstLinearLayout extends LinearLayout {
	
	public TouchFirstLinearLayout(Context context) {
		super(context);
	}
	
	public TouchFirstLinearLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TouchFirstLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getParent() != null) {
			int xPosition = (int) event.getRawX();
			int yPosition = (int) event.getRawY();
			
			int[] location = new int[2];
			getLocationOnScreen(location);
			
			// Built in screen coordinates because getRawX and getRawY are screen-based, unlike
			// getX and getY.
			Rect hitRect = new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
			if (hitRect.contains(xPosition, yPosition)) {
				return true;
			}
		}
		// A view with no parent, or a point outside the bounds such as a drag that left the view,
		// gets the normal LinearLayout handling.
		return super.onTouchEvent(event);
	}
}

/*
 * A ScrollView meant to sit inside an outer scroller. During a drag it asks its ancestors not to
 * intercept while it can still scroll down. It lets them take over when the finger drifts sideways
 * or once the bottom is reached.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView {
    int lastTouchX = 0;

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start x for the sideways-drift test on each later move.
                lastTouchX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentTouchX = (int) ev.getX();
                ViewParent nestedScrollView = getParent();
                while (!(nestedScrollView instanceof NestedScrollView)) {
                    nestedScrollView = nestedScrollView.getParent();
                    if (nestedScrollView == null) break;
                }

                // Example: down at x=100 and a move to x=160 give 60 > 50, so ancestors may
                // intercept.
                if (Math.abs(currentTouchX - lastTouchX) > 50) {
                    requestDisallowInterceptTouchEvent(false);
                } else if (this.getScrollY() + this.getHeight() >= this.computeVerticalScrollRange()) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // The actual scrolling is always left to ScrollView.
        return super.onTouchEvent(ev);
    }


}

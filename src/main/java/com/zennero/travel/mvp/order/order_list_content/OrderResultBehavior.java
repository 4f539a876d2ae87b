/*
 * Reuses the flight result scrolling behavior for the order list. Before every nested pre-scroll
 * it sets the inherited visibleItemThreshold to zero, so the parent logic always runs with a zero
 * threshold whatever value it held before.
 */
package com.zennero.travel.mvp.order.order_list_content;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.zennero.travel.ui.fragment.FlightResultBehavior;

public class OrderResultBehavior extends FlightResultBehavior {
    public OrderResultBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        visibleItemThreshold = 0;
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }
}

package com.zennero.travel.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the RecyclerView to its content along the scroll axis instead of filling the parent.
 */
public class WrappingLinearLayoutManager extends LinearLayoutManager {
    private static final String logTag = WrappingLinearLayoutManager.class.getSimpleName();
    /**
     * Reused across iterations; if measuring fails, the previous size, or zeros at first, is added
     * again.
     */
    private int[] childSize = new int[2];

    public WrappingLinearLayoutManager(Context context) {
        super(context);
    }

    public WrappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // In UNSPECIFIED mode the child is measured with no limit from the parent; the
            // size part is then ignored.
            int wSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int hSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);

            // measure the scrap child and keep its size including margins
            try {
                // Each pass measures the item at its own position, so the total is the sum of
                // the item sizes.
                View view = recycler.getViewForPosition(i);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(wSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(hSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // Margins are included so the sum matches the space each child takes.
                    childSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    childSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // orientation 0: horizontal scrolling, children add up in width
            if (getOrientation() == HORIZONTAL) {
                width += childSize[0];
                // The cross-axis size comes from the first child only.
                if (i == 0) {
                    height = childSize[1];
                }
                // vertical scrolling, children add up in height
            } else {
                height += childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }

        }

        // An EXACTLY spec overrides the content size; AT_MOST and UNSPECIFIED keep the content
        // size, even if larger than the given size.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        setMeasuredDimension(width, height);

    }
}

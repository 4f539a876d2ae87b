/*
 * Gives each grid item left, right, top and bottom offsets from its column and row, so that gaps
 * are equal and columns keep the same width. The column is the position modulo spanCount, which
 * holds only while every item takes one cell.
 */
package com.zennero.travel.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：每列之间、每行之间隔 spacing；includeEdge 为 true 时四周也留 spacing
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // With spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column 1 gets 20
        // and 20, and column 2 gets 10 and 30, each summing 40.
        if (includeEdge) {
            // 每列分到的左右间距之和相同，列宽因此相等
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the same case gives 0/20, 10/10 and 20/0, each summing 20, and only
            // rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}

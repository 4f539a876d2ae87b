/*
 * Lets a sticky-header list take the full height of its rows. onMeasure replaces the height spec
 * with an AT_MOST limit of Integer.MAX_VALUE >> 2, and the public measuring flag is true from a
 * measure pass until the next layout.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zennero.base.util.LogUtil;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChildListView extends StickyListHeadersListView {

    private boolean expanded = false;
    public boolean measuring = false;

    public ChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.debug("ChildListView","onMeasure: ");
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        measuring = true;
            super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Cleared here, so measuring is false during and after layout.
            measuring = false;
            super.onLayout(changed, l, t, r, b);
    }
}

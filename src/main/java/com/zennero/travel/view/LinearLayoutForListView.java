/*
 * Builds one child view per adapter position and stacks them vertically, without recycling.
 * setAdapter stores the adapter and rebuilds at once. No data observer is registered, so later
 * adapter changes show only after setAdapter is called again.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {
    private Adapter adapter;

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void refreshViews() {
        setOrientation(LinearLayout.VERTICAL);
        int count = adapter.getCount();
        // Old children are removed first, so repeated calls replace the rows rather than append to
        // them.
        removeAllViews();
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        SparseArray<View> childView = new SparseArray<>(count);
        for (int i = 0; i < count; i++) {
            // convertView is null, so the adapter must create a fresh view for every position.
            View view = adapter.getView(i, null, null);
            childView.put(i, view);
            addView(view, params);
        }
    }

    /**
     * The adapter must be non-null, because refreshViews calls getCount on it straight away.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        refreshViews();
    }

    public Adapter getAdapter() {
        return adapter;
    }

}

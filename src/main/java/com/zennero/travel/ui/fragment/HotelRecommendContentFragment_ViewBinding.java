/*
 * Binds the single RecyclerView field of HotelRecommendContentFragment by id and clears it on
 * unbind; a layout without dst_content_rv makes the constructor throw.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotelRecommendContentFragment_ViewBinding implements Unbinder {
    private HotelRecommendContentFragment target;

    @UiThread
    public HotelRecommendContentFragment_ViewBinding(HotelRecommendContentFragment target, View source) {
        this.target = target;

        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.dst_content_rv, "field 'mContentRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelRecommendContentFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentRv = null;
    }
}

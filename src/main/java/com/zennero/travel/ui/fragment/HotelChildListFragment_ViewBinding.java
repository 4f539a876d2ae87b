/*
 * Binds the child list view into HotelChildListFragment and routes taps on the blurred root to its
 * onClick. unbind clears both again.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotelChildListFragment_ViewBinding implements Unbinder {
    private HotelChildListFragment target;

    /**
     * Kept so that unbind can detach the listener set here.
     */
    private View blurRootView;

    @UiThread
    public HotelChildListFragment_ViewBinding(final HotelChildListFragment target, View source) {
        this.target = target;

        target.mChildLv = Utils.findRequiredViewAsType(source, R.id.child_lv, "field 'mChildLv'", ListView.class);
        blurRootView = Utils.findRequiredView(source, R.id.blur_root_v, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap closes the
        // fragment only once.
        blurRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelChildListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChildLv = null;

        // Removing the listener stops it from holding the fragment after unbind.
        blurRootView.setOnClickListener(null);
        blurRootView = null;
    }
}

/*
 * Binds HotelChildListFragment's list view field and sends clicks on the close icon to its
 * onClick, through a listener that ignores rapid repeat taps. The close view is kept so unbind can
 * detach its listener. unbind nulls every reference and throws if it is called a second time.
 */
package com.zennero.travel.ui;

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

    private View viewCloseIv;

    @UiThread
    public HotelChildListFragment_ViewBinding(final HotelChildListFragment target, View source) {
        this.target = target;

        View view;
        target.mChildLv = Utils.findRequiredViewAsType(source, R.id.child_lv, "field 'mChildLv'", ListView.class);
        // Throws if the layout has no close_iv view, so the layout must contain both ids bound
        // here.
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
        viewCloseIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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

        viewCloseIv.setOnClickListener(null);
        viewCloseIv = null;
    }
}

/*
 * Binds the guide gallery and its continue button onto the fragment and sends button taps to
 * onViewClicked. The button's view is also kept privately so unbind can detach its listener.
 * unbind must run at most once; it nulls both fields and removes the listener.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.gallery.GalleryView;

public class LeadingFragment_ViewBinding implements Unbinder {
    private LeadingFragment target;

    @UiThread
    public LeadingFragment_ViewBinding(final LeadingFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_default, "field 'viewPager'", GalleryView.class);
        View view;
        // A single lookup supplies both the go2MainBtn field and the click handler.
        view = Utils.findRequiredView(source, R.id.go_2_main_btn, "field 'go2MainBtn' and method 'onViewClicked'");
        target.go2MainBtn = view;
        // Kept so the listener can still be removed after the fragment's field is nulled.
        go2MainBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LeadingFragment target = this.target;
        // Calling unbind again throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.go2MainBtn = null;

        // Detaching the listener releases the anonymous class that holds the fragment.
        go2MainBtnView.setOnClickListener(null);
        go2MainBtnView = null;
    }

    private View go2MainBtnView;
}

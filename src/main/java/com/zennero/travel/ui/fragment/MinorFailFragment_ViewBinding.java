/*
 * Wires MinorFailFragment to its layout: it stores container_ll in mContainer and routes taps on
 * ok_btn and dialog_layout through debouncing listeners to the fragment's onClick. unbind clears
 * the field and both listeners, and throws if called a second time.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class MinorFailFragment_ViewBinding implements Unbinder {

    private MinorFailFragment target;

    /**
     * view is ok_btn and view1 is dialog_layout; they are kept so that unbind can detach their
     * listeners.
     */
    private View view, view1;

    @UiThread
    public MinorFailFragment_ViewBinding(final MinorFailFragment target, View source) {
        this.target = target;
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'mContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.dialog_layout, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MinorFailFragment unbind = this.target;
        if (unbind == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            unbind.mContainer = null;
            this.view.setOnClickListener(null);
            this.view = null;
            this.view1.setOnClickListener(null);
            this.view1 = null;
        }
    }

}

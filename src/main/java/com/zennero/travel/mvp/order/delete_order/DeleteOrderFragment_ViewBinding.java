/*
 * Connects DeleteOrderFragment's two buttons to its onClick method and removes those connections
 * on unbind, using ButterKnife's helpers. Both buttons share the one handler, which tells them
 * apart by view id.
 */
package com.zennero.travel.mvp.order.delete_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class DeleteOrderFragment_ViewBinding implements Unbinder {

    private DeleteOrderFragment target;
    private View leftButton;
    private View rightButton;

    @UiThread
    public DeleteOrderFragment_ViewBinding(final DeleteOrderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, naming the onClick method in its
        // message.
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onClick'");
        leftButton = view;
        // DebouncingOnClickListener drops a click that follows another too closely, on top of the
        // fragment's own isDoubleRequest check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
        rightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails at once instead of touching views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Clearing the listeners means the views no longer reach the fragment through the
        // anonymous listeners.
        leftButton.setOnClickListener(null);
        leftButton = null;
        rightButton.setOnClickListener(null);
        rightButton = null;

    }
}

/*
 * Wires NoticeDialogFragment1's four views to their layout ids and routes clicks on both buttons
 * to btnClick through debouncing listeners. It keeps the two clicked views so unbind can detach
 * the listeners and clear every field it set.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class NoticeDialogFragment1_ViewBinding implements Unbinder {
    private NoticeDialogFragment1 target;

    /**
     * These are kept so unbind can remove the click listeners from the same views it attached them
     * to.
     */
    private View rightTvView;
    private View leftTvView;

    @UiThread
    public NoticeDialogFragment1_ViewBinding(final NoticeDialogFragment1 target, View source) {
        this.target = target;

        View view;
        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
        // The description string only appears in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'btnClick'");
        target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", SharpTextView.class);
        rightTvView = view;
        // Both buttons share one handler, btnClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_tv, "field 'mLeftTv' and method 'btnClick'");
        target.mLeftTv = Utils.castView(view, R.id.left_tv, "field 'mLeftTv'", SharpTextView.class);
        leftTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDialogFragment1 target = this.target;
        // A second unbind throws instead of quietly repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgTv = null;
        target.mRightTv = null;
        target.mLeftTv = null;
        target.mTitle = null;

        // Removing the listeners drops their reference to the fragment along with the view fields
        // cleared above.
        rightTvView.setOnClickListener(null);
        rightTvView = null;
        leftTvView.setOnClickListener(null);
        leftTvView = null;
    }
}

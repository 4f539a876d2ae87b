/*
 * Binds NoticeDialogFragment2's message and OK views and sends debounced OK clicks to btnClick.
 * unbind clears both fields and detaches the listener, and may run only once.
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

public class NoticeDialogFragment2_ViewBinding implements Unbinder {
    private NoticeDialogFragment2 target;

    private View okTvView;

    @UiThread
    public NoticeDialogFragment2_ViewBinding(final NoticeDialogFragment2 target, View source) {
        this.target = target;

        View view;
        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
        // The description text only shows up in the error raised when ok_tv is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'btnClick'");
        target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
        okTvView = view;
        // The listener holds the target fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDialogFragment2 target = this.target;
        // Calling unbind a second time throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgTv = null;
        target.mOkTv = null;

        okTvView.setOnClickListener(null);
        okTvView = null;
    }
}

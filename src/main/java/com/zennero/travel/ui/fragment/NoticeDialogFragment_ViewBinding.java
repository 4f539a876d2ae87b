/*
 * Binds NoticeDialogFragment's message text, notice image and two corner buttons from their layout
 * ids. Both buttons send debounced clicks to the same btnClick. unbind clears all four fields,
 * removes both listeners and refuses to run a second time.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class NoticeDialogFragment_ViewBinding implements Unbinder {
    private NoticeDialogFragment target;

    /**
     * These views are kept so unbind can remove the listeners it attached.
     */
    private View okTvView;
    private View cancelTvView;

    @UiThread
    public NoticeDialogFragment_ViewBinding(final NoticeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
        // The missing-view description appears only in the error thrown when the id cannot be
        // found.
        view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'btnClick'");
        target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", CornerButton.class);
        okTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The cancel_tv id is bound to the field named mDismissTv and shares btnClick with the OK
        // button.
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mDismissTv' and method 'btnClick'");
        target.mDismissTv = Utils.castView(view, R.id.cancel_tv, "field 'mDismissTv'", CornerButton.class);
        cancelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.mNoticeIv = Utils.findRequiredViewAsType(source, R.id.notice_iv, "field 'mNoticeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDialogFragment target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgTv = null;
        target.mOkTv = null;
        target.mDismissTv = null;
        target.mNoticeIv = null;

        // Detaching both listeners drops their references to the fragment.
        okTvView.setOnClickListener(null);
        okTvView = null;
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
    }
}

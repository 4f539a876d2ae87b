/*
 * Binds DownloadDialogFragment's download button, cancel icon and three text labels, and sends
 * taps on the button and the icon to the fragment's onClick. Each of the two clickable views is
 * looked up once, stored in a fragment field, and given a listener. unbind clears all five fields
 * and both listeners, and throws if it is called again.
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

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class DownloadDialogFragment_ViewBinding implements Unbinder {
    private DownloadDialogFragment target;

    private View downloadView;
    private View cancelView;

    @UiThread
    public DownloadDialogFragment_ViewBinding(final DownloadDialogFragment target, View source) {
        this.target = target;

        View view;
        // One required lookup serves both the field and the click handler. castView then checks
        // that the view is a SharpTextView and throws if the layout holds another type.
        view = Utils.findRequiredView(source, R.id.download_btn, "field 'downloadBtn' and method 'onClick'");
        target.downloadBtn = Utils.castView(view, R.id.download_btn, "field 'downloadBtn'", SharpTextView.class);
        downloadView = view;
        // This debouncing sits in front of the fragment's onClick, which also applies its own
        // App.isDoubleRequest check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_iv, "field 'mCancelIv' and method 'onClick'");
        target.mCancelIv = Utils.castView(view, R.id.cancel_iv, "field 'mCancelIv'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mUpdateInfoTv = Utils.findRequiredViewAsType(source, R.id.update_info_tv, "field 'mUpdateInfoTv'", TextView.class);
        target.mCornerTextView = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'mCornerTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first is what makes the guard reject a second unbind.
        this.target = null;

        target.downloadBtn = null;
        target.mCancelIv = null;
        target.mTitleTv = null;
        target.mUpdateInfoTv = null;
        target.mCornerTextView = null;

        downloadView.setOnClickListener(null);
        downloadView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}

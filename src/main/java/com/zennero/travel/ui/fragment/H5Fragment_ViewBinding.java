/*
 * Binds H5Fragment's views, its share drawable and the share button's click handler from an
 * inflated layout, and clears them again in unbind. Views are looked up as required, so a missing
 * id or a wrong type fails at bind time rather than later.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.TimeLineProgress;
import com.tencent.smtt.sdk.WebView;

public class H5Fragment_ViewBinding implements Unbinder {
    private H5Fragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View headerOptionsView;

    @UiThread
    public H5Fragment_ViewBinding(final H5Fragment target, View source) {
        this.target = target;

        target.headerRl = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerRl'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.insurance_webView, "field 'mWebView'", WebView.class);

        View view;
        // One lookup serves both the headerOptionsIb field and the click handler, hence the
        // combined description used in failure messages.
        view = Utils.findRequiredView(source, R.id.header_options_ib, "field 'headerOptionsIb' and method 'onBtnClick'");
        target.headerOptionsIb = Utils.castView(view, R.id.header_options_ib, "field 'headerOptionsIb'", ImageView.class);
        headerOptionsView = view;
        // The debouncing listener filters rapid repeat clicks before they reach onBtnClick, on top
        // of the fragment's own App.isDoubleRequest check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });

        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", TimeLineProgress.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        Context context = source.getContext();
        // The drawable is resolved from the source view's context, not from the fragment.
        target.moreImg = ContextCompat.getDrawable(context, R.drawable.img_white_share);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5Fragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerRl = null;
        target.mWebView = null;
        target.headerOptionsIb = null;
        target.progressView = null;
        target.mTitleTv = null;
        target.mBackIv = null;

        // Detaching the listener drops its reference to the fragment.
        headerOptionsView.setOnClickListener(null);
        headerOptionsView = null;
    }
}

/*
 * Binds the header, web view, container and progress views of H5Fragment from its inflated layout,
 * and wires the header options button to onBtnClick. Construction fills the fragment's fields.
 * unbind() nulls those fields, detaches the click listener and may be called only once.
 */
package com.zennero.travel.mvp.h5;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.tencent.smtt.sdk.WebView;

public class H5Fragment_ViewBinding implements Unbinder {
    private H5Fragment target;

    /**
     * Kept separately because unbind() nulls the target's headerOptionsIb before removing the
     * click listener.
     */
    private View headerOptionsView;

    @UiThread
    public H5Fragment_ViewBinding(final H5Fragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout, and the typed lookups
        // also throw if the view has another type, so layout changes must keep these ids and
        // types.
        target.headerRl = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerRl'", RelativeLayout.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.left_arrow_tv, "field 'backTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.insurance_webView, "field 'mWebView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.header_options_ib, "field 'headerOptionsIb' and method 'onBtnClick'");
        target.headerOptionsIb = Utils.castView(view, R.id.header_options_ib, "field 'headerOptionsIb'", ImageView.class);
        headerOptionsView = view;
        // The debouncing listener ignores a click that follows another too quickly, so rapid taps
        // call onBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnClick(clickedView);
            }
        });
        target.headerBackToHomeIv = Utils.findRequiredViewAsType(source, R.id.hotel_back_to_home_iv, "field 'headerBackToHomeIv'", ImageView.class);
        target.headerCashBackIv = Utils.findRequiredViewAsType(source, R.id.hotel_cash_back_iv, "field 'headerCashBackIv'", ImageView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view_1, "field 'progressView'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.h5_container, "field 'mPageContainer'", FrameLayout.class);

        Context context = source.getContext();
        // Loaded from the view's context at bind time; unbind() leaves moreImg set.
        target.moreImg = ContextCompat.getDrawable(context, R.drawable.img_black_share);
    }

    @CallSuper
    @Override
    public void unbind() {
        H5Fragment target = this.target;
        // The cleared target marks the binding as spent, so a second unbind() throws instead of
        // touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerRl = null;
        target.backTv = null;
        target.mWebView = null;
        target.headerOptionsIb = null;
        target.headerBackToHomeIv = null;
        target.headerCashBackIv = null;
        target.progressView = null;
        target.mTitleTv = null;
        target.mBackIv = null;
        target.mPageContainer = null;

        headerOptionsView.setOnClickListener(null);
        headerOptionsView = null;
    }
}

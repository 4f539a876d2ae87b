/*
 * Connects MainActivity's view fields to views found by id under a root, failing at once when any
 * view is missing or of the wrong type, and clears all sixteen fields again on unbind.
 * Construction binds; unbind may run once, after which the binding no longer holds the activity.
 */
package com.zennero.travel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.view.AnimationProgress;
import com.zennero.travel.view.zennero.MainTab;

/**
 * Binds MainActivity's views from activity_main, and releases them in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null and uses that as the already-unbound mark.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The window's decor view is the search root, so setContentView must already have run, or
        // the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredView throws when an id is missing, so activity_main must contain every bound
        // view.
        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", ViewGroup.class);
        // findRequiredViewAsType also casts, so a view with this id but of another class makes it
        // throw here instead of failing later.
        target.dotAnimation = Utils.findRequiredViewAsType(source, R.id.dot_animation, "field 'dotAnimation'", AnimationProgress.class);
        target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFl'", FrameLayout.class);
        target.mNoNetworkFl = Utils.findRequiredViewAsType(source, R.id.no_network_fl, "field 'mNoNetworkFl'", FrameLayout.class);
        // Plain findRequiredView leaves the field typed as View, so any view class in the layout
        // fits.
        target.mBottomLl = Utils.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
        target.mMainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mMainTab'", MainTab.class);
        target.mDefaultSiteContainer = Utils.findRequiredView(source, R.id.default_site_dialog_container, "field 'mDefaultSiteContainer'");
        target.mDefaultSiteDialog = Utils.findRequiredView(source, R.id.default_site_dialog_root, "field 'mDefaultSiteDialog'");
        target.mDefaultSiteTv = Utils.findRequiredViewAsType(source, R.id.default_site_dialog_current_region_tv, "field 'mDefaultSiteTv'", TextView.class);
        target.mDefaultSiteChangeBtn = Utils.findRequiredView(source, R.id.default_site_dialog_change_btn, "field 'mDefaultSiteChangeBtn'");
        target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
        target.mCornerButton = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'mCornerButton'", CornerButton.class);
        target.mBottomFl = Utils.findRequiredView(source, R.id.bottom_fl, "field 'mBottomFl'");
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        target.whiteBg = Utils.findRequiredViewAsType(source, R.id.white_bg, "field 'whiteBg'", ImageView.class);
        // The view with id drawer_layout must be a RelativeLayout for this cast to pass.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, so code that reads them
        // after unbind gets null rather than a detached view.
        target.contentFrame = null;
        target.dotAnimation = null;
        target.mLoadingFl = null;
        target.mNoNetworkFl = null;
        target.mBottomLl = null;
        target.mMainTab = null;
        target.mDefaultSiteContainer = null;
        target.mDefaultSiteDialog = null;
        target.mDefaultSiteTv = null;
        target.mDefaultSiteChangeBtn = null;
        target.logo = null;
        target.mCornerButton = null;
        target.mBottomFl = null;
        target.mBackIv = null;
        target.whiteBg = null;
        target.rootView = null;
    }
}

/*
 * Binds the launch-ad fragment's fields to views in its inflated layout, and sets them back to
 * null on unbind. The constructor looks up each required view by id and fails if one is missing or
 * of the wrong type; it also resolves the two colors once. unbind clears only the view fields,
 * which the fragment's null checks rely on to detect a destroyed view.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CustomVideoView;
import com.zennero.travel.R;

import pl.droidsonroids.gif.GifImageView;

public class ADLauncherFragment_ViewBinding implements Unbinder {
    private ADLauncherFragment target;

    @UiThread
    public ADLauncherFragment_ViewBinding(ADLauncherFragment target, View source) {
        this.target = target;

        target.adVideoView = Utils.findRequiredViewAsType(source, R.id.ad_videoview, "field 'adVideoView'", CustomVideoView.class);
        target.mAdGIFIv = Utils.findRequiredViewAsType(source, R.id.ad_gifiv, "field 'mAdGIFIv'", GifImageView.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", RelativeLayout.class);
        target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'mSecondTv'", TextView.class);
        target.mSkpSll = Utils.findRequiredView(source, R.id.skip_sll, "field 'mSkpSll'");
        Context context = source.getContext();
        // The colors are read from the source view's context at bind time and stay set after
        // unbind.
        target.blue = ContextCompat.getColor(context, R.color.blue);
        target.gray = ContextCompat.getColor(context, R.color.gray);
    }

    @CallSuper
    @Override
    public void unbind() {
        ADLauncherFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adVideoView = null;
        target.mAdGIFIv = null;
        target.adLayout = null;
        target.mSecondTv = null;
        target.mSkpSll = null;
    }
}

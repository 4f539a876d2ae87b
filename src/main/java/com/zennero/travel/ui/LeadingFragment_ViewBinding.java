/*
 * Wires LeadingFragment's views, click handlers and colours to its fields after inflation, and
 * undoes this in unbind. Four views (the main button, the video view, the GIF view and the skip
 * label) send clicks to onViewClicked through listeners that drop rapid repeat taps. Those views
 * are also kept here so unbind can detach their listeners. Colours are read from resources once.
 * unbind nulls every view field of the target and throws if the binding was already cleared.
 */
package com.zennero.travel.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CustomVideoView;
import com.zennero.travel.R;
import com.zennero.travel.view.gallery.GalleryView;

import pl.droidsonroids.gif.GifImageView;

public class LeadingFragment_ViewBinding implements Unbinder {
    private LeadingFragment target;

    private View viewGo2Main;
    private View viewAdGif;
    private View viewAdVideo;
    private View viewSkip;

    @UiThread
    public LeadingFragment_ViewBinding(final LeadingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must hold every id bound here.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_default, "field 'viewPager'", GalleryView.class);
        view = Utils.findRequiredView(source, R.id.go_2_main_btn, "field 'go2MainBtn' and method 'onViewClicked'");
        target.go2MainBtn = view;
        viewGo2Main = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_videoview, "field 'adVideoView' and method 'onViewClicked'");
        // castView checks the type of a view that was already found, so one lookup serves both the
        // field and the click listener.
        target.adVideoView = Utils.castView(view, R.id.ad_videoview, "field 'adVideoView'", CustomVideoView.class);
        viewAdVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_gifiv, "field 'mAdGIFIv' and method 'onViewClicked'");
        target.mAdGIFIv = Utils.castView(view, R.id.ad_gifiv, "field 'mAdGIFIv'", GifImageView.class);
        // LeadingFragment also shows still images in this view, and its setOnClickListener there
        // replaces the listener set here.
        viewAdGif = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.skip_tv, "field 'skipTv' and method 'onViewClicked'");
        target.skipTv = Utils.castView(view, R.id.skip_tv, "field 'skipTv'", TextView.class);
        viewSkip = view;
        // startAdCountdown sets its own listener on the skip label for image ads, replacing this
        // one from that point on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", RelativeLayout.class);

        // Colours are resolved through the inflated view's context.
        Context context = source.getContext();
        target.blue = ContextCompat.getColor(context, R.color.blue);
        target.gray = ContextCompat.getColor(context, R.color.gray);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the views can still be nulled; a
        // second call finds the field null and throws.
        LeadingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.go2MainBtn = null;
        target.adVideoView = null;
        target.mAdGIFIv = null;
        target.progressBar = null;
        target.skipTv = null;
        target.adLayout = null;

        // Detaches the listeners so the views no longer hold references back to the target
        // fragment.
        viewGo2Main.setOnClickListener(null);
        viewGo2Main = null;
        viewAdGif.setOnClickListener(null);
        viewAdGif = null;
        viewAdVideo.setOnClickListener(null);
        viewAdVideo = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}

/*
 * Assigns the fare fragment's view fields and share drawable from the inflated layout, and wires
 * three click targets, undoing it in unbind. Each required lookup throws if the id is missing,
 * with a message naming the field or method. The three clickable views all call onBtnClick, and
 * their references are kept so unbind can remove the listeners. unbind may run once: it clears its
 * target first, nulls every bound view field, then detaches the listeners.
 */
package com.zennero.travel.ui.fragment;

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

public class ZenneroFareH5Fragment_ViewBinding implements Unbinder {
    private ZenneroFareH5Fragment target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View headerOptionsView;
    private View bookingView;
    private View moreBucketView;

    @UiThread
    public ZenneroFareH5Fragment_ViewBinding(final ZenneroFareH5Fragment target, View source) {
        this.target = target;

        target.headerRl = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerRl'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.insurance_webView, "field 'mWebView'", WebView.class);
        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is an ImageView.
        view = Utils.findRequiredView(source, R.id.header_options_ib, "field 'headerOptionsIb' and method 'onBtnClick'");
        target.headerOptionsIb = Utils.castView(view, R.id.header_options_ib, "field 'headerOptionsIb'", ImageView.class);
        headerOptionsView = view;
        // Clicks pass through ButterKnife's debouncing listener in addition to the isDoubleRequest
        // check in onBtnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", TimeLineProgress.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.fromCityTv = Utils.findRequiredViewAsType(source, R.id.from_city_tv, "field 'fromCityTv'", TextView.class);
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
        target.tripDateTv = Utils.findRequiredViewAsType(source, R.id.trip_date_tv, "field 'tripDateTv'", TextView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
        // booking_tv and more_bucket_tv are bound for clicks only; the fragment has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.booking_tv, "method 'onBtnClick'");
        bookingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_bucket_tv, "method 'onBtnClick'");
        moreBucketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });

        // The drawable is resolved with the context of the source view.
        target.moreImg = ContextCompat.getDrawable(source.getContext(), R.drawable.img_white_share);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZenneroFareH5Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind fails the null check and throws.
        this.target = null;

        target.headerRl = null;
        target.mWebView = null;
        target.headerOptionsIb = null;
        target.progressView = null;
        target.mTitleTv = null;
        target.fromCityTv = null;
        target.totalPriceTv = null;
        target.originalPriceTv = null;
        target.tripDateTv = null;
        target.totalTv = null;

        // Listeners are removed from the retained views after the fragment's fields are cleared.
        headerOptionsView.setOnClickListener(null);
        headerOptionsView = null;
        bookingView.setOnClickListener(null);
        bookingView = null;
        moreBucketView.setOnClickListener(null);
        moreBucketView = null;
    }
}

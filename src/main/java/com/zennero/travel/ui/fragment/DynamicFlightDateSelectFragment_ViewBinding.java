/*
 * Connects DynamicFlightDateSelectFragment's view fields to views in a root view by id, and
 * resolves its highlight color from that view's context. The seven date views and the bottom
 * layout each get a click listener that calls the fragment's onClick with the tapped view. That is
 * how onClick can tell them apart by id. unbind runs once: it nulls the view fields, detaches the
 * eight listeners and drops its reference to the fragment.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;

public class DynamicFlightDateSelectFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; null after unbind, which makes a repeated unbind throw.
     */
    private DynamicFlightDateSelectFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View dateTv1View;
    private View dateTv2View;
    private View dateTv3View;
    private View dateTv4View;
    private View dateTv5View;
    private View dateTv6View;
    private View dateTv7View;
    private View bottomLayoutView;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type, naming the
     * field and method in the message. The lookup order only affects which missing id is reported
     * first.
     */
    @UiThread
    public DynamicFlightDateSelectFragment_ViewBinding(final DynamicFlightDateSelectFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.date_tv7, "field 'mDateTv7' and method 'onClick'");
        target.mDateTv7 = Utils.castView(view, R.id.date_tv7, "field 'mDateTv7'", CornerTextView.class);
        dateTv7View = view;
        // Debounced listener: rapid repeat taps are dropped, and the captured target keeps the
        // fragment reachable from the view until unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_tv1, "field 'mDateTv1' and method 'onClick'");
        target.mDateTv1 = Utils.castView(view, R.id.date_tv1, "field 'mDateTv1'", CornerTextView.class);
        dateTv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_tv2, "field 'mDateTv2' and method 'onClick'");
        target.mDateTv2 = Utils.castView(view, R.id.date_tv2, "field 'mDateTv2'", CornerTextView.class);
        dateTv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_tv3, "field 'mDateTv3' and method 'onClick'");
        target.mDateTv3 = Utils.castView(view, R.id.date_tv3, "field 'mDateTv3'", CornerTextView.class);
        dateTv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_tv4, "field 'mDateTv4' and method 'onClick'");
        target.mDateTv4 = Utils.castView(view, R.id.date_tv4, "field 'mDateTv4'", CornerTextView.class);
        dateTv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_tv5, "field 'mDateTv5' and method 'onClick'");
        target.mDateTv5 = Utils.castView(view, R.id.date_tv5, "field 'mDateTv5'", CornerTextView.class);
        dateTv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_tv6, "field 'mDateTv6' and method 'onClick'");
        target.mDateTv6 = Utils.castView(view, R.id.date_tv6, "field 'mDateTv6'", CornerTextView.class);
        dateTv6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // bottom_divider has no listener and no type check, so any view type is accepted.
        target.mBottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
        view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout' and method 'onClick'");
        target.mBottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
        bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFlightsSortContentLayout = Utils.findRequiredViewAsType(source, R.id.flights_sort_content_layout, "field 'mFlightsSortContentLayout'", LinearLayout.class);
        // The color comes from source's context, so it follows that context's resources rather
        // than the fragment's.
        Context context = source.getContext();
        target.mSelectBgColor = ContextCompat.getColor(context, R.color.bg_color_F0F0F0);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFlightDateSelectFragment target = this.target;
        // Guards against a second call after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // mSelectBgColor is an int and holds no view reference, so it is left as it is.
        target.mDateTv7 = null;
        target.mDateTv1 = null;
        target.mDateTv2 = null;
        target.mDateTv3 = null;
        target.mDateTv4 = null;
        target.mDateTv5 = null;
        target.mDateTv6 = null;
        target.mBottomDivider = null;
        target.mBottomLayout = null;
        target.mFlightsSortContentLayout = null;

        // Detaching each listener drops the reference it holds to the fragment; the stored view is
        // then released.
        dateTv7View.setOnClickListener(null);
        dateTv7View = null;
        dateTv1View.setOnClickListener(null);
        dateTv1View = null;
        dateTv2View.setOnClickListener(null);
        dateTv2View = null;
        dateTv3View.setOnClickListener(null);
        dateTv3View = null;
        dateTv4View.setOnClickListener(null);
        dateTv4View = null;
        dateTv5View.setOnClickListener(null);
        dateTv5View = null;
        dateTv6View.setOnClickListener(null);
        dateTv6View = null;
        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;
    }
}

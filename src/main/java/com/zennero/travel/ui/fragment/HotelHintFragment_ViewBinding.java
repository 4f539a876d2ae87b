/*
 * Binds the header, instruction text views, spacer and dialog of HotelHintFragment's layout into
 * its fields. unbind nulls them again and may run only once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotelHintFragment_ViewBinding implements Unbinder {
    private HotelHintFragment target;

    /**
     * Runs on the UI thread. Each id must exist in source with a matching type, or the lookup
     * throws an exception naming the field.
     */
    @UiThread
    public HotelHintFragment_ViewBinding(HotelHintFragment target, View source) {
        this.target = target;

        target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // A plain View lookup with no class check.
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
        target.mInsHintTv = Utils.findRequiredViewAsType(source, R.id.ins_hint_tv, "field 'mInsHintTv'", TextView.class);
        target.mInsTv = Utils.findRequiredViewAsType(source, R.id.ins_tv, "field 'mInsTv'", TextView.class);
        target.mInsHintTv2 = Utils.findRequiredViewAsType(source, R.id.ins_hint_tv2, "field 'mInsHintTv2'", TextView.class);
        target.mInsTv2 = Utils.findRequiredViewAsType(source, R.id.ins_tv2, "field 'mInsTv2'", TextView.class);
        // Expects the support-library Space class, not the framework one.
        target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
        target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelHintFragment target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as spent before the fields are reset.
        this.target = null;

        // Drops every view reference so the fragment keeps none once unbound.
        target.mLeftArrowIv = null;
        target.mTitleTv = null;
        target.mBottomLine = null;
        target.mHeaderLayout = null;
        target.mInsHintTv = null;
        target.mInsTv = null;
        target.mInsHintTv2 = null;
        target.mInsTv2 = null;
        target.mSpace = null;
        target.mDialog = null;
    }
}

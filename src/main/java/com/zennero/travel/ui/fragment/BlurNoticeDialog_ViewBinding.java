/*
 * Fills BlurNoticeDialog's seven view fields from an inflated view and clears them again on
 * unbind. The constructor looks up each id with findRequiredViewAsType, which throws when a view
 * is missing or has the wrong type. unbind nulls the same fields, and the stored target makes a
 * second call fail.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerLinearLayout;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.travel.R;

public class BlurNoticeDialog_ViewBinding implements Unbinder {
    private BlurNoticeDialog target;

    @UiThread
    public BlurNoticeDialog_ViewBinding(BlurNoticeDialog target, View source) {
        this.target = target;

        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
        target.mNoticeIv = Utils.findRequiredViewAsType(source, R.id.notice_iv, "field 'mNoticeIv'", ImageView.class);
        target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", LinearLayout.class);
        target.rootCrl = Utils.findRequiredViewAsType(source, R.id.content, "field 'rootCrl'", CornerRelativeLayout.class);
        target.cardRootCrl = Utils.findRequiredViewAsType(source, R.id.content_card, "field 'cardRootCrl'", CornerLinearLayout.class);
        target.cardTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'cardTitle'", TextView.class);
        target.cardContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'cardContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlurNoticeDialog target = this.target;
        // A null target means unbind already ran; failing here stops a second clear from passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, which marks this binding as used
        // up.
        this.target = null;

        target.mMsgTv = null;
        target.mNoticeIv = null;
        target.mButtonLayout = null;
        target.rootCrl = null;
        target.cardRootCrl = null;
        target.cardTitle = null;
        target.cardContent = null;
    }
}

/*
 * Binds DisclaimerFragment's six logo slots, the second logo row and the title label from the
 * inflated view; it handles no clicks. The constructor looks up every id as required and typed, so
 * a missing id or a view of the wrong class throws during binding. unbind nulls the same eight
 * fields and can be called only once.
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

import com.zennero.travel.R;

public class DisclaimerFragment_ViewBinding implements Unbinder {
    private DisclaimerFragment target;

    @UiThread
    public DisclaimerFragment_ViewBinding(DisclaimerFragment target, View source) {
        // No lookup depends on another. Their order only decides which missing id is reported
        // first.
        this.target = target;

        target.mOtaImage1 = Utils.findRequiredViewAsType(source, R.id.ota_image1, "field 'mOtaImage1'", ImageView.class);
        target.mOtaImage2 = Utils.findRequiredViewAsType(source, R.id.ota_image2, "field 'mOtaImage2'", ImageView.class);
        target.mOtaImage3 = Utils.findRequiredViewAsType(source, R.id.ota_image3, "field 'mOtaImage3'", ImageView.class);
        target.mOtaImage4 = Utils.findRequiredViewAsType(source, R.id.ota_image4, "field 'mOtaImage4'", ImageView.class);
        target.mOtaImage5 = Utils.findRequiredViewAsType(source, R.id.ota_image5, "field 'mOtaImage5'", ImageView.class);
        target.mOtaImage6 = Utils.findRequiredViewAsType(source, R.id.ota_image6, "field 'mOtaImage6'", ImageView.class);
        target.otaLl1 = Utils.findRequiredViewAsType(source, R.id.ota_list_layout1, "field 'otaLl1'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisclaimerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used, so the guard above rejects a second
        // unbind.
        this.target = null;

        target.mOtaImage1 = null;
        target.mOtaImage2 = null;
        target.mOtaImage3 = null;
        target.mOtaImage4 = null;
        target.mOtaImage5 = null;
        target.mOtaImage6 = null;
        target.otaLl1 = null;
        target.mTitleTv = null;
    }
}

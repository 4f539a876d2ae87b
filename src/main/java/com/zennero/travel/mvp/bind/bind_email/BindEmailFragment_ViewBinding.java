/*
 * Looks up the back arrow, title, bottom line and code/password view in BindEmailFragment's
 * layout, assigns them to its fields, and nulls them on unbind. Each lookup throws if the id is
 * absent, and no click listeners are attached here.
 */
package com.zennero.travel.mvp.bind.bind_email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.CodePwView;

public class BindEmailFragment_ViewBinding implements Unbinder {
    private BindEmailFragment target;

    @UiThread
    public BindEmailFragment_ViewBinding(BindEmailFragment target, View source) {
        this.target = target;

        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mCodePwView = Utils.findRequiredViewAsType(source, R.id.code_pw_view, "field 'mCodePwView'", CodePwView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindEmailFragment target = this.target;
        // Guards against a second unbind running on an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIv = null;
        target.mTitleTv = null;
        target.mBottomLine = null;
        target.mCodePwView = null;
    }
}

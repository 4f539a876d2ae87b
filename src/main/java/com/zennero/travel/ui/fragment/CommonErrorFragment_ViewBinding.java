/*
 * Binds three views of a CommonErrorFragment from its root view and clears them again: the
 * constructor looks each id up in the source view and assigns it to the fragment's field, and
 * unbind() nulls those fields along with the stored target, so a second unbind() throws
 * IllegalStateException.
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

public class CommonErrorFragment_ViewBinding implements Unbinder {
  private CommonErrorFragment target;

  @UiThread
  public CommonErrorFragment_ViewBinding(CommonErrorFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, and the quoted text names the field in the error
    // raised when the id is missing.
    target.mBtnLl = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'mBtnLl'", LinearLayout.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLl = null;
    target.mErrorTv = null;
    target.mBackIv = null;
  }
}

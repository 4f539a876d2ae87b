/*
 * Binds the five views of an ExploreCusView.ViewHolder from an inflated card layout into its
 * fields, casting each to its declared widget class. unbind clears them again. A lookup throws an
 * exception naming the field if its id is absent.
 */
package com.zennero.travel.view.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpTextView;

public class ExploreCusView$ViewHolder_ViewBinding implements Unbinder {
  private ExploreCusView.ViewHolder target;

  @UiThread
  public ExploreCusView$ViewHolder_ViewBinding(ExploreCusView.ViewHolder target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleTv2 = Utils.findRequiredViewAsType(source, R.id.title_tv2, "field 'mTitleTv2'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", SharpTextView.class);
    target.mContentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'mContentRl'", RelativeLayout.class);
    target.mCusRiv = Utils.findRequiredViewAsType(source, R.id.cus_riv, "field 'mCusRiv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreCusView.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target. The fields are cleared so the
    // holder no longer refers to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleTv2 = null;
    target.mTag = null;
    target.mContentRl = null;
    target.mCusRiv = null;
  }
}

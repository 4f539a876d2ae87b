/*
 * Binds the five views of ExploreCusView.ViewHolder from an inflated card layout and clears them
 * in unbind. unbind may run only once; a second call finds target null and throws.
 */
package com.zennero.travel.mvp.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

    // Typed lookups throw if the id is absent or the view's class differs. The quoted field name
    // is used in that exception's message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleTv2 = Utils.findRequiredViewAsType(source, R.id.title_tv2, "field 'mTitleTv2'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", SharpTextView.class);
    target.mCusRiv = Utils.findRequiredViewAsType(source, R.id.cus_riv, "field 'mCusRiv'", RoundedImageView.class);
    // The cover is kept as a plain View, so it is looked up without a type check.
    target.mCoverView = Utils.findRequiredView(source, R.id.cover_view, "field 'mCoverView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreCusView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTitleTv = null;
    target.mTitleTv2 = null;
    target.mTag = null;
    target.mCusRiv = null;
    target.mCoverView = null;
  }
}

/*
 * Connects the child view's title and list fields to views found in the inflated layout, and
 * clears those fields again on unbind. Lookups use the required-view helper, so a missing id or a
 * wrong view type fails at binding time instead of later.
 */
package com.zennero.travel.mvp.whereToGo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class Where2GoPreferenceChildView_ViewBinding implements Unbinder {
  private Where2GoPreferenceChildView target;

  @UiThread
  public Where2GoPreferenceChildView_ViewBinding(Where2GoPreferenceChildView target, View source) {
    this.target = target;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mPreferenceRv = Utils.findRequiredViewAsType(source, R.id.preference_rv, "field 'mPreferenceRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Where2GoPreferenceChildView target = this.target;
    // A second unbind call throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPreferenceRv = null;
  }
}

/*
 * Binds MemberActivityValueDetailFragment's back arrow and RecyclerView by id from the inflated
 * layout. Each required lookup throws IllegalStateException if the view is missing or has another
 * type. unbind nulls both fields, and the fragment's response callback checks mValueRv for null to
 * detect this.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class MemberActivityValueDetailFragment_ViewBinding implements Unbinder {
  private MemberActivityValueDetailFragment target;

  @UiThread
  public MemberActivityValueDetailFragment_ViewBinding(MemberActivityValueDetailFragment target, View source) {
    this.target = target;

    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mValueRv = Utils.findRequiredViewAsType(source, R.id.activity_value_detail_rv, "field 'mValueRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivityValueDetailFragment target = this.target;
    // Unbinding twice throws, because the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mValueRv = null;
  }
}

/*
 * Generated ButterKnife binding: the constructor fills the fragment's mContentRv from the inflated
 * root, and unbind clears that field and drops the target.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class When2GoContentFragment_ViewBinding implements Unbinder {
  private When2GoContentFragment target;

  @UiThread
  public When2GoContentFragment_ViewBinding(When2GoContentFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.dst_content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    When2GoContentFragment target = this.target;
    // The target is nulled after the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}

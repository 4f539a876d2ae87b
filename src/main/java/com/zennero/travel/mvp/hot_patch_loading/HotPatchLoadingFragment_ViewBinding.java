/*
 * Wires HotPatchLoadingFragment's three view fields to the views with matching IDs under the given
 * root, and fails if any of them is absent. unbind clears those fields again, and the fragment's
 * null checks on them rely on that. A second unbind throws because target has already been
 * cleared.
 */
package com.zennero.travel.mvp.hot_patch_loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotPatchLoadingFragment_ViewBinding implements Unbinder {
  private HotPatchLoadingFragment target;

  @UiThread
  public HotPatchLoadingFragment_ViewBinding(HotPatchLoadingFragment target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredView(source, R.id.hot_patch_loading_block, "field 'mLoadingView'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.hot_patch_loading_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mLogoBgView = Utils.findRequiredView(source, R.id.hot_patch_loading_bg, "field 'mLogoBgView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPatchLoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mProgressBar = null;
    target.mLogoBgView = null;
  }
}

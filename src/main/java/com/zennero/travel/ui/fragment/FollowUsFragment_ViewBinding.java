/*
 * Generated ButterKnife binding for FollowUsFragment. The constructor looks up four required views
 * in source and writes them into the fragment's fields, and unbind clears those fields again.
 * unbind may run only once, because a second call finds target already null and throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FollowUsFragment_ViewBinding implements Unbinder {
  private FollowUsFragment target;

  @UiThread
  public FollowUsFragment_ViewBinding(FollowUsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. A layout
    // missing any of these views therefore fails at bind time rather than later.
    target.wechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'wechatLayout'", RelativeLayout.class);
    target.weiboLayout = Utils.findRequiredViewAsType(source, R.id.weibo_layout, "field 'weiboLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatLayout = null;
    target.weiboLayout = null;
    target.mTitleTv = null;
    target.mBackIv = null;
  }
}

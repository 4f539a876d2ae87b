/*
 * Binds the five views of a plain message row into a MessageAdapter.MyViewHolder by id, checking
 * each view's type, and unbind clears the same five fields afterwards.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.rey.material.widget.LinearLayout;
import com.fenvotor.view.sharpview.SharpTextView;

public class MessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MyViewHolder target;

  @UiThread
  public MessageAdapter$MyViewHolder_ViewBinding(MessageAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The unread dot is a SharpTextView from an external view library, so the row layout must
    // declare that exact widget class or the typed lookup throws.
    target.mMsgDot = Utils.findRequiredViewAsType(source, R.id.msg_dot, "field 'mMsgDot'", SharpTextView.class);
    target.mMsgTitleTv = Utils.findRequiredViewAsType(source, R.id.msg_title_tv, "field 'mMsgTitleTv'", TextView.class);
    target.mMsgContentTv = Utils.findRequiredViewAsType(source, R.id.msg_content_tv, "field 'mMsgContentTv'", TextView.class);
    target.mMsgTimeTv = Utils.findRequiredViewAsType(source, R.id.msg_time_tv, "field 'mMsgTimeTv'", TextView.class);
    // The clickable row is the material library's LinearLayout, not the Android one, matching the
    // field type declared in the holder.
    target.mMsgRl = Utils.findRequiredViewAsType(source, R.id.msg_rl, "field 'mMsgRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MyViewHolder target = this.target;
    // A second unbind throws here because the target reference is cleared by the first call before
    // the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgDot = null;
    target.mMsgTitleTv = null;
    target.mMsgContentTv = null;
    target.mMsgTimeTv = null;
    target.mMsgRl = null;
  }
}

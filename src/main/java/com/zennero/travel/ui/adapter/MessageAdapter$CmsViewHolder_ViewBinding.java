/*
 * Copies the five views of a CMS message row from an inflated row view into a
 * MessageAdapter.CmsViewHolder by id, and unbind later nulls those same fields so the holder no
 * longer refers to them.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class MessageAdapter$CmsViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.CmsViewHolder target;

  @UiThread
  public MessageAdapter$CmsViewHolder_ViewBinding(MessageAdapter.CmsViewHolder target, View source) {
    this.target = target;

    target.mMsgTitleTv = Utils.findRequiredViewAsType(source, R.id.msg_title_tv, "field 'mMsgTitleTv'", TextView.class);
    target.mMsgIv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'mMsgIv'", ImageView.class);
    target.mMsgContentTv = Utils.findRequiredViewAsType(source, R.id.msg_content_tv, "field 'mMsgContentTv'", TextView.class);
    target.mMsgTimeTv = Utils.findRequiredViewAsType(source, R.id.msg_time_tv, "field 'mMsgTimeTv'", TextView.class);
    // The row container is stored as a plain View, so it is looked up without a type check; a
    // missing id still throws, as with the typed lookups above.
    target.mMsgLl = Utils.findRequiredView(source, R.id.msg_ll, "field 'mMsgLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.CmsViewHolder target = this.target;
    // Unbinding is one-shot: the target reference is cleared before the fields, so a second call
    // fails here instead of touching an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTitleTv = null;
    target.mMsgIv = null;
    target.mMsgContentTv = null;
    target.mMsgTimeTv = null;
    target.mMsgLl = null;
  }
}

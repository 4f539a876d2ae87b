/*
 * Binds MessageCenterFragment's back arrow, notification banner and its close icon, and the four
 * message-type title views by id from the inflated layout. A required lookup throws
 * IllegalStateException when the layout lacks the id or the view is not of the expected type.
 * Click listeners are not set here, because the fragment attaches them itself in onCreateView.
 * unbind returns every bound field to null, which is the state onUnreadCountRefresh checks before
 * touching the views.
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

public class MessageCenterFragment_ViewBinding implements Unbinder {
  private MessageCenterFragment target;

  @UiThread
  public MessageCenterFragment_ViewBinding(MessageCenterFragment target, View source) {
    this.target = target;

    // Each lookup fails fast at bind time instead of leaving a null field for later code to trip
    // over.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mOpenNoticeLl = Utils.findRequiredViewAsType(source, R.id.open_notice_ll, "field 'mOpenNoticeLl'", LinearLayout.class);
    target.mOpenNoticeCloseIv = Utils.findRequiredViewAsType(source, R.id.open_notice_close_iv, "field 'mOpenNoticeCloseIv'", ImageView.class);
    target.mActivityMsgTv = Utils.findRequiredViewAsType(source, R.id.activity_msg_tv, "field 'mActivityMsgTv'", TextView.class);
    target.mWelfareMsgTv = Utils.findRequiredViewAsType(source, R.id.welfare_msg_tv, "field 'mWelfareMsgTv'", TextView.class);
    target.mOrderMsgTv = Utils.findRequiredViewAsType(source, R.id.order_msg_tv, "field 'mOrderMsgTv'", TextView.class);
    target.mServiceMsgTv = Utils.findRequiredViewAsType(source, R.id.service_msg_tv, "field 'mServiceMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here.
    target.mBackIv = null;
    target.mOpenNoticeLl = null;
    target.mOpenNoticeCloseIv = null;
    target.mActivityMsgTv = null;
    target.mWelfareMsgTv = null;
    target.mOrderMsgTv = null;
    target.mServiceMsgTv = null;
  }
}

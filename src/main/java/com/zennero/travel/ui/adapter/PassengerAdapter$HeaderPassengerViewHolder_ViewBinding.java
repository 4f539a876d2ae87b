/*
 * Binds the header row's title text and notice views to a
 * PassengerAdapter.HeaderPassengerViewHolder by looking each one up by resource id in the source
 * view; unbind() clears them again. A missing view, or a title or notice text that is not a
 * TextView, makes the constructor throw.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class PassengerAdapter$HeaderPassengerViewHolder_ViewBinding implements Unbinder {
  private PassengerAdapter.HeaderPassengerViewHolder target;

  @UiThread
  public PassengerAdapter$HeaderPassengerViewHolder_ViewBinding(PassengerAdapter.HeaderPassengerViewHolder target,
      View source) {
    this.target = target;

    target.mHeaderTv = Utils.findRequiredViewAsType(source, R.id.select_header_tv, "field 'mHeaderTv'", TextView.class);
    target.noticeLayout = Utils.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerAdapter.HeaderPassengerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind() call hits the check above.
    this.target = null;

    target.mHeaderTv = null;
    target.noticeLayout = null;
    target.noticeTv = null;
  }
}

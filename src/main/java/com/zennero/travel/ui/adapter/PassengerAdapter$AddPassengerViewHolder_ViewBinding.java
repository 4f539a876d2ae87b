/*
 * Connects the add-passenger row's views to a PassengerAdapter.AddPassengerViewHolder. The
 * constructor finds each view by resource id inside the source view and stores it on the holder;
 * unbind() sets the same six fields back to null. ButterKnife's findRequiredView calls throw when
 * a view is missing or has the wrong class, and the quoted field name appears in the error.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class PassengerAdapter$AddPassengerViewHolder_ViewBinding implements Unbinder {
  private PassengerAdapter.AddPassengerViewHolder target;

  @UiThread
  public PassengerAdapter$AddPassengerViewHolder_ViewBinding(PassengerAdapter.AddPassengerViewHolder target,
      View source) {
    this.target = target;

    target.mAddPassengerTv = Utils.findRequiredViewAsType(source, R.id.add_user_tv, "field 'mAddPassengerTv'", TextView.class);
    target.mNoResultLayout = Utils.findRequiredView(source, R.id.no_result_layout, "field 'mNoResultLayout'");
    target.noHistoryTv = Utils.findRequiredViewAsType(source, R.id.no_history_contact, "field 'noHistoryTv'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.noticeLayout = Utils.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerAdapter.AddPassengerViewHolder target = this.target;
    // A second unbind() finds target already null and fails here instead of doing nothing, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPassengerTv = null;
    target.mNoResultLayout = null;
    target.noHistoryTv = null;
    target.divider = null;
    target.noticeLayout = null;
    target.noticeTv = null;
  }
}

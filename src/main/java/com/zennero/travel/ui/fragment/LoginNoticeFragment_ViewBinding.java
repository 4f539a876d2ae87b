/*
 * Connects a LoginNoticeFragment to its inflated views. The constructor looks up the notice text
 * and button by id, stores them in the fragment's fields, and routes debounced button clicks to
 * the fragment's onClick; unbind reverses all of this.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class LoginNoticeFragment_ViewBinding implements Unbinder {
  private LoginNoticeFragment target;

  private View viewNoticeBtn;

  @UiThread
  public LoginNoticeFragment_ViewBinding(final LoginNoticeFragment target, View source) {
    this.target = target;

    View view;
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notice_btn, "field 'mNoticeBtn' and method 'onClick'");
    target.mNoticeBtn = Utils.castView(view, R.id.notice_btn, "field 'mNoticeBtn'", CornerButton.class);
    viewNoticeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginNoticeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeTv = null;
    target.mNoticeBtn = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // fragment.
    viewNoticeBtn.setOnClickListener(null);
    viewNoticeBtn = null;
  }
}

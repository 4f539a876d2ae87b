/*
 * Connects a NoticeFragment to its inflated layout in the Butter Knife style. The constructor
 * looks up five required views by id, casts each one to its field type and assigns it to the
 * fragment, then sends debounced clicks on the OK button to the fragment's onClick. unbind undoes
 * this: it nulls the fragment's fields and detaches the listener.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  private View okBtnView;

  @UiThread
  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    View view;
    target.downloadIv = Utils.findRequiredViewAsType(source, R.id.download_iv, "field 'downloadIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.logTv = Utils.findRequiredViewAsType(source, R.id.log_tv, "field 'logTv'", TextView.class);
    // The OK button is both a bound field and a click source, so it is looked up once and kept in
    // okBtnView. unbind needs that private reference to remove the listener, because the
    // fragment's own field is nulled first.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", CornerButton.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of running on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadIv = null;
    target.titleTv = null;
    target.topLayout = null;
    target.logTv = null;
    target.okBtn = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}

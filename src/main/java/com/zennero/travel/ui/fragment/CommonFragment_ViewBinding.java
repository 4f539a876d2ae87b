/*
 * Wires CommonFragment's views, click handlers and colors from its root view, and undoes the
 * wiring in unbind(). The constructor assigns both layouts, both tab text views (each also given a
 * click listener that forwards to onBtnClick), the tabs layout and the title, then resolves three
 * colors through the view's context. unbind() nulls the view fields and detaches both listeners;
 * the color ints stay set.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;

public class CommonFragment_ViewBinding implements Unbinder {
  private CommonFragment target;

  /**
   * Kept so unbind() can remove the click listeners from the same view objects.
   */
  private View passengerTvView;
  private View contactsTvView;

  @UiThread
  public CommonFragment_ViewBinding(final CommonFragment target, View source) {
    this.target = target;

    target.passengerLayout = Utils.findRequiredView(source, R.id.passenger_layout, "field 'passengerLayout'");
    target.contactsLayout = Utils.findRequiredView(source, R.id.contacts_layout, "field 'contactsLayout'");
    View view;
    // One lookup serves both the field and the listener, and the description names both in the
    // error for a missing id.
    view = Utils.findRequiredView(source, R.id.passenger_tv, "field 'mPassengerTv' and method 'onBtnClick'");
    target.mPassengerTv = Utils.castView(view, R.id.passenger_tv, "field 'mPassengerTv'", CornerTextView.class);
    passengerTvView = view;
    // ButterKnife's debouncing listener ignores a further click until the previous one has been
    // handled, so onBtnClick also has App.isDoubleRequest as a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_tv, "field 'mContactsTv' and method 'onBtnClick'");
    target.mContactsTv = Utils.castView(view, R.id.contacts_tv, "field 'mContactsTv'", CornerTextView.class);
    contactsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    target.mTabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'mTabsLayout'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);

    // Colors are read once at bind time from the source view's context; being ints, they are not
    // cleared in unbind().
    Context context = source.getContext();
    target.mTextGray = ContextCompat.getColor(context, R.color.bg_color_969696);
    target.mTextBlack = ContextCompat.getColor(context, R.color.bg_color_323232);
    target.mWhite = ContextCompat.getColor(context, R.color.bg_color_FFFFFF);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFragment target = this.target;
    // target is the bound flag: after the first unbind() it is null, so a repeated call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerLayout = null;
    target.contactsLayout = null;
    target.mPassengerTv = null;
    target.mContactsTv = null;
    target.mTabsLayout = null;
    target.mTitleTv = null;

    // Removing the listeners drops their references to the fragment held by the old views.
    passengerTvView.setOnClickListener(null);
    passengerTvView = null;
    contactsTvView.setOnClickListener(null);
    contactsTvView = null;
  }
}

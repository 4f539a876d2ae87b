/*
 * Connects OrderFragment's bound fields to views in the inflated layout and routes clicks on the
 * flight tab, hotel tab and login button to onViewClick. Each clickable view is kept in a field so
 * unbind can clear its listener and drop the references.
 */
package com.zennero.travel.mvp.order.order_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View view2131297431;

  private View view2131297646;

  private View view2131297956;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent from the layout, naming the field in the
    // message.
    target.mNoLoginRl = Utils.findRequiredView(source, R.id.no_login_rl, "field 'mNoLoginRl'");
    view = Utils.findRequiredView(source, R.id.flight_order_btn, "field 'flightOrder' and method 'onViewClick'");
    target.flightOrder = Utils.castView(view, R.id.flight_order_btn, "field 'flightOrder'", TextView.class);
    view2131297431 = view;
    // A DebouncingOnClickListener drops a click that follows too closely on an earlier one, before
    // it reaches onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_order_btn, "field 'hotelOrder' and method 'onViewClick'");
    target.hotelOrder = Utils.castView(view, R.id.hotel_order_btn, "field 'hotelOrder'", TextView.class);
    view2131297646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The login button has no field on the fragment; the view is kept here only so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClick'");
    view2131297956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because target is cleared at the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoLoginRl = null;
    target.flightOrder = null;
    target.hotelOrder = null;

    // Clearing the listeners removes the view references to the fragment held through the
    // anonymous listeners.
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131297956.setOnClickListener(null);
    view2131297956 = null;
  }
}

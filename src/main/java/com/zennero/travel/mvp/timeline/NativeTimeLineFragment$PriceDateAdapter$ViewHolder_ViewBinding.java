/*
 * Binds the views of a price-date list row into its ViewHolder: a LinearLayout container, week,
 * date and price text views, and a divider. Each view is looked up by id and has its class
 * checked. No listeners are attached, so unbind only nulls these fields after rejecting a second
 * call.
 */
package com.zennero.travel.mvp.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class NativeTimeLineFragment$PriceDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NativeTimeLineFragment.PriceDateAdapter.ViewHolder target;

  @UiThread
  public NativeTimeLineFragment$PriceDateAdapter$ViewHolder_ViewBinding(NativeTimeLineFragment.PriceDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw IllegalStateException with the quoted description when
    // the row layout lacks an id or holds the wrong view class. A mismatched row layout therefore
    // fails in this constructor.
    view = Utils.findRequiredView(source, R.id.part_cl, "field 'part1CL'");
    target.part1CL = Utils.castView(view, R.id.part_cl, "field 'part1CL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.week_tv, "field 'weekTv'");
    target.weekTv = Utils.castView(view, R.id.week_tv, "field 'weekTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = Utils.castView(view, R.id.date_tv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = Utils.castView(view, R.id.price_tv, "field 'priceTv'", TextView.class);
    // The divider is stored as a plain View with no castView check, so any view class is accepted
    // for this id.
    view = Utils.findRequiredView(source, R.id.row_price_date_divider, "field 'divider'");
    target.divider = view;
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeTimeLineFragment.PriceDateAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind throw here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.part1CL = null;
    target.weekTv = null;
    target.dateTv = null;
    target.priceTv = null;
    target.divider = null;
  }
}

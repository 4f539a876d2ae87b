/*
 * Wires BrbOrderPriceDetailFragment's three views and its back button click through ButterKnife,
 * and unbind undoes that. The back button is bound only to onClick, so it is held in backView
 * rather than on the fragment, which lets unbind clear its listener.
 */
package com.zennero.travel.mvp.order.order_price_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class BrbOrderPriceDetailFragment_ViewBinding implements Unbinder {
  private BrbOrderPriceDetailFragment target;

  private View backView;

  @UiThread
  public BrbOrderPriceDetailFragment_ViewBinding(final BrbOrderPriceDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source, naming the field
    // or method in the message.
    target.luggagePriceTv = Utils.findRequiredViewAsType(source, R.id.luggage_price_tv, "field 'luggagePriceTv'", TextView.class);
    target.brbPriceDetailLl = Utils.findRequiredView(source, R.id.brb_price_list_ll, "field 'brbPriceDetailLl'");
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.brb_total_price_tv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.brb_price_detail_back_iv, "method 'onClick'");
    backView = view;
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
    BrbOrderPriceDetailFragment target = this.target;
    // A binding can be cleared once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luggagePriceTv = null;
    target.brbPriceDetailLl = null;
    target.totalPriceTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Fills the thirteen view fields of a SupplierOtaDetailAdapter.ViewHolder from one inflated
 * price-breakdown row, and clears them again on unbind. The constructor finds each id in the row's
 * root view. Images and text use typed lookups. The receipt, mail and baggage containers use plain
 * View lookups, because the adapter shows or hides each container as a whole.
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

public class SupplierOtaDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierOtaDetailAdapter.ViewHolder target;

  @UiThread
  public SupplierOtaDetailAdapter$ViewHolder_ViewBinding(SupplierOtaDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a row layout without one of these ids makes construction throw,
    // with the field named in the message.
    target.supplierIv = Utils.findRequiredViewAsType(source, R.id.supplier_iv, "field 'supplierIv'", ImageView.class);
    target.supplierIv2 = Utils.findRequiredViewAsType(source, R.id.supplier_iv2, "field 'supplierIv2'", ImageView.class);
    target.faresPriceTv = Utils.findRequiredViewAsType(source, R.id.fares_price_tv, "field 'faresPriceTv'", TextView.class);
    target.faresTv = Utils.findRequiredViewAsType(source, R.id.fares_tv, "field 'faresTv'", TextView.class);
    target.faresAmountTv = Utils.findRequiredViewAsType(source, R.id.fares_amount_tv, "field 'faresAmountTv'", TextView.class);
    target.receiptLayout = Utils.findRequiredView(source, R.id.receipt_layout, "field 'receiptLayout'");
    target.receiptAmountTv = Utils.findRequiredViewAsType(source, R.id.receipt_amount_tv, "field 'receiptAmountTv'", TextView.class);
    target.receiptPriceTv = Utils.findRequiredViewAsType(source, R.id.receipt_price_tv, "field 'receiptPriceTv'", TextView.class);
    target.mailLayout = Utils.findRequiredView(source, R.id.mail_layout, "field 'mailLayout'");
    target.mailAmountTv = Utils.findRequiredViewAsType(source, R.id.mail_amount_tv, "field 'mailAmountTv'", TextView.class);
    target.mailPriceTv = Utils.findRequiredViewAsType(source, R.id.mail_price_tv, "field 'mailPriceTv'", TextView.class);
    // This field and its id have different names: baggageTv is bound to baggage_price_tv.
    target.baggageTv = Utils.findRequiredViewAsType(source, R.id.baggage_price_tv, "field 'baggageTv'", TextView.class);
    target.baggageLayout = Utils.findRequiredView(source, R.id.baggage_layout, "field 'baggageLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierOtaDetailAdapter.ViewHolder target = this.target;
    // target is cleared first, so any later unbind throws. After unbind, the holder's fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplierIv = null;
    target.supplierIv2 = null;
    target.faresPriceTv = null;
    target.faresTv = null;
    target.faresAmountTv = null;
    target.receiptLayout = null;
    target.receiptAmountTv = null;
    target.receiptPriceTv = null;
    target.mailLayout = null;
    target.mailAmountTv = null;
    target.mailPriceTv = null;
    target.baggageTv = null;
    target.baggageLayout = null;
  }
}

/*
 * Connects AsiaPayFragment's fields to the views in its inflated layout when constructed, and
 * nulls those fields again on unbind. Every lookup is required. findRequiredView and
 * findRequiredViewAsType fail with an exception naming the field when the id is missing from the
 * layout or the view has another type. The layout ids and the fragment's field types must
 * therefore stay in step.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class AsiaPayFragment_ViewBinding implements Unbinder {
  private AsiaPayFragment target;

  /**
   * The constructor is marked for the main thread. It sets every view field that refreshViews
   * reads, including the currency row and the confirm button whose listeners refreshViews
   * installs. Each lookup is independent of the others, so their order does not matter.
   */
  @UiThread
  public AsiaPayFragment_ViewBinding(AsiaPayFragment target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.mOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'mOrderPriceTv'", TextView.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'mCommissionTv'", TextView.class);
    target.mCommisionRateTv = Utils.findRequiredViewAsType(source, R.id.commision_rate_tv, "field 'mCommisionRateTv'", TextView.class);
    target.mCommisionTv = Utils.findRequiredViewAsType(source, R.id.commision_tv, "field 'mCommisionTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalTv'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mCurrencyCodeTv = Utils.findRequiredViewAsType(source, R.id.currency_code, "field 'mCurrencyCodeTv'", TextView.class);
    target.mCurrencyNameTv = Utils.findRequiredViewAsType(source, R.id.currency_name, "field 'mCurrencyNameTv'", TextView.class);
    target.mCurrencyRl = Utils.findRequiredViewAsType(source, R.id.currency_rl, "field 'mCurrencyRl'", RelativeLayout.class);
    target.mExchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'mExchangeTv'", TextView.class);
    target.mExchangeTv2 = Utils.findRequiredViewAsType(source, R.id.exchange_tv2, "field 'mExchangeTv2'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", CornerButton.class);
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'leftIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsiaPayFragment target = this.target;
    // Throwing on a second call makes unbind single-use. Afterwards all fifteen fields assigned in
    // the constructor are null, and the fragment must not touch them until it binds a new view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.headerLayout = null;
    target.mOrderPriceTv = null;
    target.mCommissionTv = null;
    target.mCommisionRateTv = null;
    target.mCommisionTv = null;
    target.mTotalTv = null;
    target.mArrowIv = null;
    target.mCurrencyCodeTv = null;
    target.mCurrencyNameTv = null;
    target.mCurrencyRl = null;
    target.mExchangeTv = null;
    target.mExchangeTv2 = null;
    target.mConfirmBtn = null;
    target.leftIv = null;
  }
}

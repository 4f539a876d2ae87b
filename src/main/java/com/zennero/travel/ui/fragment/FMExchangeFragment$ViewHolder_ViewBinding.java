/*
 * Connects one exchange-row layout to a FMExchangeFragment.ViewHolder. The constructor looks up
 * each required view in the inflated row and assigns it to the holder's package-private fields,
 * and unbind later sets those same fields to null. It follows the ButterKnife Unbinder contract:
 * construct once per holder and unbind at most once, since a second unbind finds target already
 * null and throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpLinearLayout;
import com.fenvotor.view.sharpview.SharpTextView;

public class FMExchangeFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set in the constructor and cleared by unbind, which treats null
   * here as a sign that unbind already ran.
   */
  private FMExchangeFragment.ViewHolder target;

  @UiThread
  public FMExchangeFragment$ViewHolder_ViewBinding(FMExchangeFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType throws, naming the field, if the id is missing from the row or
    // the view has another class, so the layout and the field types must stay in step.
    target.mFlightTv = Utils.findRequiredViewAsType(source, R.id.flight_tv, "field 'mFlightTv'", TextView.class);
    target.mOrgCityTv = Utils.findRequiredViewAsType(source, R.id.org_city_tv, "field 'mOrgCityTv'", TextView.class);
    target.mCityIv = Utils.findRequiredViewAsType(source, R.id.city_iv, "field 'mCityIv'", ImageView.class);
    target.mDstCityTv = Utils.findRequiredViewAsType(source, R.id.dst_city_tv, "field 'mDstCityTv'", TextView.class);
    target.mTripTypeTv = Utils.findRequiredViewAsType(source, R.id.trip_type_tv, "field 'mTripTypeTv'", TextView.class);
    target.mCoinNoTv = Utils.findRequiredViewAsType(source, R.id.coin_no_tv, "field 'mCoinNoTv'", TextView.class);
    target.mOrgCoinNoTv = Utils.findRequiredViewAsType(source, R.id.org_coin_no_tv, "field 'mOrgCoinNoTv'", TextView.class);
    target.mRemainCoinTv = Utils.findRequiredViewAsType(source, R.id.remain_coin_tv, "field 'mRemainCoinTv'", TextView.class);
    target.mNoExchangeTv = Utils.findRequiredViewAsType(source, R.id.no_exchange_tv, "field 'mNoExchangeTv'", TextView.class);
    // mRowDetailSrl is declared as a plain View, so findRequiredView is enough and no class check
    // is done.
    target.mRowDetailSrl = Utils.findRequiredView(source, R.id.row_detail_srl, "field 'mRowDetailSrl'");
    target.mExchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'mExchangeTv'", SharpTextView.class);
    target.mFmNoExchangeSll = Utils.findRequiredViewAsType(source, R.id.fm_no_exchange_sll, "field 'mFmNoExchangeSll'", SharpLinearLayout.class);
    target.mLevelRestrict = Utils.findRequiredViewAsType(source, R.id.row_fm_exchange_level_restrict_tv, "field 'mLevelRestrict'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMExchangeFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing fields, so the holder can no longer be
    // reached through it.
    this.target = null;

    target.mFlightTv = null;
    target.mOrgCityTv = null;
    target.mCityIv = null;
    target.mDstCityTv = null;
    target.mTripTypeTv = null;
    target.mCoinNoTv = null;
    target.mOrgCoinNoTv = null;
    target.mRemainCoinTv = null;
    target.mNoExchangeTv = null;
    target.mRowDetailSrl = null;
    target.mExchangeTv = null;
    target.mFmNoExchangeSll = null;
    target.mLevelRestrict = null;
  }
}

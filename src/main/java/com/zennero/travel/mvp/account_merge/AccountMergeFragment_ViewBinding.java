/*
 * Binds the account-merge fragment's layout views into its fields and sends taps on five views to
 * the fragment's onClick. unbind undoes both. The constructor runs once per inflated view tree,
 * and unbind must run exactly once afterwards, because a second call throws. Views that carry a
 * click listener are also held here, so unbind can detach them even when the fragment has no field
 * for them.
 */
package com.zennero.travel.mvp.account_merge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class AccountMergeFragment_ViewBinding implements Unbinder {
  private AccountMergeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same view also sits in the fragment's
   * mCheckIv.
   */
  private View checkIv;

  private View checkIv2;

  /**
   * merge_stv, give_up_stv and agree_stv have no fragment field, so these references are the only
   * way to detach their listeners.
   */
  private View mergeStv;

  private View giveUpStv;

  private View agreeStv;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing from source, the
   * lookup throws and binding stops at that view, leaving later fields unset.
   */
  @UiThread
  public AccountMergeFragment_ViewBinding(final AccountMergeFragment target, View source) {
    this.target = target;

    target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field \'mLeftArrowIv\'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field \'mTitleTv\'", TextView.class);
    target.mLoginType = Utils.findRequiredViewAsType(source, R.id.login_type, "field \'mLoginType\'", TextView.class);
    View view;
    // check_iv is both a field and clickable, so it is fetched once as a plain View, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.check_iv, "field \'mCheckIv\' and method \'onClick\'");
    target.mCheckIv = Utils.castView(view, R.id.check_iv, "field \'mCheckIv\'", ImageView.class);
    checkIv = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step has run on the
    // main thread. That flag is shared by all debouncing listeners, so a tap on one view can
    // swallow a near-simultaneous tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field \'mCouponTv\'", TextView.class);
    target.mHotelFavoritesTv = Utils.findRequiredViewAsType(source, R.id.hotel_favorites_tv, "field \'mHotelFavoritesTv\'", TextView.class);
    target.mContractTv = Utils.findRequiredViewAsType(source, R.id.contract_tv, "field \'mContractTv\'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field \'mAddressTv\'", TextView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field \'mNickNameTv\'", TextView.class);
    target.mFlightFavoritesTv = Utils.findRequiredViewAsType(source, R.id.flight_favorites_tv, "field \'mFlightFavoritesTv\'", TextView.class);
    target.mPassengerTv = Utils.findRequiredViewAsType(source, R.id.passenger_tv, "field \'mPassengerTv\'", TextView.class);
    target.mReceiptTitleTv = Utils.findRequiredViewAsType(source, R.id.receipt_title_tv, "field \'mReceiptTitleTv\'", TextView.class);
    // Second, parallel set of fields with the 2 suffix, bound the same way as the first set.
    target.mLoginType2 = Utils.findRequiredViewAsType(source, R.id.login_type2, "field \'mLoginType2\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_iv2, "field \'mCheckIv2\' and method \'onClick\'");
    target.mCheckIv2 = Utils.castView(view, R.id.check_iv2, "field \'mCheckIv2\'", ImageView.class);
    checkIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCouponTv2 = Utils.findRequiredViewAsType(source, R.id.coupon_tv2, "field \'mCouponTv2\'", TextView.class);
    target.mHotelFavoritesTv2 = Utils.findRequiredViewAsType(source, R.id.hotel_favorites_tv2, "field \'mHotelFavoritesTv2\'", TextView.class);
    target.mContractTv2 = Utils.findRequiredViewAsType(source, R.id.contract_tv2, "field \'mContractTv2\'", TextView.class);
    target.mAddressTv2 = Utils.findRequiredViewAsType(source, R.id.address_tv2, "field \'mAddressTv2\'", TextView.class);
    target.mNickNameTv2 = Utils.findRequiredViewAsType(source, R.id.nick_name_tv2, "field \'mNickNameTv2\'", TextView.class);
    target.mFlightFavoritesTv2 = Utils.findRequiredViewAsType(source, R.id.flight_favorites_tv2, "field \'mFlightFavoritesTv2\'", TextView.class);
    target.mPassengerTv2 = Utils.findRequiredViewAsType(source, R.id.passenger_tv2, "field \'mPassengerTv2\'", TextView.class);
    target.mReceiptTitleTv2 = Utils.findRequiredViewAsType(source, R.id.receipt_title_tv2, "field \'mReceiptTitleTv2\'", TextView.class);
    target.mMergeNoticeLl = Utils.findRequiredViewAsType(source, R.id.merge_notice_ll, "field \'mMergeNoticeLl\'", LinearLayout.class);
    // mMergingRl and mSv are bound without a cast, so the fragment's fields hold them as View.
    target.mMergingRl = Utils.findRequiredView(source, R.id.merging_rl, "field \'mMergingRl\'");
    target.mSv = Utils.findRequiredView(source, R.id.sv, "field \'mSv\'");
    // These three are bound for clicks only. Clicks from all five views go to the same onClick,
    // which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.merge_stv, "method \'onClick\'");
    mergeStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_up_stv, "method \'onClick\'");
    giveUpStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_stv, "method \'onClick\'");
    agreeStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first so a second call throws, then nulls every bound field so the fragment
   * keeps no views once its view tree is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountMergeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftArrowIv = null;
    target.mTitleTv = null;
    target.mLoginType = null;
    target.mCheckIv = null;
    target.mCouponTv = null;
    target.mHotelFavoritesTv = null;
    target.mContractTv = null;
    target.mAddressTv = null;
    target.mNickNameTv = null;
    target.mFlightFavoritesTv = null;
    target.mPassengerTv = null;
    target.mReceiptTitleTv = null;
    target.mLoginType2 = null;
    target.mCheckIv2 = null;
    target.mCouponTv2 = null;
    target.mHotelFavoritesTv2 = null;
    target.mContractTv2 = null;
    target.mAddressTv2 = null;
    target.mNickNameTv2 = null;
    target.mFlightFavoritesTv2 = null;
    target.mPassengerTv2 = null;
    target.mReceiptTitleTv2 = null;
    target.mMergeNoticeLl = null;
    target.mMergingRl = null;
    target.mSv = null;

    // Listeners are detached after the fragment fields are cleared; these stored views are still
    // available because they belong to this binding.
    checkIv.setOnClickListener(null);
    checkIv = null;
    checkIv2.setOnClickListener(null);
    checkIv2 = null;
    mergeStv.setOnClickListener(null);
    mergeStv = null;
    giveUpStv.setOnClickListener(null);
    giveUpStv = null;
    agreeStv.setOnClickListener(null);
    agreeStv = null;
  }
}

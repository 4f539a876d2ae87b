/*
 * Attaches the views of a completed flight order screen to FlightOrderCompletedFragment and
 * detaches them again. The constructor looks up each listed view in the inflated layout by ID,
 * writes it into the fragment's fields, wires six clickable views to the fragment's single onClick
 * handler and loads two localized strings. The six clickable views are also kept in this object's
 * own fields, because unbind needs them to remove their listeners after the fragment's fields are
 * already null. Construct once per inflated view and call unbind once when that view is torn down.
 */
package com.zennero.travel.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.ViewPagerSlide;

public class FlightOrderCompletedFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FlightOrderCompletedFragment target;

  /**
   * Views that hold click listeners, kept only so unbind can detach those listeners.
   */
  private View cutPriceBlockView;

  private View viewOrderButton;

  private View doneButton;

  private View findMoreView;

  private View cutPriceInfoView;

  private View couponUseButton;

  /**
   * In ButterKnife, each findRequiredView call throws an exception naming the quoted field when
   * the ID is missing from source, so the layout must contain every listed ID; the AsType variants
   * also cast the view to the given class and fail with that description if it is of another type.
   */
  @UiThread
  public FlightOrderCompletedFragment_ViewBinding(final FlightOrderCompletedFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'mLayoutHeader'");
    target.mHotelLl = Utils.findRequiredViewAsType(source, R.id.hotel_ll, "field 'mHotelLl'", LinearLayout.class);
    target.fmBalanceSll = Utils.findRequiredView(source, R.id.fm_balance_sll, "field 'fmBalanceSll'");
    target.balanceRl = Utils.findRequiredView(source, R.id.balance_layout, "field 'balanceRl'");
    target.fmLayout = Utils.findRequiredView(source, R.id.fm_layout, "field 'fmLayout'");
    target.couponLayout = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout'");
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    target.couponExpiredTv = Utils.findRequiredViewAsType(source, R.id.coupon_expired_tv, "field 'couponExpiredTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.fmTv = Utils.findRequiredViewAsType(source, R.id.fm_tv, "field 'fmTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.recommend_hotel_tab2, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.recommend_hotel_viewpager2, "field 'mViewPager'", ViewPagerSlide.class);
    target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_city_tv, "field 'mRecommendTv'", TextView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);

    target.mLinkWechat = Utils.findRequiredViewAsType(source, R.id.link_wechat_tv, "field 'mLinkWechat'", TextView.class);
    target.mLinkWechatLl = Utils.findRequiredViewAsType(source, R.id.fl_wechat_ll, "field 'mLinkWechatLl'", LinearLayout.class);

    // This view is both a field and a click target, so it is found once and then cast; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.cut_price_container_ll, "field 'mCutPriceBlockLl' and method 'onClick'");
    target.mCutPriceBlockLl = Utils.castView(view, R.id.cut_price_container_ll, "field 'mCutPriceBlockLl'", LinearLayout.class);
    cutPriceBlockView = view;
    // Every listener here forwards to the same target.onClick, so the fragment must tell the
    // clicked views apart by the view passed in, for example by its ID. DebouncingOnClickListener
    // ignores clicks that arrive before its re-enable, posted to the main thread, has run, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCutPriceIconIv = Utils.findRequiredViewAsType(source, R.id.cut_price_icon_iv, "field 'mCutPriceIconIv'", ImageView.class);
    target.mCutPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.cut_price_title_tv, "field 'mCutPriceTitleTv'", TextView.class);
    target.mCutPriceSubtitleTv = Utils.findRequiredViewAsType(source, R.id.cut_price_subtitle_tv, "field 'mCutPriceSubtitleTv'", TextView.class);
    target.mCutPriceOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.cut_price_order_status_tv, "field 'mCutPriceOrderStatusTv'", TextView.class);
    target.mCutPriceMoneyTv = Utils.findRequiredViewAsType(source, R.id.cut_price_cutted_money, "field 'mCutPriceMoneyTv'", TextView.class);
    target.mCutPriceArrowIv = Utils.findRequiredViewAsType(source, R.id.cut_price_arrow_iv, "field 'mCutPriceArrowIv'", ImageView.class);
    target.mCompleteTip = Utils.findRequiredViewAsType(source, R.id.order_complete_tip_tv, "field 'mCompleteTip'", TextView.class);
    target.mNewVoucherTipBlock = Utils.findRequiredView(source, R.id.card_coupon_tip_root, "field 'mNewVoucherTipBlock'");
    target.mNewVoucherDescriptionTv = Utils.findRequiredViewAsType(source, R.id.card_coupon_tip_description_tv, "field 'mNewVoucherDescriptionTv'", TextView.class);
    target.mInviteEntranceContainer = Utils.findRequiredView(source, R.id.card_invite_entrance_container, "field 'mInviteEntranceContainer'");
    target.mInviteEntranceIv = Utils.findRequiredViewAsType(source, R.id.card_invite_entrance_iv, "field 'mInviteEntranceIv'", ImageView.class);
    // From here on the views are wired for clicks only and get no field on the fragment.
    view = Utils.findRequiredView(source, R.id.view_order_btn, "method 'onClick'");
    viewOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "method 'onClick'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_more, "method 'onClick'");
    findMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cut_price_info_tv, "method 'onClick'");
    cutPriceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_coupon_tip_use_btn_ll, "method 'onClick'");
    couponUseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are read from the source view's context at bind time, so they follow the
    // configuration in effect when the view is bound.
    Resources resources = source.getContext().getResources();
    target.monthdayStr = resources.getString(R.string.month_day);
    target.weekStr = resources.getString(R.string.week);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightOrderCompletedFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields leaves the fragment holding no reference to the discarded views.
    target.mTitleTv = null;
    target.mLayoutHeader = null;
    target.mHotelLl = null;
    target.fmBalanceSll = null;
    target.balanceRl = null;
    target.fmLayout = null;
    target.couponLayout = null;
    target.couponTv = null;
    target.couponExpiredTv = null;
    target.balanceTv = null;
    target.fmTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRecommendTv = null;
    target.mBottomLine = null;
    target.mPriceTv = null;
    target.mLinkWechat = null;
    target.mLinkWechatLl = null;
    target.mCutPriceBlockLl = null;
    target.mCutPriceIconIv = null;
    target.mCutPriceTitleTv = null;
    target.mCutPriceSubtitleTv = null;
    target.mCutPriceOrderStatusTv = null;
    target.mCutPriceMoneyTv = null;
    target.mCutPriceArrowIv = null;
    target.mCompleteTip = null;
    target.mNewVoucherTipBlock = null;
    target.mNewVoucherDescriptionTv = null;
    target.mInviteEntranceContainer = null;
    target.mInviteEntranceIv = null;

    // Each anonymous listener captures target, so removing it stops the views from pointing back
    // at the fragment.
    cutPriceBlockView.setOnClickListener(null);
    cutPriceBlockView = null;
    viewOrderButton.setOnClickListener(null);
    viewOrderButton = null;
    doneButton.setOnClickListener(null);
    doneButton = null;
    findMoreView.setOnClickListener(null);
    findMoreView = null;
    cutPriceInfoView.setOnClickListener(null);
    cutPriceInfoView = null;
    couponUseButton.setOnClickListener(null);
    couponUseButton = null;
  }
}

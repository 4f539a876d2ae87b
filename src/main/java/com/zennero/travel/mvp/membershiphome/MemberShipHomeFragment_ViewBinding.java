/*
 * Connects a MemberShipHomeFragment to its inflated layout. The constructor finds each required
 * view under source by id, stores typed references in the fragment's fields, and sends 23
 * clickable views to the fragment's single onClick through debouncing listeners. The binding keeps
 * its own reference to every clickable view so that unbind can detach those listeners later. Bind
 * once per inflated layout and unbind once afterwards; a second unbind throws, and after unbind
 * the fragment's view fields are null.
 */
package com.zennero.travel.mvp.membershiphome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.CustomScrollView;
import com.zennero.travel.view.zennero.MemberHomeBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpTextView;

public class MemberShipHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private MemberShipHomeFragment target;

  /**
   * Each View field below holds one clickable view found in the constructor; it is kept only so
   * that unbind can remove that view's click listener.
   */
  private View memberIv;

  private View nameTv;

  private View shareLayout;

  private View travellerLayout;

  private View carnivalLayout;

  private View balanceLayout;

  private View memberLevelTv;

  private View wechatRl;

  private View memberWechatTv;

  private View customerBtn;

  private View feedbackLayout;

  private View globalCouponCountTv;

  private View regionLayout;

  private View themeLayout;

  private View couponsLayout;

  private View myTripRl;

  private View aboutZenneroLayout;

  private View loginBtn;

  private View signUpBtn;

  private View noticeRl;

  private View languageLayout;

  private View currencyLayout;

  private View cleanCacheLayout;

  /**
   * Runs on the UI thread, and source must already contain every id looked up below.
   * findRequiredView and castView throw IllegalStateException, quoting the given description, when
   * an id is missing or a view has the wrong class, so a layout change that drops or retypes one
   * of these views fails here at bind time.
   */
  @UiThread
  public MemberShipHomeFragment_ViewBinding(final MemberShipHomeFragment target, View source) {
    this.target = target;

    // A single scratch reference is reused for each clickable view, so the same object can be cast
    // for the fragment, saved for unbind and given a listener.
    View view;
    // Views that only display data are found and cast in one call and get no listener.
    target.mBlurIv = Utils.findRequiredViewAsType(source, R.id.member_bg_iv, "field 'mBlurIv'", ImageView.class);
    // For a clickable typed view, the lookup and the cast are split because the untyped view is
    // also saved in a binding field for unbind.
    view = Utils.findRequiredView(source, R.id.member_iv, "field 'mMemberIv' and method 'onClick'");
    target.mMemberIv = Utils.castView(view, R.id.member_iv, "field 'mMemberIv'", RoundedImageView.class);
    memberIv = view;
    // Every listener forwards to the same target.onClick with the clicked view, so onClick must
    // tell the views apart itself. DebouncingOnClickListener drops further clicks on any debounced
    // view until the re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not this.target, so the listener still
        // reaches the fragment after unbind clears the field; only removing the listener stops it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'mNameTv' and method 'onClick'");
    target.mNameTv = Utils.castView(view, R.id.name_tv, "field 'mNameTv'", TextView.class);
    nameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mShareLayout is a plain View on the fragment, so the found view is stored without a cast.
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'mShareLayout' and method 'onClick'");
    target.mShareLayout = view;
    shareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShareEntranceDescTv = Utils.findRequiredViewAsType(source, R.id.member_home_share_desc_tv, "field 'mShareEntranceDescTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", CustomScrollView.class);
    // The fragment and this binding each have a field named travellerLayout: the qualified name
    // sets the fragment's field, and the bare name sets the binding's own copy, which unbind uses.
    view = Utils.findRequiredView(source, R.id.traveller_ll, "field 'travellerLayout' and method 'onClick'");
    target.travellerLayout = view;
    travellerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMyCouponsTv = Utils.findRequiredViewAsType(source, R.id.mycoupons_count_tv, "field 'mMyCouponsTv'", TextView.class);
    target.mAccountInfoLl = Utils.findRequiredView(source, R.id.login_rl, "field 'mAccountInfoLl'");
    target.mLoginSignUpLl = Utils.findRequiredView(source, R.id.not_login_rl, "field 'mLoginSignUpLl'");
    target.mFeedbackDot = Utils.findRequiredView(source, R.id.feedback_dot, "field 'mFeedbackDot'");
    // These dot views must be SharpTextView in the layout; if the layout declares another class,
    // the typed lookup throws.
    target.couponDotView = Utils.findRequiredViewAsType(source, R.id.coupon_dot_view, "field 'couponDotView'", SharpTextView.class);
    target.cashBackTv1 = Utils.findRequiredViewAsType(source, R.id.cash_back_tv1, "field 'cashBackTv1'", TextView.class);
    target.mNoticeDot = Utils.findRequiredViewAsType(source, R.id.notice_dot, "field 'mNoticeDot'", SharpTextView.class);
    target.mNoticeNumberDot = Utils.findRequiredViewAsType(source, R.id.notice_number_dot, "field 'mNoticeNumberDot'", SharpTextView.class);
    view = Utils.findRequiredView(source, R.id.carnival_layout, "field 'mCarnivalLayout' and method 'onClick'");
    target.mCarnivalLayout = view;
    carnivalLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.carnivalRedDotIv = Utils.findRequiredView(source, R.id.carnival_reddot_iv, "field 'carnivalRedDotIv'");
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", MemberHomeBanner.class);
    target.mFmCountTv = Utils.findRequiredViewAsType(source, R.id.fm_count_tv, "field 'mFmCountTv'", TextView.class);
    // mBalanceLayout is cast to LinearLayout, so replacing that container with another layout
    // class in the XML breaks binding.
    view = Utils.findRequiredView(source, R.id.balance_layout, "field 'mBalanceLayout' and method 'onClick'");
    target.mBalanceLayout = Utils.castView(view, R.id.balance_layout, "field 'mBalanceLayout'", LinearLayout.class);
    balanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_level_tv, "field 'mMemberLevelTv' and method 'onClick'");
    target.mMemberLevelTv = Utils.castView(view, R.id.member_level_tv, "field 'mMemberLevelTv'", TextView.class);
    memberLevelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // my_trip_layout is bound without a listener; the clickable trip row is the separate id
    // my_trip_rl, which is bound further down.
    target.mMyTripLayout = Utils.findRequiredView(source, R.id.my_trip_layout, "field 'mMyTripLayout'");
    target.mBhatIv = Utils.findRequiredViewAsType(source, R.id.birthday_iv, "field 'mBhatIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_wechat_rl, "field 'mWechatRl' and method 'onClick'");
    target.mWechatRl = Utils.castView(view, R.id.my_wechat_rl, "field 'mWechatRl'", RelativeLayout.class);
    wechatRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_wechat_tv, "field 'mMemberWechatTv' and method 'onClick'");
    target.mMemberWechatTv = Utils.castView(view, R.id.member_wechat_tv, "field 'mMemberWechatTv'", TextView.class);
    memberWechatTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_status_tv, "field 'mWechatTv'", TextView.class);
    // This has the same name clash as travellerLayout: target.customerBtn is the typed
    // FloatingActionButton, while the bare customerBtn is this binding's View reference.
    view = Utils.findRequiredView(source, R.id.custom_btn, "field 'customerBtn' and method 'onClick'");
    target.customerBtn = Utils.castView(view, R.id.custom_btn, "field 'customerBtn'", FloatingActionButton.class);
    customerBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLanguageValueTv = Utils.findRequiredViewAsType(source, R.id.language_value_tv, "field 'mLanguageValueTv'", TextView.class);
    target.mCurrencyValueTv = Utils.findRequiredViewAsType(source, R.id.currency_value_tv, "field 'mCurrencyValueTv'", TextView.class);
    // The fragment's field is feedBackLayout with a capital B, while the binding's own field is
    // feedbackLayout; the two spellings name different fields.
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedBackLayout' and method 'onClick'");
    target.feedBackLayout = view;
    feedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCleanCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.clean_cache_size_tv, "field 'mCleanCacheSizeTv'", TextView.class);
    target.mVersionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'mVersionNameTv'", TextView.class);
    target.withinChinall = Utils.findRequiredView(source, R.id.within_china_ll, "field 'withinChinall'");
    // globalCouponCountTv also exists on both objects, as a TextView on the fragment and as a
    // plain View here.
    view = Utils.findRequiredView(source, R.id.global_coupon_count_tv, "field 'globalCouponCountTv' and method 'onClick'");
    target.globalCouponCountTv = Utils.castView(view, R.id.global_coupon_count_tv, "field 'globalCouponCountTv'", TextView.class);
    globalCouponCountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.globalCouponDotView = Utils.findRequiredView(source, R.id.global_coupon_dot_view, "field 'globalCouponDotView'");
    view = Utils.findRequiredView(source, R.id.region_layout, "field 'mRegionLayout' and method 'onClick'");
    target.mRegionLayout = view;
    regionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRegionValueTv = Utils.findRequiredViewAsType(source, R.id.region_value_tv, "field 'mRegionValueTv'", TextView.class);
    target.mReginArrowIv = Utils.findRequiredViewAsType(source, R.id.region_iv, "field 'mReginArrowIv'", ImageView.class);
    target.mThemeValue = Utils.findRequiredViewAsType(source, R.id.theme_value_tv, "field 'mThemeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.theme_layout, "field 'mThemeLayout' and method 'onClick'");
    target.mThemeLayout = view;
    themeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound for clicks only. The fragment gets no field for them and sees
    // them only as the argument to onClick, which is why the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.coupons_ll, "method 'onClick'");
    couponsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_trip_rl, "method 'onClick'");
    myTripRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_zennero_layout, "method 'onClick'");
    aboutZenneroLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_btn and sign_up_btn use the same onClick as the rest, so any difference between them
    // is handled inside the fragment.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "method 'onClick'");
    signUpBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_rl, "method 'onClick'");
    noticeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_layout, "method 'onClick'");
    languageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.currency_layout, "method 'onClick'");
    currencyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding. A new clickable view needs a field, a lookup with a listener here,
    // and a matching pair of lines in unbind; otherwise its listener is never removed.
    view = Utils.findRequiredView(source, R.id.clean_cache_layout, "method 'onClick'");
    cleanCacheLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the fragment can still be cleared after this.target is
    // nulled.
    MemberShipHomeFragment target = this.target;
    // A second call finds target null and throws, rather than touching view references that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so even if a later line throws, the next unbind
    // reports the bindings as already cleared.
    this.target = null;

    // Nulls every fragment field assigned in the constructor; fragment code that runs after unbind
    // sees null for all of them.
    target.mBlurIv = null;
    target.mMemberIv = null;
    target.mNameTv = null;
    target.mShareLayout = null;
    target.mShareEntranceDescTv = null;
    target.mScrollView = null;
    target.travellerLayout = null;
    target.mMyCouponsTv = null;
    target.mAccountInfoLl = null;
    target.mLoginSignUpLl = null;
    target.mFeedbackDot = null;
    target.couponDotView = null;
    target.cashBackTv1 = null;
    target.mNoticeDot = null;
    target.mNoticeNumberDot = null;
    target.mCarnivalLayout = null;
    target.carnivalRedDotIv = null;
    target.mBannerView = null;
    target.mFmCountTv = null;
    target.mBalanceLayout = null;
    target.mMemberLevelTv = null;
    target.mMyTripLayout = null;
    target.mBhatIv = null;
    target.mWechatRl = null;
    target.mMemberWechatTv = null;
    target.mWechatTv = null;
    target.customerBtn = null;
    target.mLanguageValueTv = null;
    target.mCurrencyValueTv = null;
    target.feedBackLayout = null;
    target.mCleanCacheSizeTv = null;
    target.mVersionNameTv = null;
    target.withinChinall = null;
    target.globalCouponCountTv = null;
    target.globalCouponDotView = null;
    target.mRegionLayout = null;
    target.mRegionValueTv = null;
    target.mReginArrowIv = null;
    target.mThemeValue = null;
    target.mThemeLayout = null;

    // Each clickable view loses its listener before the binding drops its reference, because the
    // listener captures the fragment and would otherwise keep forwarding clicks to it.
    memberIv.setOnClickListener(null);
    memberIv = null;
    nameTv.setOnClickListener(null);
    nameTv = null;
    shareLayout.setOnClickListener(null);
    shareLayout = null;
    travellerLayout.setOnClickListener(null);
    travellerLayout = null;
    carnivalLayout.setOnClickListener(null);
    carnivalLayout = null;
    balanceLayout.setOnClickListener(null);
    balanceLayout = null;
    memberLevelTv.setOnClickListener(null);
    memberLevelTv = null;
    wechatRl.setOnClickListener(null);
    wechatRl = null;
    memberWechatTv.setOnClickListener(null);
    memberWechatTv = null;
    customerBtn.setOnClickListener(null);
    customerBtn = null;
    feedbackLayout.setOnClickListener(null);
    feedbackLayout = null;
    globalCouponCountTv.setOnClickListener(null);
    globalCouponCountTv = null;
    regionLayout.setOnClickListener(null);
    regionLayout = null;
    themeLayout.setOnClickListener(null);
    themeLayout = null;
    couponsLayout.setOnClickListener(null);
    couponsLayout = null;
    myTripRl.setOnClickListener(null);
    myTripRl = null;
    aboutZenneroLayout.setOnClickListener(null);
    aboutZenneroLayout = null;
    loginBtn.setOnClickListener(null);
    loginBtn = null;
    signUpBtn.setOnClickListener(null);
    signUpBtn = null;
    noticeRl.setOnClickListener(null);
    noticeRl = null;
    languageLayout.setOnClickListener(null);
    languageLayout = null;
    currencyLayout.setOnClickListener(null);
    currencyLayout = null;
    cleanCacheLayout.setOnClickListener(null);
    cleanCacheLayout = null;
  }
}

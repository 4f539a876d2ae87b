/*
 * Builds and refreshes the member home screen: the account header, credit, cash-back and coupon
 * figures, unread-message dots and the settings rows, and routes each tap to the matching page.
 * restoreState is the central refresh. It scrolls to the top, rebuilds the layout from local
 * MemberAccount state in showNoResult, hides the banner and share row while asking
 * MemberShipPresenter to load data, and refreshes MessageCenterPresenter. The presenter is handed
 * this fragment as its view, and its results arrive through showMyPage, showLoggedIn,
 * showInviteEntrance and showInviteEntranceError, which fill in server data and can show the
 * banner and share row again. Login completion, RefreshHotelsEvent (received only between onStart
 * and onStop) and non-activity push messages all run the same refresh path. wechatNotification and
 * shareUrl are stored by those callbacks and read later by click handling.
 */
package com.zennero.travel.mvp.membershiphome;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;

import com.google.gson.Gson;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.CacheUtils;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.RefreshHotelsEvent;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.Currency;
import com.zennero.travel.model.Custom;
import com.zennero.travel.model.InviteEntranceConfResponse;
import com.zennero.travel.model.SiteResponse;
import com.zennero.travel.model.response.MyPageResp;
import com.zennero.travel.model.weex.WeChatData;
import com.zennero.travel.mvp.coupon.coupon_list.CouponListFragment;
import com.zennero.travel.mvp.fav.fav_list.FavListFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.region.RegionSelectionFragment;
import com.zennero.travel.mvp.register.RegisterFragment;
import com.zennero.travel.mvp.setting.setting_about_zennero.SettingAboutZenneroFragment;
import com.zennero.travel.mvp.setting.setting_currency.SettingCurrencyFragment2;
import com.zennero.travel.mvp.setting.setting_language.SettingLanguageFragment;
import com.zennero.travel.mvp.setting.setting_theme.SettingThemeFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.MessageCenterPresenter;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.presenter.ProfileAvatarManager;
import com.zennero.travel.thirdsdk.FeedbackSDKConnector;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.ui.fragment.CarnivalMainFragment;
import com.zennero.travel.ui.fragment.MemberRightFragment;
import com.zennero.travel.ui.fragment.MemberShipInfoFragment;
import com.zennero.travel.ui.fragment.MessageCenterFragment;
import com.zennero.travel.ui.fragment.MyTripFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.CustomScrollView;
import com.zennero.travel.view.zennero.MemberHomeBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberShipHomeFragment extends BaseFragment implements LoginFragment.OnFinishListener, MemberShipContract.View2, MessageCenterPresenter.OnUnreadCountListener, UmengSDKConnector.UmengPushListener {

    /**
     * Bound by ButterKnife in onCreateView, so these fields are null before binding; several
     * methods below return early when a bound field is null for that reason.
     */
    @BindView(R.id.login_rl)
    View mAccountInfoLl;
    @BindView(R.id.scroll_view)
    CustomScrollView mScrollView;
    @BindView(R.id.member_iv)
    RoundedImageView mMemberIv;
    @BindView(R.id.member_bg_iv)
    ImageView mBlurIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.not_login_rl)
    View mLoginSignUpLl;
    @BindView(R.id.cash_back_tv1)
    TextView cashBackTv1;
    @BindView(R.id.fm_count_tv)
    TextView mFmCountTv;
    @BindView(R.id.mycoupons_count_tv)
    TextView mMyCouponsTv;
    @BindView(R.id.notice_number_dot)
    SharpTextView mNoticeNumberDot;
    @BindView(R.id.notice_dot)
    SharpTextView mNoticeDot;

    @BindView(R.id.my_trip_layout)
    View mMyTripLayout;

    @BindView(R.id.carnival_layout)
    View mCarnivalLayout;
    @BindView(R.id.carnival_reddot_iv)
    View carnivalRedDotIv;

    @BindView(R.id.region_layout)
    View mRegionLayout;
    @BindView(R.id.region_value_tv)
    TextView mRegionValueTv;
    @BindView(R.id.region_iv)
    ImageView mReginArrowIv;

    @BindView(R.id.feedback_dot)
    View mFeedbackDot;

    @BindView(R.id.coupon_dot_view)
    SharpTextView couponDotView;
    @BindView(R.id.global_coupon_dot_view)
    View globalCouponDotView;

    @BindView(R.id.banner_view)
    MemberHomeBanner mBannerView;
    @BindView(R.id.share_layout)
    View mShareLayout;
    @BindView(R.id.traveller_ll)
    View travellerLayout;
    @BindView(R.id.my_wechat_rl)
    RelativeLayout mWechatRl;
    @BindView(R.id.balance_layout)
    LinearLayout mBalanceLayout;

    @BindView(R.id.member_wechat_tv)
    TextView mMemberWechatTv;
    @BindView(R.id.wechat_status_tv)
    TextView mWechatTv;
    @BindView(R.id.birthday_iv)
    ImageView mBhatIv;
    @BindView(R.id.custom_btn)
    FloatingActionButton customerBtn;

    @BindView(R.id.version_name_tv)
    TextView mVersionNameTv;
    @BindView(R.id.currency_value_tv)
    TextView mCurrencyValueTv;
    @BindView(R.id.language_value_tv)
    TextView mLanguageValueTv;
    @BindView(R.id.feedback_layout)
    View feedBackLayout;
    @BindView(R.id.clean_cache_size_tv)
    TextView mCleanCacheSizeTv;
    @BindView(R.id.theme_value_tv)
    TextView mThemeValue;
    @BindView(R.id.theme_layout)
    View mThemeLayout;
    @BindView(R.id.global_coupon_count_tv)
    TextView globalCouponCountTv;
    @BindView(R.id.within_china_ll)
    View withinChinall;
    @BindView(R.id.member_home_share_desc_tv)
    TextView mShareEntranceDescTv;
    @BindView(R.id.member_level_tv)
    TextView mMemberLevelTv;

    /**
     * Set by showMyPage on the China site, false when the response has no data, and passed as 1 or
     * 0 to the WeChat page when its row is tapped.
     */
    private boolean wechatNotification = false;
    /**
     * Stored by showInviteEntrance in the same branch that makes the share row visible, and opened
     * in an H5 page when that row is tapped.
     */
    private String shareUrl;
    private String backgroundUrl;


    /**
     * Created at field initialisation with this fragment as its view, so it exists before
     * onCreateView; loadData and checkLogin report back through the View2 methods further down.
     */
    private MemberShipPresenter memberShipPresenter = new MemberShipPresenter(this);

    @Override
    public boolean isDisplayable() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("MemberShipHomeFragment");

        View rootView = inflater.inflate(R.layout.fragment_membership_home_new, container, false);
        // Binding must come before restoreState, because restoreState does nothing while
        // mNoticeDot is still null.
        unbinder = ButterKnife.bind(this, rootView);
        // The bundle argument is not read by restoreState, so passing null is enough.
        restoreState(null);
        mLanguageValueTv.setText(LanguageUtils.isChinese() ? R.string.chinese : R.string.english);
        updateCacheSize();
        // Label is the "current version" string followed by the app version name, a dash and the
        // patch version, for example the label text then "2.3.0-15".
        mVersionNameTv.setText(getString(R.string.current_version) + ApiVersionUtils.getVersionName() + "-" + PatchPresenter.getInstance().getFlyaVersion());
        mThemeLayout.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Header sizing depends on the site. A logged-in China-site member gets a 175dp header with
     * the within-China row and the level label, and the name is pushed 42dp down. Other sites get
     * a 120dp header with the global coupon text instead, and a 52dp top margin. When logged out,
     * only both labels are hidden, and the header height and margins keep their last values.
     */
    private void updateAccountLayout() {
        if (MemberAccount.isLogin()) {
            if (MemberAccount.isChinaSite()) {
                withinChinall.setVisibility(View.VISIBLE);
                // The LayoutParams object is changed in place and then set again so that the view
                // requests a new layout with the new height.
                ViewGroup.LayoutParams accountInfoParams = mAccountInfoLl.getLayoutParams();
                accountInfoParams.height = ScreenUtil.dpToPx(175.0F);
                mAccountInfoLl.setLayoutParams(accountInfoParams);
                mAccountInfoLl.setLayoutParams(accountInfoParams);
                mMemberLevelTv.setVisibility(View.VISIBLE);
                globalCouponCountTv.setVisibility(View.GONE);
                // This cast requires name_tv to sit directly inside a RelativeLayout, otherwise it
                // throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNameTv.getLayoutParams();
                params.setMargins(ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(42.0F), 0, 0);
                mNameTv.setLayoutParams(params);

            } else {
                withinChinall.setVisibility(View.GONE);
                ViewGroup.LayoutParams accountInfoParams = mAccountInfoLl.getLayoutParams();
                accountInfoParams.height = ScreenUtil.dpToPx(120.0F);
                mAccountInfoLl.setLayoutParams(accountInfoParams);
                mMemberLevelTv.setVisibility(View.GONE);
                globalCouponCountTv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNameTv.getLayoutParams();
                params.setMargins(ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(52.0F), 0, 0);
                mNameTv.setLayoutParams(params);
            }
        } else {
            mMemberLevelTv.setVisibility(View.GONE);
            globalCouponCountTv.setVisibility(View.GONE);
        }
    }

    private void updateCurrencyValue() {
        Currency currency = CurrencyManager.getCurrency();
        // Picks the Chinese or English currency name by UI language and relies on CurrencyManager
        // returning a currency.
        String value = LanguageUtils.isChinese() ? currency.getCurrNameZh() : currency.getCurrNameEn();
        mCurrencyValueTv.setText(value);
    }

    private void updateFeedbackVisibility() {
        // Feedback is offered only when both the UI language is Chinese and the account is on the
        // China site.
        if (LanguageUtils.isChinese() && MemberAccount.isChinaSite()) {
            feedBackLayout.setVisibility(View.VISIBLE);
        } else {
            feedBackLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void adjustPadding() {
        // Skipped when the fragment is not attached, since the colour lookup needs a context.
        if (getContext() == null)
            return;
        int color = getContext().getResources().getColor(R.color.bg_color_FFFFFF);
        // Alpha 0 makes this a fully transparent white, passed alongside the opaque white from
        // resources.
        int argbColor = Color.argb(0, 255, 255, 255);
        StatusBarUtils.applyStatusBar(getActivity(), argbColor, color, mScrollView, mBlurIv);
    }

    private void hideBannerAndShare() {
        // mBannerView is null before binding, so this also guards calls that arrive without a
        // view.
        if (mBannerView == null)
            return;
        mBannerView.setVisibility(View.GONE);
        mShareLayout.setVisibility(View.GONE);
        // The banner and share row stay hidden until the loaded data comes back through showMyPage
        // and showInviteEntrance, which may show them again.
        memberShipPresenter.loadData();

    }

    /**
     * Expects getData() to be non-null; showMyPage checks that before calling. The coupon figure
     * goes to the coupons row on the China site and to the global coupon label elsewhere.
     */
    private void bindMyPage(MyPageResp myPageRespData) {
        updateCreditsText(myPageRespData.getData().getCredits());
        if (MemberAccount.isChinaSite()) {
            updateCouponCount(myPageRespData.getData().getCoupons());
        } else {
            updateGlobalCouponCount(myPageRespData.getData().getCoupons());
        }
        updateCashBackText(myPageRespData.getData().getCashBack());
        updateMemberLevel(myPageRespData.getData().getGrade());
    }

    public void showNoResult() {
        // Rebuilds the header and rows purely from local MemberAccount state, without any network
        // call, and returns when the view is not bound.
        if (mMemberIv == null)
            return;
        // Dots are refreshed first from the counts MessageCenterPresenter already holds.
        onUnreadCountRefresh();
        if (MemberAccount.isLogin()) {
            mMyTripLayout.setVisibility(View.VISIBLE);
            travellerLayout.setVisibility(View.VISIBLE);
            mCarnivalLayout.setVisibility(View.VISIBLE);
            carnivalRedDotIv.setVisibility(MessageCenterPresenter.getInstance().shouldShowCarnival() ? View.VISIBLE : View.GONE);
            mAccountInfoLl.setVisibility(View.VISIBLE);
            mLoginSignUpLl.setVisibility(View.GONE);
            mReginArrowIv.setVisibility(View.INVISIBLE);
            // Shows the nickname unless it is blank, otherwise the account name.
            mNameTv.setText(StringUtils.isBlank(MemberAccount.getNickName()) ? MemberAccount.getAccount() : MemberAccount.getNickName());
            // The placeholder stays until the avatar callback fires; the callback rechecks
            // mMemberIv because it can arrive after the view is gone.
            mMemberIv.setImageResource(R.drawable.img_no_login);
            ProfileAvatarManager.getInstance().loadAvatars(new ProfileAvatarManager.AvatarPairCallback() {
                @Override
                public void onAvatarsLoaded(Bitmap avatar, Bitmap blurAvatar) {
                    if (avatar == null)
                        return;
                    if (mMemberIv != null)
                        mMemberIv.setImageBitmap(avatar);
                }
            });
            mMemberLevelTv.setVisibility(View.VISIBLE);
            // The WeChat prompt needs all four conditions: Chinese UI, WeChat not bound, a phone
            // number on the account, and the China site.
            if (LanguageUtils.isChinese() && !MemberAccount.isWechatBound() && MemberAccount.hasPhoneNumber() && MemberAccount.isChinaSite()) {
                mMemberWechatTv.setVisibility(View.VISIBLE);
            } else {
                mMemberWechatTv.setVisibility(View.GONE);
            }
            // The birthday icon appears only when a birthday is stored and the current week is the
            // birthday week.
            if (TextUtils.isEmpty(MemberAccount.getBirthday()) || !MemberAccount.isBirthdayWeek()) {
                mBhatIv.setVisibility(View.GONE);
            } else {
                mBhatIv.setVisibility(View.VISIBLE);
            }

            mRegionLayout.setVisibility(View.GONE);

        } else {
            mMemberWechatTv.setVisibility(View.GONE);
            // Logging out clears the stored background URL and the cached avatars, and resets the
            // header images to the logged-out drawables.
            backgroundUrl = null;
            mMyTripLayout.setVisibility(View.GONE);
            mCarnivalLayout.setVisibility(View.GONE);
            ProfileAvatarManager.getInstance().clearProfiles();
            mAccountInfoLl.setVisibility(View.GONE);
            mLoginSignUpLl.setVisibility(View.VISIBLE);
            travellerLayout.setVisibility(View.GONE);
            mShareLayout.setVisibility(View.GONE);
            mBlurIv.setImageResource(R.drawable.member_no_login_bg);
            mMemberIv.setImageResource(R.drawable.img_no_login);
            mMemberLevelTv.setVisibility(View.GONE);
            mBhatIv.setVisibility(View.GONE);
            mReginArrowIv.setVisibility(View.VISIBLE);
            mRegionLayout.setVisibility(View.VISIBLE);
            // With no saved country the region label is set to an empty string.
            mRegionValueTv.setText(MemberAccount.getUnloginCountry() == null ? "" :
                    MemberAccount.getUnloginCountry().getName());
        }
        // These run for both states. updateAccountLayout comes after the visibility settings above
        // and overrides the level label, so on a non-China site the label ends up GONE. Once data
        // arrives, updateMemberLevel can change it again.
        updateCurrencyValue();
        updateFeedbackVisibility();
        updateAccountLayout();
        updateCustomerIcon();
    }

    public void updateCustomerIcon() {
        if (getContext() == null)
            return;
        // Shows the unread variant of the service icon when Udesk reports at least one unread
        // message for the current token.
        if (UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(getContext(),
                UdeskSDKConnector.getInstance().getUdeskToken()) > 0) {
            customerBtn.setImageResource(R.drawable.customer_unread);
        } else {
            customerBtn.setImageResource(R.drawable.customer);
        }
    }

    /**
     * Zero shows "0". A value from 1 to 999 gets a yuan sign, so 250 gives "¥250". Anything above
     * 999 is capped, so 1500 gives ">999".
     */
    private void updateCashBackText(int cashBack) {
        if (cashBack == 0) {
            cashBackTv1.setText("0");
            return;
        }
        if (cashBackTv1 == null)
            return;
        String pre = cashBack > 999 ? ">" : "¥";
        int cashCoupon = cashBack > 999 ? 999 : cashBack;
        String couponStr = pre + cashCoupon;
        cashBackTv1.setText(couponStr);
    }

    private void updateMemberLevel(String grade) {
        // An empty or null grade hides the label, otherwise it shows the grade text as received.
        if (TextUtils.isEmpty(grade)) {
            mMemberLevelTv.setVisibility(View.GONE);
        } else {
            mMemberLevelTv.setVisibility(View.VISIBLE);
            mMemberLevelTv.setText(grade);
        }


    }

    /**
     * Zero shows "0". Any other value is multiplied by 1.0e-8 before display, so 250000000 becomes
     * 2.5 and is formatted by formatAmountDown, while a result above 999 shows ">999".
     */
    private void updateCreditsText(double couponAmountDouble) {

        if (couponAmountDouble == 0) {
            mFmCountTv.setText("0");
            return;
        }
        couponAmountDouble = couponAmountDouble * 1.0e-8;
        if (couponAmountDouble > 999) {
            mFmCountTv.setText(">999");
        } else {
            // Concatenating with an empty string passes Double.toString output to the formatter,
            // and that output uses exponent notation below 0.001 (for example "1.0E-5").
            mFmCountTv.setText(NumberFormatUtil.formatAmountDown(couponAmountDouble + ""));

        }
    }

    private void updateCouponCount(int coupons) {
        // The push tag is updated before the view check, so it follows the coupon count even when
        // the view is not bound.
        if (coupons == 0) {
            UmengSDKConnector.getInstance().removeTag(UmengSDKConnector.HAVE_COUPON_TAG);
        } else {
            UmengSDKConnector.getInstance().addTag(UmengSDKConnector.HAVE_COUPON_TAG);
        }
        if (mMyCouponsTv == null)
            return;
        // Counts above 999 are capped: 1200 shows ">999", while 42 shows "42".
        String pre = coupons > 999 ? ">" : "";
        int cashCoupon = coupons > 999 ? 999 : coupons;
        String couponStr = pre + cashCoupon;
        mMyCouponsTv.setText(couponStr);
    }

    private void updateGlobalCouponCount(int coupons) {
        if (coupons == 0) {
            UmengSDKConnector.getInstance().removeTag(UmengSDKConnector.HAVE_COUPON_TAG);
        } else {
            UmengSDKConnector.getInstance().addTag(UmengSDKConnector.HAVE_COUPON_TAG);
        }
        if (globalCouponCountTv == null)
            return;
        // The plus sign goes after the capped number: 12 shows the label text then "9+", and 3
        // shows the label text then "3".
        String pre = coupons > 9 ? "+" : "";
        int cashCoupon = coupons > 9 ? 9 : coupons;
        String couponStr = getString(R.string.global_coupon) + cashCoupon + pre;
        globalCouponCountTv.setText(couponStr);
    }


    @Override
    public void restoreState(Bundle savedInstanceState) {
        // mNoticeDot serves as the "view is bound" check for the whole refresh.
        if (mNoticeDot == null)
            return;
        mScrollView.fullScroll(View.FOCUS_UP);
        showNoResult();
        hideBannerAndShare();
        // Asks the message centre to reload its counts; the unread dots are drawn from those
        // counts in onUnreadCountRefresh.
        MessageCenterPresenter.getInstance().refresh();

    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle argument) {
        super.showFragment(fragmentClass, argument);
        // Opening the favourites list triggers a full restore, including a data reload, before the
        // common refresh below.
        if ((fragmentClass == FavListFragment.class)) {
            restoreState(null);
        }
        showNoResult();
        // Remote data and the login check are requested only for a logged-in member.
        if (MemberAccount.isLogin()) {
            memberShipPresenter.loadData();
            memberShipPresenter.checkLogin();
        }
    }

    @OnClick({

            R.id.theme_layout,
            R.id.my_wechat_rl,
            R.id.name_tv,
            R.id.clean_cache_layout,
            R.id.language_layout,
            R.id.notice_rl,
            R.id.coupons_ll,
            R.id.global_coupon_count_tv,
            R.id.my_trip_rl,
            R.id.login_btn,
            R.id.sign_up_btn,
            R.id.about_zennero_layout,
            R.id.currency_layout,
            R.id.share_layout,
            R.id.region_layout,
            R.id.balance_layout,
            R.id.custom_btn,
            R.id.feedback_layout,
            R.id.carnival_layout,
            R.id.traveller_ll,
            R.id.member_iv,
            R.id.member_wechat_tv,
            R.id.member_level_tv
    })

    public void onClick(View v) {
        // App.isDoubleRequest decides whether this tap is a repeat; when it returns true the tap
        // is dropped.
        if (App.isDoubleRequest(v))
            return;
        switch (v.getId()) {
            case R.id.login_btn:
                LoginFragment.show(null, null, this);
                break;
            case R.id.sign_up_btn:
                // Returns to an existing RegisterFragment when back2Fragment finds one, otherwise
                // opens a new register page.
                if (!activity.back2Fragment(RegisterFragment.class))
                    RegisterFragment.open((String) null, (Country) null, (LoginFragment.OnFinishListener) null);
                break;
            case R.id.carnival_layout:
                Analytics.trackEvent("MyFlyme_Button_Click");
                Analytics.trackEvent("my_freme");
                CarnivalMainFragment fragment = new CarnivalMainFragment();
                // Marking the carnival as clicked before hiding the dot keeps shouldShowCarnival
                // from showing it again on the next showNoResult.
                MessageCenterPresenter.getInstance().markCarnivalClicked();
                carnivalRedDotIv.setVisibility(View.GONE);
                activity.addFragmentView(fragment);
                break;
            case R.id.notice_rl:
                activity.addFragmentView(new MessageCenterFragment());
                break;
            case R.id.language_layout:
                Analytics.trackEvent("me_language");
                activity.addFragmentView(new SettingLanguageFragment());
                break;
            case R.id.clean_cache_layout:
                // The message fills the current cache size into the notice string. onLeftClick
                // clears the cache and refreshes the size label, and onRightClick does nothing.
                NoticeDialogFragment1.showWarning(this, R.string.cancel, R.string.continue_clean, String.format(ResourceUtil.getString(R.string.clean_cache_notice), CacheUtils.getCacheSize(activity)), new NoticeDialogFragment1.ClickListener() {
                    @Override
                    public void onLeftClick() {
                        CacheUtils.clearCache(getContext());
                        updateCacheSize();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
                break;
            case R.id.coupons_ll:
            case R.id.global_coupon_count_tv:
                Analytics.trackEvent("my_coupons");
                // Needs a network connection, and skips adding the list when a CouponListFragment
                // is already the selected page, so repeated taps do not stack copies.
                if (activity.checkNetworkIsEnable()) {
                    if (activity.getSelectedFragment() == null ||
                            !(activity.getSelectedFragment() instanceof CouponListFragment)) {
                        CouponListFragment couponListFragment = new CouponListFragment();
                        activity.addFragmentView(couponListFragment);
                    }
                }
                break;
            case R.id.my_trip_rl:
                Analytics.trackEvent("my_mytrips");
                MyTripFragment.showInActivity();
                break;
            case R.id.about_zennero_layout:
                Analytics.trackEvent("my_aboutigola");
                activity.addFragmentView(new SettingAboutZenneroFragment());
                break;
            case R.id.currency_layout:
                Analytics.trackEvent("me_currency");
                SettingCurrencyFragment2 settingCurrencyFragment = new SettingCurrencyFragment2();
                activity.addFragmentView(settingCurrencyFragment);
                break;
            case R.id.theme_layout:
                SettingThemeFragment settingThemeFragment = new SettingThemeFragment();
                activity.addFragmentView(settingThemeFragment);
                break;
            case R.id.balance_layout:
                Analytics.trackEvent("my_balance");
                // Weex pages are loaded from paths under the patch directory returned by
                // PatchPresenter.
                WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/cashback/memberCashback.js", false);
                break;
            case R.id.share_layout:
                Analytics.trackEvent("my_shareapp");
                activity.addFragmentView(H5Fragment.newInstance(shareUrl, true, false, ""));
                break;
            case R.id.custom_btn:
                Analytics.trackEvent("me_customerservices_online");
                // The chat opens only with a network connection, but the tracking call below runs
                // either way.
                if (activity.checkNetworkIsEnable()) {
                    UdeskSDKConnector.getInstance().startChat();
                }
                AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.APP_ACTIVE, null);
                break;
            case R.id.feedback_layout:
                Analytics.trackEvent("my_feedback");
                FeedbackSDKConnector.getInstance().start();
                break;
            case R.id.member_iv:
            case R.id.member_wechat_tv:
            case R.id.name_tv:
                // The avatar, WeChat prompt and name all open login when logged out, with this
                // fragment as the listener, so a finished login runs onFinish and restores the
                // screen.
                if (!MemberAccount.isLogin()) {
                    LoginFragment.show(null, null, this);
                    return;
                }
                MemberShipInfoFragment memberShipFragment = new MemberShipInfoFragment();
                // Passing this fragment as the login callback lets the profile page trigger the
                // same restore when its login flow finishes.
                memberShipFragment.setLoginCallback((LoginFragment.OnFinishListener) this);
                activity.addFragmentView(memberShipFragment);
                break;
            case R.id.member_level_tv:
                MemberRightFragment.Factory.show();
                break;
            case R.id.region_layout:
                // Region choice applies only while logged out. The chosen country is saved even
                // when the site response is missing, and the site is stored only when a result is
                // present.
                if (!MemberAccount.isLogin()) {
                    RegionSelectionFragment.show(new RegionSelectionFragment.SiteResultCallback() {
                        @Override
                        public void onSiteResult(Country country, SiteResponse siteResponse) {
                            MemberAccount.saveUnloginCountry(country);
                            if (siteResponse == null || siteResponse.getResult() == null)
                                return;
                            MemberAccount.setUnloginSite(siteResponse.getResult().getSite());
                        }
                    });
                }
                break;
            case R.id.traveller_ll:
                Analytics.trackEvent("my_commoninfo");
                WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/passenger/memberPassengers.js", false);
                break;
            case R.id.my_wechat_rl:
                // The page receives its state as Gson JSON appended as-is to the nativeQueryData
                // query parameter, including the flag stored by showMyPage.
                WeChatData weChatData = new WeChatData();
                weChatData.setFromPage("memberHome");
                weChatData.setIsOpenWechatService(wechatNotification ? 1 : 0);
                weChatData.setPhone(MemberAccount.getPhoneNumber());
                weChatData.setBindWechat(MemberAccount.isWechatBound());
                String appendParams = new Gson().toJson(weChatData);
                WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/memberWechatMainPage.js?nativeQueryData=" + appendParams, false);
                break;
        }
    }

    private void updateCacheSize() {
        // A failure reading the cache size is only logged, leaving the label at its previous text.
        try {
            mCleanCacheSizeTv.setText(CacheUtils.getCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events reach this fragment only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onLoginOutEvent(RefreshHotelsEvent event) {
        restoreState(null);
    }

    @Override
    public void onUmengPush(Custom custom) {
        // Any push that is not an activity message hides the banner and share row and reloads the
        // page data.
        if (!UmengSDKConnector.getInstance().isActivityMsg(custom)) {
            hideBannerAndShare();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The login check is repeated on every resume.
        memberShipPresenter.checkLogin();
    }

    @Override
    public void onFinish() {
        // Called when a login flow started from here finishes, so the screen is rebuilt for the
        // new account state.
        restoreState(null);
    }

    @Override
    public void onUnreadCountRefresh() {
        // The feedback dot follows the feedback unread count. The coupon dot needs a logged-in
        // member with coupons: the China site shows a number capped at "99+", while other sites
        // show a plain dot.
        if (mFeedbackDot == null)
            return;
        MessageCenterPresenter messageCenterPresenter = MessageCenterPresenter.getInstance();
        mFeedbackDot.setVisibility(messageCenterPresenter.getFeedbackUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        if (messageCenterPresenter.getCouponCount() > 0 && MemberAccount.isLogin()) {
            if (MemberAccount.isChinaSite()) {
                couponDotView.setVisibility(View.VISIBLE);
                globalCouponDotView.setVisibility(View.GONE);
                if (messageCenterPresenter.getCouponCount() > 99) {
                    couponDotView.setText("99+");
                } else {
                    couponDotView.setText(messageCenterPresenter.getCouponCount() + "");
                }
            } else {
                couponDotView.setVisibility(View.GONE);
                globalCouponDotView.setVisibility(View.VISIBLE);
            }
        } else {
            couponDotView.setVisibility(View.GONE);
            globalCouponDotView.setVisibility(View.GONE);
        }
        // Activity messages take priority and show a count, so 150 shows "99+" and 7 shows "7". If
        // there are none, a plain dot is shown for a logged-in member with coupons or orders;
        // otherwise both notice dots are hidden.
        if (messageCenterPresenter.getActivityCount() > 0) {
            if (messageCenterPresenter.getActivityCount() > 99) {
                mNoticeNumberDot.setText("99+");
            } else {
                mNoticeNumberDot.setText(messageCenterPresenter.getActivityCount() + "");
            }
            mNoticeNumberDot.setVisibility(View.VISIBLE);
            mNoticeDot.setVisibility(View.GONE);
            return;
        }
        if (messageCenterPresenter.getCouponCount()
                + messageCenterPresenter.getOrderCount() > 0 && MemberAccount.isLogin()) {
            mNoticeNumberDot.setVisibility(View.GONE);
            mNoticeDot.setVisibility(View.VISIBLE);
            return;
        }
        mNoticeNumberDot.setVisibility(View.GONE);
        mNoticeDot.setVisibility(View.GONE);
    }


    @Override
    public void showMyPage(MyPageResp myPageRespData) {
        // The WeChat row is handled before the result-code check, so it is updated even for a
        // non-200 response as long as the view is bound.
        if (myPageRespData == null) return;
        if (mWechatTv == null)
            return;
        if (MemberAccount.isChinaSite()) {
            mWechatRl.setVisibility(View.VISIBLE);
            wechatNotification = myPageRespData.getData() != null && myPageRespData.getData().isWechatNotification();
            mWechatTv.setVisibility(LanguageUtils.isChinese() ? View.VISIBLE : View.GONE);
            mWechatTv.setText(wechatNotification ? R.string.link_wechat1 : R.string.link_wechat2);
        } else {
            mWechatRl.setVisibility(View.GONE);
        }
        if (myPageRespData == null) return;
        if (mFmCountTv == null) return;
        if (myPageRespData.getData() == null) return;
        // Figures, background and banners are applied only when data is present and the result
        // code is 200.
        if (myPageRespData.getResultCode() != 200) return;
        bindMyPage(myPageRespData);
        // A custom background is loaded only when it is non-blank and differs from the head image
        // URL. Otherwise the stored URL is cleared, but the image currently shown is left as it
        // is.
        if (!StringUtils.isBlank(myPageRespData.getData().getBackgroundUrl()) && !myPageRespData.getData().getBackgroundUrl().equals(myPageRespData.getData().getHeadUrl())) {
            backgroundUrl = myPageRespData.getData().getBackgroundUrl();
            ImageLoader.loadImage(mBlurIv, backgroundUrl, R.drawable.member_no_login_bg);
        } else {
            backgroundUrl = null;
        }
        mBannerView.setBanners(myPageRespData.getData().getBanners());

    }

    @Override
    public void showLoggedIn() {
        // Hides the WeChat prompt once the account reports WeChat as bound.
        if (MemberAccount.isWechatBound() && mMemberWechatTv != null)
            mMemberWechatTv.setVisibility(View.GONE);
    }

    @Override
    public void showInviteEntrance(InviteEntranceConfResponse response) {
        if (getContext() == null)
            return;
        // Any failed condition hides the share row. The entrance must be open, have a URL, and
        // apply to a logged-in member with a Chinese UI on the China site.
        if (response == null
                || response.getData() == null
                || response.getData().getEntrance() == null
                || !response.getData().getEntrance().isOpen()
                || TextUtils.isEmpty(response.getData().getEntrance().getUrl())
                || !MemberAccount.isLogin()
                || !LanguageUtils.isChinese() || !MemberAccount.isChinaSite()) {
            if (getContext() == null)
                return;
            mShareLayout.setVisibility(View.GONE);
        } else {
            shareUrl = response.getData().getEntrance().getUrl();
            if (!TextUtils.isEmpty(response.getData().getEntrance().getMessage())) {
                mShareEntranceDescTv.setVisibility(View.VISIBLE);
                mShareEntranceDescTv.setText(response.getData().getEntrance().getMessage());
            } else {
                // INVISIBLE rather than GONE keeps the description's space in the row when there
                // is no message.
                mShareEntranceDescTv.setVisibility(View.INVISIBLE);
            }
            mShareLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInviteEntranceError() {
        // On a failed entrance request the share row is hidden, guarded for the case where the
        // view is not bound.
        if (mShareLayout != null)
            mShareLayout.setVisibility(View.GONE);
    }
}

/*
 * Screen for merging two member accounts. It loads a summary of each account, shows the two side
 * by side, lets the user pick one, asks for confirmation, then posts the merge and stores the new
 * login when that succeeds. newInstance puts the login details into the arguments and shows the
 * fragment; onCreateView reads them back and requests account info, which onAccountInfoLoaded
 * stores in accountInfo and selectedMemberInfo. Clicks then lead through the check selection, the
 * confirmation dialog in showNoResult, and mergeAccounts, which picks its request by the login
 * methods the two accounts have. Both async callbacks return early once ButterKnife has cleared
 * the views.
 */
package com.zennero.travel.mvp.account_merge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.CommResp;
import com.zennero.travel.model.CommonModel;
import com.zennero.travel.model.response.AccountInfoResp;
import com.zennero.travel.request.RequestHelper;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.util.background.BitmapBackground;

import java.util.Date;

public class AccountMergeFragment extends BaseFragment implements AccountMergeContract.MergeView {

    /**
     * View fields are bound in onCreateView and set back to null by unbinder2.unbind() in
     * onDestroyView; the callbacks test for null to detect that.
     */
    @BindView(R.id.merge_notice_ll)
    LinearLayout mMergeNoticeLl;
    @BindView(R.id.sv)
    View mSv;
    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.login_type)
    TextView mLoginType;
    @BindView(R.id.nick_name_tv)
    TextView mNickNameTv;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.hotel_favorites_tv)
    TextView mHotelFavoritesTv;
    @BindView(R.id.contract_tv)
    TextView mContractTv;
    @BindView(R.id.flight_favorites_tv)
    TextView mFlightFavoritesTv;
    @BindView(R.id.passenger_tv)
    TextView mPassengerTv;
    @BindView(R.id.receipt_title_tv)
    TextView mReceiptTitleTv;
    /**
     * The unsuffixed views show the current account and the views with suffix 2 show the secondary
     * one; check_iv and check_iv2 mark which of the two is selected.
     */
    @BindView(R.id.check_iv)
    ImageView mCheckIv;
    @BindView(R.id.login_type2)
    TextView mLoginType2;
    @BindView(R.id.nick_name_tv2)
    TextView mNickNameTv2;
    @BindView(R.id.coupon_tv2)
    TextView mCouponTv2;
    @BindView(R.id.address_tv2)
    TextView mAddressTv2;
    @BindView(R.id.hotel_favorites_tv2)
    TextView mHotelFavoritesTv2;
    @BindView(R.id.contract_tv2)
    TextView mContractTv2;
    @BindView(R.id.flight_favorites_tv2)
    TextView mFlightFavoritesTv2;
    @BindView(R.id.passenger_tv2)
    TextView mPassengerTv2;
    @BindView(R.id.receipt_title_tv2)
    TextView mReceiptTitleTv2;
    @BindView(R.id.check_iv2)
    ImageView mCheckIv2;
    @BindView(R.id.merging_rl)
    View mMergingRl;

    /**
     * The account chosen in the UI. It defaults to the current account on load and is switched by
     * the check icons; showNoResult reads it for the warning text and mergeAccounts for the
     * setCurrentAccount flag.
     */
    private AccountInfoResp.DataBean.MemberInfoBean selectedMemberInfo;
    private AccountMergePresenter accountMergePresenter;
    /**
     * The last successful info response. It stays null until onAccountInfoLoaded succeeds, and the
     * check and merge handlers dereference it.
     */
    private AccountInfoResp accountInfo;
    /**
     * Copied from the arguments in onCreateView. The branch taken decides whether the third-party
     * pair (openId, nickName) or the phone trio (phone, areaCode, code) is sent, and isQq picks
     * "qq" or "wechat".
     */
    private String openId;
    private String nickName;
    private String phone;
    private String areaCode;
    private String code;
    private boolean isQq;

    Unbinder unbinder2;

    /**
     * Builds the fragment and shows it at once through App.mCurrentActivity instead of returning
     * it; the argument keys must match the ones read in onCreateView.
     */
    public static void newInstance(String openId, String nickName,
                                   String phone, String areaCode, String code, boolean isQq) {
        AccountMergeFragment fragment = new AccountMergeFragment();
        Bundle args = new Bundle();
        args.putString("OPEN_ID", openId);
        args.putString("NICK_NAME", nickName);
        args.putString("PHONE", phone);
        args.putString("AREA_CODE", areaCode);
        args.putString("CODE", code);
        args.putBoolean("IS_QQ", isQq);
        fragment.setArguments(args);
        App.mCurrentActivity.replaceFragmentView(fragment, true);
    }

    /**
     * Each instance gets its own presenter, created with this view before any lifecycle call.
     */
    public AccountMergeFragment() {
        accountMergePresenter = new AccountMergePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_merge, container, false);
        unbinder2 = ButterKnife.bind(this, view);
        setBackButton(mLeftArrowIv);
        // Assumes the arguments were set by newInstance, since every field below is read from
        // them.
        Bundle arguments = getArguments();
        openId = arguments.getString("OPEN_ID");
        nickName = arguments.getString("NICK_NAME");
        phone = arguments.getString("PHONE");
        areaCode = arguments.getString("AREA_CODE");
        code = arguments.getString("CODE");
        isQq = arguments.getBoolean("IS_QQ");

        // The notice layer is shown first, with a tinted copy of the activity's root bitmap behind
        // it; agree_stv hides it.
        mMergeNoticeLl.setVisibility(View.VISIBLE);
        BitmapBackground.create()
                .setBitmap(activity.getRootBitmap())
                .setOverlayColor(ResourceUtil.getColor(R.color.bg_color_464646_80))
                .setTargetView(mMergeNoticeLl);

        setTitle(mTitleTv, ResourceUtil.getString(R.string.merge_account));


        // When the member already has a phone number, the third-party identity is sent; otherwise
        // the phone login is sent. The account type is sent in both cases.
        CommonModel accountInfoP = new CommonModel();
        accountInfoP.setThirdPartyAccountType(isQq ? "qq" : "wechat");
        if (MemberAccount.hasPhoneNumber()) {
            accountInfoP.setThirdParty(true);
            // 第三方登录传入
            accountInfoP.setOpenId(openId);
            accountInfoP.setNickName(nickName);
        } else {
            accountInfoP.setThirdParty(false);
            // 手机号登录传入
            accountInfoP.setMobile(phone);
            accountInfoP.setAreaCode(areaCode);
        }

        // onAccountInfoLoaded handles the answer; until then accountInfo stays null.
        accountMergePresenter.requestAccountInfo(
                ApiUrl.getInstance().mergeAccountInfoUrl,
                accountInfoP,
                AccountInfoResp.class);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which nulls the view fields that the async callbacks
        // check.
        unbinder2.unbind();
    }

    @OnClick({R.id.give_up_stv, R.id.check_iv, R.id.merge_stv, R.id.check_iv2, R.id.agree_stv})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A click for which App.isDoubleRequest returns true is dropped before any case runs.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.agree_stv:
                mMergeNoticeLl.setVisibility(View.GONE);
                break;
            case R.id.check_iv:
                // Selecting swaps the icons so that after each click only one of the two shows
                // select.
                selectedMemberInfo = accountInfo.getData().getCurrentMemberInfo();
                mCheckIv.setImageResource(R.drawable.select);
                mCheckIv2.setImageResource(R.drawable.un_select);
                break;
            case R.id.check_iv2:
                selectedMemberInfo = accountInfo.getData().getSecondaryMemberInfo();
                mCheckIv.setImageResource(R.drawable.un_select);
                mCheckIv2.setImageResource(R.drawable.select);
                break;
            case R.id.merge_stv:
                // Opens the confirmation dialog; the merge only starts from its right button.
                showNoResult();
                break;
            case R.id.give_up_stv:
                tryClose();
                break;
        }
    }

    /**
     * The warning text follows the selected account's login method in the order mobile, QQ, then
     * WeChat, the same order used for the login-type labels. The left button does nothing in this
     * callback.
     */
    private void showNoResult() {
        int loginType;
        if (selectedMemberInfo.haveMobile()) {
            loginType = R.string.phone_merge_notice;
        } else if (selectedMemberInfo.haveQQ()) {
            loginType = R.string.qq_merge_notice;
        } else {
            loginType = R.string.wechat_merge_notice;
        }
        String leftWard = ResourceUtil.getString(loginType);
        NoticeDialogFragment1.showWarning(this, R.string.no_merge, R.string.yes_merge, leftWard, new NoticeDialogFragment1.ClickListener() {
            @Override
            public void onRightClick() {
                mergeAccounts();
            }

            @Override
            public void onLeftClick() {
            }

        });
    }


    private void mergeAccounts() {
        // An overlay with the tinted background covers the screen while the request runs and is
        // hidden in the callback.
        mMergingRl.setVisibility(View.VISIBLE);
        BitmapBackground.create()
                .setBitmap(activity.getRootBitmap())
                .setOverlayColor(ResourceUtil.getColor(R.color.bg_color_464646_80))
                .setTargetView(mMergingRl);

        CommonModel mergeInfo = new CommonModel();
        // Compared by reference with the object in selectedMemberInfo, which onAccountInfoLoaded
        // and check_iv take from getCurrentMemberInfo.
        mergeInfo.setCurrentAccount(accountInfo.getData().getCurrentMemberInfo() == selectedMemberInfo);
        String url;
        // URL and payload depend on the two accounts. If the current account has a mobile and the
        // secondary has QQ, the QQ identity is sent; with a WeChat secondary, the WeChat identity.
        // Any other pair sends phone, area code and verification code with the type from isQq,
        // e.g. a current account without a mobile always goes to mergePhoneUrl.
        if (accountInfo.getData().getCurrentMemberInfo().haveMobile()
                && accountInfo.getData().getSecondaryMemberInfo().haveQQ()) {
            url = ApiUrl.getInstance().mergeQQUrl;
            // 传入qq信息
            mergeInfo.setOpenId(openId);
            mergeInfo.setNickName(nickName);
            mergeInfo.setThirdPartyAccountType("qq");
        } else if (accountInfo.getData().getCurrentMemberInfo().haveMobile()
                && accountInfo.getData().getSecondaryMemberInfo().haveWechat()) {
            url = ApiUrl.getInstance().mergeWechatUrl;
            // 传入微信信息
            mergeInfo.setOpenId(openId);
            mergeInfo.setNickName(nickName);
            mergeInfo.setThirdPartyAccountType("wechat");
        } else {
            // 其余情况传入验证信息
            mergeInfo.setThirdPartyAccountType(isQq ? "qq" : "wechat");
            mergeInfo.setAreaCode(areaCode);
            mergeInfo.setMobile(phone);
            mergeInfo.setCode(code);
            url = ApiUrl.getInstance().mergePhoneUrl;
        }
        RequestHelper.postModelWithCode(url, mergeInfo, CommResp.class, 30000, new RequestHelper.ResultCallback<CommResp>() {
            @Override
            public void onResult(CommResp commResp) {
                // mAddressTv is null once the view was destroyed, so the response is ignored then.
                if (mAddressTv == null) {
                    return;
                }
                // 刷新登陆信息
                mMergingRl.setVisibility(View.GONE);
                // A null CommResp counts as a failure. The flag is final so the nested refresh
                // callback can choose the dialog text.
                final boolean succeeded = commResp != null && commResp.isSuccess();
                if (succeeded && commResp.getData() != null) {
                    // expires_in seconds times 1000 is added to the current time in
                    // milliseconds, e.g. "7200" gives an expiry two hours from now. A
                    // non-numeric value throws NumberFormatException.
                    MemberAccount.login(commResp.getData().getToken(), commResp.getData().getGuid(), commResp.getData().getRefresh_token(),
                            new Date().getTime() + Long.parseLong(commResp.getData().getExpires_in()) * 1000,
                            commResp.getData().getSite(), MemberAccount.getLoginWay());
                }
                // Member info is refreshed whether or not the merge succeeded. The dialog text
                // depends on succeeded, not on this refresh's isSuccessful.
                MemberAccount.refreshMemberInfo(new MemberAccount.ResultCallback() {
                    @Override
                    public void onResult(boolean isSuccessful, boolean isModified) {
                        int resId;
                        if (succeeded) {
                            resId = R.string.merge_succeed;
                        } else {
                            resId = R.string.merge_fail;
                        }
                        String leftWard = ResourceUtil.getString(resId);
                        // Both buttons close the screen through tryClose.
                        NoticeDialogFragment1.showNoCancel(AccountMergeFragment.this, R.string.i_know, leftWard, new NoticeDialogFragment1.ClickListener() {
                            @Override
                            public void onRightClick() {
                                tryClose();
                            }

                            @Override
                            public void onLeftClick() {
                                tryClose();
                            }
                        });
                    }
                });

            }
        });

    }

    @Override
    public void onAccountInfoLoaded(AccountInfoResp result) {
        // mPassengerTv2 is null after onDestroyView, so a late response does nothing. A null or
        // failed response also leaves the screen and accountInfo as they were.
        if (mPassengerTv2 == null) {
            return;
        }
        if (result == null || !result.isSuccess()) {
            return;
        }
        mSv.setVisibility(View.VISIBLE);
        // The selection defaults to the current account, so a merge made without touching the
        // check icons uses it.
        AccountInfoResp.DataBean.MemberInfoBean currentMemberInfo = result.getData().getCurrentMemberInfo();
        selectedMemberInfo = currentMemberInfo;
        accountInfo = result;
        String loginTypeStr;
        // The label shows the phone text with the mobile in parentheses, otherwise QQ, otherwise
        // WeChat. Each following line fills a string resource template with one value through
        // String.format.
        if (currentMemberInfo.haveMobile()) {
            loginTypeStr = ResourceUtil.getString(R.string.phone) + "(" + currentMemberInfo.getMobile() + ")";
        } else if (currentMemberInfo.haveQQ()) {
            loginTypeStr = ResourceUtil.getString(R.string.qq);
        } else {
            loginTypeStr = ResourceUtil.getString(R.string.wechat);
        }
        mLoginType.setText(String.format(ResourceUtil.getString(R.string.login_type), loginTypeStr));
        mNickNameTv.setText(String.format(ResourceUtil.getString(R.string.merge_nick_name), currentMemberInfo.getNickName()));
        mAddressTv.setText(String.format(ResourceUtil.getString(R.string.addresses), currentMemberInfo.getAddresses()));
        mCouponTv.setText(String.format(ResourceUtil.getString(R.string.account_coupon), currentMemberInfo.getCouponCounts()));
        mHotelFavoritesTv.setText(String.format(ResourceUtil.getString(R.string.hotel_favorites), currentMemberInfo.getHotelCounts()));
        mContractTv.setText(String.format(ResourceUtil.getString(R.string.merge_contacts), currentMemberInfo.getContacts()));
        mFlightFavoritesTv.setText(String.format(ResourceUtil.getString(R.string.flight_favorites), currentMemberInfo.getFlightCounts()));
        mPassengerTv.setText(String.format(ResourceUtil.getString(R.string.merge_passengers), currentMemberInfo.getPassengers()));
        mReceiptTitleTv.setText(String.format(ResourceUtil.getString(R.string.receipt_title), currentMemberInfo.getInvoices()));

        // The secondary account is laid out the same way in the suffix-2 views.
        AccountInfoResp.DataBean.MemberInfoBean secondaryMemberInfo = result.getData().getSecondaryMemberInfo();
        if (secondaryMemberInfo.haveMobile()) {
            loginTypeStr = ResourceUtil.getString(R.string.phone) + "(" + secondaryMemberInfo.getMobile() + ")";
        } else if (secondaryMemberInfo.haveQQ()) {
            loginTypeStr = ResourceUtil.getString(R.string.qq);
        } else {
            loginTypeStr = ResourceUtil.getString(R.string.wechat);
        }
        mLoginType2.setText(String.format(ResourceUtil.getString(R.string.login_type), loginTypeStr));
        mNickNameTv2.setText(String.format(ResourceUtil.getString(R.string.merge_nick_name), secondaryMemberInfo.getNickName()));
        mAddressTv2.setText(String.format(ResourceUtil.getString(R.string.addresses), secondaryMemberInfo.getAddresses()));
        mCouponTv2.setText(String.format(ResourceUtil.getString(R.string.account_coupon), secondaryMemberInfo.getCouponCounts()));
        mHotelFavoritesTv2.setText(String.format(ResourceUtil.getString(R.string.hotel_favorites), secondaryMemberInfo.getHotelCounts()));
        mContractTv2.setText(String.format(ResourceUtil.getString(R.string.merge_contacts), secondaryMemberInfo.getContacts()));
        mFlightFavoritesTv2.setText(String.format(ResourceUtil.getString(R.string.flight_favorites), secondaryMemberInfo.getFlightCounts()));
        mPassengerTv2.setText(String.format(ResourceUtil.getString(R.string.merge_passengers), secondaryMemberInfo.getPassengers()));
        mReceiptTitleTv2.setText(String.format(ResourceUtil.getString(R.string.receipt_title), secondaryMemberInfo.getInvoices()));
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

}

/*
 * Lets the user merge two member accounts and choose which one to keep. open packs the third-party
 * and phone details into arguments and replaces the current fragment. onCreateView reads those
 * arguments back, shows a notice layer over a blurred copy of the screen, and requests both
 * accounts' summaries. The response fills two columns, stores accountInfo and preselects the
 * current member. Check-icon clicks change the selection, and the merge button asks for
 * confirmation. mergeAccounts then posts to a URL chosen from the two accounts' login kinds, saves
 * any returned token, reloads user info and shows the result before popping.
 */
package com.zennero.travel.ui.fragment;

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
import com.zennero.travel.net.ApiClient;
import com.zennero.travel.presenter.UserAccount;
import com.zennero.travel.util.blur.BlurBuilder;

import java.util.Date;

public class AccountMergeFragment extends BaseFragment {

    @BindView(R.id.sv)
    View mSv;

    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.check_iv)
    ImageView mCheckIv;
    @BindView(R.id.nick_name_tv)
    TextView mNickNameTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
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

    @BindView(R.id.check_iv2)
    ImageView mCheckIv2;
    @BindView(R.id.nick_name_tv2)
    TextView mNickNameTv2;
    @BindView(R.id.address_tv2)
    TextView mAddressTv2;
    @BindView(R.id.coupon_tv2)
    TextView mCouponTv2;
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

    @BindView(R.id.login_type)
    TextView mLoginType;
    @BindView(R.id.login_type2)
    TextView mLoginType2;

    @BindView(R.id.merge_notice_ll)
    LinearLayout mMergeNoticeLl;

    @BindView(R.id.merging_rl)
    View mMergingRl;

    /**
     * A separate field from mUnbinder; onDestroyView releases this one.
     */
    Unbinder unbinder;

    /**
     * Null until the info request succeeds; the check-icon clicks and mergeAccounts read it.
     */
    private AccountInfoResp accountInfo;
    /**
     * The member the user chose to keep. It starts as the current member and is compared by
     * reference in mergeAccounts.
     */
    private AccountInfoResp.DataBean.MemberInfoBean selectedMemberInfo;

    private String openId;//第三方账号的openId
    private String nickName;//第三方账号的昵称
    private String phone;//手机账号
    private String areaCode;//手机号国家码
    private String verifyCode;//验证码
    private boolean isQq;//第三方账号是QQ还是微信

    public static void open(String openId, String nickName,
                            String phone, String areaCode, String verifyCode,
                            boolean isQq) {
        AccountMergeFragment fragment = new AccountMergeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("OPEN_ID", openId);
        bundle.putString("NICK_NAME", nickName);
        bundle.putString("PHONE", phone);
        bundle.putString("AREA_CODE", areaCode);
        bundle.putString("CODE", verifyCode);
        bundle.putBoolean("IS_QQ", isQq);

        fragment.setArguments(bundle);

        // These arguments are the only way the values reach the fragment; onCreateView reads them
        // back with the same keys.
        App.mCurrentActivity.replaceFragmentView(fragment, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_merge, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        setBackButton(mLeftArrowIv);

        Bundle arguments = getArguments();

        // getArguments is non-null here only when the fragment was built through open, and each
        // key must match the one written there.
        openId = arguments.getString("OPEN_ID");
        nickName = arguments.getString("NICK_NAME");
        phone = arguments.getString("PHONE");
        areaCode = arguments.getString("AREA_CODE");
        verifyCode = arguments.getString("CODE");
        isQq = arguments.getBoolean("IS_QQ");

        // The notice layer is visible from the start, and only the agree button hides it.
        mMergeNoticeLl.setVisibility(View.VISIBLE);
        //设置蒙层背景
        BlurBuilder.create().bitmap(mActivity.getRootBitmap()).color(ResourceUtil.getColor(R.color.color_464646_80)).into(mMergeNoticeLl);

        setTitle(mTitleTv, ResourceUtil.getString(R.string.merge_account));

        CommonModel commonModel = new CommonModel();
        commonModel.setThirdPartyAccountType(isQq ? "qq" : "wechat");
        // When not logged in, the phone number identifies the other account; when logged in, the
        // third-party openId and nickname do.
        if (!UserAccount.isLoggedIn()) {
            commonModel.setThirdParty(false);
            commonModel.setMobile(phone);
            commonModel.setAreaCode(areaCode);
        } else {
            commonModel.setThirdParty(true);
            commonModel.setOpenId(openId);
            commonModel.setNickName(nickName);
        }
        ApiClient.request(ApiUrl.getInstance().mergeAccountInfoUrl, commonModel, AccountInfoResp.class, new ApiClient.Callback<AccountInfoResp>() {
            @Override
            public void onResult(AccountInfoResp result) {
                // mPassengerTv2 is null once the view is unbound, so a late response is dropped; a
                // failed or missing result leaves the content hidden.
                if (mPassengerTv2 == null || result == null || !result.isSuccess()) {
                    return;
                }
                mSv.setVisibility(View.VISIBLE);
                // On success, getData and both member infos are used without null checks.
                AccountInfoResp.DataBean.MemberInfoBean currentMemberInfo = result.getData().getCurrentMemberInfo();
                selectedMemberInfo = currentMemberInfo;

                accountInfo = result;

                String loginType;
                // Login label: an account with a phone shows the phone string with the number in
                // brackets; otherwise it shows QQ if it has QQ, else WeChat.
                if (currentMemberInfo.haveMobile()) {
                    loginType = ResourceUtil.getString(R.string.phone) + "(" + currentMemberInfo.getMobile() + ")";
                } else {
                    if (currentMemberInfo.haveQQ()) {
                        loginType = ResourceUtil.getString(R.string.qq);
                    } else {
                        loginType = ResourceUtil.getString(R.string.wechat);
                    }
                }
                mLoginType.setText(String.format(ResourceUtil.getString(R.string.login_type), loginType));
                mNickNameTv.setText(String.format(ResourceUtil.getString(R.string.merge_nick_name), currentMemberInfo.getNickName()));
                mAddressTv.setText(String.format(ResourceUtil.getString(R.string.addresses), currentMemberInfo.getAddresses()));
                mCouponTv.setText(String.format(ResourceUtil.getString(R.string.account_coupon), currentMemberInfo.getCouponCounts()));
                mHotelFavoritesTv.setText(String.format(ResourceUtil.getString(R.string.hotel_favorites), currentMemberInfo.getHotelCounts()));
                mContractTv.setText(String.format(ResourceUtil.getString(R.string.merge_contacts), currentMemberInfo.getContacts()));
                mFlightFavoritesTv.setText(String.format(ResourceUtil.getString(R.string.flight_favorites), currentMemberInfo.getFlightCounts()));
                mPassengerTv.setText(String.format(ResourceUtil.getString(R.string.merge_passengers), currentMemberInfo.getPassengers()));
                mReceiptTitleTv.setText(String.format(ResourceUtil.getString(R.string.receipt_title), currentMemberInfo.getInvoices()));

                // The second column uses the same label rule and the same formats as the first.
                AccountInfoResp.DataBean.MemberInfoBean secondaryMemberInfo = result.getData().getSecondaryMemberInfo();
                if (secondaryMemberInfo.haveMobile()) {
                    loginType = ResourceUtil.getString(R.string.phone) + "(" + secondaryMemberInfo.getMobile() + ")";
                } else {
                    if (secondaryMemberInfo.haveQQ()) {
                        loginType = ResourceUtil.getString(R.string.qq);
                    } else {
                        loginType = ResourceUtil.getString(R.string.wechat);
                    }
                }
                mLoginType2.setText(String.format(ResourceUtil.getString(R.string.login_type), loginType));
                mNickNameTv2.setText(String.format(ResourceUtil.getString(R.string.merge_nick_name), secondaryMemberInfo.getNickName()));
                mAddressTv2.setText(String.format(ResourceUtil.getString(R.string.addresses), secondaryMemberInfo.getAddresses()));
                mCouponTv2.setText(String.format(ResourceUtil.getString(R.string.account_coupon), secondaryMemberInfo.getCouponCounts()));
                mHotelFavoritesTv2.setText(String.format(ResourceUtil.getString(R.string.hotel_favorites), secondaryMemberInfo.getHotelCounts()));
                mContractTv2.setText(String.format(ResourceUtil.getString(R.string.merge_contacts), secondaryMemberInfo.getContacts()));
                mFlightFavoritesTv2.setText(String.format(ResourceUtil.getString(R.string.flight_favorites), secondaryMemberInfo.getFlightCounts()));
                mPassengerTv2.setText(String.format(ResourceUtil.getString(R.string.merge_passengers), secondaryMemberInfo.getPassengers()));
                mReceiptTitleTv2.setText(String.format(ResourceUtil.getString(R.string.receipt_title), secondaryMemberInfo.getInvoices()));

            }
        });

        return rootView;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.give_up_stv, R.id.merge_stv, R.id.check_iv, R.id.check_iv2, R.id.agree_stv})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        //防止重复点击
        if (App.isDoubleRequest(view)) return;
        // Only the ids listed in @OnClick reach here; the two check icons need accountInfo from a
        // successful response.
        switch (view.getId()) {
            case R.id.check_iv:
                selectedMemberInfo = accountInfo.getData().getCurrentMemberInfo();

                mCheckIv.setImageResource(R.drawable.select);
                mCheckIv2.setImageResource(R.drawable.un_select);
                break;
            case R.id.check_iv2:
                selectedMemberInfo = accountInfo.getData().getSecondaryMemberInfo();

                mCheckIv.setImageResource(R.drawable.un_select);
                mCheckIv2.setImageResource(R.drawable.select);
                break;
            case R.id.give_up_stv:
                // Giving up pops the fragment without sending any request.
                popFragment();
                break;
            case R.id.merge_stv:
                showMergeNotice();
                break;
            case R.id.agree_stv:
                mMergeNoticeLl.setVisibility(View.GONE);
                break;
        }
    }

    private void showMergeNotice() {
        String mergeNotice;
        // The confirm text follows the selected account's kind, checked in the same phone, QQ,
        // WeChat order as the login labels.
        if (selectedMemberInfo.haveMobile()) {
            mergeNotice = ResourceUtil.getString(R.string.phone_merge_notice);
        } else if (selectedMemberInfo.haveQQ()) {
            mergeNotice = ResourceUtil.getString(R.string.qq_merge_notice);
        } else {
            mergeNotice = ResourceUtil.getString(R.string.wechat_merge_notice);
        }
        // Cancelling leaves the page as it is; only confirm starts the merge.
        NoticeDialogFragment1.showConfirmDialog(this, R.string.no_merge, R.string.yes_merge, mergeNotice, new NoticeDialogFragment1.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                mergeAccounts();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void mergeAccounts() {
        // Covers the page with a blurred busy layer, which the result callback hides again.
        mMergingRl.setVisibility(View.VISIBLE);
        BlurBuilder.create().bitmap(mActivity.getRootBitmap()).color(ResourceUtil.getColor(R.color.color_464646_80)).into(mMergingRl);

        CommonModel commonModel = new CommonModel();
        // True when the user kept the current member, checked by reference against the instance
        // taken from the response.
        commonModel.setCurrentAccount(accountInfo.getData().getCurrentMemberInfo() == selectedMemberInfo);

        String mergeUrl;
        // If the current account has a phone and the secondary has QQ, the merge uses the QQ URL
        // with the third-party identity, and phone plus WeChat uses the WeChat URL. Any other pair
        // sends the phone, area code and verification code to the phone URL, with the account type
        // taken from isQq.
        if (accountInfo.getData().getCurrentMemberInfo().haveMobile() && accountInfo.getData().getSecondaryMemberInfo().haveQQ()) {
            mergeUrl = ApiUrl.getInstance().mergeQQUrl;
            commonModel.setOpenId(openId);
            commonModel.setNickName(nickName);
            commonModel.setThirdPartyAccountType("qq");
        } else if (accountInfo.getData().getCurrentMemberInfo().haveMobile() && accountInfo.getData().getSecondaryMemberInfo().haveWechat()) {
            mergeUrl = ApiUrl.getInstance().mergeWechatUrl;
            commonModel.setOpenId(openId);
            commonModel.setNickName(nickName);
            commonModel.setThirdPartyAccountType("wechat");
        } else {
            commonModel.setThirdPartyAccountType(isQq ? "qq" : "wechat");
            commonModel.setAreaCode(areaCode);
            commonModel.setMobile(phone);
            commonModel.setCode(verifyCode);
            mergeUrl = ApiUrl.getInstance().mergePhoneUrl;
        }

        ApiClient.request(mergeUrl, commonModel, CommResp.class, 30000, new ApiClient.Callback<CommResp>() {
            @Override
            public void onResult(CommResp result) {
                // mAddressTv is null after unbind; in that case the busy layer is left alone and
                // nothing more runs.
                if (mAddressTv == null) {
                    return;
                }
                mMergingRl.setVisibility(View.GONE);
                // The dialog callback below captures succeeded, so it must stay effectively final.
                boolean succeeded = result != null && result.isSuccess();
                if (succeeded && result.getData() != null) {
                    // expires_in seconds times 1000 is added to the current millisecond time,
                    // so "7200" gives now + 7,200,000. A null or non-numeric value throws
                    // NumberFormatException.
                    UserAccount.saveToken(result.getData().getToken(),
                            result.getData().getGuid(),
                            result.getData().getRefresh_token(),
                            new Date().getTime() + Long.parseLong(result.getData().getExpires_in()) * 1000);
                }

                // User info is reloaded after success and failure alike. The result dialog appears
                // only once that load completes, and either of its buttons pops the fragment.
                UserAccount.loadUserInfo(new UserAccount.AccountCallback() {
                    @Override
                    public void onComplete(boolean resultNoUse, boolean resultNoUseEither) {
                        String message = ResourceUtil.getString(succeeded ? R.string.merge_succeed : R.string.merge_fail);
                        NoticeDialogFragment1.showNoticeDialog(AccountMergeFragment.this, R.string.i_know, message, new NoticeDialogFragment1.OnButtonClickListener() {
                            @Override
                            public void onConfirm() {
                                popFragment();
                            }

                            @Override
                            public void onCancel() {
                                popFragment();
                            }
                        });
                    }
                });
            }
        });
    }
}

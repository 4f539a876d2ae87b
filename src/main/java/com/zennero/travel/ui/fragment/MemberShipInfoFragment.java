/*
 * Shows the signed-in member's profile page and lets the member edit each field, bind or unbind QQ
 * and WeChat, change the avatar and log out. Profile values live in the static MemberAccount
 * state: refreshUserInfo copies them into the bound views, and showNoResult fills the avatar from
 * ProfileAvatarManager through a callback. Edits open child fragments or dialogs. Their callbacks
 * either write MemberAccount and redraw, or call observeUserChanges, which asks MemberAccount to
 * refresh member info and then redraws the avatar and the text. QQ and WeChat binding runs through
 * a LoginPresenter, and its step and bind result codes decide which dialog or action follows.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.model.BaseResponse;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.model.Gender;
import com.zennero.travel.mvp.account_merge.AccountMergeFragment;
import com.zennero.travel.mvp.bind.bind_email.BindEmailFragment;
import com.zennero.travel.mvp.bind.bind_phone.BindPhoneFragment;
import com.zennero.travel.mvp.birthday.BirthdayFragment;
import com.zennero.travel.mvp.change_pwd.ChangePwFragment;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.setting.setting_pw.SetPwFragment;
import com.zennero.travel.presenter.LoginPresenter;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.ProfileAvatarManager;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements AvatarListener so that ProfileAvatarManager can report back to this fragment after
 * the takePhoto or pickFromGallery calls in the avatar case of onClick.
 */
public class MemberShipInfoFragment extends BaseFragment implements ProfileAvatarManager.AvatarListener{

    /**
     * ButterKnife injects these views in onCreateView and releases them through the inherited
     * unbinder. The late callbacks below check a view for null before touching it.
     */
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.nick_name_tv)
    TextView mNickNameTv;

    @BindView(R.id.gender_tv)
    TextView mGenderTv;

    @BindView(R.id.profile_photo_riv)
    RoundedImageView mProfilePhotoRiv;

    /**
     * Birthday text. It is paired with blabelIv, which refreshUserInfo shows only while
     * MemberAccount reports a birthday week.
     */
    @BindView(R.id.bday_tv)
    TextView blabelTv;

    @BindView(R.id.mobile_phone_tv)
    TextView mMobilePhoneTv;

    @BindView(R.id.email_tv)
    TextView mEmailTv;

    @BindView(R.id.password_tv)
    TextView mPasswordTv;

    @BindView(R.id.qq_iv)
    ImageView mQQIv;

    @BindView(R.id.qq_tv)
    TextView mQQTv;

    @BindView(R.id.wechat_iv)
    ImageView mWechatIv;

    /**
     * This row and the QQ row below are hidden together unless the member has a phone number and
     * is on the China site.
     */
    @BindView(R.id.wechat_rl)
    View mWechatRl;

    @BindView(R.id.qq_rl)
    View mQQRl;

    @BindView(R.id.wechat_tv)
    TextView mWechatTv;

    /**
     * Visible only when the member has an email or a phone number, as computed in refreshUserInfo.
     */
    @BindView(R.id.password_rl)
    RelativeLayout mPasswordRl;

    /**
     * Banner that starts WeChat binding. refreshUserInfo decides whether it shows and attaches its
     * click listener.
     */
    @BindView(R.id.wechat_banner_iv)
    ImageView mWechatBanner;

    @BindView(R.id.blabel_iv)
    ImageView blabelIv;

    /**
     * Back arrow, wired up by setBackButton in refreshUserInfo.
     */
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    /**
     * Passed to BindPhoneFragment from the phone row. It stays null unless setLoginCallback runs
     * before that row is tapped.
     */
    private LoginFragment.OnFinishListener loginCallback;

    public void setLoginCallback(LoginFragment.OnFinishListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        setPageName("MemberShipInfoFragment");
        // Inflated without attaching, so the fragment system adds the view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_member_ship_info, container, false);
        // Binding must come before refreshUserInfo, which returns at once while mNickNameTv is
        // still null.
        unbinder = ButterKnife.bind(this, rootView);
        refreshUserInfo();
        // The avatar is filled through a callback, so the image view may be empty for a moment
        // after the text fields are drawn.
        showNoResult();
        HeaderStyleUtil.applyEmptyStyle(rootView);
        return rootView;
    }


    /**
     * Asks ProfileAvatarManager for the stored avatar pair and shows the unfiltered bitmap. The
     * filtered one is ignored. When no unfiltered bitmap exists, the no-login placeholder is
     * shown.
     */
    private void showNoResult(){
        ProfileAvatarManager.getInstance().loadAvatars(new ProfileAvatarManager.AvatarPairCallback() {
            @Override
            public void onAvatarsLoaded(Bitmap unfilteredAvatar, Bitmap filteredAvatar) {
                // The callback can arrive after onDestroyView has unbound the views. The null
                // image view shows that case, so the method exits without drawing.
                if(mProfilePhotoRiv==null){
                    return;
                }
                if(unfilteredAvatar!=null){
                    mProfilePhotoRiv.setImageBitmap(unfilteredAvatar);
                }else{
                    mProfilePhotoRiv.setImageResource(R.drawable.img_no_login);
                }
            }
        });
    }

    /**
     * Runs a QQ login (isQq true) or a WeChat login, used here to bind that account to the current
     * member. Each call builds a new LoginPresenter and calls markLoginDone on it. It then
     * attaches the listener before starting the login, so no result is missed. The progress layout
     * is shown last and hidden at the top of both listener callbacks.
     */
    private void setClickInterceptor(boolean isQq) {
        LoginPresenter presenter = new LoginPresenter(isQq);
        presenter.markLoginDone();
        presenter.setListener(new LoginPresenter.LoginStepListener() {
            @Override
            public void onStepResult(int resultCode) {
                // Results may arrive after the fragment is detached. Without a context the dialogs
                // and activity calls below cannot run, so the result is dropped.
                if (getContext() == null) {
                    return;
                }
                activity.hideProgressLayout();
                LogUtil.error("resultcode", resultCode + "");
                // Each step code picks the next action. 3 and 6 offer an account merge with
                // different wording, and 5 reports that something is already bound. 7 and 9 go on
                // to bindAccount, and 310 shows the merge_close notice. Any other code only hides
                // the progress layout.
                switch (resultCode) {
                    case 3:
                        // On confirm, an AccountMergeFragment is built from the presenter's
                        // openId, nickname and code plus the member's phone number and code. On
                        // cancel, member info is reloaded so the rows reflect the current state.
                        NoticeDialogFragment1.showWarning(MemberShipInfoFragment.this, R.string.go_merge, R.string.cancel_merge, ResourceUtil.getString(isQq ? R.string.merge_conflict_qq : R.string.merge_conflict_wechat), new NoticeDialogFragment1.ClickListener() {
                            @Override
                            public void onRightClick() {
                                AccountMergeFragment.newInstance(presenter.getOpenId(), presenter.getNickName(), MemberAccount.getPhoneNumber(), MemberAccount.getPhoneNumberCode(), presenter.getCode(), isQq);
                            }

                            @Override
                            public void onLeftClick() {
                                observeUserChanges();
                            }
                        });
                        break;
                    case 5:
                        // The message depends on which side is taken. With a phone number, the QQ
                        // or WeChat account is reported as bound. Without one, the phone is. For
                        // example, isQq true and no phone number gives phone_had_qq.
                        int msg;
                        if (MemberAccount.hasPhoneNumber()) {
                            msg = isQq ? R.string.qq_had_bind : R.string.wechat_had_bind;
                        } else {
                            msg = isQq ? R.string.phone_had_qq : R.string.phone_had_wechat;
                        }
                        // Both buttons reload member info, so the page resyncs however the notice
                        // is dismissed.
                        NoticeDialogFragment1.showNoCancel(MemberShipInfoFragment.this, R.string.back, ResourceUtil.getString(msg), new NoticeDialogFragment1.ClickListener() {
                            @Override
                            public void onRightClick() {
                                observeUserChanges();
                            }

                            @Override
                            public void onLeftClick() {
                                observeUserChanges();
                            }
                        });
                        break;
                    case 6:
                        NoticeDialogFragment1.showWarning(MemberShipInfoFragment.this, R.string.to_merge, R.string.cancel, ResourceUtil.getString(isQq ? R.string.merge_tip_qq : R.string.merge_tip_wechat), new NoticeDialogFragment1.ClickListener() {
                            @Override
                            public void onRightClick() {
                                AccountMergeFragment.newInstance(presenter.getOpenId(), presenter.getNickName(), MemberAccount.getPhoneNumber(), MemberAccount.getPhoneNumberCode(), presenter.getCode(), isQq);
                            }

                            @Override
                            public void onLeftClick() {
                                observeUserChanges();
                            }
                        });
                        break;
                    case 7:
                        // bindAccount reports back through onBindResult below, which hides the
                        // progress layout again.
                        presenter.bindAccount();
                        break;
                    case 9:
                        presenter.bindAccount();
                        break;
                    case 310:
                        NoticeDialogFragment1.showNoCancel(MemberShipInfoFragment.this, R.string.i_know, ResourceUtil.getString(R.string.merge_close), new NoticeDialogFragment1.ClickListener() {
                            @Override
                            public void onRightClick() {
                                observeUserChanges();
                            }

                            @Override
                            public void onLeftClick() {
                                observeUserChanges();
                            }
                        });
                        break;
                }
            }

            @Override
            public void onBindResult(int result) {
                if(getContext()==null){
                    return;
                }
                activity.hideProgressLayout();

                // Code 1 shows bind_fail with a null listener, so closing it reloads nothing. Code
                // 2 shows bind_success and reloads on either button, so the QQ or WeChat row
                // switches to had_bind. Code 4 goes straight to the merge fragment with no dialog.
                // Other codes only hide the progress layout.
                switch (result) {
                    case 1:
                        // bind failed
                        NoticeDialogFragment1.showNoCancel(MemberShipInfoFragment.this, R.string.ok2, ResourceUtil.getString(R.string.bind_fail), null);
                        break;
                    case 2:
                        NoticeDialogFragment1.showNoCancel(MemberShipInfoFragment.this, R.string.ok2, ResourceUtil.getString(R.string.bind_success), new NoticeDialogFragment1.ClickListener() {
                            @Override
                            public void onRightClick() {
                                observeUserChanges();
                            }

                            @Override
                            public void onLeftClick() {
                                observeUserChanges();
                            }
                        });
                        break;
                    case 4:
                        AccountMergeFragment.newInstance(presenter.getOpenId(), presenter.getNickName(), MemberAccount.getPhoneNumber(), MemberAccount.getPhoneNumberCode(), presenter.getCode(), isQq);
                        break;
                }
            }
        });
        if (isQq) {
            presenter.loginWithQQ();
        } else {
            // WeChat login needs the WeChat client. Returning here, before showProgressLayout,
            // means no progress layout is left open for a login that never started.
            if (!WeChatSDKConnector.getInstance().isWXAvailable()) {
                showErrorCode(R.string.wechat_not_install);
                return;
            }
            presenter.loginWithWeChat();
        }
        // Reached only after a login has started. The QQ path has no availability check before it.
        activity.showProgressLayout();
    }

    /**
     * Copies every profile field from MemberAccount into the views. It returns early when the
     * views are unbound, so late callbacks can call it freely. A missing value shows not_set in
     * color 969696, and a present value shows in 464646.
     */
    private void refreshUserInfo(){
        if(mNickNameTv==null){
            return;
        }
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.personal_details);
        setBackButton(mBackIv);

        // An empty birthday shows not_set and hides the badge. A set birthday is shown as stored,
        // with the badge only during the birthday week.
        if(TextUtils.isEmpty(MemberAccount.getBirthday())){
            blabelIv.setVisibility(View.GONE);
            blabelTv.setText(ResourceUtil.getString(R.string.not_set));
        }else{
            if(MemberAccount.isBirthdayWeek()){
                blabelIv.setVisibility(View.VISIBLE);
            }else{
                blabelIv.setVisibility(View.GONE);
            }
            blabelTv.setText(MemberAccount.getBirthday());
        }

        // The WeChat banner needs all four conditions: a Chinese UI, WeChat not yet bound, a phone
        // number and the China site. Its click runs the same WeChat bind flow as the WeChat row.
        if (LanguageUtils.isChinese() && !MemberAccount.isWechatBound() && MemberAccount.hasPhoneNumber() && MemberAccount.isChinaSite()) {
            mWechatBanner.setVisibility(View.VISIBLE);
            mWechatBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Drops a repeated tap on the banner, so two presenters are not started for
                    // one click.
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    setClickInterceptor(false);
                }
            });
        } else {
            mWechatBanner.setVisibility(View.GONE);
        }

        // The nickname check uses StringUtils.isEmpty and the birthday check uses
        // TextUtils.isEmpty. Gender falls back to not_set only when it is null, and is otherwise
        // shown through its toString.
        mNickNameTv.setText(!StringUtils.isEmpty(MemberAccount.getNickName()) ? MemberAccount.getNickName():getString(R.string.not_set));
        mGenderTv.setText(MemberAccount.getGender() != null ? MemberAccount.getGender().toString():getString(R.string.not_set));
        mMobilePhoneTv.setText(MemberAccount.hasPhoneNumber() ? MemberAccount.getPhoneNumber():getString(R.string.not_set));
        mEmailTv.setText(MemberAccount.hasEmail() ? MemberAccount.getEmail():getString(R.string.not_set));
        // For example, a member with only a phone number sees the password row, and a member with
        // neither email nor phone number does not.
        mPasswordRl.setVisibility(MemberAccount.hasEmail() || MemberAccount.hasPhoneNumber() ? View.VISIBLE:View.GONE);
        // The password row reads change when a password exists and not_set otherwise. The click
        // handler makes the same split between ChangePwFragment and SetPwFragment.
        mPasswordTv.setText(MemberAccount.hasPassword() ? getString(R.string.change):getString(R.string.not_set));
        // QQ and WeChat rows share one condition, so they always appear or hide together.
        mQQRl.setVisibility(MemberAccount.hasPhoneNumber()&&MemberAccount.isChinaSite()?View.VISIBLE:View.GONE);
        mWechatRl.setVisibility(MemberAccount.hasPhoneNumber()&&MemberAccount.isChinaSite()?View.VISIBLE:View.GONE);
        mQQTv.setText(getString(MemberAccount.isQQBound() ? R.string.had_bind:R.string.to_bind));
        mWechatTv.setText(getString(MemberAccount.isWechatBound() ? R.string.had_bind:R.string.to_bind));

        mNickNameTv.setTextColor(ResourceUtil.getColor(!StringUtils.isEmpty(MemberAccount.getNickName()) ? R.color.text_color_464646:R.color.text_color_969696));
        mGenderTv.setTextColor(ResourceUtil.getColor(MemberAccount.getGender() != null ? R.color.text_color_464646:R.color.text_color_969696));
        mMobilePhoneTv.setTextColor(ResourceUtil.getColor(MemberAccount.hasPhoneNumber() ? R.color.text_color_464646:R.color.text_color_969696));
        mEmailTv.setTextColor(ResourceUtil.getColor(MemberAccount.hasEmail() ? R.color.text_color_464646:R.color.text_color_969696));
        mQQTv.setTextColor(ResourceUtil.getColor(MemberAccount.isQQBound() ? R.color.text_color_464646:R.color.text_color_969696));
        mWechatTv.setTextColor(ResourceUtil.getColor(MemberAccount.isWechatBound() ? R.color.text_color_464646:R.color.text_color_969696));

        // The TextView default unit applies, so 15 is in scaled pixels.
        mTitleTv.setTextSize(15);

    }


    /**
     * One handler serves every tappable row and the logout button. The instrumentation call runs
     * first, then App.isDoubleRequest drops repeated taps on the same view before dispatch.
     */
    @OnClick({R.id.profile_photo_rl,R.id.nick_name_rl,R.id.gender_rl,R.id.bday_rl,R.id.mobile_phone_rl,
            R.id.email_rl,R.id.password_rl,R.id.qq_rl,R.id.wechat_rl,R.id.logout_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            //-----------------------------NICK_NAME------------------------------------------
            case R.id.nick_name_rl:
                MembershipNickNameFragment.show(this, new MembershipNickNameFragment.NickNameCallback() {
                    @Override
                    public void onNickNameSubmitted(String name) {

                        // The new nickname is written to MemberAccount and drawn at once.
                        // clearUserListener then calls updateMemberInfo with a null callback.
                        MemberAccount.setNickName(name);
                        refreshUserInfo();
                        clearUserListener();

                    }
                });
                break;
            //------------------------------GENDER------------------------
            case R.id.gender_rl:
                // Gender selection opens only when the activity reports a network connection.
                // Otherwise the tap does nothing here.
                if (activity.checkNetworkIsEnable()) {
                    BottomSelectorFragment.showGender(this, MemberAccount.getGender(), new BottomSelectorFragment.ValueSelectListener() {
                        @Override
                        public void onSelect(Object value) {
                            MemberAccount.setGender((Gender) value);
                            refreshUserInfo();
                            clearUserListener();
                        }
                    });
                }
                break;
            //------------------------------Birth---------------------------
            case R.id.bday_rl:
                // The callback ignores the returned string and only redraws. The shown birthday is
                // whatever MemberAccount holds when refreshUserInfo runs.
                BirthdayFragment.show(this, new BirthdayFragment.BirthdayCallback() {
                    @Override
                    public void onBirthdaySelected(String birthday) {
                        refreshUserInfo();
                    }
                });
                break;
            //--------------------------PHONE--------------------------
            case R.id.mobile_phone_rl:
                // A member who has a third-party account but no phone number goes to user
                // verification, which is told whether QQ is bound. Everyone else opens phone
                // binding with loginCallback.
                if (MemberAccount.hasThirdPartyAccount() && !MemberAccount.hasPhoneNumber()) {
                    UserVerifyFragment.show(MemberAccount.isQQBound());
                } else {
                    BindPhoneFragment.show(activity, true, loginCallback);
                }
                break;
            //------------------------------EMAIL-----------------------
            case R.id.email_rl:
                // Email editing always opens a new BindEmailFragment on top of this page, whether
                // or not an email exists.
                BindEmailFragment emailFragment = new BindEmailFragment();
                activity.addFragmentView(emailFragment, this);
                break;
            //------------------------------password------------------------------------
            case R.id.password_rl:
                // A stored password leads to the change page, and none leads to the set-password
                // page. This matches the label chosen in refreshUserInfo.
                if (MemberAccount.hasPassword()) {
                    ChangePwFragment changePwFragment = new ChangePwFragment();
                    activity.addFragmentView(changePwFragment, this);
                } else {
                    SetPwFragment setPwFragment = new SetPwFragment();
                    activity.addFragmentView(setPwFragment, this);
                }
                break;
            //------------------------------qq---------------------------------
            case R.id.qq_rl:
                // Unbound QQ starts the bind flow. Bound QQ can be unbound only when a phone
                // number exists; otherwise the tap does nothing.
                if (!MemberAccount.isQQBound()) {
                    setClickInterceptor(true);
                } else if (MemberAccount.hasPhoneNumber()){
                    // After confirmation, the unbind request is sent tagged with this fragment's
                    // name. A non-null response with resultCode 200 removes the local QQ name. A
                    // null response or any other code toasts unbind_fail. Either way member info
                    // is reloaded. A network error only toasts and leaves the page as drawn.
                    NoticeDialogFragment1.showWarning(this, R.string.unbind_wechat, R.string.cancel, ResourceUtil.getString(R.string.unbind_qq), new NoticeDialogFragment1.ClickListener() {
                        @Override
                        public void onRightClick() {
                            ApiHelper.sendRequest(MemberApi.unbindAccount("qq", new Response.Listener<BaseResponse>() {
                                @Override
                                public void onResponse(BaseResponse response) {
                                    if (response != null && response.getResultCode() == 200) {
                                        ToastUtils.showLongMessage(ResourceUtil.getString(R.string.unbind_success));
                                        MemberAccount.removeQQName();
                                    } else {
                                        ToastUtils.showLongMessage(ResourceUtil.getString(R.string.unbind_fail));
                                    }
                                    observeUserChanges();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    ToastUtils.showLongMessage(ResourceUtil.getString(R.string.unbind_fail));
                                }
                            }), "MemberShipInfoFragment");
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    });
                }
                break;
            //-------------------------------wechat-----------------------------------
            case R.id.wechat_rl:
                // Same rules as the QQ row, using the wechat key and removing the local WeChat
                // name on success.
                if (!MemberAccount.isWechatBound()) {
                    setClickInterceptor(false);
                }else if(MemberAccount.hasPhoneNumber()){
                    NoticeDialogFragment1.showWarning(this, R.string.unbind_wechat, R.string.cancel, ResourceUtil.getString(R.string.unbind_wechat_notice), new NoticeDialogFragment1.ClickListener() {
                        @Override
                        public void onRightClick() {
                            ApiHelper.sendRequest(MemberApi.unbindAccount("wechat", new Response.Listener<BaseResponse>() {
                                @Override
                                public void onResponse(BaseResponse response) {
                                    if (response != null && response.getResultCode() == 200) {
                                        ToastUtils.showLongMessage(ResourceUtil.getString(R.string.unbind_success));
                                        MemberAccount.removeWechatName();
                                    } else {
                                        ToastUtils.showLongMessage(ResourceUtil.getString(R.string.unbind_fail));
                                    }
                                    observeUserChanges();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    ToastUtils.showLongMessage(ResourceUtil.getString(R.string.unbind_fail));
                                }
                            }), "MemberShipInfoFragment");
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    });
                }
                break;
            //----------------------------------sign out----------------------------------
            case R.id.logout_btn:
                // The account is logged out only after the member confirms. goBack then leaves
                // this page, and cancelling does nothing.
                NoticeDialogFragment1.showNoticeFragment(this, true, 3, R.string.logout_yes, R.string.logout_no, R.string.logout_notice, new NoticeDialogFragment1.ClickListener() {
                    @Override
                    public void onRightClick() {
                        MemberAccount.logout();
                        goBack();
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                break;
            //------------------------------avatar-----------------------
            case  R.id.profile_photo_rl:
                // The network is checked after an option is chosen. With no connection the choice
                // is dropped silently. The final false argument is passed to
                // BottomSelectorFragment.show as given.
                BottomSelectorFragment.show(this, new BottomSelectorFragment.IndexSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        if (!activity.checkNetworkIsEnable()) {
                            return;
                        }
                        switch (index) {
                            // Index 0 ("take photo") takes a photo, index 1 ("choose photo")
                            // picks one from the gallery; either way this fragment becomes the
                            // avatar listener.
                            case 0:
                                ProfileAvatarManager.getInstance().takePhoto(MemberShipInfoFragment.this);
                                break;
                            case 1:
                                ProfileAvatarManager.getInstance().pickFromGallery(MemberShipInfoFragment.this);
                                break;
                        }
                    }
                }, new BottomSelectorFragment.TextOptions().addItem(getString(R.string.take_photo))
                        .addItem(getString(R.string.choose_photo)), false);
                break;
        }
    }


    /**
     * Calls updateMemberInfo with no callback, so nothing on this page reacts to the outcome of
     * that update.
     */
    private void clearUserListener(){
        MemberAccount.updateMemberInfo(null);
    }


    /**
     * Called by ProfileAvatarManager when a new photo is ready. The bitmap argument goes unused,
     * because this page reloads from the manager through showNoResult. A MemberShipHomeFragment
     * directly beneath it is reloaded the same way, and an ACCOUNT_ID_ADDED action is then tracked
     * through the SDK connector.
     */
    @Override
    public void onAvatarReady(Bitmap bitmap) {
        showNoResult();
        if(getPreviousFragment() instanceof MemberShipHomeFragment){
            ((MemberShipHomeFragment) getPreviousFragment()).showNoResult();
        }
        AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.ACCOUNT_ID_ADDED,null);
    }

    /**
     * After any child page other than RefundRecordFragment is shown, a logged-out member closes
     * this page through tryClose. A logged-in member triggers a member-info reload.
     */
    @Override
    protected void showFragment(Class<? extends BaseFragment> targetFragment, Bundle bundle) {
        super.showFragment(targetFragment, bundle);
        if(targetFragment!=RefundRecordFragment.class){
            if(!MemberAccount.isLogin()){
                tryClose();
            }else{
                observeUserChanges();
            }
        }
    }

    /**
     * Asks MemberAccount to refresh member info. Only on success are the avatar and all fields
     * redrawn. haveChanged is not consulted, so every successful refresh redraws.
     */
    private void observeUserChanges(){
        MemberAccount.refreshMemberInfo(new MemberAccount.ResultCallback() {
            @Override
            public void onResult(boolean success, boolean haveChanged) {
                if (success) {
                    showNoResult();
                    refreshUserInfo();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removes this fragment from ProfileAvatarManager before super.onDestroyView runs.
        ProfileAvatarManager.getInstance().clearListener(this);
        super.onDestroyView();
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}

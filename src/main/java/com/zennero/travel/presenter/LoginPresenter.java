/*
 * Runs the phone-code and QQ/WeChat login steps that link a third-party account with a phone
 * number, reporting progress to a LoginStepListener as integer step codes. verifyCode stores its
 * server status in serverCode and thirdPartyLogin stores its status in resultCode; each then calls
 * handleLoginResult, which decides from both. mergeMode, fixed at construction from whether the
 * member already has a phone number, picks the endpoints and decides which code leads the
 * decision. bindAccount then acts on the verified and needBind flags left by the last decision.
 * setListener must come first, since callbacks use the listener without a null check.
 */
package com.zennero.travel.presenter;

import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.CommResp;
import com.zennero.travel.model.CommonModel;
import com.zennero.travel.model.ThirdPartyUser;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.request.RequestHelper;
import com.zennero.travel.thirdsdk.QQSDKConnector;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;

public class LoginPresenter {
    private boolean isQQ;
    private String phone;
    private String code;
    private String areaCode;
    private String openId;
    private String avatarUrl;
    private String nickName;
    /**
     * Set only by markLoginDone; in merge mode it stands in for a 200 serverCode in cases 300, 301
     * and 307 of handleLoginResult.
     */
    private boolean loginDone = false;
    /**
     * Evaluated once when the instance is constructed; a phone number added later does not switch
     * an existing presenter.
     */
    private boolean mergeMode = MemberAccount.hasPhoneNumber();
    private boolean needBind;
    /**
     * Status from the third-party login request; it stays 0 until a reply passes the checks in
     * thirdPartyLogin, so a handleLoginResult run from verifyCode first sees 0 here.
     */
    private int resultCode;
    private boolean verified;
    /**
     * Status from the code-verification request; it is 0 until verifyCode gets an accepted reply,
     * which in non-merge mode sends handleLoginResult to its default branch.
     */
    private int serverCode;
    private LoginStepListener listener;

    public LoginPresenter(boolean QQ) {
        isQQ = QQ;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Requests an SMS code for the phone and region, tagged with the qq or wechat account type;
     * the endpoint depends on mergeMode.
     */
    public void sendCode(final String phone, String region) {
        CommonModel commonModel = new CommonModel();
        commonModel.setAreaCode(region);
        commonModel.setMobile(phone);
        commonModel.setThirdPartyAccountType(isQQ ? "qq" : "wechat");
        RequestHelper.postModel(mergeMode ? ApiUrl.getInstance().getSendQuickLoginCodeUrl(): ApiUrl.getInstance().mergeGetCodeUrl2, commonModel, ResponseModel.class, new RequestHelper.ResultCallback<ResponseModel>() {
            @Override
            public void onResult(ResponseModel model) {
                if (model == null) {
                    ToastUtils.showMessage(ResourceUtil.getString(R.string.server_error));
                    return;
                }

                // In merge mode a success sends no step; only a failure shows a toast and reports
                // step 10.
                if (mergeMode) {
                    if (!model.isSuccess()) {
                        ToastUtils.showMessage(model.getResultMsg() != null ? model.getResultMsg() : ResourceUtil.getString(R.string.server_error));
                        listener.onStepResult(10);
                    }
                } else {
                    if (model.getResultCode() == 303 || model.getResultCode() == 304) {
                        listener.onStepResult(5);
                        return;
                    }

                    if (model.getResultCode() == 310) {
                        listener.onStepResult(310);
                        return;
                    }

                    // Codes 300, 301, 307 and 200 count as accepted and produce no step; any other
                    // code only shows a toast, also without a step. The 303/304 terms were already
                    // handled above.
                    if (!(model.getResultCode() == 303 || model.getResultCode() == 304 || model.getResultCode() == 301
                            || model.getResultCode() == 300 || model.getResultCode() == 307 || model.getResultCode() == 200)) {
                        ToastUtils.showMessage(model.getResultMsg() != null ? model.getResultMsg() : ResourceUtil.getString(R.string.server_error));
                    }
                }
            }
        });
    }

    /**
     * Verifies the SMS code; the code, phone and region are stored only after a non-null reply,
     * for later use by bindAccount and the getters.
     */
    public void verifyCode(final String code, final String phone, final String region) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMobile(phone);
        commonModel.setAreaCode(region);
        commonModel.setCode(code);
        commonModel.setThirdPartyAccountType(isQQ ? "qq" : "wechat");
        RequestHelper.postModel(mergeMode ? ApiUrl.getInstance().getVerifyQuickLoginCodeUrl(): ApiUrl.getInstance().mergeSendCodeUrl2, commonModel, CommResp.class, new RequestHelper.ResultCallback<CommResp>() {
            @Override
            public void onResult(CommResp commResp) {
                if (commResp == null) {
                    ToastUtils.showMessage(ResourceUtil.getString(R.string.server_error));
                    return;
                }
                LoginPresenter.this.code = code;
                LoginPresenter.this.phone = phone;
                LoginPresenter.this.areaCode = region;
                // In merge mode every reply, successful or not, is passed on to handleLoginResult;
                // a failure message is shown as a toast first.
                if (mergeMode) {
                    if (!commResp.isSuccess()) {
                        commResp.getResultMsg();
                        ToastUtils.showMessage(commResp.getResultMsg());
                    }
                    serverCode = commResp.getResultCode();
                    handleLoginResult(commResp.getResultMsg() != null ? commResp.getResultMsg() : ResourceUtil.getString(R.string.server_error));
                } else {
                    // Outside merge mode only these six codes reach handleLoginResult; any other
                    // code shows a toast and reports step 12.
                    if (commResp.getResultCode() == 303 || commResp.getResultCode() == 304 || commResp.getResultCode() == 301
                            || commResp.getResultCode() == 300 || commResp.getResultCode() == 307 || commResp.getResultCode() == 200) {
                        serverCode = commResp.getResultCode();
                        handleLoginResult(commResp.getResultMsg() != null ? commResp.getResultMsg() : ResourceUtil.getString(R.string.server_error));
                    } else {
                        commResp.getResultMsg();
                        ToastUtils.showMessage(commResp.getResultMsg());
                        listener.onStepResult(12);
                    }
                }
            }
        });
    }

    /**
     * The QQ and WeChat logins share one shape: success moves on to thirdPartyLogin, while failure
     * and cancel both report step 11 on the UI thread of App.mCurrentActivity.
     */
    public void loginWithQQ() {
        QQSDKConnector.getInstance().login(new QQSDKConnector.QQLoginListener() {
            @Override
            public void onLoginSucceed(ThirdPartyUser thirdPartyUser) {
                thirdPartyLogin(true, thirdPartyUser);
            }

            @Override
            public void onLoginFailed() {
                App.mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStepResult(11);
                    }
                });
            }

            @Override
            public void onLoginCancel() {
                App.mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStepResult(11);
                    }
                });
            }
        });
    }

    public void loginWithWeChat() {
        WeChatSDKConnector.getInstance().login(new WeChatSDKConnector.WeChatLoginListener() {
            @Override
            public void onLoginSucceed(ThirdPartyUser thirdPartyUser) {
                thirdPartyLogin(false, thirdPartyUser);
            }

            @Override
            public void onLoginFailed() {
                App.mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStepResult(11);
                    }
                });
            }

            @Override
            public void onLoginCancel() {
                App.mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStepResult(11);
                    }
                });
            }
        });
    }

    /**
     * Posts the third-party identity to a login or merge-verify endpoint; the openid, nickname and
     * avatar are kept for bindAccount.
     */
    private void thirdPartyLogin(boolean isQQ, ThirdPartyUser thirdPartyUser) {
        CommonModel authUserModel = new CommonModel();
        authUserModel.setOpenId(thirdPartyUser.getOpenid());
        authUserModel.setNickName(thirdPartyUser.getNickname());
        authUserModel.setAvatar(thirdPartyUser.getFigureurl());
        authUserModel.setThirdPartyAccountType(this.isQQ ? "qq" : "wechat");
        openId = thirdPartyUser.getOpenid();
        avatarUrl = thirdPartyUser.getFigureurl();
        nickName = thirdPartyUser.getNickname();
        // The endpoint is QQ or WeChat according to the parameter, then merge-verify in merge mode
        // or plain login otherwise.
        RequestHelper.postModel(isQQ ? (mergeMode ? ApiUrl.getInstance().mergeVerifyQQUrl : ApiUrl.getInstance().getQqLoginUrl()) : (mergeMode ? ApiUrl.getInstance().mergeVerifyWeChatUrl : ApiUrl.getInstance().getWechatLoginUrl()), authUserModel, CommResp.class, new RequestHelper.ResultCallback<CommResp>(){
            @Override
            public void onResult(CommResp model) {
                if (model == null) {
                    ToastUtils.showMessage(ResourceUtil.getString(R.string.server_error));
                    listener.onStepResult(11);
                    return;
                }

                // Outside merge mode the reply must carry data whose guid equals the current
                // member's guid; otherwise a verify-fail toast and step 11 end the flow before
                // resultCode is stored.
                if (!mergeMode && (model.getData() == null  || !model.getData().getGuid().equals(MemberAccount.getGuid()))) {
                    ToastUtils.showMessage(ResourceUtil.getString(R.string.verify_fail));
                    listener.onStepResult(11);
                    return;
                }

                // Stored before the decision so that handleLoginResult can combine it with
                // whatever serverCode verifyCode has set.
                resultCode = model.getResultCode();
                handleLoginResult(model.getResultMsg() != null ? model.getResultMsg() : ResourceUtil.getString(R.string.server_error));
            }
        });
    }

    /**
     * Marks the login as complete so that merge-mode decisions no longer need a 200 serverCode.
     */
    public void markLoginDone() {
        loginDone = true;
    }

    // Combines the third party login result and the code verification result into a step for the listener
    private void handleLoginResult(String msg) {
        LogUtil.info("", resultCode + " " + serverCode);
        // Both flags are cleared first so that bindAccount acts only on the outcome of this latest
        // decision.
        needBind = false;
        verified = false;
        // Merge mode switches on the login status and checks verification or loginDone; non-merge
        // mode switches on the verification status and checks the login.
        if (mergeMode) {
            switch (resultCode) {
                case 300:
                    // Example: resultCode 300 with serverCode 200 sets needBind and reports 6;
                    // with serverCode still 0 and loginDone false it reports 9.
                    needBind = loginDone || serverCode == 200;
                    listener.onStepResult((!needBind) ? 9 : 6);
                    break;
                case 301:
                    verified = loginDone || serverCode == 200;
                    listener.onStepResult((!verified) ? 9 : 7);
                    break;
                case 307:
                    listener.onStepResult((loginDone || serverCode == 200) ? 3 : 9);
                    break;
                // 302, 303 and 304 all map to step 5, the same step sendCode reports for 303 and
                // 304.
                case 302:
                case 303:
                case 304:
                    listener.onStepResult(5);
                    break;
                case 310:
                    listener.onStepResult(310);
                    break;
                default:
                    // For any other login status, a 200 verification reports 8; otherwise the
                    // message is shown as a toast with step 12.
                    if (serverCode == 200) {
                        listener.onStepResult(8);
                    } else {
                        ToastUtils.showMessage(msg);
                        listener.onStepResult(12);
                    }
                    break;
            }
        } else {
            // Example: serverCode 301 with resultCode 200 sets verified and reports 7; with
            // resultCode still 0, before the login reply, it reports 8.
            switch (serverCode) {
                case 300:
                    needBind = resultCode == 200;
                    listener.onStepResult(resultCode != 200 ? 8 : 6);
                    break;
                case 301:
                    verified = resultCode == 200;
                    listener.onStepResult(resultCode != 200 ? 8 : 7);
                    break;
                case 307:
                    listener.onStepResult(resultCode != 200 ? 8 : 3);
                    break;
                default:
                    // Outside merge mode, 8 is the step for a login status other than 200 in cases
                    // 300, 301 and 307, and 9 is the step for a 200 login under any other
                    // verification status.
                    if (resultCode == 200) {
                        listener.onStepResult(9);
                    } else {
                        ToastUtils.showMessage(msg);
                        listener.onStepResult(12);
                    }
                    break;
            }
        }
    }

    /**
     * Acts on the flags from the last handleLoginResult: verified, set only on the 301 path,
     * triggers a bind request; needBind alone reports 4; with neither set, nothing is reported.
     */
    public void bindAccount() {
        if (verified) {
            String url;
            CommonModel commonModel = new CommonModel();
            // Merge mode binds the stored third-party identity; otherwise the verified phone
            // number and code are bound to the account.
            if (mergeMode) {
                url = isQQ ? ApiUrl.getInstance().mergeBindQQUrl : ApiUrl.getInstance().mergeBindWeChatUrl;
                commonModel.setAvatar(avatarUrl);
                commonModel.setOpenId(openId);
                commonModel.setNickName(nickName);
            } else {
                url = ApiUrl.getInstance().mergeBindPhoneUrl2;
                commonModel.setAreaCode(areaCode);
                commonModel.setMobile(phone);
                commonModel.setThirdPartyAccountType(isQQ ? "qq" : "wechat");
                commonModel.setNewFlag(MemberAccount.isFirstRegister());
                commonModel.setCode(code);
            }
            RequestHelper.postModel(url, commonModel, CommResp.class, new RequestHelper.ResultCallback<CommResp>() {
                @Override
                public void onResult(CommResp model) {
                    // A null or unsuccessful reply reports bind result 1.
                    if (model == null || !model.isSuccess()) {
                        listener.onBindResult(1);
                    } else {
                        // Outside merge mode the newly bound phone is saved locally before the
                        // member info is refreshed.
                        if (!mergeMode) {
                            MemberAccount.setPhoneNumberCode(areaCode);
                            MemberAccount.setPhoneNumber(phone);
                        }
                        // Bind result 2 is reported once the refresh completes, whatever its
                        // changed or success flags are.
                        MemberAccount.refreshMemberInfo(new MemberAccount.ResultCallback() {
                            @Override
                            public void onResult(boolean changed, boolean success) {
                                listener.onBindResult(2);
                            }
                        });
                    }
                }
            });
        } else if (needBind) {
            listener.onBindResult(4);
        }
    }

    public void setListener(LoginStepListener listener) {
        this.listener = listener;
    }

    public interface LoginStepListener {
        void onStepResult(int stepResultCode);

        void onBindResult(int stepResultCode);
    }
}

/*
 * Sends the phone-binding requests for BindPhoneFragment and reports back through the attached
 * BindPhoneView. sendAddAccountCode asks the server for a code, and bindPhone submits the number
 * with that code; both pick their endpoint by whether the account has a third-party login but no
 * phone yet. A successful bind in either path ends in completeBind, which stores the number and
 * calls showNoResult, while failures go through the base class's handleFailure.
 */
package com.zennero.travel.mvp.bind.bind_phone;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.api.AccountApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.CommResp;
import com.zennero.travel.model.CommonModel;
import com.zennero.travel.model.request.SetEmailPhonePwModel;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.BasePresenter;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.request.RequestHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenter extends BasePresenter {

    /**
     * Null until attachView; completeBind checks it before calling back.
     */
    private BindPhoneView view;

    @Override
    protected boolean shouldHandleFailure() {
        return false;
    }

    /**
     * Errors come through ErrorListener; showNoResult is the only success signal and is used once
     * a bind completes.
     */
    public interface BindPhoneView extends BasePresenter.ErrorListener {
        void showNoResult();
    }

    public void sendAddAccountCode(String tel, final String userId) {
        // A third-party account without a phone uses the merge endpoint, any other case the
        // add-account endpoint; bindPhone tests the same condition, so code request and bind go to
        // matching services.
        String url = MemberAccount.hasThirdPartyAccount() && !MemberAccount.hasPhoneNumber() ?
                ApiUrl.getInstance().mergeGetCodeUrlV2 : ApiUrl.getInstance().getSendAddAccountCodeUrlV2();

        Map<String, String> map = new HashMap<>();
        // Each value is concatenated with an empty string, so a null becomes the text null instead
        // of a null map value.
        map.put("guid", MemberAccount.getGuid() + "");
        map.put("areaCode", tel + "");
        map.put("mobile", userId + "");
        map.put("newFlag", MemberAccount.isFirstRegister() + "");
        // The type is qq only when isQQBound is true and wechat otherwise, including when there is
        // no third-party account.
        map.put("type", MemberAccount.isQQBound() ? "qq" : "wechat");

        RequestHelper.postParams(url, map, ResponseModel.class, new RequestHelper.ResultCallback<ResponseModel>() {
            @Override
            public void onResult(ResponseModel responseModel) {
                if (handleFailure(responseModel)) return;
                // A non-empty server message on success goes to showError with code 200, a code
                // that has no dialog case in the fragment.
                if (responseModel != null && !TextUtils.isEmpty(responseModel.getResultMsg())) {
                    showError(responseModel.getResultMsg(), 200);
                }
            }
        });
    }

    public void bindPhone(final String countryCode, final String userId, final String code) {
        final CommonModel request = new CommonModel();
        // The entered number fills both accountName and mobile.
        request.setAccountName(userId);
        request.setCode(code);
        request.setAreaCode(countryCode);
        request.setMobile(userId);
        request.setNewFlag(MemberAccount.isFirstRegister());
        request.setThirdPartyAccountType(MemberAccount.isQQBound() ? "qq" : "wechat");

        if (MemberAccount.hasThirdPartyAccount() && !MemberAccount.hasPhoneNumber()) {
            RequestHelper.postModel(ApiUrl.getInstance().mergeBindPhoneUrl, request, CommResp.class, new
                    RequestHelper.ResultCallback<CommResp>() {
                        @Override
                        public void onResult(CommResp commResp) {
                            // On a reported failure only result code 301 falls through to the
                            // success handling; any other failure returns here.
                            if (handleFailure(commResp)) {
                                if (commResp != null && commResp.getResultCode() == 301) {
                                } else return;
                            }
                            // With login data the session is replaced with the new token first and
                            // the bind completes only after member info is refreshed; without data
                            // it completes at once.
                            if (commResp.getData() != null) {
                                // Expiry is the current time in milliseconds plus expires_in
                                // seconds times 1000, e.g. "7200" adds 7,200,000. A non-numeric
                                // value throws NumberFormatException.
                                MemberAccount.login(commResp.getData().getToken(),
                                        commResp.getData().getGuid(),
                                        commResp.getData().getRefresh_token(),
                                        new Date().getTime() + Long.parseLong(commResp.getData().getExpires_in()) * 1000,
                                        commResp.getData().getSite(),
                                        MemberAccount.getLoginWay());
                                MemberAccount.refreshMemberInfo(new MemberAccount.ResultCallback() {
                                    @Override
                                    public void onResult(boolean needSetEmailOrPhone, boolean needSetPwd) {
                                        completeBind(userId, code);
                                    }
                                });
                            } else {
                                completeBind(userId, code);
                            }
                        }
                    });
        } else {
            // Other accounts take two chained requests: verify the code, then call
            // setAddAccountPassword with a null password, completing only if both succeed.
            ApiHelper.sendRequest(AccountApi.verifyAddAccountCode(request.toJson(), new Response.Listener() {
                public void onResponse(Object paramObject) {
                    handleVerifyResponse((ResponseModel) paramObject);
                }

                public void handleVerifyResponse(ResponseModel responseModel) {
                    if (handleFailure(responseModel)) return;
                    LogUtil.debug("BindPhonePresenter", "sendCodeForAddAccount succeed");
                    ApiHelper.sendRequest(AccountApi.setAddAccountPassword(new SetEmailPhonePwModel(userId, null, countryCode).toJson(),
                            new Response.Listener() {
                                public void onResponse(Object paramObject) {
                                    handlePasswordResponse((ResponseModel) paramObject);
                                }

                                public void handlePasswordResponse(ResponseModel responseModel) {
                                    LogUtil.debug("BindPhonePresenter", "setPasswordForAddAccount succeed");
                                    if (handleFailure(responseModel)) return;
                                    completeBind(userId, code);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // A transport error reaches handleFailure with a null model,
                                    // as in the verify error listener below.
                                    handleFailure((ResponseModel) null);
                                }
                            }), this);
                }
            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            handleFailure((ResponseModel) null);
                        }
                    }
            ), BindPhonePresenter.this);
        }
    }

    public void attachView(BindPhoneView view) {
        super.setListener(view);
        this.view = view;
    }

    /**
     * Stores the entered number through MemberAccount before signalling the view, so the success
     * dialog appears only after the account holds it.
     */
    private void completeBind(String userId, String code) {
        LogUtil.info("BindPhonePresenter", "doBindSuccess");
        MemberAccount.setPhoneNumber(userId);
        if (view != null) {
            view.showNoResult();
        }
    }

}

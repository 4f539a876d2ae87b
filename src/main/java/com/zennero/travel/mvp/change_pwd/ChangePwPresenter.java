/*
 * Sends the account password requests over Volley: asking for a reset code, verifying it,
 * resetting a password by email or phone, and changing the logged-in member's password. Requests
 * that carry passwords are first checked with the base class's validatePassword. Every response
 * goes through handleFailure, and a false result counts as success and is forwarded to the
 * ChangePwView set by setView. Network errors call handleFailure with null, except in
 * changePassword, which turns the HTTP status into a result model.
 */
package com.zennero.travel.mvp.change_pwd;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.api.AccountApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.request.ChangePasswordRequest;
import com.zennero.travel.model.request.ChangePwForEmail;
import com.zennero.travel.model.request.GetCodeReq;
import com.zennero.travel.model.request.SetPwForPhone;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.BasePresenter;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.StringUtils;

public class ChangePwPresenter extends BasePresenter {
    private ChangePwView view;

    /**
     * Keeps the view for the success callbacks and also hands it to the base class as its
     * listener.
     */
    public void setView(ChangePwView view) {
        this.view = view;
        super.setListener(view);
    }

    @SuppressWarnings("ConstantConditions")
    public void sendCode(String account, String mobile) {
        // The flag depends only on whether the first argument is non-null. That same argument is
        // sent as the area code, and the second one goes in as the account name.
        passwordNotSet = account != null;
        GetCodeReq req = new GetCodeReq();
        req.setAccountName(mobile);
        req.setAreaCode(account);
        ApiHelper.sendRequest(AccountApi.resetPasswordCode(req, new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel responseModel) {
                if (!handleFailure(responseModel)) {
                    // On success the server's message, if there is one, is shown through the error
                    // channel with code 200.
                    if (responseModel != null && !TextUtils.isEmpty(responseModel.getResultMsg())) {
                        showError(responseModel.getResultMsg(), 200);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleFailure(null);
            }
        }), this);
    }

    @SuppressWarnings("ConstantConditions")
    public void verifyCode(String areaCode, final String mobile, final String code) {
        ApiHelper.sendRequest(AccountApi.verifyResetPasswordCode(areaCode, mobile, code, new Response.Listener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse loginResponse) {
                if (!handleFailure(loginResponse)) {
                    // Forwards the mobile and the code, not the area code, to onCodeVerified.
                    notifyCodeVerified(mobile, code);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleFailure(null);
            }
        }), this);
    }

    @SuppressWarnings("ConstantConditions")
    public void resetPassword(String areaCode, final String mobileOrEmail, final String code, final String password1, String password2) {
        // No current password applies here, so null takes its place. A failed check returns before
        // any request is sent.
        if (!validatePassword(mobileOrEmail, null, password1, password2)) {
            return;
        }

        // The email branch and the phone branch are tested independently. A value that matches
        // neither sends nothing, and no callback follows.
        if (StringUtils.isEmail(mobileOrEmail)) {
            ChangePwForEmail entity = new ChangePwForEmail();
            entity.setEmail(mobileOrEmail);
            entity.setCode(code);
            entity.setPassword(password1);
            ApiHelper.sendRequest(AccountApi.resetEmailPassword(entity, new Response.Listener<ResponseModel>() {
                @Override
                public void onResponse(ResponseModel response) {
                    if (!handleFailure(response)) {
                        notifyPasswordChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleFailure(null);
                }
            }), this);
        }
        if (StringUtils.isPhoneNumber(mobileOrEmail) || StringUtils.isPhoneNumberNullSafe(mobileOrEmail)) {
            SetPwForPhone entity = new SetPwForPhone();
            entity.setMobile(mobileOrEmail);
            entity.setCode(code);
            entity.setAreaCode(areaCode);
            entity.setPassword(password1);
            // Unlike the email request, the phone reset also carries the area code and the
            // logged-in member's guid.
            entity.setMemberId(MemberAccount.getGuid());
            ApiHelper.sendRequest(AccountApi.resetPhonePassword(entity, new Response.Listener<ResponseModel>() {
                @Override
                public void onResponse(ResponseModel response) {
                    if (!handleFailure(response)) {
                        notifyPasswordChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleFailure(null);
                }
            }), this);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void changePassword(String oldPw, String newPw, String newPw2) {
        // Validation uses the logged-in member's account name together with the old password and
        // both new passwords.
        String loginAccountName = MemberAccount.getAccount();
        if (!validatePassword(loginAccountName, oldPw, newPw, newPw2)) {
            return;
        }
        ChangePasswordRequest entity = new ChangePasswordRequest();
        entity.setCurrentPassword(oldPw);
        entity.setNewPassword(newPw);
        ApiHelper.sendRequest(AccountApi.changePassword(entity, new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel responseModel) {
                if (responseModel != null) {
                    // The result code is negated before handleFailure sees it, so 200 becomes
                    // -200. A null response skips this and counts as success without any check.
                    responseModel.setResultCode(-responseModel.getResultCode());
                }
                if (responseModel == null) {
                    notifyPasswordChanged();
                } else if (!handleFailure(responseModel)) {
                    notifyPasswordChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ResponseModel responseModel = null;
                // When there is an HTTP response, its status is negated the same way, so 401 is
                // passed as -401. Without one, handleFailure gets null.
                if (volleyError != null && volleyError.networkResponse != null) {
                    responseModel = new ResponseModel();
                    responseModel.setResultCode(-volleyError.networkResponse.statusCode);
                }
                handleFailure(responseModel);
            }
        }), this);
    }

    /**
     * Both notify helpers drop the result when no view has been set.
     */
    private void notifyPasswordChanged() {
        if (view != null) {
            view.onPasswordChanged();
        }
    }

    private void notifyCodeVerified(String areaCode, String code) {
        if (view != null) {
            view.onCodeVerified(areaCode, code);
        }
    }

    public interface ChangePwView extends ErrorListener {
        void onCodeVerified(String areaCode, String code);

        void onPasswordChanged();
    }

}

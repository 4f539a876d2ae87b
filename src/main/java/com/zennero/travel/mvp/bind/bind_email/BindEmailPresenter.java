/*
 * Drives the email-binding flow against the account API: request a code for the email, verify the
 * submitted code, then register the email with no password, after which the view is told to show
 * its password step. Setting a password is handed to a fresh SetPwPresenter whose results are
 * forwarded to the view. Responses pass through the inherited handleFailure, and every network
 * error calls handleFailure(null). attachView must run first; until then view is null and step
 * callbacks are dropped.
 */
package com.zennero.travel.mvp.bind.bind_email;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.api.AccountApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.request.GetCodeReq;
import com.zennero.travel.model.request.LoginReq;
import com.zennero.travel.model.request.SetEmailPhonePwModel;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.mvp.setting.setting_pw.SetPwPresenter;
import com.zennero.travel.presenter.BasePresenter;
import com.zennero.travel.presenter.MemberAccount;

public class BindEmailPresenter extends BasePresenter{

    /**
     * Set by attachView; the null checks before each use let late responses arrive without a view.
     */
    private BindEmailView view;

    @Override
    protected boolean shouldHandleFailure() {
        return false;
    }

    public void requestEmailCode(String areaCode, String account) {
        GetCodeReq verifyAccountReq = new GetCodeReq();
        verifyAccountReq.setGuid(MemberAccount.getGuid());
        verifyAccountReq.setEmail(account);
        verifyAccountReq.setAreaCode(areaCode);

        ApiHelper.sendRequest(AccountApi.addAccountCode(verifyAccountReq, new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel response) {
                handleResponse(response);
            }

            public void handleResponse(ResponseModel response) {
                // The body runs only when handleFailure returns false; a non-empty result message
                // is then passed to showError with request type 200.
                if (!handleFailure(response)) {
                    if(response!=null && !TextUtils.isEmpty(response.getResultMsg())){
                        showError(response.getResultMsg(), 200);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleFailure(null);
            }
        }), this);
    }

    public void sendCodeForAddAccount(final String account, String verifyCode){
        LoginReq sendCodeForAddAccountReq = new LoginReq();
        sendCodeForAddAccountReq.setAccountName(account);
        sendCodeForAddAccountReq.setCode(verifyCode);

        ApiHelper.sendRequest(AccountApi.verifyAddAccountCode(sendCodeForAddAccountReq.toJson(), new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel response) {
                handleResponse(response);
            }

            public void handleResponse(ResponseModel response) {
                if(!handleFailure(response)) {
                    LogUtil.debug("BindEmailPresenter", "sendCodeForAddAccount succeed");
                    // A verified code chains straight into setPasswordForAddAccount with a null
                    // password, which registers the email; the password itself is asked for later.
                    setPasswordForAddAccount(account, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleFailure(null);
            }
        }), this);
    }

    public void openSetPassword(String account, String passWord, String passWordAgain){
        // A new SetPwPresenter per call, whose outcomes are relayed to this presenter's view
        // rather than handled here.
        SetPwPresenter setPwPresenter = new SetPwPresenter();
        setPwPresenter.setListener(new SetPwPresenter.SetPwView() {
            @Override
            public void onPasswordSet() {
                if(view!=null){
                    view.showNoResult();
                }
            }

            @Override
            public void onError(String errorMsg, int requestType) {
                if(view!=null){
                    view.onError(errorMsg, requestType);
                }
            }
        });
        setPwPresenter.setPassword(passWord, passWordAgain);
    }

    private void setPasswordForAddAccount(final String account, String passWord){
        SetEmailPhonePwModel setPasswordForAddAccountReq = new SetEmailPhonePwModel();
        setPasswordForAddAccountReq.setAccount(account);
        setPasswordForAddAccountReq.setPassword(passWord);
        ApiHelper.sendRequest(AccountApi.setAddAccountPassword(setPasswordForAddAccountReq.toJson(), new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel response) {
                handleResponse(response);
            }

            public void handleResponse(ResponseModel response) {
                LogUtil.debug("BindEmailPresenter", "setPasswordForAddAccount succeed");
                if(!handleFailure(response)){
                    // The email is recorded locally only after the server accepts it, and only
                    // then does the view advance, where MemberAccount.hasPassword decides between
                    // closing and the password step.
                    MemberAccount.setEmail(account);
                    showStep(account);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleFailure(null);
            }
        }), this);
    }

    public void attachView(BindEmailView view) {
        this.view = view;
        // BindEmailView extends ErrorListener, so the same object also serves as the base
        // presenter's listener.
        super.setListener(view);
    }

    private void showStep(String account) {
        if(view!=null){
            view.showPasswordStep(account);
        }
    }

    /**
     * Callbacks the fragment implements: the password step once the email is bound, and
     * showNoResult to finish the screen.
     */
    public interface BindEmailView extends ErrorListener {

        void showPasswordStep(String account);

        void showNoResult();
    }
}

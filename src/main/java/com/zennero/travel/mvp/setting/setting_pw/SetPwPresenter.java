/*
 * Validates a new password locally, then sends it to the server and reports success to a
 * SetPwView. setListener must be called first so results have a receiver. On success the logged-in
 * account is marked as having a password before the view is notified; failed responses and network
 * errors both go through BasePresenter.handleFailure.
 */
package com.zennero.travel.mvp.setting.setting_pw;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.api.AccountApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.request.SetPasswordRequest;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.BasePresenter;
import com.zennero.travel.presenter.MemberAccount;

public class SetPwPresenter extends BasePresenter {

    private SetPwView view;

    public SetPwPresenter() {
    }

    public void setPassword(String password, String confirmPassword) {
        // Validation gets the current account, a null code and both entries; if it fails, no
        // request is sent.
        if (!validatePassword(MemberAccount.getAccount(), null, password, confirmPassword)) {
            return;
        }
        final SetPasswordRequest request = new SetPasswordRequest();
        request.setNewPassword(password);
        ApiHelper.sendRequest(AccountApi.setPassword(request, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ResponseModel) response);
            }

            public void handleResponse(ResponseModel responseModel) {
                // The success path runs only when handleFailure returns false for the response.
                if (!handleFailure(responseModel)) {
                    onPasswordSetSuccess();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Casting null picks the ResponseModel overload of handleFailure for network
                // errors, which carry no response body.
                handleFailure((ResponseModel) null);
            }
        }), this);
    }

    private void onPasswordSetSuccess() {
        // The password flag is set only for a logged-in account, but the view is notified either
        // way.
        if (MemberAccount.isLogin()) {
            MemberAccount.setHavePassword(true);
        }
        if (view != null) {
            view.onPasswordSet();
        }
    }

    public void setListener(SetPwView view) {
        this.view = view;
        super.setListener(view);
    }

    public interface SetPwView extends BasePresenter.ErrorListener {

        void onPasswordSet();

    }
}

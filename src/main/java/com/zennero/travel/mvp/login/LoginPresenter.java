/*
 * Connects a LoginView to a LoginModel: each public action forwards to the model with this
 * presenter as the callbacks, and the model's answers come back through the ViewCallbacks methods.
 * Server answers enter at onResponse, are checked for errors, and on success move to the model's
 * session step, whose result and any error reach the view.
 */
package com.zennero.travel.mvp.login;

import com.zennero.base.view2.TaggedBase;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.model.response.ThirdLoginResponse;
import com.zennero.travel.presenter.MemberAccount;

public class LoginPresenter extends TaggedBase implements LoginContract.ViewCallbacks {

    private LoginModel model;
    LoginContract.LoginView view;

    public LoginPresenter(LoginContract.LoginView view) {
        model = new LoginModel();
        this.view = view;
    }

    @Override
    public void onResponse(ResponseModel response, String account, MemberAccount.LoginType loginType) {

        // A null or failed response stops here after its error reaches the view; success
        // dispatches by response type, and any other type does nothing more.
        if (!model.handleResponseError(response, this)) {
            if (response instanceof ThirdLoginResponse) {
                model.onThirdLoginSucceed((ThirdLoginResponse) response, account, this, loginType);
            } else if (response instanceof LoginResponse) {
                model.onLoginSucceed((LoginResponse) response, account, this, loginType);
            }
        }
    }

    @Override
    public void onError(String s, int resultCode) {
        view.onError(s, resultCode);
    }

    @Override
    public void onLoginResult(int resultCode, MemberAccount.LoginType loginType) {
        view.onLoginResult(resultCode, loginType);
    }

    /**
     * Left empty, so a successful code request ends with the onError call that handleResponseError
     * already made.
     */
    @Override
    public void onFinish() {

    }

    public void requestLoginCode(String areaCode, String phone, boolean isBooking) {
        model.requestLoginCode(areaCode, phone, isBooking, this);
    }

    public void verifyLoginCode(String areaCode, String phone, String code) {
        model.verifyLoginCode(areaCode, phone, code, this);
    }

    public void loginWithAccount(String number, String password, String areaCode) {
        model.loginWithAccount(number, password, areaCode, this);
    }

    public void loginWithWeChat() {
        model.loginWithWeChat(this);
    }

    public void loginWithQQ() {
        model.loginWithQQ(this);
    }

    public void cancelRequests() {
        model.cancelRequests();
    }

}

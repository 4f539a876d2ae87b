/*
 * Declares the two callback interfaces of the login screen. LoginView, which LoginFragment
 * implements, receives a login result code with its login type, or an error string and number.
 * ViewCallbacks adds a raw response, a finish hook and the same result and error hooks.
 */
package com.zennero.travel.mvp.login;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.MemberAccount;

public interface LoginContract {
    interface LoginView extends BaseView {
        /**
         * 显示登录结果
         */
        void onLoginResult(int code, MemberAccount.LoginType loginType);

        void onError(String errorCode, int code);
    }

    interface ViewCallbacks {
        void onResponse(ResponseModel response, String account, MemberAccount.LoginType loginType);

        void onLoginResult(int status, MemberAccount.LoginType loginType);

        void onFinish();

        void onError(String errorCode, int code);
    }
}

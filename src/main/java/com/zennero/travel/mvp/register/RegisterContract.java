/*
 * Declares paired interfaces: RegisterCallback and RegisterView carry the same shapes, with
 * success bringing message, user name and login response, and errors bringing message, status
 * code, country and account number.
 */
package com.zennero.travel.mvp.register;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.response.LoginResponse;

public interface RegisterContract {

	interface RegisterCallback {
		void onSuccess(String message, String userName, LoginResponse response);
		void onComplete();
		void onError(String message, int statusCode, Country country, String accountNo);
	}

	interface RegisterView extends BaseView {
		void showError(String message, int statusCode, Country country, String accountNo);
		void onRegisterSuccess();
		void onCodeSent(String message, String userName, LoginResponse response);
	}
}

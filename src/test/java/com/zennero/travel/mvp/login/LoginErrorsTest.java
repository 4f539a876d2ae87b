/*
 * Checks how LoginModel.handleResponseError turns a response's result code into the text it hands
 * to the view's onError. A stub view records the last text and code it receives. textFor builds a
 * response for one code, checks the call's return value and the code that reached the view, and
 * returns the recorded text. All calls share one model, so setting phoneLogin partway through
 * changes only the cases after it.
 */
package com.zennero.travel.mvp.login;

import static org.junit.Assert.assertEquals;

import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.MemberAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the login turns server codes into the texts it shows (the login page marks the account for them). */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorsTest {

    /**
     * Last text and code passed to onError; they are never reset, so each check compares against
     * the code just sent.
     */
    private String shown;
    private int code;

    /**
     * Only onError records anything; the other callbacks are left empty.
     */
    private final LoginContract.ViewCallbacks view = new LoginContract.ViewCallbacks() {
        @Override
        public void onResponse(ResponseModel response, String account, MemberAccount.LoginType loginType) {
        }

        @Override
        public void onLoginResult(int status, MemberAccount.LoginType loginType) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(String errorCode, int code) {
            shown = errorCode;
            LoginErrorsTest.this.code = code;
        }
    };

    /**
     * Both server messages are "server text", so any other result is a local string.
     */
    private String textFor(LoginModel model, int resultCode) {
        ResponseModel answer = new ResponseModel();
        answer.setResultCode(resultCode);
        answer.setResultMsgEn("server text");
        answer.setResultMsgZh("server text");
        // The method must report an error for every code except 200.
        assertEquals(resultCode != 200, model.handleResponseError(answer, view));
        // This also requires onError to be called for 200, because the previous call left 401 in
        // code.
        assertEquals(resultCode, code);
        return shown;
    }

    @Test
    public void serverCodesGiveLocalTexts() {
        LoginModel model = new LoginModel();
        assertEquals(ResourceUtil.getString(R.string.mobile_not_register), textFor(model, 419));
        assertEquals(ResourceUtil.getString(R.string.MOBILE_NOT_FOUND), textFor(model, 405));
        assertEquals(ResourceUtil.getString(R.string.EMAIL_NOT_FOUND), textFor(model, 406));
        assertEquals("server text", textFor(model, 401));
        assertEquals("server text", textFor(model, 200));
        // 416 (no password yet) has the local text only for a phone login
        assertEquals("server text", textFor(model, 416));
        // With this flag set, 416 changes from the server text to the local no-password text.
        model.phoneLogin = true;
        assertEquals(ResourceUtil.getString(R.string.MEMBER_ACCOUNT_NOT_SET_PASSWORD), textFor(model, 416));
        // A null response must give code -1 with the server_error text. Joining both values into
        // one string shows them together when the check fails.
        model.handleResponseError(null, view);
        assertEquals(-1 + " " + ResourceUtil.getString(R.string.server_error), code + " " + shown);
    }
}

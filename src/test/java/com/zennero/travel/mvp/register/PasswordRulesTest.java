/*
 * Checks that the sign-up validator (RegisterModel.validatePassword) and the password screens'
 * validator (BasePresenter.validatePassword, reached through the Checker subclass) give the same
 * code and message for each row of CASES. It also checks how RegisterModel.handleResponse turns
 * server answers into codes, messages and a site. Results reach the tests through Recorder, which
 * implements both callback interfaces and keeps only the last code, message and site it was given.
 * Expected and actual values are both compared as one code-plus-message string, so a failure shows
 * both.
 */
package com.zennero.travel.mvp.register;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.response.RegisterResponseModel;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The password rules of sign-up (RegisterModel) and of the password screens (BasePresenter), in
 * their order, and how sign-up turns server codes into the texts and marks the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRulesTest {

    /** account, current, new, confirm, and the code and text each rule gives (null: accepted). */
    private static final Object[][] CASES = {
            {"13900001111", " ", "abc12345", "abc12345", 469, R.string.error_password_empty},
            {"13900001111", null, "  ", "  ", 462, R.string.error_password_empty},
            {"13900001111", null, "abc1234", "abc1234", 462, R.string.error_password_wrong_format},
            {"13900001111", null, "abcdefgh123456789", "abcdefgh123456789", 462, R.string.error_password_wrong_format},
            {"13900001111", null, "abc 12345", "abc 12345", 462, R.string.error_password_format},
            {"13900001111", null, "13900001111", "13900001111", 462, R.string.error_password_not_username},
            {"13900001111", null, "abc12345", "abc12346", -3, R.string.error_password_not_same},
            {"13900001111", "old12345", "abc12345", "abc12345", null, null},
            {"13900001111", null, "abcdefgh12345678", "abcdefgh12345678", null, null},
    };

    /**
     * The rows also show the length range: 7 characters is rejected, 8 and 16 are accepted, and 17
     * is rejected.
     */
    @Test
    public void bothPasswordCheckersApplyTheRulesInOrder() {
        for (Object[] c : CASES) {
            // A fresh Recorder for each row and each checker, so a rejected case cannot leave an
            // earlier row's code behind.
            Recorder register = new Recorder();
            boolean registerOk = new RegisterModel().validatePassword((String) c[0], (String) c[1], (String) c[2], (String) c[3], register);
            // Builds the expected string, for example 462 followed by the wrong-format text for
            // abc1234, or "accepted" when the row's code is null.
            String expected = c[4] == null ? "accepted" : c[4] + " " + ResourceUtil.getString((Integer) c[5]);
            // The new password is the assertion message, so a failure names its row.
            assertEquals(c[2] + "", expected, registerOk ? "accepted" : register.code + " " + register.message);

            Recorder screens = new Recorder();
            // Checker registers the recorder as its error listener, so BasePresenter's rejections
            // land in the same fields.
            Checker checker = new Checker(screens);
            boolean screensOk = checker.check((String) c[0], (String) c[1], (String) c[2], (String) c[3]);
            assertEquals(c[2] + "", expected, screensOk ? "accepted" : screens.code + " " + screens.message);
        }
    }

    /** Server codes: local texts for known ones, the server's text otherwise, 416 only when asked. */
    @Test
    public void signUpMapsServerCodesToLocalTexts() {
        // One model and one recorder serve every step; each call overwrites the recorded values,
        // so each assertion sees only the latest answer.
        RegisterModel model = new RegisterModel();
        Recorder r = new Recorder();
        // handleResponse returns true for this error answer and false for the 200 answer at the
        // end.
        assertEquals(true, model.handleResponse(answer(405, "x"), r));
        assertEquals(ResourceUtil.getString(R.string.MOBILE_NOT_FOUND), r.message);
        model.handleResponse(answer(406, "x"), r);
        assertEquals(ResourceUtil.getString(R.string.EMAIL_NOT_FOUND), r.message);
        // With passwordNotSet false, 416 passes on the server's own text.
        model.handleResponse(answer(416, "server text"), r);
        assertEquals("server text", r.message);
        // Only once passwordNotSet is true does 416 map to the local not-set text.
        model.passwordNotSet = true;
        model.handleResponse(answer(416, "server text"), r);
        assertEquals(ResourceUtil.getString(R.string.MEMBER_ACCOUNT_NOT_SET_PASSWORD), r.message);
        // A null answer is reported as code -1 with the server_error text.
        model.handleResponse(null, r);
        assertEquals(-1 + " " + ResourceUtil.getString(R.string.server_error), r.code + " " + r.message);

        // The site's name, JAPAN here, comes from the parsed body and reaches the recorder next to
        // the local already-exists text.
        RegisterResponseModel exists = new Gson().fromJson("{\"site\":{\"code\":\"JP\",\"site\":\"JAPAN\"}}",
                RegisterResponseModel.class);
        exists.setResultCode(408);
        model.handleResponse(exists, r);
        assertEquals(408 + " " + ResourceUtil.getString(R.string.MOBILE_ALREADY_EXISTS) + " JAPAN",
                r.code + " " + r.message + " " + r.site);

        assertEquals(false, model.handleResponse(answer(200, "sent"), r));
        assertEquals("200 sent", r.code + " " + r.message);
    }

    /**
     * The same text goes into both the English and the Chinese message fields, so the expected
     * text holds whichever field handleResponse reads.
     */
    private static ResponseModel answer(int code, String text) {
        ResponseModel m = new ResponseModel();
        m.setResultCode(code);
        m.setResultMsgEn(text);
        m.setResultMsgZh(text);
        return m;
    }

    /**
     * Reaches BasePresenter's validatePassword through a subclass and routes its errors to the
     * given recorder.
     */
    private static class Checker extends BasePresenter {
        Checker(Recorder recorder) {
            setListener(recorder);
        }

        boolean check(String account, String current, String password, String confirm) {
            return validatePassword(account, current, password, confirm);
        }
    }

    /**
     * Keeps the last error's code, message and site; success and completion calls leave the fields
     * as they were.
     */
    private static class Recorder implements RegisterContract.RegisterCallback, BasePresenter.ErrorListener {
        int code;
        String message;
        String site;

        @Override
        public void onSuccess(String message, String userName, LoginResponse response) {
        }

        @Override
        public void onComplete() {
        }

        /**
         * The country argument is not kept; only message, code and site are compared.
         */
        @Override
        public void onError(String message, int statusCode, Country country, String site) {
            this.message = message;
            this.code = statusCode;
            this.site = site;
        }

        @Override
        public void onError(String error, int code) {
            this.message = error;
            this.code = code;
        }
    }
}

/*
 * Builds account requests for the register and password-reset flows, sends them through ApiHelper,
 * and turns each answer into calls on a RegisterContract.RegisterCallback. Each public method
 * first decides from the account string whether it is a phone number or an email, then fills the
 * matching request object. Every request is sent together with this model, and register() hands
 * the same object to RequestManager.cancelRequests. Every listener, success or error, goes through
 * handleResponse first. Only when that returns false does the flow go on to handleLoginSuccess or
 * handleRegisterSuccess, which may store the login in MemberAccount before reporting success.
 */
package com.zennero.travel.mvp.register;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.AccountApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.request.GetCodeReq;
import com.zennero.travel.model.request.SetPwForEmail;
import com.zennero.travel.model.request.SetPwForPhone;
import com.zennero.travel.model.request.VerifyEmailCode;
import com.zennero.travel.model.request.VerifyPhoneCode;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.response.RegisterResponseModel;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RegisterModel {
    /**
     * Read only by the 416 branch of handleResponse; while false, a 416 answer keeps the server's
     * own message.
     */
    protected boolean passwordNotSet;

    /**
     * Asks the server to send a verification code to a phone or an email. The guid always goes in;
     * the area code goes in only when a country is given. Checks run in the order isPhoneNumber,
     * isEmail, isPhoneNumberNullSafe, so a string that passes the first check is never tried as an
     * email. An account that passes none of them sends no request and reaches no callback.
     */
    public void sendVerifyCode(@NonNull String account, Country country, final RegisterContract.RegisterCallback callback) {
        Response.Listener listener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The cast assumes the code request delivers a RegisterResponseModel, so that
                // handleResponse can hand its country and site to the callback.
                handleResult((RegisterResponseModel) response);
            }

            public void handleResult(RegisterResponseModel response) {
                // The return value is not used: for a code request the outcome, success codes
                // included, reaches the view only through onError.
                handleResponse(response, callback);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure becomes a null answer, which handleResponse reports as code
                // -1 with the server_error text.
                handleResponse(null, callback);
            }
        };
        GetCodeReq getCodeReq = new GetCodeReq();
        getCodeReq.setGuid(MemberAccount.getGuid());
        if (country != null) {
            getCodeReq.setAreaCode(country.getCountryCode());
        }

        if (StringUtils.isPhoneNumber(account)) {
            getCodeReq.setMobile(account);
            ApiHelper.sendRequest(AccountApi.phoneCode(getCodeReq, listener, errorListener), this);
        } else if (StringUtils.isEmail(account)) {
            getCodeReq.setEmail(account);
            ApiHelper.sendRequest(AccountApi.emailCode(getCodeReq, listener, errorListener), this);
        } else if (StringUtils.isPhoneNumberNullSafe(account)) {
            getCodeReq.setMobile(account);
            ApiHelper.sendRequest(AccountApi.phoneCode(getCodeReq, listener, errorListener), this);
        }
    }

    /**
     * Checks a code the user typed. Phone accounts (either phone check) send a VerifyPhoneCode
     * with the area code, and email accounts send a VerifyEmailCode without one; any other account
     * sends nothing. countryCode is written straight into the public field of each request.
     */
    public void verifyCode(@Nullable final String areaCode,
                           @NonNull final String account,
                           @NonNull final String verificationCode,
                           final RegisterContract.RegisterCallback callback,
                           String countryCode) {
        if (StringUtils.isPhoneNumber(account) || StringUtils.isPhoneNumberNullSafe(account)) {
            final VerifyPhoneCode verifyCodeReq = new VerifyPhoneCode();
            verifyCodeReq.setAreaCode(areaCode);
            verifyCodeReq.setMobile(account);
            verifyCodeReq.setCode(verificationCode);
            verifyCodeReq.countryCode = countryCode;
            ApiHelper.sendRequest(AccountApi.verifyPhoneCode(verifyCodeReq, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResult((LoginResponse) response);
                }

                public void handleResult(LoginResponse response) {
                    // handleResponse returns false only for 200 or -200, after it has already
                    // called onError, so on success the callback hears onError first and onSuccess
                    // next.
                    if (!handleResponse(response, callback)) {
                        LogUtil.debug("RegisterModel", "sentCodeForRegister succeed");
                        // The phone path passes the LoginResponse on, so handleLoginSuccess can
                        // sign the member in.
                        handleLoginSuccess(response, account, verificationCode, callback);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleResponse(null, callback);
                }
            }), this);
        } else if (StringUtils.isEmail(account)) {
            final VerifyEmailCode verifyEmailCode = new VerifyEmailCode();
            verifyEmailCode.setCode(verificationCode);
            verifyEmailCode.setEmail(account);
            verifyEmailCode.countryCode = countryCode;
            ApiHelper.sendRequest(AccountApi.verifyEmailCode(verifyEmailCode, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResult((ResponseModel) response);
                }

                public void handleResult(ResponseModel response) {
                    if (!handleResponse(response, callback)) {
                        // The email answer carries no login data, so a null response is passed:
                        // handleLoginSuccess then skips sign-in and only calls onSuccess.
                        handleLoginSuccess(null, account, verificationCode, callback);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleResponse(null, callback);
                }
            }), this);
        }
    }

    /**
     * Sets a new password using the code. validatePassword runs first with a null old password, so
     * its old-password check is skipped, and any failure there has already told the callback. The
     * phone path also sends the member guid. An account that is neither a phone nor an email gets
     * onError with code -1 and server_error.
     */
    public void resetPassword(@Nullable String areaCode, @NonNull final String account,
                              String code, String password, String confirmPassword, final RegisterContract.RegisterCallback callback, String countryCode) {
        if (!validatePassword(account, null, password, confirmPassword, callback)) {
            return;
        }
        if (StringUtils.isPhoneNumber(account) || StringUtils.isPhoneNumberNullSafe(account)) {
            SetPwForPhone setPwForPhone = new SetPwForPhone();
            setPwForPhone.setMobile(account);
            setPwForPhone.setCode(code);
            setPwForPhone.setAreaCode(areaCode);
            setPwForPhone.setPassword(password);
            setPwForPhone.setMemberId(MemberAccount.getGuid());
            setPwForPhone.countryCode = countryCode;

            ApiHelper.sendRequest(AccountApi.resetPhonePassword(setPwForPhone, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResult((ResponseModel) response);
                }

                public void handleResult(ResponseModel response) {
                    if (!handleResponse(response, callback)) {
                        // No login data comes back on this path, so handleRegisterSuccess only
                        // refreshes member info and then calls onComplete.
                        handleRegisterSuccess((LoginResponse) null, (String) null, callback);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleResponse(null, callback);
                }
            }), this);
        } else if (StringUtils.isEmail(account)) {
            SetPwForEmail setPwForEmail = new SetPwForEmail();
            setPwForEmail.setEmail(account);
            setPwForEmail.setPassword(password);
            setPwForEmail.setCode(code);
            setPwForEmail.countryCode = countryCode;

            ApiHelper.sendRequest(AccountApi.setEmailPassword(setPwForEmail, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResult((LoginResponse) response);
                }

                public void handleResult(LoginResponse response) {
                    if (!handleResponse(response, callback)) {
                        // The email reset answer is a LoginResponse, so this path signs the member
                        // in as well.
                        handleRegisterSuccess(response, account, callback);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleResponse(null, callback);
                }
            }), this);
        } else {
            handleResponse(null, callback);
        }
    }

    /**
     * Signs the member in when the answer has data and either no site, a site that
     * MemberAccount.isChina accepts, or an email account. It then records the registration with
     * TDSDKConnector and a __register event keyed by userid. onSuccess is called whenever a
     * callback is given, even when sign-in was skipped.
     */
    private void handleLoginSuccess(LoginResponse response, String account, String verificationCode, final RegisterContract.RegisterCallback callback) {
        if (response != null && response.getData() != null && (response.getData().getSite() == null
                || MemberAccount.isChina(response.getData().getSite().getSite()) || StringUtils.isEmail(account))) {
            // Register success
            TDSDKConnector.getInstance().onRegister(response.getData().getGuid());

            // Expiry is now plus expires_in seconds, counted in milliseconds: with expires_in
            // "7200" and now at 1,000,000 ms, the stored value is 1,000,000 + 7,200,000 =
            // 8,200,000. expires_in must parse as a long, or Long.parseLong throws
            // NumberFormatException. The login type follows isEmail on the account.
            MemberAccount.login(response.getData().getToken(),
                    response.getData().getGuid(),
                    response.getData().getRefresh_token(),
                    new Date().getTime() + Long.parseLong(response.getData().getExpires_in()) * 1000,
                    response.getData().getSite(), StringUtils.isEmail(account) ? MemberAccount.LoginType.EMAIL_LOGIN.name() : MemberAccount.LoginType.PHONE_LOGIN.name());
            Map<String, String> map = new HashMap<>();
            map.put("userid", response.getData().getGuid());
            MobclickAgent.onEvent(App.getContext(), "__register", map);
            // Only accounts that pass the strict isPhoneNumber check are saved as the phone
            // number; accounts that passed only isPhoneNumberNullSafe are not.
            if (StringUtils.isPhoneNumber(account)) {
                MemberAccount.setPhoneNumber(account);
            }
        }
        if (null != callback) {
            callback.onSuccess(account, verificationCode, response);
        }
    }


    /**
     * Signs the member in and reports the registration when data is present, then always asks
     * MemberAccount to refresh member info. The callback runs only after that refresh answers,
     * whatever its success or logout flags. When a response exists, its server message is shown as
     * a toast first.
     */
    private void handleRegisterSuccess(LoginResponse response, String account, final RegisterContract.RegisterCallback callback) {
        if (response != null && response.getData() != null) {
            MemberAccount.login(response.getData().getToken(),
                    response.getData().getGuid(),
                    response.getData().getRefresh_token(),
                    new Date().getTime() + Long.parseLong(response.getData().getExpires_in()) * 1000,
                    response.getData().getSite(),
                    StringUtils.isEmail(account) ? MemberAccount.LoginType.EMAIL_LOGIN.name() : MemberAccount.LoginType.PHONE_LOGIN.name());
            TDSDKConnector.getInstance().onRegister(response.getData().getGuid());
        }

        MemberAccount.refreshMemberInfo(new MemberAccount.ResultCallback() {
            @Override
            public void onResult(boolean success, boolean logout) {
                if (null != callback) {
                    if (null != response) {
                        ToastUtils.showMessage("" + response.getResultMsg());
                    }
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Maps an answer to a message and a code for the callback, and returns whether the caller must
     * stop. A null answer, from a network error or an unmatched account, counts as code -1 with
     * the server_error text. Every code other than 200 and -200 returns true after onError.
     */
    boolean handleResponse(ResponseModel response, RegisterContract.RegisterCallback callback) {
        int resultCode = response == null ? -1 : response.getResultCode();
        String msg = response == null ? ResourceUtil.getString(R.string.server_error) : response.getResultMsg();
        LogUtil.info("FailPresenter", "" + msg + " " + resultCode);

        // 200 and -200 are passed to the callback without being treated as failures
        if (resultCode == 200 || resultCode == -200) {
            // A success answer may carry no message: the view then shows an empty one.
            if (callback != null) {
                if (response instanceof RegisterResponseModel) {
                    RegisterResponseModel tmp = (RegisterResponseModel) response;
                    callback.onError(msg != null ? msg : "", resultCode, tmp.getCountry(), tmp.getSite());
                } else {
                    callback.onError(msg != null ? msg : "", resultCode, null, null);
                }
            }
            return false;
        }

        // Codes not listed here, -1 included, keep the server text, or server_error for a null
        // answer.
        if (shouldShowError()) {
            switch (resultCode) {
                case 409:
                    msg = ResourceUtil.getString(R.string.EMAIL_ALREADY_EXISTS);
                    break;
                case 406:
                    msg = ResourceUtil.getString(R.string.EMAIL_NOT_FOUND);
                    break;
                case 405:
                    msg = ResourceUtil.getString(R.string.MOBILE_NOT_FOUND);
                    break;
                case 408:
                    msg = ResourceUtil.getString(R.string.MOBILE_ALREADY_EXISTS);
                    break;
                case -401:
                    msg = ResourceUtil.getString(R.string.error_current_password);
                    break;
                case -400:
                    msg = ResourceUtil.getString(R.string.error_password_new_old_same);
                    break;
                case 416:
                    // 416 gets the not-set-password text only while passwordNotSet is true;
                    // otherwise the server message stays.
                    if (passwordNotSet) {
                        msg = ResourceUtil.getString(R.string.MEMBER_ACCOUNT_NOT_SET_PASSWORD);
                    }
                    break;
            }
        }
        // A blank message from any branch falls back to server_error, so a failure never reaches
        // the view with an empty text.
        if (StringUtils.isBlank(msg)) {
            msg = ResourceUtil.getString(R.string.server_error);
        }
        if (callback != null) {
            if (response instanceof RegisterResponseModel) {
                RegisterResponseModel tmp = (RegisterResponseModel) response;
                callback.onError(msg + "", resultCode, tmp.getCountry(), tmp.getSite());
            } else {
                callback.onError(msg + "", resultCode, null, null);
            }
        }
        return true;
    }

    /**
     * Checks the password fields in order and stops at the first failure, reporting it through
     * notifyError. oldPassword is checked only when it is non-null, so callers without an old
     * password pass null. Result codes: blank old password gives 469; a blank, wrong-length,
     * whitespace-containing or account-equal new password gives 462; a confirmation mismatch gives
     * -3.
     */
    boolean validatePassword(String account, String oldPassword, String password, String confirmPassword, RegisterContract.RegisterCallback callback) {
        if (StringUtils.isBlank(oldPassword) && oldPassword != null) {
            notifyError(R.string.error_password_empty, 469, callback);
            return false;
        }

        if (StringUtils.isBlank(password)) {
            notifyError(R.string.error_password_empty, 462, callback);
            return false;
        }
        // Length must be 8 to 16 inclusive: 7 characters fails, 8 and 16 pass, 17 fails.
        if (password.length() < 8 || password.length() > 16) {
            notifyError(R.string.error_password_wrong_format, 462, callback);
            return false;
        }

        // matches requires the whole string to fit the pattern, so whitespace anywhere is
        // rejected: "abcd efgh" fails, "abcdefgh" passes.
        if (!password.matches("^[^\\s]+")) {
            notifyError(R.string.error_password_format, 462, callback);
            return false;
        }

        if (password.equals(account)) {
            notifyError(R.string.error_password_not_username, 462, callback);
            return false;
        }

        // equals is called on password, so a null confirmPassword is simply a mismatch.
        if (!password.equals(confirmPassword)) {
            notifyError(R.string.error_password_not_same, -3, callback);
            return false;
        }
        return true;
    }

    /**
     * Sends a fixed string resource with the given code and no country or site; does nothing
     * without a callback.
     */
    private void notifyError(int messageID, int resultCode, RegisterContract.RegisterCallback callback) {
        if (callback != null) {
            callback.onError(ResourceUtil.getString(messageID), resultCode, null, null);
        }
    }

    /**
     * Sends nothing itself: it passes this model, the same object every request above was sent
     * with, to RequestManager.cancelRequests.
     */
    protected void register() {
        RequestManager.cancelRequests(this);
    }


    /**
     * Always true here. An override that returns false skips the code-to-text switch in
     * handleResponse and leaves the server text or its server_error fallback.
     */
    protected boolean shouldShowError() {
        return true;
    }
}

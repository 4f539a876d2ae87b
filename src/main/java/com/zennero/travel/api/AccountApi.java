/*
 * Builds Volley GsonRequest objects for the account endpoints: password change and reset, password
 * and third-party login, quick login by code, adding an account, sending and verifying email or
 * phone codes, feedback and device-token registration. Each builder takes its URL from the ApiUrl
 * singleton, except third-party login, whose URL comes from the caller. It serialises a request
 * model or a caller-built string to JSON and attaches shared headers from ApiHelper. Every method
 * except registerDevice returns its request unsent, so the caller must queue it and gets the
 * parsed model through the listener it passed in.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.RegisterToken;
import com.zennero.travel.model.request.ChangePasswordRequest;
import com.zennero.travel.model.request.ChangePwForEmail;
import com.zennero.travel.model.request.FeedBackModel;
import com.zennero.travel.model.request.GetCodeReq;
import com.zennero.travel.model.request.LoginReq;
import com.zennero.travel.model.request.SetPasswordRequest;
import com.zennero.travel.model.request.SetPwForEmail;
import com.zennero.travel.model.request.SetPwForPhone;
import com.zennero.travel.model.ThirdPartyLoginRequest;
import com.zennero.travel.model.request.VerifyEmailCode;
import com.zennero.travel.model.request.VerifyLoginCode;
import com.zennero.travel.model.request.VerifyPhoneCode;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.response.RegisterResponseModel;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.model.response.ThirdLoginResponse;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;

public class AccountApi {

    /**
     * The {memberGuid} placeholder is filled with MemberAccount.getGuid() when this builder runs,
     * so the request targets the member who is logged in at build time, even if it is queued
     * later.
     */
    public static GsonRequest changePassword(ChangePasswordRequest request, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getChangePasswordUrl().replace("{memberGuid}", MemberAccount.getGuid()),
                ResponseModel.class, request.toJson(), ApiHelper.getJsonHeaders(),
                listener, errorListener);
    }

    /**
     * Same URL substitution as changePassword; only the endpoint and the request model differ.
     */
    public static GsonRequest setPassword(SetPasswordRequest request, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getSetPasswordUrl().replace("{memberGuid}", MemberAccount.getGuid()),
                ResponseModel.class, request.toJson(), ApiHelper.getJsonHeaders(),
                listener, errorListener);
    }

    /**
     * The login URL is passed in rather than read from ApiUrl, so this one builder serves
     * whichever endpoint the caller picks. The open id, nickname and avatar travel in the JSON
     * body.
     */
    public static GsonRequest thirdPartyLogin(String openId, String pic, String username, String loginUrl, Response.Listener<ThirdLoginResponse> responseListener, Response.ErrorListener errorListener) {
        ThirdPartyLoginRequest thirdPartyLoginRequest = new ThirdPartyLoginRequest();
        thirdPartyLoginRequest.setOpenid(openId);
        thirdPartyLoginRequest.setNickName(username);
        thirdPartyLoginRequest.setAvatar(pic);
        return new GsonRequest<>(Request.Method.POST, loginUrl, ThirdLoginResponse.class,
                thirdPartyLoginRequest.toJson(), ApiHelper.getJsonHeaders(), responseListener, errorListener);
    }

    /**
     * The account name, area code and password are packed into a LoginReq, and a success is parsed
     * as LoginResponse.
     */
    public static GsonRequest login(String areaCode, String accountName, String password, Response.Listener<LoginResponse> responseListener, Response.ErrorListener errorListener) {
        LoginReq request = new LoginReq();
        request.setAccountName(accountName);
        request.setAreaCode(areaCode);
        request.setPassword(password);
        GsonRequest loginRequest = new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getLoginUrl(),
                LoginResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), responseListener, errorListener);
        return loginRequest;
    }

    /**
     * Code-sending requests use headers built from the cookie held in the GetCodeReq
     * (getImgCookie) instead of the plain JSON headers. quickLoginCode, addAccountCode,
     * resetPasswordCode, emailCode and phoneCode all do this.
     */
    public static GsonRequest quickLoginCode(GetCodeReq req, Response.Listener<ResponseModel> responseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getSendQuickLoginCodeUrl(),
                ResponseModel.class, req.toJson(), ApiHelper.getHeadersWithCookie(req.getImgCookie()), responseListener, errorListener);
    }

    public static GsonRequest addAccountCode(GetCodeReq req, Response.Listener<ResponseModel> responseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getSendAddAccountCodeUrl(),
                ResponseModel.class, req.toJson(), ApiHelper.getHeadersWithCookie(req.getImgCookie()), responseListener, errorListener);
    }

    /**
     * The body is a ready-made JSON string from the caller. No model is built here, so the caller
     * alone decides its shape; setAddAccountPassword works the same way.
     */
    public static GsonRequest verifyAddAccountCode(String body, Response.Listener<ResponseModel> responseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getVerifyAddAccountCodeUrl(),
                ResponseModel.class, body, ApiHelper.getJsonHeaders(), responseListener, errorListener);
    }

    public static GsonRequest setAddAccountPassword(String body, Response.Listener<ResponseModel> responseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getSetAddAccountPassword(),
                ResponseModel.class, body, ApiHelper.getJsonHeaders(), responseListener, errorListener);
    }

    /**
     * The mobile number and code come from the VerifyLoginCode, and the booking session id is
     * added to the same LoginReq. One request therefore both checks the code and carries that
     * session id.
     */
    public static GsonRequest quickLogin(String areaCode, VerifyLoginCode code, String bookingSessionId, Response.Listener<LoginResponse> responseListener, Response.ErrorListener errorListener) {
        LoginReq req = new LoginReq();
        req.setAreaCode(areaCode);
        req.setMobile(code.getMobile());
        req.setBooking(bookingSessionId);
        req.setCode(code.getCode());
        req.setAreaCode(areaCode);
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getVerifyQuickLoginCodeUrl(),
                LoginResponse.class, req.toJson(), ApiHelper.getJsonHeaders(), responseListener, errorListener);
    }


    /**
     * Same cookie-bearing headers as quickLoginCode; only the endpoint differs.
     */
    public static GsonRequest resetPasswordCode(GetCodeReq req, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getSendResetPwCodeUrl(),
                ResponseModel.class, req.toJson(), ApiHelper.getHeadersWithCookie(req.getImgCookie()), listener, errorListener);
    }

    public static GsonRequest resetEmailPassword(ChangePwForEmail email, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getResetEmailPwUrl(),
                ResponseModel.class, email.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    /**
     * emailCode and phoneCode differ only in endpoint. Both parse a RegisterResponseModel rather
     * than the plain ResponseModel.
     */
    public static GsonRequest emailCode(GetCodeReq req, Response.Listener<RegisterResponseModel> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getSendEmailCodeUrl(),
                RegisterResponseModel.class, req.toJson(), ApiHelper.getHeadersWithCookie(req.getImgCookie()), listener, errorListener);
    }

    public static GsonRequest phoneCode(GetCodeReq req, Response.Listener<RegisterResponseModel> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getSendPhoneCodeUrl(),
                RegisterResponseModel.class, req.toJson(), ApiHelper.getHeadersWithCookie(req.getImgCookie()), listener, errorListener);
    }

    public static GsonRequest verifyEmailCode(VerifyEmailCode code, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getVerifyEmailCodeUrl(),
                ResponseModel.class, code.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    /**
     * Unlike verifyEmailCode, the phone check parses its reply as a LoginResponse.
     */
    public static GsonRequest verifyPhoneCode(VerifyPhoneCode code, Response.Listener<LoginResponse> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getVerifyPhoneCodeUrl(),
                LoginResponse.class, code.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    /**
     * Builds the LoginReq from three loose values; the password, mobile and booking fields are not
     * set here.
     */
    public static GsonRequest verifyResetPasswordCode(String areaCode, String accountName, String code, Response.Listener<LoginResponse> listener, Response.ErrorListener errorListener) {
        LoginReq req = new LoginReq();
        req.setAccountName(accountName);
        req.setCode(code);
        req.setAreaCode(areaCode);
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getVerifyResetPwCodeUrl(),
                LoginResponse.class, req.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    /**
     * The reply is parsed as LoginResponse, not ResponseModel as resetEmailPassword's is.
     */
    public static GsonRequest setEmailPassword(SetPwForEmail email, Response.Listener<LoginResponse> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getSetEmailPwUrl(),
                LoginResponse.class, email.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    public static GsonRequest resetPhonePassword(SetPwForPhone phone, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getResetPhonePwUrl(),
                ResponseModel.class, phone.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    /**
     * Sent as PUT, and the listener receives the response as a String instead of a parsed model.
     */
    public static GsonRequest feedback(FeedBackModel feedBackModel, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.PUT, ApiUrl.getInstance().getFeedbackUrl(),
                String.class, feedBackModel.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    /**
     * Registers a device token for an account and queues the request itself with the application
     * context. Both listeners are null, so the outcome is not reported back to anyone.
     */
    public static void registerDevice(String token, String accountGuid) {
        LogUtil.info("registerDevice", "deviceToken = " + token);
        // Returns without sending when the token or account GUID is blank, when ApiUrl has not
        // been set up, or when no member is logged in. The log line above still runs in those
        // cases.
        if (StringUtils.isBlank(token) || StringUtils.isBlank(accountGuid) || ApiUrl.getInstance() == null
                || !MemberAccount.isLogin()) {
            return;
        }
        // The token saved by the previous successful pass through here is sent as oldToken; it is
        // null if none has been stored yet.
        String oldToken = (String) PreferenceUtils.getTempValue("oldToken", null);
        // {memberId} is filled with the accountGuid argument, not with MemberAccount.getGuid() as
        // the password URLs are.
        String url = ApiUrl.getInstance().getRegisterDeviceUrl().replace("{memberId}", accountGuid);
        RegisterToken params = new RegisterToken();
        params.setOldToken(oldToken);
        params.setToken(token);
        // The new token is stored before the request goes out, so it becomes the old token for the
        // next call whatever this request's outcome. Example: calls with A and then B send (old
        // null, new A) and then (old A, new B).
        PreferenceUtils.putTempValue("oldToken", token);
        GsonRequest request = new GsonRequest<>(Request.Method.POST, url, ResponseModel.class, params.toJson(), ApiHelper.getJsonHeaders(), null, null);
        ApiHelper.sendRequest(request, App.getContext());
    }
}

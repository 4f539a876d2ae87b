/*
 * Runs the login flows (WeChat, QQ, account with password, and phone code) and turns server
 * answers into stored sessions and view results. Each flow sends its request through ApiHelper and
 * hands every outcome to the given ViewCallbacks.onResponse, with a null response on SDK or
 * network failure. LoginPresenter passes that response back through handleResponseError and then
 * to onThirdLoginSucceed or onLoginSucceed. Fields carry state between those steps: phoneLogin
 * goes from loginWithAccount to the 416 message, and openId and avatarUrl go from a social SDK
 * success to onThirdLoginSucceed.
 */
package com.zennero.travel.mvp.login;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.growingio.android.sdk.collection.GrowingIO;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.api.AccountApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.BaseModel;
import com.zennero.travel.model.ThirdPartyUser;
import com.zennero.travel.model.request.GetCodeReq;
import com.zennero.travel.model.request.VerifyLoginCode;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.model.response.ThirdLoginResponse;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.ProfileAvatarManager;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.thirdsdk.QQSDKConnector;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.UploadUtil;

import java.util.Date;

public class LoginModel extends BaseModel {

    /**
     * Set by loginWithAccount (true when an area code is given) and read later by its listeners
     * and by handleResponseError for code 416; it keeps its last value across calls.
     */
    protected boolean phoneLogin;
    /**
     * Third-party openid of the last social login that succeeded in its SDK; onThirdLoginSucceed
     * stores it into MemberAccount.
     */
    private String openId;
    /**
     * Avatar URL from the same SDK user; onThirdLoginSucceed uses it only when the member profile
     * has no figure URL.
     */
    private String avatarUrl;

    public void loginWithWeChat(final LoginContract.ViewCallbacks callbacks) {
        // Checked before any SDK call: without WeChat the view gets the not-installed message with
        // code -1 and no login starts.
        if (!WeChatSDKConnector.getInstance().isWXAvailable()) {
            callbacks.onError(ResourceUtil.getString(R.string.not_install_wechat), -1);
            return;
        }

        WeChatSDKConnector.getInstance().login(new WeChatSDKConnector.WeChatLoginListener() {
            @Override
            public void onLoginSucceed(ThirdPartyUser user) {
                // Saved before the server call so that onThirdLoginSucceed, which runs after the
                // server answers, can still read them.
                avatarUrl = user.getFigureurl();
                openId = user.getOpenid();
                // Exchanges the WeChat user for a session at the WeChat login URL; the success
                // listener reports the openid as the account.
                ApiHelper.sendRequest(AccountApi.thirdPartyLogin(user.getOpenid(), user.getFigureurl(), user.getNickname(),
                        ApiUrl.getInstance().getWechatLoginUrl(),
                        buildThirdLoginListener(user.getOpenid(), callbacks, MemberAccount.LoginType.WECHAT_LOGIN),
                        new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure is reported as a null response, which
                        // handleResponseError turns into the server-error message with code -1.
                        callbacks.onResponse(null, null, MemberAccount.LoginType.WECHAT_LOGIN);
                    }
                }), this);
            }

            @Override
            public void onLoginFailed() {
                // An SDK failure takes the same null-response path as a network failure.
                callbacks.onResponse(null, null, MemberAccount.LoginType.WECHAT_LOGIN);
            }

            @Override
            public void onLoginCancel() {
                // A cancel uses code -2 with an empty message, apart from the -1 used for a
                // missing app.
                callbacks.onError("", -2);
            }
        });
    }

    public void loginWithQQ(final LoginContract.ViewCallbacks callbacks) {
        // Same flow as loginWithWeChat, with the QQ install check, the QQ login URL and the
        // QQ_LOGIN type.
        if (!QQSDKConnector.getInstance().isInstall()) {
            callbacks.onError(ResourceUtil.getString(R.string.qq_is_not_install), -1);
            return;
        }
        QQSDKConnector.getInstance().login(new QQSDKConnector.QQLoginListener() {

            @Override
            public void onLoginSucceed(ThirdPartyUser user) {
                LogUtil.debug("LoginModel", "onQQLoginSucceed");
                avatarUrl = user.getFigureurl();
                openId = user.getOpenid();
                ApiHelper.sendRequest(AccountApi.thirdPartyLogin(user.getOpenid(), user.getFigureurl(), user.getNickname(),
                        ApiUrl.getInstance().getQqLoginUrl(),
                        buildThirdLoginListener(user.getOpenid(), callbacks, MemberAccount.LoginType.QQ_LOGIN),
                        new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callbacks.onResponse(null, null, MemberAccount.LoginType.QQ_LOGIN);
                    }
                }), this);
            }

            @Override
            public void onLoginFailed() {
                callbacks.onResponse(null, null, MemberAccount.LoginType.QQ_LOGIN);
            }

            @Override
            public void onLoginCancel() {
                LogUtil.debug("LoginModel", "onQQLoginFailed");
                callbacks.onError("", -2);
            }
        });
    }

    public void loginWithAccount(final String account, String password, String areaCode, final LoginContract.ViewCallbacks callbacks) {
        // A non-null area code marks a phone login and null means email; for example, areaCode
        // null gives EMAIL_LOGIN and leaves a 416 message as the server sent it.
        phoneLogin = areaCode != null;
        ApiHelper.sendRequest(AccountApi.login(areaCode, account, password, new Response.Listener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                // phoneLogin is read when the answer arrives, so it reflects the latest
                // loginWithAccount call, not a value captured here.
                callbacks.onResponse(response, account, phoneLogin ? MemberAccount.LoginType.PHONE_LOGIN : MemberAccount.LoginType.EMAIL_LOGIN);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callbacks.onResponse(null, null, phoneLogin ? MemberAccount.LoginType.PHONE_LOGIN : MemberAccount.LoginType.EMAIL_LOGIN);
            }
        }), this);
    }

    public void requestLoginCode(String areaCode, String phone, boolean isBooking, final LoginContract.ViewCallbacks callbacks) {
        GetCodeReq getCodeReq = new GetCodeReq();
        getCodeReq.setMobile(phone);
        getCodeReq.setAreaCode(areaCode);
        // The booking flag is sent as the text "true" or "false".
        getCodeReq.setBooking(isBooking ? "true" : "false");
        ApiHelper.sendRequest(AccountApi.quickLoginCode(getCodeReq, new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel response) {
                // handleResponseError has already reported the message through onError on both of
                // its branches; onFinish follows only for a success code (200 or -200).
                if (!handleResponseError(response, callbacks)) {
                    if (callbacks != null) {
                        callbacks.onFinish();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed send reports a null response with CODE_LOGIN and no account.
                callbacks.onResponse(null, null, MemberAccount.LoginType.CODE_LOGIN);
            }
        }), this);
    }

    public void verifyLoginCode(String areaCode, final String phone, String code, final LoginContract.ViewCallbacks callbacks) {
        VerifyLoginCode verifyLoginCode = new VerifyLoginCode();
        verifyLoginCode.setMobile(phone);
        verifyLoginCode.setCode(code);
        // Always sends "false" as the isLogin value to quickLogin.
        String isLogin = "false";
        ApiHelper.sendRequest(AccountApi.quickLogin(areaCode, verifyLoginCode, isLogin, new Response.Listener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                callbacks.onResponse(response, phone, MemberAccount.LoginType.CODE_LOGIN);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other flows, a failure here still passes the phone number as the
                // account.
                callbacks.onResponse(null, phone, MemberAccount.LoginType.CODE_LOGIN);
            }
        }), this);
    }

    /**
     * The response must carry data. Expiry is now plus expires_in seconds times 1000, so "7200"
     * gives two hours. A value that is not a number throws NumberFormatException.
     */
    public void onThirdLoginSucceed(final ThirdLoginResponse response, final String account, final LoginContract.ViewCallbacks callbacks, final MemberAccount.LoginType loginType) {
        LogUtil.debug("LoginModel", "doLoginSucceed");
        // Stores the session before the member info refresh starts; the expiry is an absolute time
        // in milliseconds.
        MemberAccount.login(response.getData().getToken(),
                response.getData().getUser_guid(), response.getData().getRefresh_token(), new Date().getTime() + Long.parseLong(response.getData().getExpires_in()) * 1000,
                response.getData().getSite(),
                loginType.name());
        MemberAccount.refreshMemberInfo(new MemberAccount.ResultCallback() {
            @Override
            public void onResult(boolean success, boolean showError) {
                // Only a profile without a figure URL gets the third-party avatar: the URL is
                // stored, then the image is fetched at full size (0, 0 means no scaling in
                // Volley), saved as the local profile picture and uploaded.
                if (StringUtils.isBlank(MemberAccount.getFigureUrl())) {
                    MemberAccount.setFigureUrl(avatarUrl);
                    ImageRequest imageRequest;
                    imageRequest = new ImageRequest(avatarUrl + "", new Response.Listener<Bitmap>() {

                        @Override
                        public void onResponse(Bitmap response) {
                            final Bitmap lastBitmap = response;
                            ProfileAvatarManager.getInstance().saveProfile(lastBitmap);
                            UploadUtil.newInstance().uploadImage(MemberApi.getUploadAvatarUrl(), lastBitmap, null);
                        }
                    }, 0, 0, null, null);
                    ApiHelper.sendRequest(imageRequest, this);
                }
                // The callback reports a result whether or not the refresh succeeded, since
                // success and showError are not read; code -6 marks a new user and 200 a returning
                // one.
                MemberAccount.setThirdLoginOpenId(openId);
                MemberAccount.setFirstRegister(response.getData().isNewFlag());
                if (callbacks != null) {
                    callbacks.onLoginResult(response.getData().isNewFlag() ? -6 : 200, loginType);
                }
            }
        });
        // These three calls run right after the refresh is started, without waiting for its
        // callback; the middle one uses the guid from the response, the other two the one
        // MemberAccount returns.
        GrowingIO.getInstance().setUserId(MemberAccount.getGuid());
        TDSDKConnector.getInstance().onLogin(response.getData().getUser_guid());
        AldabexSDKConnector.getInstance().setThirdAccountIdentifier(MemberAccount.getGuid());
    }

    public void onLoginSucceed(final LoginResponse response, String account, final LoginContract.ViewCallbacks callbacks, final MemberAccount.LoginType loginType) {
        LogUtil.debug("LoginModel", "doLoginSucceed");
        // A response with no data is reported as the server-error message with code -1, and
        // nothing is stored.
        if (response.getData() == null) {
            handleResponseError(null, callbacks);
            return;
        }
        // Example: expires_in "3600" gives now plus 3,600,000 ms, which is one hour; a non-numeric
        // value throws NumberFormatException.
        MemberAccount.login(response.getData().getToken(),
                response.getData().getGuid(), response.getData().getRefresh_token(), new Date().getTime() + Long.parseLong(response.getData().getExpires_in()) * 1000,
                response.getData().getSite(),
                loginType.name());
        MemberAccount.refreshMemberInfo(new MemberAccount.ResultCallback() {
            @Override
            public void onResult(boolean success, boolean showError) {
                if (callbacks != null) {
                    // Code -5 marks a new account here, where the third-party path uses -6; the
                    // refresh outcome is not checked.
                    callbacks.onLoginResult(response.getData().isNewFlag() ? -5 : 200, loginType);
                }
            }
        });
        // As in onThirdLoginSucceed these run without waiting for the refresh, but here
        // setAccountIdentifier is called instead of setThirdAccountIdentifier.
        GrowingIO.getInstance().setUserId(MemberAccount.getGuid());
        TDSDKConnector.getInstance().onLogin(response.getData().getGuid());
        AldabexSDKConnector.getInstance().setAccountIdentifier(MemberAccount.getGuid());
    }

    private Response.Listener<ThirdLoginResponse> buildThirdLoginListener(final String userOpenId, final LoginContract.ViewCallbacks callbacks, final MemberAccount.LoginType loginType) {
        // The listener does not process the answer itself; it forwards the answer to
        // callbacks.onResponse with the openid as the account, so the social logins get the same
        // error check and dispatch as the other flows.
        return new Response.Listener<ThirdLoginResponse>() {
            @Override
            public void onResponse(ThirdLoginResponse response) {
                handleThirdLoginResponse(response);
            }

            public void handleThirdLoginResponse(final ThirdLoginResponse response) {
                callbacks.onResponse(response, userOpenId, loginType);
            }
        };
    }

    // Reports the result message to the callbacks and returns true when the response is an error.
    boolean handleResponseError(ResponseModel response, final LoginContract.ViewCallbacks callbacks) {
        // These defaults cover a null response (network or SDK failure, or missing data): code -1
        // with the server-error text.
        int errorCode = -1;
        String errorMessage = ResourceUtil.getString(R.string.server_error);

        if (response != null) {
            errorCode = response.getResultCode();
            errorMessage = response.getResultMsg();
        }

        LogUtil.info("FailPresenter", errorMessage + " " + errorCode);

        // 200 and -200 count as success; any other code, including the default -1, is an error.
        if (errorCode != 200 && errorCode != -200) {

            if (shouldShowErrorMessage()) {
                // Known codes swap the server text for a local string, and other codes keep the
                // server text; for example, 419 gives the mobile-not-registered string, and 416
                // changes only for a phone login.
                switch (errorCode) {
                    case 419:
                        errorMessage = ResourceUtil.getString(R.string.mobile_not_register);
                        break;
                    case 409:
                        errorMessage = ResourceUtil.getString(R.string.EMAIL_ALREADY_EXISTS);
                        break;
                    case 408:
                        errorMessage = ResourceUtil.getString(R.string.MOBILE_ALREADY_EXISTS);
                        break;
                    case 416:
                        if (phoneLogin) {
                            errorMessage = ResourceUtil.getString(R.string.MEMBER_ACCOUNT_NOT_SET_PASSWORD);
                        }
                        break;
                    case 405:
                        errorMessage = ResourceUtil.getString(R.string.MOBILE_NOT_FOUND);
                        break;
                    case 406:
                        errorMessage = ResourceUtil.getString(R.string.EMAIL_NOT_FOUND);
                        break;
                    case -401:
                        errorMessage = ResourceUtil.getString(R.string.error_current_password);
                        break;
                    case -400:
                        errorMessage = ResourceUtil.getString(R.string.error_password_new_old_same);
                        break;
                }
            }

            // Covers a null response's fallback and any code whose server text is blank.
            if (StringUtils.isBlank(errorMessage)) {
                errorMessage = ResourceUtil.getString(R.string.server_error);
            }

            if (callbacks != null) {
                callbacks.onError(errorMessage + "", errorCode);
            }
            return true;
        } else {
            // A success answer may carry no message: the view then shows an empty one.
            if (callbacks != null) {
                callbacks.onError(errorMessage != null ? errorMessage : "", errorCode);
            }
        }
        return false;
    }

    /**
     * Subclasses can return false to keep the server's own text for every code instead of the
     * local strings.
     */
    protected boolean shouldShowErrorMessage() {
        return true;
    }

    /**
     * Passes this model to RequestManager.cancelRequests; it is the tag given to the requests of
     * loginWithAccount, requestLoginCode and verifyLoginCode.
     */
    protected void cancelRequests() {
        RequestManager.cancelRequests(this);
    }
}

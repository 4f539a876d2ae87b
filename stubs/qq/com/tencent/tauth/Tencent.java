// Stand-in for com.tencent.tauth.Tencent (Tencent QQ open SDK): not served by Maven Central. QQ is
// never installed here: sign-in and shares are sent nowhere and no answer comes back; the session
// holds only the token and openid that the app sets.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.UIListenerManager;

public class Tencent {

    private final QQAuth qqAuth;

    private Tencent(String appId) {
        qqAuth = new QQAuth(new QQToken(appId));
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return UIListenerManager.getInstance().onActivityResult(requestCode, resultCode, data, listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return UIListenerManager.getInstance().handleDataToListener(data, listener);
    }

    public QQAuth getQQAuth() {
        return qqAuth;
    }

    public QQToken getQQToken() {
        return qqAuth.getQQToken();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return qqAuth.login(activity, scope, listener);
    }

    public boolean isSessionValid() {
        return qqAuth.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqAuth.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        qqAuth.getQQToken().setOpenId(openId);
    }

    public String getOpenId() {
        return qqAuth.getQQToken().getOpenId();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
    }
}

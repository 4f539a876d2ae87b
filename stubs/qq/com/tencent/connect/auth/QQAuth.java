// Stand-in for com.tencent.connect.auth.QQAuth (Tencent QQ open SDK): not served by Maven Central.
// QQ is never installed here, so a sign-in is sent nowhere and never answers.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;

public class QQAuth {

    private final QQToken token;

    public QQAuth(QQToken token) {
        this.token = token;
    }

    public QQToken getQQToken() {
        return token;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return -1;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(Context context, String openId) {
        token.setOpenId(openId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }
}

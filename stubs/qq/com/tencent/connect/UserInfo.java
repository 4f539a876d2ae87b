// Stand-in for com.tencent.connect.UserInfo (Tencent QQ open SDK): not served by Maven Central. No
// QQ server is reached, so the user-info request fails with a network error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-2, "network unavailable", "no QQ server here"));
    }
}

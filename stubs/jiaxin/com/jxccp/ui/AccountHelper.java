// Stand-in for com.jxccp.ui.AccountHelper (JiaXin customer-service chat SDK): not served by Maven
// Central. No chat server is reached, so the set-up always answers that it failed.
package com.jxccp.ui;

import android.content.Context;

public class AccountHelper {

    /** The code the SDK answers when it could not reach its server. */
    public static final int INIT_FAILED = 1806;

    public interface OnInitMcsRequestCallback {
        void onInitMcsResult(int code);
    }

    private static final AccountHelper INSTANCE = new AccountHelper();

    public static AccountHelper getInstance() {
        return INSTANCE;
    }

    public void initMcsRequest(Context context, OnInitMcsRequestCallback callback) {
        callback.onInitMcsResult(INIT_FAILED);
    }
}

/*
 * Connects the app to Udesk customer chat. The SDK is set up with fixed domain and keys when the
 * application is created. startChat then opens a chat from the current main activity under a token
 * that identifies the user.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;
import android.text.TextUtils;

import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.DeviceUtil;
import com.zennero.travel.presenter.MemberAccount;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

/**
 * Udesk 在线客服: 初始化, 进入会话 (可带一条订单消息), 用户的 sdk token
 */
public class UdeskSDKConnector extends LifecycleListener {

    private static final String TAG = "UdeskSDKConnector";

    private static final String DOMAIN = "YOUR_UDESK_DOMAIN";
    private static final String APP_KEY = "YOUR_UDESK_APP_KEY";
    private static final String APP_ID = "YOUR_UDESK_APP_ID";

    private static UdeskSDKConnector ourInstance = null;

    public static UdeskSDKConnector getInstance() {
        if (ourInstance == null) {
            ourInstance = new UdeskSDKConnector();
        }
        return ourInstance;
    }

    private UdeskSDKConnector() {
    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        UdeskSDKManager.getInstance().initApiKey(app, DOMAIN, APP_KEY, APP_ID);
    }

    /**
     * 登录用户用 guid, 未登录用设备号
     */
    public String getUdeskToken() {
        String guid = MemberAccount.getGuid();
        // TextUtils.isEmpty covers both null and "", so a logged-out user chats under the device
        // serial and, after login, under the guid, which is a different token.
        return TextUtils.isEmpty(guid) ? DeviceUtil.getSerialNumber() : guid;
    }

    public void startChat() {
        startChat(null);
    }

    /**
     * @param message 进入会话后先发出的消息 (订单号等), null 时不发
     */
    public void startChat(String message) {
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        // An empty string is treated like null and sets no first message.
        if (!TextUtils.isEmpty(message)) {
            builder.setFirstMessage(message);
        }
        UdeskSDKManager.getInstance().entryChat(mActivity, builder.build(), getUdeskToken());
    }
}

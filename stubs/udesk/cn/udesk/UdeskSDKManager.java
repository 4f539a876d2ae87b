// Stand-in for cn.udesk.UdeskSDKManager (Udesk customer-service chat SDK): not served by Maven
// Central. No chat server is reached: no chat opens and there are no messages.
package cn.udesk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.udesk.config.UdeskConfig;
import udesk.core.model.MessageInfo;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String sdkToken) {
        return 0;
    }

    public List<MessageInfo> getUnReadMessages(Context context, String sdkToken) {
        return new ArrayList<>();
    }
}

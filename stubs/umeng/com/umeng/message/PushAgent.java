// Stand-in for com.umeng.message.PushAgent (Umeng push SDK): not served by Maven Central. It
// registers nowhere and receives no push; tags are kept in memory.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void onAppStart() {
    }

    /** No push service is reached here, so registration never answers. */
    public void register(IUmengRegisterCallback callback) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}

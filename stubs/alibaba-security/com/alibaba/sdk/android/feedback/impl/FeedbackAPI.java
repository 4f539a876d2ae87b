// Stand-in for com.alibaba.sdk.android.feedback.impl.FeedbackAPI (Alibaba feedback SDK): not
// served by Maven Central. No feedback server is reached: no feedback page opens and there are no
// unread replies.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public class FeedbackAPI {

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onSuccess(0);
    }
}

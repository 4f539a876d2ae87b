// Stand-in for com.alibaba.sdk.android.feedback.impl.FeedbackAPI (Alibaba feedback SDK): not
// served by Maven Central. No feedback page is opened.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void openFeedbackActivity() {
    }
}

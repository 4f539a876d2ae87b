// Stand-in for com.alibaba.sdk.android.feedback.util.IUnreadCountCallback (Alibaba feedback SDK):
// not served by Maven Central.
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {

    void onSuccess(int count);

    void onError(int code, String message);
}

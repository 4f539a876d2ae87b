// Stand-in for com.tencent.smtt.sdk.ValueCallback (Tencent X5 WebView SDK): not served by Maven
// Central.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}

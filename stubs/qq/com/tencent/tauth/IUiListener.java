// Stand-in for com.tencent.tauth.IUiListener (Tencent QQ open SDK): not served by Maven Central.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

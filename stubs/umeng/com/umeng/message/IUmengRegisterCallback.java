// Stand-in for com.umeng.message.IUmengRegisterCallback (Umeng push SDK): not served by Maven
// Central.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}

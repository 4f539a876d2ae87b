// Stand-in for com.umeng.message.UmengMessageHandler (Umeng push SDK): not served by Maven Central.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}

// Stand-in for com.umeng.message.UmengNotificationClickHandler (Umeng push SDK): not served by
// Maven Central.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}

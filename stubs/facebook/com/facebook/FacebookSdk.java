// Stand-in for com.facebook.FacebookSdk (Facebook SDK): not served by Maven Central.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    /** The running application, as the SDK would have kept it at start. */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

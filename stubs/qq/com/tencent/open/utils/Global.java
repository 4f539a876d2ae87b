// Stand-in for com.tencent.open.utils.Global (Tencent QQ open SDK): not served by Maven Central.
package com.tencent.open.utils;

import android.content.Context;

public class Global {

    /** The running application, as the SDK keeps it. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

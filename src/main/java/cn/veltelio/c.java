/*
 * Factory that gives each Activity its own new deep-link router b, bound to that Activity.
 */
package cn.veltelio;

import android.app.Activity;

/**
 * 为 Activity 创建深度链接的处理器
 */
public final class c {

    private c() {
    }

    public static b a(Activity activity) {
        return new b(activity);
    }
}

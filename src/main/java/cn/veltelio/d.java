/*
 * Mutable option holder for SDK startup. Each setter returns the same object so calls can chain,
 * and e.a(d) reads the package-private fields directly.
 */
package cn.veltelio;

import android.content.Context;

/**
 * SDK 的初始化配置（链式设置），交给 {@link e#a(d)}
 */
public class d {

    final Context context;
    String channel;
    /**
     * Options never set keep Java defaults: null context only if passed, null channel, false flags
     * and platform 0.
     */
    boolean debug;
    boolean autoSession;
    int platform;

    public d(Context context) {
        this.context = context;
    }

    /**
     * 渠道
     */
    public d a(String channel) {
        // Null leaves any previously stored channel in preferences unchanged when e.a runs.
        this.channel = channel;
        return this;
    }

    /**
     * 是否输出调试日志
     */
    public d b(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * 是否自动记录会话（Activity 的进入与离开）
     */
    public d c(boolean autoSession) {
        this.autoSession = autoSession;
        return this;
    }

    /**
     * 平台类型
     */
    public d a(int platform) {
        this.platform = platform;
        return this;
    }
}

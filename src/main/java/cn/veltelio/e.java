/*
 * Applies a configuration. It keeps it in the static field that h reads, gives its Context to the
 * holder, and stores the channel only when one was set.
 */
package cn.veltelio;

import cn.veltelio.common.util.Preferences;

/**
 * 用配置初始化 SDK：保存 Context 与渠道
 */
public final class e {

    /**
     * Null until a has run, and h.a checks for that.
     */
    static d config;

    private e() {
    }

    public static void a(d configuration) {
        config = configuration;
        ContextHolder.setContext(configuration.context);
        if (configuration.channel != null) {
            Preferences.getInstance().putString(Preferences.CHANNEL, configuration.channel);
        }
    }
}

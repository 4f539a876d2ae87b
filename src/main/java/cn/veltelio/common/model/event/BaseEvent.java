/*
 * Base for analytics events. The constructor lets the subclass set eventType, then stamps a
 * timestamp, the device id and any stored properties. submit() hands the event to the shared
 * EventCollector.
 */
package cn.veltelio.common.model.event;

import cn.veltelio.ContextHolder;
import cn.veltelio.common.util.DeviceInfoUtils;
import cn.veltelio.common.util.EmptyUtils;
import cn.veltelio.common.util.LanguageUtils;
import cn.veltelio.common.util.Preferences;

import java.util.Map;

/**
 * 基础事件
 */
public abstract class BaseEvent {
    protected abstract void initEventType();

    public BaseEvent() {
        // Runs before subclass field initializers, so overrides should only set fields declared
        // here, such as eventType.
        initEventType();
        final String deviceId = DeviceInfoUtils.getUniqueId(ContextHolder.getContext());
        timestamp = LanguageUtils.getTimestamp();
        this.deviceId = deviceId;

        // properties stays null unless Preferences holds a non-empty value.
        if (EmptyUtils.isNotEmpty(Preferences.getInstance().getProperties())) {
            properties = Preferences.getInstance().getProperties();
        }
    }

    public void submit() {
        EventCollector.getInstance().addEvent(this);

    }

    public String eventType;

    public final String version = "2";

    public String timestamp;

    public String sessionId;

    public String deviceId;

    public Map properties;

    public String extras;
}

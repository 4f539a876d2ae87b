/*
 * Process-wide singleton that appends events to the current EventReport, gives the report a
 * session id when it has none, and calls EventUploader once the buffered count reaches the limit
 * from Preferences. toJson() serializes the report only when it holds events. clear() empties the
 * event list but keeps the session.
 */
package cn.veltelio.common.model.event;

import cn.veltelio.EventUploader;
import cn.veltelio.common.util.EmptyUtils;
import cn.veltelio.common.util.JsonUtils;
import cn.veltelio.common.util.LanguageUtils;
import cn.veltelio.common.util.Preferences;

/**
 * 事件汇总
 */
public class EventCollector {
    private static volatile EventCollector instance = null;


    private EventCollector() {
    }

    // 获得事件汇总的实例
    public static EventCollector getInstance() {
        // 双重检验
        if (instance == null) {
            // The lock is taken only while instance is still null; volatile lets the unlocked
            // first check see a fully built instance.
            synchronized (EventCollector.class) {
                if (instance == null) {
                    instance = new EventCollector();
                }
            }
        }

        return instance;
    }

    /**
     * 当前的会话事件汇报
     */
    private EventReport current = new EventReport();

    // 添加事件
    void addEvent(BaseEvent event) {

        current = getCurrent();

        current.addEvent(event);

        // join events to current session
        if (EmptyUtils.isEmpty((Object) current.sessionId)) {
            current.sessionId = LanguageUtils.createSessionId();
        }


        // 当前内存中的事件数达到上限时立即上传
        if (current.events.size() >= Preferences.getInstance().getMaxEventCount()) {
            EventUploader.getInstance().upload();
        }

    }

    public void setSource(String source) {
        current = getCurrent();
        current.appKey = source;
    }


    /**
     * 清除单例中的会话事件
     */
    public void clear() {
        if (current != null)
            current.clearEvents();
    }

    /**
     * 获取当前的Event
     */
    private EventReport getCurrent() {
        // Falls back to a fresh report when current is null; that report is kept only if the
        // caller assigns it to current.
        EventReport cur = current;
        if (cur != null) {
            return cur;
        } else {
            return new EventReport();
        }
    }

    //将当前会话事件转换为Json字符串
    public String toJson() {
        // Returns an empty string, not JSON for an empty report, when no events are buffered.
        return getCurrent().events.size() > 0 ? JsonUtils.toJson(getCurrent()) : "";
    }
}

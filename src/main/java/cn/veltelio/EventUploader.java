/*
 * Singleton that drains the event collector. It reads the collected JSON, logs its length, then
 * clears the collector.
 */
package cn.veltelio;

import cn.veltelio.common.log.MWLog;
import cn.veltelio.common.model.event.EventCollector;
import cn.veltelio.common.util.EmptyUtils;

/**
 * 上传当前会话的事件。代码中没有事件服务的地址，本类不发网络请求：
 * 取出汇总的 JSON 记入日志，然后清空已汇总的事件。
 */
public final class EventUploader {

    private static final EventUploader INSTANCE = new EventUploader();

    private EventUploader() {
    }

    public static EventUploader getInstance() {
        return INSTANCE;
    }

    public synchronized void upload() {
        String json = EventCollector.getInstance().toJson();
        // A null or empty JSON returns here and leaves the collector untouched. Otherwise the
        // events are cleared once logged.
        if (EmptyUtils.isEmpty(json)) {
            return;
        }
        MWLog.log("upload events: " + json.length() + " chars");
        EventCollector.getInstance().clear();
    }
}

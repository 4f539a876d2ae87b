/*
 * Event carrying a backUrl, tagged with event type "mwb".
 */
package cn.veltelio.common.model.event;

public class MwBackEvent extends BaseEvent {
    public String backUrl;

    @Override
    protected void initEventType() {
        this.eventType = "mwb";
    }
}

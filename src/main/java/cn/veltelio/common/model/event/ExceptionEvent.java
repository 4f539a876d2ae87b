/*
 * Event carrying a message, tagged with event type "e".
 */
package cn.veltelio.common.model.event;

public class ExceptionEvent extends BaseEvent {

    public String message;

    @Override
    protected void initEventType() {
        this.eventType = "e";
    }
}

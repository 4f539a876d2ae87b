/*
 * Event with only the base fields, tagged with event type "st".
 */
package cn.veltelio.common.model.event;

public class StartEvent extends BaseEvent {

	@Override
	protected void initEventType() {
		this.eventType = "st";
	}
}

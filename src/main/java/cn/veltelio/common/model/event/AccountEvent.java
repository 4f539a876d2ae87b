/*
 * Event carrying user id, user name and source, tagged with event type "ac".
 */
package cn.veltelio.common.model.event;

public class AccountEvent extends BaseEvent {
	public String userId;
	public String userName;
	public String source;

	@Override
	protected void initEventType() {
		this.eventType = "ac";
	}
}

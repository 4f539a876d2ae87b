/*
 * Event recording a platform and a url, tagged with event type "sh".
 */
package cn.veltelio.common.model.event;

public class ShareEvent extends BaseEvent {
	public String platform;
	public String url;

	@Override
	protected void initEventType() {
		this.eventType = "sh";
	}
}

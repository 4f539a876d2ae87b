/*
 * Event carrying a page name and referrer, tagged with event type "pv".
 */
package cn.veltelio.common.model.event;

public class PageViewEvent extends BaseEvent {
	public String pageName;
	public String referrer;

	@Override
	protected void initEventType() {
		this.eventType = "pv";
	}

}

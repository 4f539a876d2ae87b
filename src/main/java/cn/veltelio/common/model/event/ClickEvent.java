/*
 * Click event naming the element, page and extra parameters, tagged with event type "mc".
 */
package cn.veltelio.common.model.event;

import java.util.Map;

public class ClickEvent extends BaseEvent {
	public String elementId;
	public String elementName;
	public String extra;
	public String pageName;
	public Map params;

	@Override
	protected void initEventType() {
		this.eventType = "mc";
	}
}

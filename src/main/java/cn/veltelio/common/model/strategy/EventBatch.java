/*
 * Response holding a list of EventEntry; getEvents() returns an empty list if the field has been
 * set to null.
 */
package cn.veltelio.common.model.strategy;

import java.util.ArrayList;
import java.util.List;

public class EventBatch extends cn.veltelio.common.model.BaseResult {

	private List<EventEntry> events = new ArrayList<EventEntry>();

	public List<EventEntry> getEvents() {
		return events != null ? events : new ArrayList<EventEntry>();
	}
}

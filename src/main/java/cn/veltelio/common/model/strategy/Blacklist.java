/*
 * Holds a list of host strings, which stays null unless set.
 */
package cn.veltelio.common.model.strategy;

import java.util.List;

public class Blacklist {
	public List<String> hosts;
}

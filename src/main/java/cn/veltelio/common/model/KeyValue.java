/*
 * Plain string key/value pair, used for ConfigData's primary entry and items.
 */
package cn.veltelio.common.model;

public class KeyValue {
	public String key;
	public String value;
}

/*
 * Plain string name/value pair, used for ServerConfig's extras.
 */
package cn.veltelio.common.model.strategy;

public class NameValue {
	public String name;
	public String value;
}

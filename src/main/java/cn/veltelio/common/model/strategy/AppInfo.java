/*
 * App key, name and channel, each defaulting to an empty string rather than null.
 */
package cn.veltelio.common.model.strategy;

/**
 * APP 信息
 *
 */
public class AppInfo {
	public String appKey = "";

	public String appName = "";

	public String channel = "";
}

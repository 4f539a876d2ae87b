/*
 * Config response whose getData() never returns null and substitutes an empty ConfigData.
 */
package cn.veltelio.common.model;

/**
 * SDK后台配置
 */
public class AppConfig extends BaseResult {

	private ConfigData data;

	public ConfigData getData() {
		return data == null ? new ConfigData() : data;
	}
}

/*
 * Response wrapping a ServerConfig; getConfig() returns a default ServerConfig when none was
 * parsed.
 */
package cn.veltelio.common.model.strategy;

/**
 * 策略配置返回包
 *
 */
public class StrategyResponse extends cn.veltelio.common.model.BaseResult {

	private ServerConfig config;

	public ServerConfig getConfig() {
		return config != null ? config : new ServerConfig();
	}

}

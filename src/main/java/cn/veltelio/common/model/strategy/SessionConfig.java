/*
 * Session timings in seconds, defaulting to a 60-second timeout and a 30-second interval.
 */
package cn.veltelio.common.model.strategy;

/**
 * Session配置
 *
 */
public class SessionConfig {
	public int timeoutSeconds = 60;

	public int intervalSeconds = 30;
}

/*
 * Strategy settings with expireTime defaulting to -1; the appInfo and timeouts getters return
 * default objects when those fields are null.
 */
package cn.veltelio.common.model.strategy;

/**
 * 后台策略配置
 *
 */
public class ServerConfig {
	public long expireTime = -1;

	public AppInfo appInfo;

	public Blacklist blacklist;

	public int flags;

	public int minVersion;

	public int maxVersion;

	public TimeRange timeRange;

	public SessionConfig timeouts;

	public NameValue extras;

	public AppInfo getAppInfo() {
		return this.appInfo != null ? this.appInfo : new AppInfo();
	}

	public SessionConfig getTimeouts() {
		return this.timeouts != null ? this.timeouts : new SessionConfig();
	}
}

/*
 * Holds an application id, an application key and a signature as plain settable strings. No field
 * is checked, derived or filled in by this class.
 */
package com.zenbevio.secure.data;

public class ConfigInfo {
	/**
	 * 应用标识
	 */
	private String appId;
	/**
	 * 应用密钥
	 */
	private String appKey;
	/**
	 * 签名
	 */
	private String sign;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}

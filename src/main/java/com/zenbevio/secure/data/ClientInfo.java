/*
 * Carries the ids of a request, its order and its user, together with details of the device. One
 * constructor fills the device fields from DeviceUtil, another takes them as arguments, and a copy
 * constructor carries over only the three ids. isValid checks only the user id. equals and
 * hashCode compare all seven fields, so two objects with the same user but different devices are
 * not equal.
 */
package com.zenbevio.secure.data;

import android.content.Context;

import com.zenbevio.secure.core.util.DeviceUtil;

/**
 * 用户信息
 * 
 */
public class ClientInfo {
	/**
	 * 用户唯一标识
	 */
	private String userId;

	/**
	 * 用户设备号
	 */
	private String deviceId;

	/**
	 * 设备操作系统版本信息
	 */
	private String osVersion;

	/**
	 * 设备MAC地址
	 */
	private String macAddress;
	/**
	 * app名称和版本信息
	 */
	private String appName;

	/**
	 * 请求号
	 */
	private String requestNo;

	/**
	 * 订单号
	 */
	private String orderId;

	/**
	 * 
	 * @param requestNo
	 *            请求号
	 * @param orderId
	 *            订单编号
	 * @param userId
	 *            用户号
	 * @param context
	 *            上下文
	 */
	public ClientInfo(String requestNo, String orderId, String userId,
			Context context) {
		// Device details are gathered here: the device id is read without the context, and the MAC
		// address, OS version and app name are read with it.
		super();
		this.requestNo = requestNo;
		this.orderId = orderId;
		this.userId = userId;
		this.deviceId = DeviceUtil.getDeviceId();
		this.macAddress = DeviceUtil.getMacAddress(context);
		this.osVersion = DeviceUtil.getOsVersion(context);
		this.appName = DeviceUtil.getAppName(context);
	}

	/**
	 * Note the argument order: appName comes before osVersion, unlike the field order.
	 */
	public ClientInfo(String requestNo, String orderId, String userId,
			String deviceId, String macAddress, String appName, String osVersion) {
		super();
		this.requestNo = requestNo;
		this.orderId = orderId;
		this.userId = userId;
		this.deviceId = deviceId;
		this.macAddress = macAddress;
		this.osVersion = osVersion;
		this.appName = appName;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public boolean isValid() {

		// A user id is rejected when it is null, empty or contains a hyphen, so "u-1" fails and
		// "u1" passes. The null check runs first, so the other two calls never see null.
		if ((getUserId() == null) || (getUserId().contains("-"))
				|| (getUserId().equals("")))
			return false;

		return true;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getMacAddress() {
		return this.macAddress;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return this.appName;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getOsVersion() {
		return this.osVersion;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public String getRequestNo() {
		return this.requestNo;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return this.userId;
	}

	/**
	 * A null source yields empty strings for the three ids. In both cases the device fields stay
	 * null.
	 */
	public ClientInfo(ClientInfo client) {
		if (client == null) {
			this.userId = "";
			this.orderId = "";
			this.requestNo = "";
		} else {
			this.userId = client.getUserId();
			this.orderId = client.getOrderId();
			this.requestNo = client.getRequestNo();
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Two objects are equal only when each of the seven fields matches, with two nulls
		// counting as a match.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ClientInfo other = (ClientInfo) obj;
		if (userId == null) {
			if (other.userId != null)
				return false;
		} else if (!userId.equals(other.userId))
			return false;
		if (macAddress == null) {
			if (other.macAddress != null)
				return false;
		} else if (!macAddress.equals(other.macAddress))
			return false;
		if (osVersion == null) {
			if (other.osVersion != null)
				return false;
		} else if (!osVersion.equals(other.osVersion))
			return false;
		if (requestNo == null) {
			if (other.requestNo != null)
				return false;
		} else if (!requestNo.equals(other.requestNo))
			return false;
		if (orderId == null) {
			if (other.orderId != null)
				return false;
		} else if (!orderId.equals(other.orderId))
			return false;
		if (deviceId == null) {
			if (other.deviceId != null)
				return false;
		} else if (!deviceId.equals(other.deviceId))
			return false;
		if (appName == null) {
			if (other.appName != null)
				return false;
		} else if (!appName.equals(other.appName))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the same seven fields with multiplier 31, a null adding 0, so objects that equals
		// accepts get the same hash. Integer overflow simply wraps.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		result = prime * result
				+ ((macAddress == null) ? 0 : macAddress.hashCode());
		result = prime * result
				+ ((osVersion == null) ? 0 : osVersion.hashCode());
		result = prime * result
				+ ((requestNo == null) ? 0 : requestNo.hashCode());
		result = prime * result + ((orderId == null) ? 0 : orderId.hashCode());
		result = prime * result
				+ ((deviceId == null) ? 0 : deviceId.hashCode());
		result = prime * result + ((appName == null) ? 0 : appName.hashCode());
		return result;
	}
}

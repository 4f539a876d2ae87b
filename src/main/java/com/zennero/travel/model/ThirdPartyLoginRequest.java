/*
 * Adds a third-party login identity, made of open id, nickname and avatar, to BaseRequest's
 * fields; avatar has a setter but no getter.
 */
package com.zennero.travel.model;

public class ThirdPartyLoginRequest extends BaseRequest {

	private String openId, nickName;
	private String avatar;

	public String getOpenId() {
		return openId;
	}

	/**
	 * Writes the openId field even though the method name spells it openid.
	 */
	public void setOpenid(String openid) {
		this.openId = openid;
	}

	public void setNickName(String nickname) {
		this.nickName = nickname;
	}

	public String getNickName() {
		return this.nickName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}

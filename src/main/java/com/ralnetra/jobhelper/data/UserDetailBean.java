/*
 * Serializable holder for one user's account details. photo, loginname and inviteCode can only be
 * read here, while nickName, qqId and weixinId also have setters, so an edited value can be
 * written into the same object.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Account details shown and edited on the user info screen.
 */
public class UserDetailBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 7459671235719589202L;

	private String photo;
	private String nickName;
	private String qqId;
	private String weixinId;
	private String loginname;
	private String inviteCode;

	public String getPhoto() {
		return photo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getQqId() {
		return qqId;
	}

	public void setQqId(String qqId) {
		this.qqId = qqId;
	}

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getInviteCode() {
		return inviteCode;
	}

}

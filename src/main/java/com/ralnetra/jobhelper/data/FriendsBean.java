/*
 * Read-only profile holding photo, birthday, nickname, native place, sex and two contact ids, qqId
 * and weixinId.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One townee. age is the birthday in epoch millis (or empty), sex 0 = female.
 */
public class FriendsBean implements Serializable {

	private static final long serialVersionUID = 8628559007031691034L;

	private String photo;
	/**
	 * A string of epoch millis that may be empty, so check it before parsing.
	 */
	private String age;
	private String nickname;
	private String nativeplace;
	/**
	 * An absent key leaves 0, which reads as female.
	 */
	private int sex;
	private String qqId;
	private String weixinId;

	public String getPhoto() {
		return photo;
	}

	public String getAge() {
		return age;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNativeplace() {
		return nativeplace;
	}

	public int getSex() {
		return sex;
	}

	public String getQqId() {
		return qqId;
	}

	public String getWeixinId() {
		return weixinId;
	}

}

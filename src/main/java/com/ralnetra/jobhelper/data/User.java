/*
 * Read-only session data of the logged-in user. The stored JSON uses these field names as keys, so
 * renaming a field drops it from saved logins.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Logged-in user, as returned by login and stored as JSON in the preferences.
 */
public class User implements Serializable {

	private static final long serialVersionUID = -7553507098585928485L;

	private int userId;
	/**
	 * Token from login, stored in the preferences along with the rest of the user.
	 */
	private String token;
	private String loginName;
	private String nickName;
	private String photo;
	/**
	 * A double, like PersonalInfoBean.integrity.
	 */
	private double resumeIntegrity;
	private int postCount;
	private int wallet;
	private int score;

	public int getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhoto() {
		return photo;
	}

	public double getResumeIntegrity() {
		return resumeIntegrity;
	}

	public int getPostCount() {
		return postCount;
	}

	public int getWallet() {
		return wallet;
	}

	public int getScore() {
		return score;
	}

}

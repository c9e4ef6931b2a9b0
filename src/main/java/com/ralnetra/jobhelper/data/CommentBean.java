/*
 * Serializable record of one comment entry with judge and judgetime strings, an integer keyid, a
 * nickname, a photo string, a good flag and a goodCount. The class has no constructor arguments,
 * so every field is filled through its setter and starts at null, 0 or false.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

public class CommentBean implements Serializable {
	private static final long serialVersionUID = 6073874282715419967L;
	/**
	 * goodCount and the good flag are independent fields; setting one never updates the other, so
	 * the caller keeps them in step.
	 */
	private int goodCount;
	private boolean good;
	private String judge;
	private String judgetime;
	private int keyid;
	private String nickname;
	private String photo;

	@Override
	public String toString() {
		return "CommentBean [good=" + good + ", judge=" + judge + ", judgetime="
				+ judgetime + ", keyid=" + keyid + ", nickname=" + nickname
				+ ", photo=" + photo + "]";
	}

	public int getGoodCount() {
		return goodCount;
	}
	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}
	public boolean isGood() {
		return good;
	}
	public void setGood(boolean good) {
		this.good = good;
	}
	public String getJudge() {
		return judge;
	}
	public void setJudge(String judge) {
		this.judge = judge;
	}
	public String getJudgetime() {
		return judgetime;
	}
	public void setJudgetime(String judgetime) {
		this.judgetime = judgetime;
	}
	public int getKeyid() {
		return keyid;
	}
	public void setKeyid(int keyid) {
		this.keyid = keyid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	
}

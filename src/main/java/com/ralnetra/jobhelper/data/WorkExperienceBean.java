/*
 * Serializable record of one work-experience entry: a key id, unit name, occupation, an int
 * duration and an owning user id. It can be built empty or from the four entry fields, with userId
 * set separately.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

public class WorkExperienceBean implements Serializable{

	private static final long serialVersionUID = -8219540417404063042L;
	
	private int keyId;
	private String unitName;
	private String occupation;
	private int duration;
	private int userId;
	
	/**
	 * Leaves both strings null and all ints zero.
	 */
	public WorkExperienceBean() {
	}
	
	/**
	 * userId is not a parameter here and stays 0 until setUserId is called.
	 */
	public WorkExperienceBean(int keyId, String unitName, String occupation, int duration) {
		this.keyId = keyId;
		this.unitName = unitName;
		this.occupation = occupation;
		this.duration = duration;
	}
	
	@Override
	public String toString() {
		// userId is left out of the printed text.
		return "WorkExperienceBean [keyId=" + keyId + ", unitName=" + unitName
				+ ", occupation=" + occupation + ", duration=" + duration + "]";
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getKeyId() {
		return keyId;
	}
	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public String getOccupation() {
		return occupation;
	}
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}

}

/*
 * Read-only job data of a message: job id, reward flag, company, job name, time, location, two
 * contact strings and extra text.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Job part of a message detail. time is epoch millis.
 */
public class MsgContentBean implements Serializable {

	private static final long serialVersionUID = -2765670983550582840L;

	/**
	 * An int, so an absent key reads as 0.
	 */
	private int jobid;
	/**
	 * Gson matches the key isReward to this field, and the getter keeps the same name.
	 */
	private boolean isReward;
	private String company;
	private String jobName;
	private String time;
	private String location;
	private String lianxiren;
	private String lianxidianhua;
	private String extra;

	public int getJobid() {
		return jobid;
	}

	public boolean isReward() {
		return isReward;
	}

	public String getCompany() {
		return company;
	}

	public String getJobName() {
		return jobName;
	}

	public String getTime() {
		return time;
	}

	public String getLocation() {
		return location;
	}

	public String getLianxiren() {
		return lianxiren;
	}

	public String getLianxidianhua() {
		return lianxidianhua;
	}

	public String getExtra() {
		return extra;
	}

}

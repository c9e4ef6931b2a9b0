/*
 * Read-only job-seeker entry. Every value arrives as a string except sex.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One job-seeker entry of the job market. age (birthday) and releasetime are epoch millis.
 */
public class JobMarketBean implements Serializable {

	private static final long serialVersionUID = -6318204861421624996L;

	private String nickName;
	/**
	 * A birthday in epoch millis, held as a string. An age has to be derived from it against the
	 * current time.
	 */
	private String age;
	private int sex;
	private String worktype;
	private String salary;
	private String releasetime;

	public String getNickName() {
		return nickName;
	}

	public String getAge() {
		return age;
	}

	public int getSex() {
		return sex;
	}

	public String getWorktype() {
		return worktype;
	}

	public String getSalary() {
		return salary;
	}

	public String getReleasetime() {
		return releasetime;
	}

}

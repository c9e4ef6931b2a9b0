/*
 * Read-only integral record holding its note in additional, the time as a string of epoch millis,
 * and an int change.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One integral record. time is epoch millis, change the points added or taken.
 */
public class RecodeBean implements Serializable {

	private static final long serialVersionUID = -6890707648131396650L;

	private String additional;
	private String time;
	private int change;

	public String getAdditional() {
		return additional;
	}

	public String getTime() {
		return time;
	}

	public int getChange() {
		return change;
	}

}

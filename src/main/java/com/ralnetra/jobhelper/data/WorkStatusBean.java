/*
 * Serializable holder for a user's work status: the user id, an arrival time kept as a string, and
 * integer autoCommit and status codes, all exposed through accessors.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * 工作状态相关
 */
public class WorkStatusBean implements Serializable{

	private static final long serialVersionUID = 274672570716633810L;
	private int userId;
	/**
	 * Stored as text, so no date parsing or validation happens here.
	 */
	private String arrivetime;
	/**
	 * Kept as an int rather than a boolean, and its allowed values are not defined in this class.
	 */
	private int autoCommit;
	private int status;
	
	@Override
	public String toString() {
		return "WorkStatusBean [userId=" + userId + ", arrivetime=" + arrivetime
				+ ", autoCommit=" + autoCommit + ", status=" + status + "]";
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getArrivetime() {
		return arrivetime;
	}
	public void setArrivetime(String arrivetime) {
		this.arrivetime = arrivetime;
	}
	public int getAutoCommit() {
		return autoCommit;
	}
	public void setAutoCommit(int autoCommit) {
		this.autoCommit = autoCommit;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}

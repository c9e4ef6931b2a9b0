/*
 * Read-only Serializable record of one enterprise that viewed the resume. time is held as a
 * String, so a caller must parse it before using it as epoch millis.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One enterprise that viewed the resume. time is epoch millis.
 */
public class WhoCheckedBean implements Serializable {

	private static final long serialVersionUID = 7691837543905295158L;

	private int enterpriseid;
	private String enterprisename;
	private String time;

	public int getEnterpriseid() {
		return enterpriseid;
	}

	public String getEnterprisename() {
		return enterprisename;
	}

	public String getTime() {
		return time;
	}

}

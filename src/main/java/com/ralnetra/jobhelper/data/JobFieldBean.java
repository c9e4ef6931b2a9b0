/*
 * Mutable pair of strings, with an industry in field and a job type in job, one pair per table
 * row.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One row of the jobField table: an industry and a job type in it.
 */
public class JobFieldBean implements Serializable {

	private static final long serialVersionUID = -7546942363919820996L;

	private String field;
	private String job;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

}

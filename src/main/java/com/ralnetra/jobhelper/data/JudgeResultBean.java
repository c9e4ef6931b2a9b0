/*
 * Read-only pair of a salary label string and a CompJobs value stored under the job key.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Salary review result: the salary label and matching jobs.
 */
public class JudgeResultBean implements Serializable {

	private static final long serialVersionUID = -460589307238722493L;

	private String salary;
	private CompJobs job;

	public String getSalary() {
		return salary;
	}

	public CompJobs getJob() {
		return job;
	}

}

package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One delivery record: enterpriseName, jobName, salary text, postStatus, sqId and sqTime.
 */
public class DeliveryBean implements Serializable {
	private static final long serialVersionUID = -5114091144267509046L;
	private String enterpriseName;
	private int postStatus;
	private int sqId;
	private String sqTime;
	private String jobName;
	/**
	 * Salary is text, so no numeric range check applies to it.
	 */
	private String salary;
	private int apply_f2;

	@Override
	public String toString() {
		// highPay and lowPay appear only as empty labels, and salary and apply_f2 are not printed.
		return "DeliveryBean [enterpriseName=" + enterpriseName + ", "
				 + "highPay=, jobName=" + jobName 
				 + ", lowPay=, postStatus=" + postStatus + ", sqId="
				+ sqId + ", sqTime=" + sqTime + "]";
	}
	
	public int getApply_f2() {
		return apply_f2;
	}
	public void setApply_f2(int apply_f2) {
		this.apply_f2 = apply_f2;
	}
	public String getSalary() {
		return salary;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	public int getPostStatus() {
		return postStatus;
	}
	public void setPostStatus(int postStatus) {
		this.postStatus = postStatus;
	}
	public int getSqId() {
		return sqId;
	}
	public void setSqId(int sqId) {
		this.sqId = sqId;
	}
	public String getSqTime() {
		return sqTime;
	}
	public void setSqTime(String sqTime) {
		this.sqTime = sqTime;
	}

}

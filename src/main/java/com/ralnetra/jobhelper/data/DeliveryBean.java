/*
 * Serializable record of one delivery with enterprise and job names, salary text, sqId, sqTime, a
 * numeric postStatus and apply_f2. getStatusLabel turns postStatus into a Chinese display label,
 * and for status 3 it also reads apply_f2, so both fields must be set before it is called.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

public class DeliveryBean implements Serializable {
	private static final long serialVersionUID = -5114091144267509046L;
	private String enterpriseName;
	private int postStatus;
	private int sqId;
	private String sqTime;
	private String jobName;
	private String salary;
	private int apply_f2;

	@Override
	public String toString() {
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

	/**
	 * Maps postStatus to a label: 0 delivered, 1 viewed, 2 interview notice, 4 rejected. For 3,
	 * apply_f2 2 gives awaiting reply and 1 gives 成功入职. Any other value, including 3 with any
	 * other apply_f2, returns the empty string, never null.
	 */
	public String getStatusLabel() {
		String status = "";
		switch (getPostStatus()) {
			case 0:
				status = "投递成功";
				break;
			case 1:
				status = "被查看";
				break;
			case 2:
				status = "面试通知";
				break;
			case 3:
				if (getApply_f2() == 2) {
					status = "待回复";
				}
				if (getApply_f2() == 1) {
					status = "成功入职";
				}
				break;
			case 4:
				status = "已拒绝";
				break;
		}
		return status;
	}

}

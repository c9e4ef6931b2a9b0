/*
 * Mutable job-seeking section of the resume. Every field has a setter except integrity, which can
 * only be read.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Job-seeking resume section (求职信息).
 */
public class PersonalInfoBean implements Serializable {

	private static final long serialVersionUID = 158092847045414605L;

	private String name;
	/**
	 * Nothing here checks the format; Encryptor.isPhoneNumber tests for the 11-digit shape.
	 */
	private String phoneNum;
	private String workField;
	private String workType;
	private String workPlace;
	/**
	 * Salary is free text, and nothing here checks its form.
	 */
	private String salary;
	/**
	 * isPublic and autoCommit are ints while allowInter is a boolean, so switching either kind
	 * changes how the value parses.
	 */
	private int isPublic;
	private int autoCommit;
	private boolean allowInter;
	/**
	 * A double with no setter, so parsing fills it. User carries its own resumeIntegrity.
	 */
	private double integrity;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getWorkField() {
		return workField;
	}

	public void setWorkField(String workField) {
		this.workField = workField;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getWorkPlace() {
		return workPlace;
	}

	public void setWorkPlace(String workPlace) {
		this.workPlace = workPlace;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public int getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}

	public int getAutoCommit() {
		return autoCommit;
	}

	public void setAutoCommit(int autoCommit) {
		this.autoCommit = autoCommit;
	}

	public boolean isAllowInter() {
		return allowInter;
	}

	public void setAllowInter(boolean allowInter) {
		this.allowInter = allowInter;
	}

	public double getIntegrity() {
		return integrity;
	}

}

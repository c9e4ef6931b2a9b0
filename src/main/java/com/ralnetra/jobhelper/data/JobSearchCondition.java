/*
 * Mutable search criteria. The history stores whole objects as JSON, so renaming a field loses
 * that value from saved history.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One job search; kept as a JSON list in the preferences as search history.
 */
public class JobSearchCondition implements Serializable {

	private static final long serialVersionUID = -3828374679709590857L;

	private String keyWord;
	private String place;
	/**
	 * These field names are the JSON keys of saved history, so keep them unchanged.
	 */
	private String industryCatagory;
	private String jobCatagory;
	/**
	 * Holds the int default 0 when it is unset or missing from saved JSON.
	 */
	private int sortType;

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getIndustryCatagory() {
		return industryCatagory;
	}

	public void setIndustryCatagory(String industryCatagory) {
		this.industryCatagory = industryCatagory;
	}

	public String getJobCatagory() {
		return jobCatagory;
	}

	public void setJobCatagory(String jobCatagory) {
		this.jobCatagory = jobCatagory;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

}

/*
 * Serializable profile of an enterprise with business, logo URL, name, qualify and introduce text,
 * tags, a good flag with goodCount, an integer zpIndex, and a CompJobs holding its normal and
 * reward job lists. All state is set field by field through setters after default construction,
 * and jobList is kept by reference, so changes made to it elsewhere show up here too.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

public class EnterpriseBean implements Serializable {
	private static final long serialVersionUID = -2287979965605475364L;
	private String business;
	private String enterpriseLogoUrl;
	private String enterpriseName;
	private String enterpriseQualify;
	private int goodCount;
	private String introduce;
	/**
	 * isGood is read through isGood() and written through setGood(boolean), the bean-style pair
	 * for a boolean field whose name starts with is.
	 */
	private boolean isGood;
	/**
	 * jobList stays null until setJobList is called, so a chain such as getJobList().getNormal()
	 * needs it set first.
	 */
	private CompJobs jobList;
	private int zpIndex;
	private String tags;
	
	@Override
	public String toString() {
		return "EnterpriseBean [business=" + business
				+ ", enterpriseLogoUrl=" + enterpriseLogoUrl
				+ ", enterpriseName=" + enterpriseName
				+ ", enterpriseQualify=" + enterpriseQualify + ", goodCount="
				+ goodCount + ", introduce=" + introduce + ", isGood=" + isGood
				+ ", jobList=" + jobList + ", zpIndex=" + zpIndex + "]";
	}

	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	public String getEnterpriseLogoUrl() {
		return enterpriseLogoUrl;
	}
	public void setEnterpriseLogoUrl(String enterpriseLogoUrl) {
		this.enterpriseLogoUrl = enterpriseLogoUrl;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getEnterpriseQualify() {
		return enterpriseQualify;
	}
	public void setEnterpriseQualify(String enterpriseQualify) {
		this.enterpriseQualify = enterpriseQualify;
	}
	public int getGoodCount() {
		return goodCount;
	}
	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public boolean isGood() {
		return isGood;
	}
	public void setGood(boolean isGood) {
		this.isGood = isGood;
	}
	public CompJobs getJobList() {
		return jobList;
	}
	public void setJobList(CompJobs jobList) {
		this.jobList = jobList;
	}
	public int getZpIndex() {
		return zpIndex;
	}
	public void setZpIndex(int zpIndex) {
		this.zpIndex = zpIndex;
	}

}

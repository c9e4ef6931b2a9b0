/*
 * Serializable detail view of one job. It holds identifiers, enterprise data, pay both as
 * lowPay/highPay ints and as a salary string, counters, flags, text sections, a list of
 * EntepriseEnvironment entries and a CompJobs of similar jobs. Every field is set on its own
 * through setters after default construction, so this class does not keep lowPay, highPay and
 * salary consistent, and a caller that needs them to agree must set all three.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;
import java.util.List;

public class JobDetailBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized JobDetailBean objects readable across builds as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 8198768266405766700L;
	private String benefit;
	/**
	 * similarJob holds a CompJobs grouping normal and reward JobBean lists; it stays null until
	 * setSimilarJob is called.
	 */
	private CompJobs similarJob;
	/**
	 * enterpriseId and fbenterpriseId are separate ints with separate setters, and neither is
	 * derived from the other.
	 */
	private int enterpriseId;
	private String enterpriseLogoUrl;
	private String enterpriseName;
	private int favoriteCount;
	private int fbenterpriseId;
	/**
	 * These three boolean flags default to false and use is/set accessor pairs, so the applied
	 * flag is read by isApplied() and written by setApplied.
	 */
	private boolean isApplied;
	private boolean isFavorite;
	private boolean isGood;
	private int jobId;
	/**
	 * goodCount and favoriteCount are plain counters, and this class never changes them when
	 * isGood or isFavorite is toggled.
	 */
	private int goodCount;
	/**
	 * postedTotal is an int with no link to zprs or zprsNow inside this class.
	 */
	private int postedTotal;
	private String sendTime;
	/**
	 * zpType is a boolean read through isZpType, so it records only two states and is false by
	 * default.
	 */
	private boolean zpType;
	private String humanResourceEnterpriseName;
	private String jobName;
	/**
	 * lowPay and highPay hold pay as integers and stay 0 when unset; salary is an independent
	 * string.
	 */
	private int lowPay;
	private int highPay;
	private String salary;
	private String lianxiren;
	private String lianxidianhua;
	private String requirement;
	private String duty;
	private String description;
	/**
	 * deadTime and sendTime are free-form strings, and no date parsing or format check happens
	 * here.
	 */
	private String deadTime;
	private String workplace;
	/**
	 * jobEnvironment is stored by reference, so the list passed to setJobEnvironment is the same
	 * one returned later and edits through either are shared.
	 */
	private List<EntepriseEnvironment> jobEnvironment;
	/**
	 * zprs is stored as a String and zprsNow as an int. Any arithmetic between them needs zprs
	 * parsed first, and Integer.parseInt throws NumberFormatException on non-numeric text.
	 */
	private String zprs;
	private int zprsNow;

	@Override
	public String toString() {
		return "JobDetailBean [jobId=" + jobId + ", enterpriseId="
				+ enterpriseId + ", enterpriseLogoUrl=" + enterpriseLogoUrl
				+ ", jobName=" + jobName + ", lowPay=" + lowPay + ", highPay="
				+ highPay + ", enterpriseName=" + enterpriseName + ", zpType="
				+ zpType + ", humanResourceEnterpriseName="
				+ humanResourceEnterpriseName + ", sendTime=" + sendTime
				+ ", isFavorite=" + isFavorite + ", favoriteCount="
				+ favoriteCount + ", isGood=" + isGood + ", goodCount="
				+ goodCount + ", zprs=" + zprs + ", zprsNow=" + zprsNow
				+ ", postedTotal=" + postedTotal + ", requirement="
				+ requirement + ", duty=" + duty + ", benefit=" + benefit
				+ ", lianxiren=" + lianxiren + ", lianxidianhua="
				+ lianxidianhua + ", workplace=" + workplace + ", deadTime="
				+ deadTime + ", destription=" + description + "]";
	}
	public CompJobs getSimilarJob() {
		return similarJob;
	}

	public void setSimilarJob(CompJobs similarJob) {
		this.similarJob = similarJob;
	}
	
	public int getFbenterpriseId() {
		return fbenterpriseId;
	}

	public void setFbenterpriseId(int fbenterpriseId) {
		this.fbenterpriseId = fbenterpriseId;
	}
	public boolean isApplied() {
		return isApplied;
	}
	public void setApplied(boolean isApplied) {
		this.isApplied = isApplied;
	}
	public String getSalary() {
		return salary;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public List<EntepriseEnvironment> getJobEnvironment() {
		return jobEnvironment;
	}

	public void setJobEnvironment(List<EntepriseEnvironment> jobEnvironment) {
		this.jobEnvironment = jobEnvironment;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public int getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(int enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public String getEnterpriseLogoUrl() {
		return enterpriseLogoUrl;
	}

	public void setEnterpriseLogoUrl(String enterpriseLogoUrl) {
		this.enterpriseLogoUrl = enterpriseLogoUrl;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public int getLowPay() {
		return lowPay;
	}

	public void setLowPay(int lowPay) {
		this.lowPay = lowPay;
	}

	public int getHighPay() {
		return highPay;
	}

	public void setHighPay(int highPay) {
		this.highPay = highPay;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public boolean isZpType() {
		return zpType;
	}

	public void setZpType(boolean zpType) {
		this.zpType = zpType;
	}

	public String getHumanResourceEnterpriseName() {
		return humanResourceEnterpriseName;
	}

	public void setHumanResourceEnterpriseName(
			String humanResourceEnterpriseName) {
		this.humanResourceEnterpriseName = humanResourceEnterpriseName;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public int getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public boolean isGood() {
		return isGood;
	}

	public void setGood(boolean isGood) {
		this.isGood = isGood;
	}

	public int getGoodCount() {
		return goodCount;
	}

	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}

	public String getZprs() {
		return zprs;
	}

	public void setZprs(String zprs) {
		this.zprs = zprs;
	}

	public int getZprsNow() {
		return zprsNow;
	}

	public void setZprsNow(int zprsNow) {
		this.zprsNow = zprsNow;
	}

	public int getPostedTotal() {
		return postedTotal;
	}

	public void setPostedTotal(int postedTotal) {
		this.postedTotal = postedTotal;
	}

	public String getRequirement() {
		return requirement;
	}

	public void setRequirement(String requirement) {
		this.requirement = requirement;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getBenefit() {
		return benefit;
	}

	public void setBenefit(String benefit) {
		this.benefit = benefit;
	}

	public String getLianxiren() {
		return lianxiren;
	}

	public void setLianxiren(String lianxiren) {
		this.lianxiren = lianxiren;
	}

	public String getLianxidianhua() {
		return lianxidianhua;
	}

	public void setLianxidianhua(String lianxidianhua) {
		this.lianxidianhua = lianxidianhua;
	}

	public String getWorkplace() {
		return workplace;
	}

	public void setWorkplace(String workplace) {
		this.workplace = workplace;
	}

	public String getDeadTime() {
		return deadTime;
	}

	public void setDeadTime(String deadTime) {
		this.deadTime = deadTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}


}

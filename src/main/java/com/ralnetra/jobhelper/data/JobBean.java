/*
 * Serializable description of one job listing with ids, names, salary text, benefit, timing
 * strings, favorite and applied flags, reward data, location, an enterpriseName and a
 * markPosition. It is filled either by setters after the no-argument constructor or in one step by
 * the long constructor, which turns two integer pay values into a single salary string.
 * enterpriseName and markPosition are not part of that constructor and must be set separately.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/***
 * 职位 JavaBean
 * 
 */
public class JobBean implements Serializable {
	/**
	 * Keeping this value fixed lets JobBean objects serialized by one build be read by another
	 * build with compatible fields.
	 */
	private static final long serialVersionUID = -3890691601487988407L;
	// 职位Id
	private int jobId;
	// 是否申请了该职位
	private boolean isApplied;
	// 企业Logo地址
	private String enterpriseLogoUrl;
	// 职位名称
	private String jobName;
	// 薪资
	private String salary;
	// 福利待遇
	private String benefit;
	// 更新时间
	private String sendTime;
	// 是否加了收藏
	private boolean isFavorite;
	// 所在城市
	private String city;
	// 距离
	private int distance;
	// 是否有高赏
	private boolean isReward;
	// 高赏金额
	private int reward;
	// 申请截止日期
	private String deadTime;
	// 工作周期(天)
	private int workDays;
	// 积分
	private int score;
	// 经度
	private float longitude;
	// 纬度
	private float latitude;
	/**
	 * enterpriseName has no constructor parameter, so it stays null until setEnterpriseName is
	 * called.
	 */
	private String enterpriseName;
	/**
	 * markPosition defaults to 0 and is written only through setMarkPosition.
	 */
	private int markPosition;
	
	public JobBean(){}
	// lowPay and highPay are stored as the salary text "lowPay-highPay"
	public JobBean(int jobId, boolean isApplied, String enterpriseLogoUrl,
			String jobName, int lowPay, int highPay, String benefit,
			String sendTime, boolean isFavorite, String city, int distance,
			boolean isReward, int reward, String deadTime, int workDays,
			int score, float longitude, float latitude) {
		super();
		this.jobId = jobId;
		// Joins the two pay ints with a hyphen, so lowPay 3000 and highPay 5000 become
		// "3000-5000". Any ints are accepted as they are, so lowPay -1 with highPay 5 gives
		// "-1-5".
		this.salary = lowPay + "-" + highPay;
		this.isApplied = isApplied;
		this.enterpriseLogoUrl = enterpriseLogoUrl;
		this.jobName = jobName;
		this.benefit = benefit;
		this.sendTime = sendTime;
		this.isFavorite = isFavorite;
		this.city = city;
		this.distance = distance;
		this.isReward = isReward;
		this.reward = reward;
		this.deadTime = deadTime;
		this.workDays = workDays;
		this.score = score;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	/**
	 * Returns the salary text as stored. After the long constructor it has the low-high form, but
	 * setSalary accepts any string, so callers must not assume that shape.
	 */
	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public boolean isApplied() {
		return isApplied;
	}

	public void setApplied(boolean isApplied) {
		this.isApplied = isApplied;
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

	public String getBenefit() {
		return benefit;
	}

	public void setBenefit(String benefit) {
		this.benefit = benefit;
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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * distance is kept exactly as supplied; this class does no conversion or rounding.
	 */
	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public boolean isReward() {
		return isReward;
	}

	/**
	 * setReward is overloaded. The boolean form sets the isReward flag and the int form sets the
	 * reward amount, so the argument type alone picks which field changes.
	 */
	public void setReward(boolean isReward) {
		this.isReward = isReward;
	}

	public int getReward() {
		return reward;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public String getDeadTime() {
		return deadTime;
	}

	public void setDeadTime(String deadTime) {
		this.deadTime = deadTime;
	}

	public int getWorkDays() {
		return workDays;
	}

	public void setWorkDays(int workDays) {
		this.workDays = workDays;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * Coordinates are floats stored as given, with no range check on longitude or latitude.
	 */
	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	@Override
	public String toString() {
		return "JobBean [jobId=" + jobId + ", isApplied=" + isApplied
				+ ", enterpriseLogoUrl=" + enterpriseLogoUrl
				+ ", jobName=" + jobName 
				+ ", lowPay=, highPay=, benefit=" + benefit + ", sendTime=" + sendTime
				+ ", isFavorite=" + isFavorite + ", city=" + city
				+ ", distance=" + distance + ", isReward=" + isReward
				+ ", reward=" + reward + ", deadTime=" + deadTime
				+ ", workDays=" + workDays + ", score=" + score
				+ ", longitude=" + longitude + ", latitude=" + latitude + "]";
	}
	public int getMarkPosition() {
		return markPosition;
	}
	public void setMarkPosition(int markPosition) {
		this.markPosition = markPosition;
	}
	
}

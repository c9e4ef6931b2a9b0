/*
 * Serializable record of one enterprise entry: its id, name, logo URL, an achievement string, an
 * index value and a flag for whether it has been entrusted. Every value is a plain field moved
 * through accessors, with no checks.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

public class ServiceStoreBean implements Serializable{

	private static final long serialVersionUID = -4230304004014716066L;
	private String achievement;
	private int enterpriseId;
	private String enterpriseLogoUrl;
	private String enterpriseName;
	/**
	 * Like enterpriseId, this stays zero until set.
	 */
	private int zpIndex;
	private boolean isEntrust; //该企业是否已经委托
	
	@Override
	public String toString() {
		// The printed text covers five fields and does not include the entrust flag.
		return "ServiceStoreBean [achievement=" + achievement + ", enterpriseId=" + enterpriseId
				+ ", enterpriseLogoUrl=" + enterpriseLogoUrl + ", enterpriseName=" + enterpriseName
				+ ", zpIndex=" + zpIndex + "]";
	}
	/**
	 * The boolean field isEntrust uses the isEntrust/setEntrust accessor pair, following the
	 * JavaBean boolean convention, so bean tools see a property called entrust.
	 */
	public boolean isEntrust() {
		return isEntrust;
	}
	public void setEntrust(boolean isEntrust) {
		this.isEntrust = isEntrust;
	}
	public String getAchievement() {
		return achievement;
	}
	public void setAchievement(String achievement) {
		this.achievement = achievement;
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
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public int getZpIndex() {
		return zpIndex;
	}
	public void setZpIndex(int zpIndex) {
		this.zpIndex = zpIndex;
	}


}

/*
 * Serializable carrier for five double-valued integrity figures, named for base info,
 * certificates, current status, personal details and work experience. Each figure has its own
 * getter and setter, and toString prints all five.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

public class ResumeCompletePerBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable while it stays
	 * unchanged. Changing it makes deserialization of that older data fail with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7751030295173122965L;

	private double baseInfoIntegrity;
	private double certificateIntegrity;
	/**
	 * The triple-r spelling is shared by the field, getter and setter, so any name-based or
	 * reflection-based mapping has to use it exactly as written.
	 */
	private double currrentStatusIntegrity;
	private double personalIntegrity;
	private double workExpIntegrity;

	@Override
	public String toString() {
		// Each value uses Java's default double-to-string formatting, so 0.5 prints as 0.5 and 1
		// prints as 1.0.
		return "ResumeCompletePerBean [baseInfoIntegrity=" + baseInfoIntegrity
				+ ", certificateIntegrity=" + certificateIntegrity
				+ ", currrentStatusIntegrity=" + currrentStatusIntegrity
				+ ", personalIntegrity=" + personalIntegrity
				+ ", workExpIntegrity=" + workExpIntegrity + "]";
	}
	public double getBaseInfoIntegrity() {
		return baseInfoIntegrity;
	}
	public void setBaseInfoIntegrity(double baseInfoIntegrity) {
		this.baseInfoIntegrity = baseInfoIntegrity;
	}
	public double getCertificateIntegrity() {
		return certificateIntegrity;
	}
	public void setCertificateIntegrity(double certificateIntegrity) {
		this.certificateIntegrity = certificateIntegrity;
	}
	public double getCurrrentStatusIntegrity() {
		return currrentStatusIntegrity;
	}
	public void setCurrrentStatusIntegrity(double currrentStatusIntegrity) {
		this.currrentStatusIntegrity = currrentStatusIntegrity;
	}
	public double getPersonalIntegrity() {
		return personalIntegrity;
	}
	public void setPersonalIntegrity(double personalIntegrity) {
		this.personalIntegrity = personalIntegrity;
	}
	public double getWorkExpIntegrity() {
		return workExpIntegrity;
	}
	public void setWorkExpIntegrity(double workExpIntegrity) {
		this.workExpIntegrity = workExpIntegrity;
	}


}

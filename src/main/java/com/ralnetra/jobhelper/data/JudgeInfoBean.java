/*
 * Groups the resume parts fetched for the judge tab: three work strings, two lists and the basic
 * info section.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;
import java.util.List;

/**
 * Resume parts the judge tab checks before a salary review.
 */
public class JudgeInfoBean implements Serializable {

	private static final long serialVersionUID = 5481407794407684823L;

	private String workField;
	private String workType;
	private String workPlace;
	/**
	 * The lists and baseInfo are null when their keys are absent, so check them before reading
	 * sizes or fields.
	 */
	private List<WorkExperienceBean> workExp;
	private List<CertificateBean> certificate;
	private BasicInfoBean baseInfo;

	public String getWorkField() {
		return workField;
	}

	public String getWorkType() {
		return workType;
	}

	public String getWorkPlace() {
		return workPlace;
	}

	public List<WorkExperienceBean> getWorkExp() {
		return workExp;
	}

	public List<CertificateBean> getCertificate() {
		return certificate;
	}

	public BasicInfoBean getBaseInfo() {
		return baseInfo;
	}

}

/*
 * Carries the basic resume data. Every field except photo and name has a setter, so those two can
 * only be read through this class.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Basic resume section. age is the birthday in epoch millis (or empty), sex 1 = male,
 * education a 1-based level.
 */
public class BasicInfoBean implements Serializable {

	private static final long serialVersionUID = -6624625754411290495L;

	private String photo;
	private String name;
	/**
	 * Kept as a string so the empty case fits. Check for empty before calling Long.parseLong.
	 */
	private String age;
	private int sex;
	private String nativeplace;
	private String address;
	/**
	 * An absent key leaves the int default 0, which is below the first level.
	 */
	private int education;
	private String card;

	public String getPhoto() {
		return photo;
	}

	public String getName() {
		return name;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNativeplace() {
		return nativeplace;
	}

	public void setNativeplace(String nativeplace) {
		this.nativeplace = nativeplace;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getEducation() {
		return education;
	}

	public void setEducation(int education) {
		this.education = education;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

}

/*
 * Read-only holder of phone, name, area, address and userId. It has no setters, so its values come
 * from parsing.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Postal address of a user.
 */
public class Consignee implements Serializable {

	private static final long serialVersionUID = 7281574073434817715L;

	private String phone;
	private String name;
	private String area;
	private String address;
	/**
	 * An int, so an absent key reads as 0.
	 */
	private int userId;

	public String getPhone() {
		return phone;
	}

	public String getName() {
		return name;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}

	public int getUserId() {
		return userId;
	}

}

/*
 * Holds a city name together with an integer index, both read and written through plain getters
 * and setters, and toString prints the pair.
 */
package com.ralnetra.jobhelper.data;

public class AddressInfo {

	private String CityName;
	private int index;
	
	@Override
	public String toString() {
		return "CityMode[ CityName = " + CityName + ", "
				+ "index = " + index + "]";
	}
	public void setCityName(String cityName) {
		this.CityName = cityName;
	}
	public String getCityName() {
		return CityName;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	public int getIndex() {
		return index;
	}
	
}

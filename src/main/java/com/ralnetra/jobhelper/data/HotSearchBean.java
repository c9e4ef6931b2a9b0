/*
 * Wraps the list of hot city names. city is null when the key is absent.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;
import java.util.List;

/**
 * Hot cities of the city chooser.
 */
public class HotSearchBean implements Serializable {

	private static final long serialVersionUID = 6556446689746009462L;

	private List<String> city;

	public List<String> getCity() {
		return city;
	}

}

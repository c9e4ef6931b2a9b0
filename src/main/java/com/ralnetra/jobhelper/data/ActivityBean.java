/*
 * When parsed with JsonParser, Gson matches JSON keys to these field names, so renaming a field
 * drops that value.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * An activity page: title, page url, id and HTML content.
 */
public class ActivityBean implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = -1393478119729560025L;

	private int id;
	private String name;
	private String url;
	private String content;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}

}

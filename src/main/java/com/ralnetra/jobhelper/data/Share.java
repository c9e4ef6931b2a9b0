/*
 * Read-only share content. All four values are strings, and the two urls are not checked here.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Share content: title, description, target url and picture url.
 */
public class Share implements Serializable {

	private static final long serialVersionUID = -879256201626450366L;

	private String title;
	private String description;
	/**
	 * Any of the four values is null when it is missing from the parsed JSON.
	 */
	private String targetUrl;
	private String pictureUrl;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

}

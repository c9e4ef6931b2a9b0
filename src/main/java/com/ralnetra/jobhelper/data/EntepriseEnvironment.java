/*
 * Read-only record of environment text, picture url and position, all kept as strings.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One picture of a job's work environment.
 */
public class EntepriseEnvironment implements Serializable {

	/**
	 * A fixed id keeps serialized copies compatible.
	 */
	private static final long serialVersionUID = -3034391345327088156L;

	private String environment;
	private String pictureUrl;
	private String position;

	public String getEnvironment() {
		return environment;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public String getPosition() {
		return position;
	}

}

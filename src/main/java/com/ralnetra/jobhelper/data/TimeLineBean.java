/*
 * Holds the message text of one step. It is read-only and null when its key is absent.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One step of a delivery's timeline.
 */
public class TimeLineBean implements Serializable {

	private static final long serialVersionUID = -2572024171614735723L;

	private String message;

	public String getMessage() {
		return message;
	}

}

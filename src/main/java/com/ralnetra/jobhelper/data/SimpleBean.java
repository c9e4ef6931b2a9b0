/*
 * Base envelope that MsgBean and ResultListBean extend. status is a string, so compare it with
 * "0".equals, not ==.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Common reply envelope: status ("0" = success, other values see ErrCode) and a message to show.
 */
public class SimpleBean implements Serializable {

	private static final long serialVersionUID = 4417395606915238861L;

	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

}

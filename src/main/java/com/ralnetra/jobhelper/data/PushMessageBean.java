/*
 * Read-only push extras. messageId and messageType are strings here but ints in JobMessageBean, so
 * parse them before comparing.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Extra data of a push notification; all values arrive as strings.
 */
public class PushMessageBean implements Serializable {

	private static final long serialVersionUID = 5550002303837182850L;

	private String messageId;
	private String sendtime;
	private String messageType;

	public String getMessageId() {
		return messageId;
	}

	public String getSendtime() {
		return sendtime;
	}

	public String getMessageType() {
		return messageType;
	}

}

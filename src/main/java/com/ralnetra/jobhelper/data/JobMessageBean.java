/*
 * One list entry. Id, type, send time and read flag can be changed after parsing, but title and
 * content cannot.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One message of the message list. sendtime is epoch millis, isRstate the read flag.
 */
public class JobMessageBean implements Serializable {

	private static final long serialVersionUID = -6907145164057095462L;

	private int messageId;
	/**
	 * Type 1 marks a system message whose body is a CommonMessageBean.
	 */
	private int messageType;
	private String title;
	private String content;
	private String sendtime;
	/**
	 * Gson maps the JSON key isRstate to this field by name. The setter drops the is prefix, while
	 * the getter keeps it.
	 */
	private boolean isRstate;

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public boolean isRstate() {
		return isRstate;
	}

	public void setRstate(boolean isRstate) {
		this.isRstate = isRstate;
	}

}

/*
 * Serializable message record combining a MsgBriefBean brief, a MsgContentBean detailContent, an
 * id, a type, a send time, two titles and two integer fields, interview_f2 and apply_f2. Fields
 * are set one by one through setters, and the nested beans are stored by reference.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

public class MessageDetailBean implements Serializable {
	private static final long serialVersionUID = 3910836889361387305L;
	/**
	 * brief and detailContent stay null until set, so callers must check them before reading
	 * nested data.
	 */
	private MsgBriefBean brief;
	private MsgContentBean detailContent;
	/***
	 * 消息Id
	 */
	private int messageId;
	/***
	 * 消息类型
	 */
	private int messageType;
	/***
	 * 发送时间
	 */
	private String sendtime;
	/**
	 * superTitle is a separate string from title, and setting one never affects the other.
	 */
	private String superTitle;
	/***
	 * 主标题
	 */
	private String title;
	/**
	 * interview_f2 and apply_f2 default to 0 when unset, so a 0 read back cannot be told apart
	 * from an explicit setter call with 0.
	 */
	private int interview_f2;
	private int apply_f2;

	@Override
	public String toString() {
		return "MessageDetailBean [brief=" + brief + ", detailContent="
				+ detailContent + ", messageId=" + messageId + ", messageType="
				+ messageType + ", sendtime=" + sendtime + ", superTitle="
				+ superTitle + ", title=" + title + "]";
	}

	public int getInterview_f2() {
		return interview_f2;
	}

	public void setInterview_f2(int interview_f2) {
		this.interview_f2 = interview_f2;
	}

	public int getApply_f2() {
		return apply_f2;
	}

	public void setApply_f2(int apply_f2) {
		this.apply_f2 = apply_f2;
	}

	public MsgBriefBean getBrief() {
		return brief;
	}

	public void setBrief(MsgBriefBean brief) {
		this.brief = brief;
	}

	public MsgContentBean getDetailContent() {
		return detailContent;
	}

	public void setDetailContent(MsgContentBean detailContent) {
		this.detailContent = detailContent;
	}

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

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getSuperTitle() {
		return superTitle;
	}

	public void setSuperTitle(String superTitle) {
		this.superTitle = superTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

/*
 * Read-only holder of three strings, name, greeting and briefContent, each null when its key is
 * absent.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Addressee, greeting and summary of a message detail.
 */
public class MsgBriefBean implements Serializable {

	private static final long serialVersionUID = 3013323058308313736L;

	private String name;
	private String greeting;
	private String briefContent;

	public String getName() {
		return name;
	}

	public String getGreeting() {
		return greeting;
	}

	public String getBriefContent() {
		return briefContent;
	}

}

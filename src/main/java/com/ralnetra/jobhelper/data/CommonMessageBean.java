/*
 * Holds only the text of a system message, read through getContent.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Body of a system message (type 1).
 */
public class CommonMessageBean implements Serializable {

	private static final long serialVersionUID = 1150839691789098209L;

	private String content;

	public String getContent() {
		return content;
	}

}

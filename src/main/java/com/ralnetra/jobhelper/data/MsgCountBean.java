/*
 * Serializable holder for a single new-message count, read and written through its getter and
 * setter and printed by toString.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * 消息计数
 */
public class MsgCountBean implements Serializable {

	private static final long serialVersionUID = -3572228710255953379L;

	/**
	 * Stays zero until setNewMessageCount is called.
	 */
	private int newMessageCount;

	@Override
	public String toString() {
		return "MsgCountBean [newMessageCount=" + newMessageCount + "]";
	}

	public int getNewMessageCount() {
		return newMessageCount;
	}

	public void setNewMessageCount(int newMessageCount) {
		this.newMessageCount = newMessageCount;
	}
	
}

/*
 * Adds a typed result to SimpleBean's status and message. Parse it with a TypeToken so that T is
 * known.
 */
package com.ralnetra.jobhelper.data;

/**
 * Reply envelope carrying one object under "result".
 */
public class MsgBean<T> extends SimpleBean {

	private static final long serialVersionUID = -2295431618045921530L;

	private T result;

	public T getResult() {
		return result;
	}

}

/*
 * Event payload carrying an int code, an int value and a string-keyed map of extra objects.
 */
package com.ralnetra.jobhelper.event;

import java.util.HashMap;

/**
 * 事件参数封装对象
 */
public class EventMessage {

	private int code; // 事件编码
	private int value; // 该事件编码的某一具体事件
	/**
	 * The map is created per instance, so it is never null. putExtra with an existing key
	 * overwrites the old entry, and removeExtra returns null when the key is absent.
	 */
	private HashMap<String, Object> extras = new HashMap<String, Object>(); // 事件附加信息

	public EventMessage() {
	}

	public EventMessage(int value) {
		this.value = value;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void putExtra(String key, Object value) {
		extras.put(key, value);
	}

	public Object removeExtra(String key) {
		return extras.remove(key);
	}

}

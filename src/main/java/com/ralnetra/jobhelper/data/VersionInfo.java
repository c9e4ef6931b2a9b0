/*
 * Read-only Serializable record of the newest app version, with no setters or constructor, so
 * every field keeps its default (null or 0) until something outside this class fills it.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Newest app version: version name, code, apk url and release notes.
 */
public class VersionInfo implements Serializable {

	private static final long serialVersionUID = -6613374596017638074L;

	private String version;
	private int code;
	private String url;
	private String content;

	public String getVersion() {
		return version;
	}

	public int getCode() {
		return code;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}

}

/*
 * A banner slide. name, url and content can be set, but only url and adType have getters.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * One banner slide: image url, name, content and ad type.
 */
public class SlideAdBean implements Serializable {

	private static final long serialVersionUID = -506061546871245222L;

	private String name;
	private String url;
	private String content;
	/**
	 * An int, so an absent key reads as 0.
	 */
	private int adType;

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getAdType() {
		return adType;
	}

}

/*
 * Holds a single introduce string, which is read-only and null when its key is absent.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

/**
 * Self introduction of the resume.
 */
public class PersonalIntroduceBean implements Serializable {

	private static final long serialVersionUID = -6253438417090454437L;

	private String introduce;

	public String getIntroduce() {
		return introduce;
	}

}

/*
 * Adds a typed list to SimpleBean's status and message. results is null when its key is absent.
 */
package com.ralnetra.jobhelper.data;

import java.util.List;

/**
 * Reply envelope carrying a list under "results".
 */
public class ResultListBean<T> extends SimpleBean {

	private static final long serialVersionUID = 6860523087742231934L;

	private List<T> results;

	public List<T> getResults() {
		return results;
	}

}

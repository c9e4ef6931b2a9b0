/*
 * Binds PhoneWatcher's code-button rule to FindBackPsdActivity and adds no behaviour.
 */
package com.ralnetra.jobhelper.activity;

class PhoneTextWatcher extends PhoneWatcher {

	PhoneTextWatcher(final FindBackPsdActivity activity) {
		super(activity);
	}

}

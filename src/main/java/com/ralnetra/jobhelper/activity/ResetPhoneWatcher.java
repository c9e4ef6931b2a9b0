/*
 * Binds PhoneWatcher's code-button rule to ResetPhoneActivity and adds no behaviour.
 */
package com.ralnetra.jobhelper.activity;

class ResetPhoneWatcher extends PhoneWatcher {

	ResetPhoneWatcher(final ResetPhoneActivity activity) {
		super(activity);
	}

}

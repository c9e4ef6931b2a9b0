/*
 * Writes a DialogHelper selection into the birthday view of the ResumeBasicInfoActivity given at
 * construction, replacing the text it held.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class BasicInfoBirthdayUpdater implements DialogHelper.SelectionListener {

	BasicInfoBirthdayUpdater(final ResumeBasicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResult(final boolean yes, final String value) {
		// The yes flag is ignored; the value always goes into birthdayView.
		activity.birthdayView.setText(value);
	}

	final ResumeBasicInfoActivity activity;

}

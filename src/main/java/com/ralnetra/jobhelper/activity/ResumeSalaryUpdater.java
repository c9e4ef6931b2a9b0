/*
 * Writes a DialogHelper selection into the salary text of the MyResumeActivity given at
 * construction, replacing what it showed before.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class ResumeSalaryUpdater implements DialogHelper.SelectionListener {

	ResumeSalaryUpdater(final MyResumeActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResult(final boolean yes, final String value) {
		// The yes flag is ignored; the chosen value always replaces the salary text.
		activity.salaryText.setText(value);
	}

	final MyResumeActivity activity;

}

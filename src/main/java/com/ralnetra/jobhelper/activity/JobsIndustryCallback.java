/*
 * Listener for the industry chooser of JobsActivity2: it shows the picked industry and keeps it in
 * lastIndustry, so the job type set by JobsJobTypeCallback is dropped only when the industry
 * really changes.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class  JobsIndustryCallback implements DialogHelper.SelectionListener {
	final JobsActivity2 outerActivity;

	JobsIndustryCallback(JobsActivity2 activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onResult(boolean ok, String value) {
		outerActivity.industryText.setText(value);
		// Choosing a different industry clears the job type picked under the previous one.
		// lastIndustry keeps the last chosen industry for this check.
		if (!value.equals(outerActivity.lastIndustry)) {
			outerActivity.jobTypeText.setText("");
		}
		outerActivity.lastIndustry = value;
		
	}
	
}

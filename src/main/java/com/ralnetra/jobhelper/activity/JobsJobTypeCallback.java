/*
 * Listener for the job type chooser of JobsActivity2; its text is the one JobsIndustryCallback
 * clears when the industry changes.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class  JobsJobTypeCallback implements DialogHelper.SelectionListener {
	final JobsActivity2 outerActivity;

	JobsJobTypeCallback(JobsActivity2 activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onResult(boolean ok, String value) {
		// Sets the job type text. The ok flag is not read.
		outerActivity.jobTypeText.setText(value);
	}
	
}

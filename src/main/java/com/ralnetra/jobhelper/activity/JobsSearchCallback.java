package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class  JobsSearchCallback implements DialogHelper.SelectionListener {
	final JobsActivity2 outerActivity;

	JobsSearchCallback(JobsActivity2 jobsactivity2) {
		super();
		outerActivity = jobsactivity2;
	}

	@Override
	public void onResult(boolean ok, String value) {
		// Sets the job type text. The ok flag is not read.
		outerActivity.jobTypeText.setText(value);
	}
	
}

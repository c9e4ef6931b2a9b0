/*
 * Starts NavigationActivity for the current job, passing the chosen style string as
 * NAVIGATION_STYLE. The ok flag is not consulted.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;

import com.ralnetra.jobhelper.api.DialogHelper;

class JobDetailNavigationCallback implements DialogHelper.SelectionListener {
	final JobDetailActivity outerActivity;

	JobDetailNavigationCallback(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onResult(boolean ok, String style) {
		Intent intent = new Intent(outerActivity, NavigationActivity.class);
		intent.putExtra("EXTRA_JOB_BEAN", outerActivity.job);
		intent.putExtra("NAVIGATION_STYLE", style);
		outerActivity.startActivity(intent);
	}
}

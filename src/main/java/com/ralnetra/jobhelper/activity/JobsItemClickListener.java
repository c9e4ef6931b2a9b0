/*
 * Returns the tapped job name to the caller as EXTRA_JOB_NAME with RESULT_OK, then closes the
 * picker.
 */
package com.ralnetra.jobhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class JobsItemClickListener implements AdapterView.OnItemClickListener {
	final JobsActivity outerActivity;
	/**
	 * Parallel to the list rows: position indexes it directly, and each element is cast to String.
	 */
	private final List jobNames;

	JobsItemClickListener(JobsActivity activity, List names) {
		super();
		outerActivity = activity;
		jobNames = names;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_JOB_NAME", (String)jobNames.get(position));
		outerActivity.setResult(Activity.RESULT_OK, intent);
		outerActivity.finish();
	}
}

/*
 * Opens JobDetailActivity for a tapped job row. The whole job object from the activity's jobs list
 * goes under EXTRA_JOB_BEAN.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SearchResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SearchResultActivity activity;

	SearchResultItemClickListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(), JobDetailActivity.class);
		// List positions run two ahead of the jobs list, so position 2 maps to jobs index 0 and
		// position 5 to index 3.
		intent.putExtra("EXTRA_JOB_BEAN", (Serializable) activity.jobs.get(position - 2));
		activity.startActivity(intent);
	}
}

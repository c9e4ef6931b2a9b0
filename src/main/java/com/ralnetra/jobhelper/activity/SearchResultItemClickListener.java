package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SearchResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SearchResultActivity activity;

	SearchResultItemClickListener(SearchResultActivity searchresultactivity) {
		activity = searchresultactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Intent intent = new Intent(activity.getApplicationContext(), JobDetailActivity.class);
		intent.putExtra("EXTRA_JOB_BEAN", (Serializable) activity.jobs.get(i - 2));
		activity.startActivity(intent);
	}
}

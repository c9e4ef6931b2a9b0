package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class JobDetailSimilarJobClickListener implements AdapterView.OnItemClickListener {
	final JobDetailActivity outerActivity;

	JobDetailSimilarJobClickListener(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent jobDetail = new Intent(outerActivity, JobDetailActivity.class);
		// The position indexes similarJobs directly, so the list rows must keep that list's order.
		jobDetail.putExtra("EXTRA_JOB_BEAN", (Serializable) outerActivity.similarJobs.get(position));
		// The detail type comes from the current job's reward flag, not from the clicked job's.
		if (outerActivity.job.isReward()) {
			jobDetail.putExtra("EXTRA_JOB_DETAIL_TYPE", 1);
		} else {
			jobDetail.putExtra("EXTRA_JOB_DETAIL_TYPE", 0);
		}
		outerActivity.startActivity(jobDetail);
		outerActivity.finish();
	}
}

package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;

import com.ralnetra.jobhelper.data.JobBean;

class JobItemClickListener implements View.OnClickListener {

	JobItemClickListener(final JobPagerAdapter adapter, final JobBean job) {
		this.adapter = adapter;
		this.job = job;
	}

	@Override
    public void onClick(final View view) {
    	// 跳转到职位详情页面
		final Intent mIntent = new Intent(adapter.activity, JobDetailActivity.class);
		mIntent.putExtra("EXTRA_JOB_BEAN", job);
		// The job goes in as an extra, so JobBean must be Serializable or Parcelable; detail type
		// is 1 for a reward job, 0 otherwise.
		mIntent.putExtra("EXTRA_JOB_DETAIL_TYPE", job.isReward() ? 1 : 0);
		adapter.activity.startActivity(mIntent);
    }

	final JobPagerAdapter adapter;
	private final JobBean job;

}

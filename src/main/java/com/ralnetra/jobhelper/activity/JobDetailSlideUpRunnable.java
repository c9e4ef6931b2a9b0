package com.ralnetra.jobhelper.activity;

import android.util.Log;

class JobDetailSlideUpRunnable implements Runnable {
	final JobDetailActivity1 outerActivity;

	JobDetailSlideUpRunnable(JobDetailActivity1 activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void run() {
		Log.e("Main", "scorry=" + (-outerActivity.slideUpOffset));
		// The negated offset moves the content up. For example, an offset of 200 puts the top edge
		// at -200.
		outerActivity.contentView.layout(0, -outerActivity.slideUpOffset, outerActivity.contentView.getWidth(), -outerActivity.slideUpOffset
				+ outerActivity.contentView.getHeight());
	}

}

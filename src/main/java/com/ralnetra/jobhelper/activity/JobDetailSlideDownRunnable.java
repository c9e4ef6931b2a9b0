package com.ralnetra.jobhelper.activity;

import android.util.Log;

class JobDetailSlideDownRunnable implements Runnable {
	final JobDetailActivity1 outerActivity;

	JobDetailSlideDownRunnable(JobDetailActivity1 activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void run() {
		Log.e("Main", "scorry1=" + outerActivity.slideDownOffset);
		// Moves the content view down by slideDownOffset and keeps its current width and height.
		outerActivity.contentView.layout(0, outerActivity.slideDownOffset, outerActivity.contentView.getWidth(),
				outerActivity.slideDownOffset + outerActivity.contentView.getHeight());
	}

}

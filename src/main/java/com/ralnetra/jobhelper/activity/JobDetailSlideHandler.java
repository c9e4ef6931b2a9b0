package com.ralnetra.jobhelper.activity;

import android.os.Handler;
import android.os.Message;

class JobDetailSlideHandler extends Handler {
	final JobDetailActivity1 outerActivity;

	JobDetailSlideHandler(JobDetailActivity1 activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message moves the pager to targetPage. The message contents are not read.
		outerActivity.viewPager.setCurrentItem(outerActivity.targetPage);
	}
}

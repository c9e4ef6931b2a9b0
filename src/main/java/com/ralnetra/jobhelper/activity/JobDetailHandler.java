/*
 * Handles messages posted to JobDetailActivity. Message 101 toggles a job favorite, 102 grabs a
 * job and 110 likes a comment, each only after checkLoginState passes. arg1 carries the job or
 * comment id, and arg2 equal to 1 means the on state.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Handler;
import android.os.Message;

class JobDetailHandler extends Handler {
	final JobDetailActivity outerActivity;

	JobDetailHandler(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			if (outerActivity.checkLoginState()) {
				outerActivity.isRefreshing = true;
			outerActivity.toggleFavorite(msg.arg1,msg.arg2 == 1);
			// Every similar job with the same id gets the new flag, so the list matches without a
			// reload.
			for (int i=0;i<outerActivity.similarJobs.size();i++) {
				if (outerActivity.similarJobs.get(i).getJobId() == msg.arg1) {
					outerActivity.similarJobs.get(i).setFavorite(msg.arg2 == 1);
				}
			}
			}
			break;
		case 102:
			if (outerActivity.checkLoginState()) {
				outerActivity.isRefreshing = true;
				outerActivity.grabJob(msg.arg1);
			}
			break;
		case 110:
			if (outerActivity.checkLoginState()) {
				outerActivity.likeComment(msg.arg1, msg.arg2==1);
				// Comments are matched by keyid, and every match takes the new liked state.
				for (int i=0;i<outerActivity.comments.size();i++) {
					if (outerActivity.comments.get(i).getKeyid() == msg.arg1) {
						outerActivity.comments.get(i).setGood(msg.arg2==1);
					}
				}
			}
			break;
		// Any other what value is dropped.
		default:
			break;
		}
	}
}

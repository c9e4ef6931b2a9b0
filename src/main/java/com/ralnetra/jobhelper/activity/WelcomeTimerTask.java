/*
 * A TimerTask that opens MainActivity from the WelcomeActivity it holds when its Timer fires.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;

import java.util.TimerTask;

/**
 * 启动页延时后进入主界面
 */
class WelcomeTimerTask extends TimerTask {

	WelcomeTimerTask(final WelcomeActivity activity) {
		this.activity = activity;
	}

	/** Runs on the Timer's thread, so the switch to the main screen is posted to the UI thread. */
	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(new Intent(activity, MainActivity.class));
				// Finishing removes the welcome screen from the back stack, so Back from the main
				// screen does not return to it.
				activity.finish();
			}
		});
	}

	final WelcomeActivity activity;

}

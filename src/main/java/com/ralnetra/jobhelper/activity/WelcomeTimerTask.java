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

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

	final WelcomeActivity activity;

}

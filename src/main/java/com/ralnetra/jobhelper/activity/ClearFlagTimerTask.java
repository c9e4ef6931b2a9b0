/*
 * Timer task that sets the static flag MainActivity.exitPressed back to false whenever it runs.
 */
package com.ralnetra.jobhelper.activity;

import java.util.TimerTask;

/**
 * 定时重置退出标志的任务
 */
class ClearFlagTimerTask extends TimerTask {

	ClearFlagTimerTask(final MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void run() {
    	MainActivity.exitPressed = false;
    }

	final MainActivity activity;

}

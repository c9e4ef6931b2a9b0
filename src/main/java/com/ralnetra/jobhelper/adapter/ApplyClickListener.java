/*
 * Turns a click on a job's grab button into a handler message of type 102 carrying the job id and,
 * in arg2, 1 if the job is not yet applied or 0 if it is.
 */
package com.ralnetra.jobhelper.adapter;

import android.os.Message;
import android.view.View;

import com.ralnetra.jobhelper.data.JobBean;

class ApplyClickListener implements View.OnClickListener {
    private final JobBean job;
    final JobsAdapter adapter;

    ApplyClickListener(JobsAdapter adapter, JobBean job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 102;
        msg.arg1 = job.getJobId();
        msg.arg2 = job.isApplied() ? 0 : 1;
        adapter.handler.sendMessage(msg);
    }
}

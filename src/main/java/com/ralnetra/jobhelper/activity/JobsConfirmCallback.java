/*
 * Handles the job type picker's confirm dialog. If the job type is not blank, it is either
 * submitted with the industry to the server, when isFromJudge is set, or returned to the caller. A
 * blank type shows a toast and keeps the screen open. Cancel closes the screen without setting a
 * result.
 */
package com.ralnetra.jobhelper.activity;

import android.app.Activity;
import android.content.Intent;

import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.ToastUtil;

class JobsConfirmCallback implements DialogHelper.DialogActionListener {
	final JobsActivity2 outerActivity;

	JobsConfirmCallback(JobsActivity2 activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onConfirm() {
		// The text is trimmed first, so text of only spaces counts as no selection.
		if (outerActivity.jobTypeText.getText()!=null && outerActivity.jobTypeText.getText().toString().trim().length()>0) {
			if (outerActivity.isFromJudge) {
				outerActivity.showProgressDialog(null);
				JobApi jobApi = new JobApi(outerActivity);
				// The reply comes back through the activity's HttpCallback under request code
				// 8273.
				jobApi.commitQzxxJob(outerActivity.userId, outerActivity.industryText.getText().toString(),outerActivity.jobTypeText.getText().toString(), outerActivity.new HttpCallback(8273));
			} else {
				Intent intent = new Intent();
				intent.putExtra("EXTRA_JOB_NAME", outerActivity.jobTypeText.getText().toString());
				intent.putExtra("EXTRA_JOB_INDUSTRY_CATEGORY", outerActivity.industryText.getText().toString());
				// The caller receives RESULT_OK with EXTRA_JOB_NAME and
				// EXTRA_JOB_INDUSTRY_CATEGORY.
				outerActivity.setResult(Activity.RESULT_OK, intent);
				outerActivity.finish();
			}
		} else {
			ToastUtil.show(outerActivity, "请选择职业类别");
		}
	}

	@Override
	public void onCancel() {
		outerActivity.finish();
	}
}

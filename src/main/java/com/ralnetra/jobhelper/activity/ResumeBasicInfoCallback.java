/*
 * Dialog listener for the basic-info resume screen. Confirm checks the ID card and then collects
 * and submits the form, and cancel closes the activity.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.ToastUtil;

class ResumeBasicInfoCallback implements DialogHelper.DialogActionListener {

	ResumeBasicInfoCallback(final ResumeBasicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onConfirm() {
		// An unchanged ID card skips checkIdCard because || short-circuits; otherwise checkIdCard
		// must return true before submitting.
		if (activity.basicInfo.getCard().equals(activity.idCardEdit.getText().toString())
				|| activity.checkIdCard()) {
				// 如果相同或者正确，直接提交
				activity.collectInput();
				// collectInput runs first so the submission carries the edited values. submitted
				// is set to true only after submitBasicInfo returns.
				activity.submitBasicInfo();
				activity.submitted = true;
			} else {
				// An ID card that was changed and fails checkIdCard gets a fixed error toast, and
				// nothing is submitted.
				ToastUtil.show(activity, "\u60a8\u8f93\u5165\u7684\u8eab\u4efd\u8bc1\u4fe1\u606f\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
			}
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

	final ResumeBasicInfoActivity activity;

}

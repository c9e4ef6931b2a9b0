package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.WorkExperienceBean;

class AddExpDialogListener implements DialogHelper.DialogActionListener {
	final AddExpActivity activity;

	AddExpDialogListener(AddExpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Integer.parseInt throws on empty or non-digit text, so checkInput must reject those. The
		// first constructor argument is always 0. Confirm does not finish the activity.
		if (activity.checkInput()) {
			WorkExperienceBean exp = new WorkExperienceBean(
					0,
					activity.companyEdit.getText().toString(),
					activity.jobEdit.getText().toString(),
					Integer.parseInt(activity.durationEdit.getText().toString()));
			String json = JsonParser.toJson(exp);
			activity.submitExperience(json);
		}
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}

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
		// keyId of the entry being edited is kept (0 adds a new one). Confirm does not finish the
		// activity.
		if (activity.checkInput()) {
			WorkExperienceBean exp = new WorkExperienceBean(
					activity.experience != null ? activity.experience.getKeyId() : 0,
					activity.companyEdit.getText().toString(),
					activity.jobEdit.getText().toString(),
					Integer.parseInt(activity.durationEdit.getText().toString().trim()));
			String json = JsonParser.toJson(exp);
			activity.submitExperience(json);
		}
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}

package com.ralnetra.jobhelper.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入满11位时才可获取验证码
 */
class PhoneTextWatcher implements TextWatcher {

	PhoneTextWatcher(final FindBackPsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.codeButton.setEnabled(editable.toString().trim().length() == 11);
	}

	final FindBackPsdActivity activity;

}

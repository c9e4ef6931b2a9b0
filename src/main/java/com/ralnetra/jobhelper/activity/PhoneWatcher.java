/*
 * TextWatcher for a phone field; only afterTextChanged acts, once per edit, on the final text.
 */
package com.ralnetra.jobhelper.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.ralnetra.jobhelper.R;

/**
 * 手机号输入满11位时才可获取验证码 (the code button tb_get_code of the register, find-back and reset-phone screens)
 */
class PhoneWatcher implements TextWatcher {

	PhoneWatcher(final Activity activity) {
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
		// Counts characters after trimming, not digits: 11 characters enable the button, 10 or 12
		// disable it, and spaces at either end are ignored.
		activity.findViewById(R.id.tb_get_code).setEnabled(editable.toString().trim().length() == 11);
	}

	final Activity activity;

}

/*
 * Shows a withdrawal screen whose submit button opens a confirmation dialog; the click itself
 * sends no request.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.view.View;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.ToastUtil;

/**
 * 提现
 * 
 */
public class GetCashActivity extends AbstractFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_cash);
		setTitleWithLeft(getString(R.string.get_cash), R.drawable.ic_return);
		initViews();
	}

	/**
	 * Only the submit button is wired; no other view in the layout reacts to clicks from this
	 * class.
	 */
	private void initViews() {

		findViewById(R.id.btn_get_cash_sub).setOnClickListener(this);
	}

	@Override
	protected void onHttpSuccess(int requestId, Object params, String json) {
		super.onHttpSuccess(requestId, params, json);
		if (requestId == 4100) {
			dismissProgressDialog();
			ToastUtil.show(this, getString(R.string.toast_retrieve_psd_success));
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.btn_get_cash_sub:
				// The dialog text is fixed to 提现成功 and the second button label is empty. What
				// happens when the dialog is answered is left to GetCashDialogListener.
				DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "提现成功", getString(R.string.got_it), "", new GetCashDialogListener(this));
				break;

		}
	}
}

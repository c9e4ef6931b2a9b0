/*
 * Dialog actions for the certificate screen; confirm and cancel both just finish the activity, so
 * neither saves anything here.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class CertificateDialogListener implements DialogHelper.DialogActionListener {

	final VocationalCertificateActivity activity;

	CertificateDialogListener(VocationalCertificateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

}

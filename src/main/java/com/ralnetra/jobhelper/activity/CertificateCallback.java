/*
 * Dialog listener for AddCertificateActivity. Confirm submits the certificate only when checkInput
 * returns true, and cancel closes the activity.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class CertificateCallback implements DialogHelper.DialogActionListener {

	CertificateCallback(final AddCertificateActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onConfirm() {
		// When checkInput returns false, nothing is submitted and the activity stays open.
		if (activity.checkInput()) {
			activity.submitCertificate();
		}
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

	final AddCertificateActivity activity;

}

/*
 * Handler that, for message 108, stores arg1 as the activity's current page index; every other
 * message is ignored.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Handler;
import android.os.Message;

class CertificateHandler extends Handler {

	final VocationalCertificateActivity activity;

	CertificateHandler(VocationalCertificateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 108:
			activity.pageIndex = msg.arg1;
			break;
		}
	}
}

/*
 * Opens AddCertificateActivity for the tapped certificate, passing that entry as a Serializable
 * extra under EXTRA_CER.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CertificateItemClickListener implements AdapterView.OnItemClickListener {
	final VocationalCertificateActivity activity;

	CertificateItemClickListener(VocationalCertificateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position,
			long id) {
		Intent intent = new Intent(
				activity.getApplicationContext(), AddCertificateActivity.class);
		// position indexes certificates directly, so the list must match the adapter row for row;
		// the cast needs each entry to be Serializable.
		intent.putExtra(
				"EXTRA_CER",
				(Serializable) activity.certificates.get(position));
		activity.startActivity(intent);
	}
}

/*
 * Dismisses the PopupDialog it was built with whenever the clicked view is tapped; the view passed
 * to onClick is not checked.
 */
package com.ralnetra.jobhelper.activity;

import android.view.View;

import com.ralnetra.jobhelper.widget.PopupDialog;

class CertificateDialogClickListener implements android.view.View.OnClickListener {

    final AddCertificateActivity activity;
    private final PopupDialog dialog;

    CertificateDialogClickListener(AddCertificateActivity addCertificateActivity, PopupDialog popupDialog) {
        activity = addCertificateActivity;
        dialog = popupDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

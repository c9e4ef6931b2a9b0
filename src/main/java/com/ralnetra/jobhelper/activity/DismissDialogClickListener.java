/*
 * Click listener whose only action on a tap is to close the PopupDialog it was built with. That
 * dialog is the only state it touches.
 */
package com.ralnetra.jobhelper.activity;

import android.view.View;

import com.ralnetra.jobhelper.widget.PopupDialog;

class DismissDialogClickListener implements View.OnClickListener {

	DismissDialogClickListener(final ResumeBasicInfoActivity activity, final PopupDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
    public void onClick(final View v) {
    	dialog.close();
    }

	final ResumeBasicInfoActivity activity;
	private final PopupDialog dialog;

}

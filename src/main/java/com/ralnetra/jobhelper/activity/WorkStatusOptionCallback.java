/*
 * Selection callback that writes the chosen status name into the work status view, whatever the
 * succ flag says.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class WorkStatusOptionCallback implements DialogHelper.SelectionListener {
	final WorkStatusActivity activity;
WorkStatusOptionCallback(WorkStatusActivity activity) {
	this.activity = activity;
}
	@Override
	public void onResult(boolean succ, String name) {
		activity.workStatusView.setText(name);
	}
}

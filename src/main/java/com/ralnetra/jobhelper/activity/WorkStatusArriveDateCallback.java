/*
 * Selection callback that writes the chosen arrival date text into the arrive date view, whatever
 * the succ flag says.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class WorkStatusArriveDateCallback implements DialogHelper.SelectionListener {
	final WorkStatusActivity activity;
WorkStatusArriveDateCallback(WorkStatusActivity activity) {
	this.activity = activity;
}
	@Override
	public void onResult(boolean succ, String name) {
		activity.arriveDateView.setText(name);
	}
}

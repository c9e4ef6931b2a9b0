/*
 * Item click listener whose onItemClick does nothing, so taps on the rows it is set on have no
 * effect.
 */
package com.ralnetra.jobhelper.activity;

import android.view.View;
import android.widget.AdapterView;

class JobDetailNoopItemClickListener implements AdapterView.OnItemClickListener {
	final JobDetailActivity outerActivity;

	JobDetailNoopItemClickListener(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}

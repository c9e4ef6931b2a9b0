/*
 * Item click listener for the job market list with an empty body, so tapping a row has no effect.
 */
package com.ralnetra.jobhelper.activity;

import android.view.View;
import android.widget.AdapterView;

class JobMarketItemClickListener implements AdapterView.OnItemClickListener {
	final JobMarketActivity outerActivity;

	JobMarketItemClickListener(JobMarketActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion,long id) {
	}
}

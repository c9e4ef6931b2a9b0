package com.ralnetra.jobhelper.activity;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {

	final JobDetailActivity1.PlaceholderHolder holder;

	PlaceholderClickListener(JobDetailActivity1.PlaceholderHolder placeholderholder) {
		super();
		holder = placeholderholder;
	}

	/**
	 * Clicks have no effect, and the holder is not read here.
	 */
	@Override
	public void onClick(View v) {
	}

}

/*
 * Opens the company detail screen for a tapped record, passing its enterprise id under
 * EXTRA_COMP_ID.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class WhoCheckedItemClickListener implements AdapterView.OnItemClickListener {

	final WhoCheckedActivity activity;

	WhoCheckedItemClickListener(WhoCheckedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position,
			long id) {
		Intent intent = new Intent(
				activity.getApplicationContext(),
				CompDetailActivity.class);
		// Positions run one ahead of whoList: row 1 reads whoList[0], and row 0 would give index
		// -1.
		intent.putExtra(
				"EXTRA_COMP_ID",
				activity.whoList
						.get(position-1).getEnterpriseid());
		activity.startActivity(intent);
	}
}

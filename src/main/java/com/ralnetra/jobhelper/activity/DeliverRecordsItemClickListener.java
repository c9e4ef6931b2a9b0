/*
 * Opens DeliverDetailActivity for the tapped delivery record, passing the record as a Serializable
 * extra named EXTRA_DELIVER_RECORD.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class DeliverRecordsItemClickListener implements AdapterView.OnItemClickListener {
	final DeliverRecordsActivity activity;
	DeliverRecordsItemClickListener(DeliverRecordsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The first two list positions hold no record, so position p maps to records.get(p - 2):
		// position 5 opens record 3, and taps past the list end are ignored.
		if (position < 2 || position - 2 >= activity.records.size()) {
			return;
		}
		Intent intent = new Intent(activity, DeliverDetailActivity.class);
		intent.putExtra("EXTRA_DELIVER_RECORD", (Serializable) activity.records.get(position - 2));
		activity.startActivity(intent);
	}
}

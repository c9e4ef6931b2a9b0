/*
 * Turns a tab choice in the delivery-records RadioGroup into DeliverRecordsActivity.queryStatus, a
 * value from 0 to 4, and restarts the listing from page 0 under that filter.
 */
package com.ralnetra.jobhelper.activity;

import android.widget.RadioGroup;

import com.ralnetra.jobhelper.R;

class DeliverRecordsCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final DeliverRecordsActivity activity;
	DeliverRecordsCheckedListener(DeliverRecordsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_delivery_all:
			activity.queryStatus = 0;
			break;
		case R.id.rb_delivery_checked:
			activity.queryStatus = 1;
			break;
		case R.id.rb_delivery_interview_note:
			activity.queryStatus = 2;
			break;
		case R.id.rb_delivery_offer:
			activity.queryStatus = 3;
			break;
		case R.id.rb_delivery_aborted:
			activity.queryStatus = 4;
			break;
		// An unknown id leaves queryStatus as it was, but the list is still cleared and reloaded
		// below.
		default:
			break;
		}
		// Resetting the page, clearing and notifying before loadRecords keeps the ListView from
		// drawing rows of the old filter.
		activity.page = 0;
		activity.records.clear();
		activity.recordsAdapter.notifyDataSetChanged();
		activity.loadRecords();
	}
}

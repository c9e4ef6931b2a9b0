/*
 * Re-runs the job query when the user picks a sort button. Each of the three buttons sets its own
 * sort type on the shared search condition, empties the job list, refreshes the adapter and calls
 * requestMatch or requestSearch depending on matchMode.
 */
package com.ralnetra.jobhelper.activity;

import android.widget.RadioGroup;

import com.ralnetra.jobhelper.R;

class SortRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	final SearchResultActivity activity;

	SortRadioListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The three cases differ only in the sort type they set. A checked id outside these cases
		// changes nothing and sends no request.
		switch (checkedId) {
		case R.id.rb_order_by_distance:
			activity.searchCondition.setSortType(7);
			// Old results are dropped before the request, so rows in the old order do not stay on
			// screen.
			activity.jobs.clear();
			activity.jobAdapter.notifyDataSetChanged();
			// In match mode the break skips requestSearch, so only one request is sent.
			if (activity.matchMode) {
				activity.requestMatch();
				break;
			}
			activity.requestSearch();
			break;
		case R.id.rb_order_by_salory:
			activity.searchCondition.setSortType(2);
			activity.jobs.clear();
			activity.jobAdapter.notifyDataSetChanged();
			if (activity.matchMode) {
				activity.requestMatch();
				break;
			}
			activity.requestSearch();
			break;
		case R.id.rb_order_by_hot:
			activity.searchCondition.setSortType(4);
			activity.jobs.clear();
			activity.jobAdapter.notifyDataSetChanged();
			if (activity.matchMode) {
				activity.requestMatch();
				break;
			}
			activity.requestSearch();
			break;
		}
	}
}

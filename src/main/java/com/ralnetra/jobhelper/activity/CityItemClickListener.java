/*
 * Returns the tapped city to the caller: it greys the row, looks the city up in the list now
 * shown, and, if one is found, sets it as the OK result and finishes.
 */
package com.ralnetra.jobhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.widget.citychooser.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CityChooserActivity activity;

	CityItemClickListener(CityChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		view.setBackgroundResource(R.color.gray);
		City city = null;
		// showAll, set by the search watcher, picks the list: false reads displayItems, true reads
		// filteredItems with a bounds check; a miss leaves city null and the screen stays open.
		if (!activity.showAll) {
			city = activity.displayItems.get(position)
					.getCityInfo();
		} else if (activity.filteredItems != null
				&& activity.filteredItems.size() > position) {
			city = activity.filteredItems.get(position).getCityInfo();
		}
		if (city != null) {
			// 保存选中的地市
			Intent data = new Intent();
			data.putExtra("city", city);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}
}

/*
 * Switches the city chooser between its full list and search results as the query changes, keeping
 * the showAll flag that the item click listener reads.
 */
package com.ralnetra.jobhelper.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CitySearchTextWatcher implements TextWatcher {

	final CityChooserActivity activity;

	CitySearchTextWatcher(CityChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Whitespace-only input trims to empty, so it restores the full list and the alphabet bar;
		// the adapter may still be null at this point.
		if ("".equals(s.toString().trim())) {
			activity.showAll = false;
			activity.alphabetBar.setVisibility(View.VISIBLE);
			if (activity.cityAdapter != null) {
				activity.cityAdapter.refresh(activity.displayItems,
						activity.showAll);
			}
		} else {
			activity.showAll = true;
			// 城市搜索
			activity.filterCities(s.toString().trim());
			activity.alphabetBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable editable) {

	}
}

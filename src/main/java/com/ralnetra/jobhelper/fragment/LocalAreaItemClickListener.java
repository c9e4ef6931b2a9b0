/*
 * Moves the area picker one step per tap. A province tap stores the name on LocalAreaActivity and
 * swaps in a city-level fragment; a city tap does the same for the zone level; a zone tap stores
 * the name and ends the flow.
 */
package com.ralnetra.jobhelper.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralnetra.jobhelper.activity.LocalAreaActivity;

class LocalAreaItemClickListener implements AdapterView.OnItemClickListener {
	final LocalAreaFragment fragment;
	LocalAreaItemClickListener(LocalAreaFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used as the adapter index directly, since this list has no offset.
		String cityName  = fragment.areaAdapter.getCityName(position);
		int index = fragment.areaAdapter.getCityIndex(position);
		if(fragment.level == LocalAreaActivity.LEVEL_PROVINCE){
			fragment.activity.setProvince(cityName);
			LocalAreaFragment area = new LocalAreaFragment();
			// The clicked item's index becomes the next level's parentId: a province with index 5
			// gives a city fragment whose onResume asks getAddressList(LEVEL_CITY, 5).
			area.setLevel(LocalAreaActivity.LEVEL_CITY, index);
			fragment.activity.replaceFragment(area);
		}else if(fragment.level == LocalAreaActivity.LEVEL_CITY){
			fragment.activity.setCity(cityName);
			LocalAreaFragment area = new LocalAreaFragment();
			area.setLevel(LocalAreaActivity.LEVEL_ZONE, index);
			fragment.activity.replaceFragment(area);
		}else if(fragment.level == LocalAreaActivity.LEVEL_ZONE){
			fragment.activity.setZone(cityName);
			fragment.activity.finishWithAddress();
		}
	}
}

/*
 * Drag listener for a map marker. Starting a drag sets locationFixed on the activity, and ending
 * one stores the marker's final position in currentLatLng; moves in between are ignored.
 */
package com.ralnetra.jobhelper.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MapMarkerDragListener implements BaiduMap.OnMarkerDragListener {

	MapMarkerDragListener(final MapActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onMarkerDrag(final Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(final Marker marker) {
    	activity.currentLatLng = marker.getPosition();
    }

    @Override
    public void onMarkerDragStart(final Marker marker) {
    	// 在拖动开始的时候设置
    	activity.locationFixed = true;
    }

	final MapActivity activity;

}
